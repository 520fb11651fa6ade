/*
 * Shows a bitmap sized by the width and height given at construction, and can draw a green outline
 * around it once highlight is called. The kept bitmap field decides whether anything is drawn:
 * onDraw paints nothing when it is null or recycled. getBitmap hands it out unless it is one of
 * the two shared player photos.
 */
package card.trefa.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import card.trefa.GameUtil;

public class HighlightImageView extends android.support.v7.widget.AppCompatImageView {
	
	public Bitmap bitmap = null;
	private Paint highlightPaint = null;
	private boolean highlighted = false;
	/**
	 * Fixed at construction. These sizes are used both for decoding resources and for drawing the
	 * outline.
	 */
	private int viewWidth;
	private int viewHeight;
	
	public HighlightImageView(float w, float h) {
		super(GameUtil.gameView.getContext());
		try {
			viewWidth = (int)w;
			viewHeight = (int)h;
		}
	    catch (Throwable e) {
	    	GameUtil.logDebug("tIv_", e.getMessage());
	    }
	}
	
	public void highlight() {
		try {
			// Nothing in this class clears the flag, so the outline stays once set.
			highlighted = true;
			highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        highlightPaint.setStyle(Paint.Style.STROKE);
	        highlightPaint.setStrokeWidth(2.0f * GameUtil.density);
	        highlightPaint.setColor(0xFF006000);
			invalidate();
		}
	    catch (Throwable e) {
	    	GameUtil.logDebug("tIv_F", e.getMessage());
	    }
	}
	
	public void loadResource(int resourceId) {
		try {
			// Decodes the resource at the view's size. A null result leaves the current image in
			// place.
			bitmap = GameUtil.decodeScaledResource(getContext().getResources(), resourceId, viewWidth, viewHeight);
			if(bitmap != null) {
				setBitmap(bitmap);
			}
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tIv_IR", e.getMessage());
	    }
	}
	
	public void setBitmap(Bitmap object) {
		try {
			if(object == null) {
				bitmap = null;
				setImageBitmap(null);
			}
			else {
				// A recycled bitmap is rejected. The previous image and field stay as they were,
				// and the view is not invalidated.
				if(object.isRecycled()) {
					GameUtil.logDebug("tIv_IB2", "");
					return;
				}
				else {
					bitmap = object;
					setImageBitmap(bitmap);
				}
			}
			invalidate();
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tIv_Sb", e.getMessage());
	    }
	}
	
	public Bitmap getBitmap() {
		// Shared photo bitmaps are not handed out
		Bitmap image = null;
		try {
			// Returns null when the view shows no bitmap or shows one of the two shared player
			// photos.
			if(bitmap != GameUtil.maleFoto && bitmap != GameUtil.femaleFoto)
				image = bitmap;
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tIv_Gb", e.getMessage());
	    }
		return image;
	}
	
	@Override
    public void onDraw(Canvas canvas) {
        try {
        	// Bitmap should exist and not recycled
        	if(bitmap != null && !bitmap.isRecycled()) {
        		// Draw image
        		super.onDraw(canvas);
        	
        		// Draw highlighting
	        	if(highlighted && highlightPaint != null) {
	        		// Draws the four edges along the view's bounds, using the stored size rather
	        		// than the measured one.
	        		canvas.drawLine(0, 0, 0, viewHeight, highlightPaint);				// 1 to 2
					canvas.drawLine(0, 0, viewWidth, 0, highlightPaint);				// 2 to 3
					canvas.drawLine(viewWidth, viewHeight, viewWidth, 0, highlightPaint);	// 3 to 4
					canvas.drawLine(viewWidth, viewHeight, 0, viewHeight, highlightPaint);	// 4 to 1
	        	}
        	}
        }
        catch (Throwable e) {
	    	GameUtil.logDebug("tIv_D", e.getMessage());
	    }
    }
	
	@Override 
    public boolean performClick() {
		super.performClick();
        // Runs the normal click handling but always reports the click as not handled.
        return false;
    }
}
