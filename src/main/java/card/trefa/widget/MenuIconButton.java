/*
 * Draws a bitmap and, on release, opens the options or chat panel depending on which drawable id
 * it was built with.
 */
package card.trefa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import card.trefa.R;
import card.trefa.GameUtil;

public final class MenuIconButton extends SizedView {
	
	private int iconRes = 0;
	private Bitmap icon = null;

	public MenuIconButton(Context context, int resourceId) {
		// It starts at position 0 with size 0. The icon is drawn from x screenMargin to twice
		// screenMargin, so it needs a width of at least twice screenMargin to show fully.
		super(context, null, 0, 0, 0, 0);
	    try {
	    	iconRes = resourceId;
	    	icon = GameUtil.decodeScaledResource(getContext().getResources(), iconRes, GameUtil.screenMargin, GameUtil.screenMargin);
	        bounds.set(GameUtil.screenMargin, 0, GameUtil.screenMargin * 2, GameUtil.screenMargin);
	    }
	    catch (Throwable e) {
	    	GameUtil.logError("tBo_", e.getMessage());
	    }
	}
		
    @Override
    public void onDraw(Canvas canvas) {
        try {
        	// Icon
        	if(icon != null) {
        		canvas.drawBitmap(icon, null, bounds, null);
        	}
        } 
        catch (Throwable e) {
        	GameUtil.logError("tBo_D", e.getMessage());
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
	        		// Open the menu that belongs to the icon
	        		if (GameUtil.gameView != null && !GameUtil.busy) {
	        			if (iconRes == R.drawable.but_opts) {
	        				GameUtil.gameView.showMenuPanel();
	        			} 
	        			else if (iconRes == R.drawable.but_chat) {
	        				GameUtil.gameView.showChatPanel();
	        			}
	        		}
					return true;
	        }
	    }
		catch (Throwable e) {
	    	GameUtil.logError("tBo_T", e.getMessage());
	    }
		return false;
	}
}
