/*
 * Provides a text field with a transparent background that draws the shared nine-piece frame
 * bitmaps over its own text. getTextValue and setTextValue wrap the platform calls and log any
 * error; on failure, getTextValue returns an empty string.
 */
package card.trefa.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import card.trefa.GameUtil;

public final class FramedEditText extends android.support.v7.widget.AppCompatEditText {
	
	/**
	 * Reused for each of the eight frame pieces on every draw.
	 */
	private final Rect cornerRect = new Rect();

	public FramedEditText() {
		// The platform's edit text style: the app's theme is not an AppCompat one, so AppCompat's
		// own editTextStyle resolves to nothing and a tap would not focus the field.
		super(GameUtil.gameView.getContext(), null, android.R.attr.editTextStyle);
		try {
			setBackgroundColor(Color.TRANSPARENT);
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tEt_", e.getMessage());
	    }
	}
	
	/**
	 * Returns an empty string if reading the text throws, so callers never receive null.
	 */
	public String getTextValue() {
		String res = "";
		try {
			res = getText().toString();
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tEt_GT", e.getMessage());
	    }
		return res;
	}
	
	public void setTextValue(String text) {
		try {
			setText(text);
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tEt_ST", e.getMessage());
	    }
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		try {
			// Draw the text
			super.onDraw(canvas);
			
	        int x = getWidth();
	        int y = getHeight();
	        // The left and top pieces are inset by one density unit, while the right and bottom
	        // pieces reach the view's edges. With density 2, corners 12 px and width 300, the
	        // top-left corner is 2 to 14 and the top edge is 14 to 286.
	        int cornerMargin = (int)(6f * GameUtil.density);
	        
	        // Draw frame
	        // 11------12------13
	        // 21------22------23
	        // 31------32------33
			cornerRect.set((int)GameUtil.density, 
					(int)GameUtil.density, 
					(int)(GameUtil.density + cornerMargin), 
					(int)(GameUtil.density + cornerMargin));
			if(GameUtil.frameTopLeft != null) {
				canvas.drawBitmap(GameUtil.frameTopLeft, null, cornerRect, null);
			}
			// The top edge stretches between the two corners, so its bitmap is scaled to the
			// field's width.
			cornerRect.set((int)(GameUtil.density + cornerMargin), 
					(int)GameUtil.density, 
					x - (int)(cornerMargin + GameUtil.density), 
					(int)(GameUtil.density + cornerMargin));
			if(GameUtil.frameTop != null) {
				canvas.drawBitmap(GameUtil.frameTop, null, cornerRect, null);
			}
			cornerRect.set(x - (int)(cornerMargin + GameUtil.density), 
					(int)GameUtil.density, 
					x, 
					(int)(GameUtil.density + cornerMargin));
			if(GameUtil.frameTopRight != null) {
				canvas.drawBitmap(GameUtil.frameTopRight, null, cornerRect, null);
			}
			
			// The side pieces fill the height left between the top and bottom corners.
			cornerRect.set((int)GameUtil.density, 
					(int)(GameUtil.density + cornerMargin), 
					(int)(GameUtil.density + cornerMargin), 
					y - (int)(cornerMargin + GameUtil.density));
			if(GameUtil.frameLeft != null) {
				canvas.drawBitmap(GameUtil.frameLeft, null, cornerRect, null);
			}
			cornerRect.set(x - (int)(cornerMargin + GameUtil.density), 
					(int)(GameUtil.density + cornerMargin), 
					x, 
					y - (int)(cornerMargin + GameUtil.density));
			if(GameUtil.frameRight != null) {
				canvas.drawBitmap(GameUtil.frameRight, null, cornerRect, null);
			}
			
			// The bottom row mirrors the top row, ending at y, the full height of the view.
			cornerRect.set((int)GameUtil.density, 
					y - (int)(cornerMargin + GameUtil.density), 
					(int)(GameUtil.density + cornerMargin), 
					y);
			if(GameUtil.frameBottomLeft != null) {
				canvas.drawBitmap(GameUtil.frameBottomLeft, null, cornerRect, null);
			}
			cornerRect.set((int)(GameUtil.density + cornerMargin), 
					y - (int)(cornerMargin + GameUtil.density), 
					x - (int)(cornerMargin + GameUtil.density), 
					y);
			if(GameUtil.frameBottom != null) {
				canvas.drawBitmap(GameUtil.frameBottom, null, cornerRect, null);
			}
			cornerRect.set(x - (int)(cornerMargin + GameUtil.density), 
					y - (int)(cornerMargin + GameUtil.density), 
					x, 
					y);
			if(GameUtil.frameBottomRight != null) {
				canvas.drawBitmap(GameUtil.frameBottomRight, null, cornerRect, null);
			}
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tEt_D", e.getMessage());
	    }
	}
}
