/*
 * Implements a button that stretches a background bitmap to its size and writes a text chosen by
 * statusType, falling back to the label. For types 12 to 15 it also draws a status icon at the
 * left. On release it sends itself and statusType to its listener, so the type is both what the
 * button shows and the event id the listener receives. setStatusType changes both at once and
 * redraws.
 */
package card.trefa.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import card.trefa.R;
import card.trefa.GameUtil;

public final class TextButton extends SizedView {
	
	/**
	 * Serves as both the Texts id drawn on the button and the id passed to the listener.
	 */
	private int statusType = 0;
	private String label = "";
	private Bitmap icon = null;
	private final Rect iconBounds = new Rect();
	
	public TextButton(Context context, View listener,
			float x, float y, float w, float h,
			int type, int resourceId) {
	    super(context, listener, x, y, w, h);
	    try {
	    	icon = GameUtil.decodeScaledResource(getContext().getResources(), resourceId, (int)w, (int)h);
	        bounds.set(0, 0, (int)w, (int)h);
	        // A square inset by one sixth of screenMargin. With h 100 and screenMargin 100, it
	        // spans 16 to 84, a side of 68.
	        iconBounds.set(GameUtil.screenMargin / 6, GameUtil.screenMargin / 6, 
	        				(int)(h - GameUtil.screenMargin / 6), (int)(h - GameUtil.screenMargin / 6));
	
	        // Paint
	        paint.setStyle(Paint.Style.FILL);
	        paint.setTypeface(Typeface.DEFAULT_BOLD);
	        paint.setTextSize(GameUtil.unitSize);
	        paint.setColor(0xFFF0D8AA);
	        
	        statusType = type;
	    }
	    catch (Throwable e) {
	    	GameUtil.logDebug("tB_", e.getMessage());
	    }
	}
	
	public int getStatusType() {
		return statusType;
	}

	public void setStatusType(int type) {
		try {
			statusType = type;
			invalidate();
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tB_SR", e.getMessage());
	    }
	}
	
	public void setLabel(String text) {
		try {
			label = text;
			invalidate();
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tB_SS", e.getMessage());
	    }
	}
	
	@Override
    public void onDraw(Canvas canvas) {
        try {
        	// Icon
        	if(icon != null) {
        		canvas.drawBitmap(icon, null, bounds, null);
        	}
        	
        	// Text 
        	String text = Texts.getText(statusType);
        	// The label is used only when Texts has nothing for this type. If both are empty, only
        	// the background is drawn.
        	if(text.length() == 0) text = label;
        	if(text.length() != 0) {
        		int leftMargin = GameUtil.screenMargin / 5;
        		
        		// Status icon
        		int iconResId = 0;
	        	// Types 12 to 15 each get a status icon. Any other type gets none, and its text
	        	// starts at one fifth of screenMargin.
	        	switch (statusType) {
	        		// Android
	        		case 12:
	        			iconResId = R.drawable.ico_andr;
	        			break;
	        			
	        		// Bluetooth
	        		case 13:
	        			iconResId = R.drawable.ico_btoo;
	        			break;
	        			
	        		// Internet
	        		case 14:
	        			iconResId = R.drawable.ico_inet;
	        			break;
	        			
	        		// WiFi
	        		case 15:
	        			iconResId = R.drawable.ico_wifi;
	        			break;
	        	}
	        	if(iconResId > 0) {
	        		Resources res = getContext().getResources();
	        		if(res != null) {
		        		// The icon is decoded on every draw, at the height of the icon square.
		        		Bitmap img = GameUtil.decodeScaledResource(
		        				res,
		        				iconResId, 
		        				iconBounds.height(), 
		        				iconBounds.height());
		        		if(img != null) {
			        		canvas.drawBitmap(img, null, iconBounds, null);
			        		// With an icon, the text starts one full height from the left, past
			        		// the icon square. For example, the text starts at 100 when the icon
			        		// ends at 84.
			        		leftMargin = getHeight();
		        		}
	        		}
	        	}
	        	
	    		// Status
        		canvas.drawText(text, 
        				leftMargin, 
        				GameUtil.screenMargin / 5 + GameUtil.unitSize,
                        paint);
        	}
        }
        catch (Throwable e) {
	    	GameUtil.logDebug("tB_D", e.getMessage());
	    }
    }
	
	@Override 
	public boolean onTouchEvent(MotionEvent me) {
	    try {
	        switch (me.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Claiming the press is what makes the later release arrive here.
					return true;
	        	case MotionEvent.ACTION_UP:
	        		// Notify the listener
					if (listener != null) 
					{
		        		((GameUtil.ViewListener)listener).onViewEvent(this, statusType);
					}
					return true;
	        }
	    }
		catch (Throwable e) {
	    	GameUtil.logDebug("tB_T", e.getMessage());
	    }
		return false;
	}
}
