/*
 * Draws a text caption and a nine-piece bitmap frame around a small photo icon at the panel's
 * right edge, and flips the shared GameUtil.playerGender when the icon is tapped. The constructor
 * places the icon and shows the photo for the current gender. onDraw repaints the caption and
 * frame on every pass. On release, onTouch first toggles the static gender. It then turns the icon
 * edge-on, and an end listener swaps the photo and turns it back. Each stage catches and logs its
 * own errors, so a failure leaves the view partly built instead of throwing.
 */
package card.trefa.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import card.trefa.GameUtil;

/**
 * Caption plus a framed photo icon that toggles GameUtil.playerGender with a flip animation.
 */
public final class FlipToggleLayout extends RelativeLayout implements View.OnTouchListener {
	
	private ImageView flipIcon = null;
	/**
	 * Used only for the caption text in onDraw.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused for each of the eight frame pieces, so drawing allocates no rectangles.
	 */
	private final Rect bounds = new Rect();
	
	public FlipToggleLayout(float width, float height) 
	{
		super(GameUtil.gameView.getContext());
		try {
	        // Layout
			setLayoutParams(new LinearLayout.LayoutParams((int)width, (int)height));
	        setBackgroundColor(Color.TRANSPARENT);
	        	
	        // Paint
	        paint.setStyle(Paint.Style.FILL);
	        paint.setTypeface(Typeface.DEFAULT);
	        paint.setColor(0xFFF0D8AA);
	        paint.setTextSize(GameUtil.unitSize);
	        	
	        // Icon
			flipIcon = new ImageView(getContext());
			// The icon sits one tenth of screenMargin inside the frame on every side. For example,
			// with width 700 and screenMargin 100, the icon spans x 590 to 690 and y 10 to 90,
			// while the frame spans 580 to 700 and 0 to 100.
			flipIcon.setX(width - (GameUtil.screenMargin + GameUtil.screenMargin / 10));
			flipIcon.setY(GameUtil.screenMargin / 10);
			LayoutParams params = new LayoutParams(
					GameUtil.screenMargin,
					(int)(0.8 * GameUtil.screenMargin));
			flipIcon.setLayoutParams(params);
			// A gender of 1 shows the male photo and any other value shows the female one. The
			// flip listener uses the same rule.
			flipIcon.setImageBitmap((GameUtil.playerGender == 1 ? GameUtil.maleFoto : GameUtil.femaleFoto));
			flipIcon.setClickable(true);
			// The listener is registered only on the icon, so onTouch sees icon touches alone, not
			// touches on the rest of the panel.
			flipIcon.setOnTouchListener(this);
			addView(flipIcon);
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tGe_", e.getMessage());
	    }
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		try {
			String text = Texts.getText(63);
			// The integer division runs before the multiply, so a width of 700 puts the caption at
			// x 300.
			canvas.drawText(text, getWidth() / 7 * 3, GameUtil.screenMargin / 5 + GameUtil.unitSize, paint);
			
			// Draw frame
	        // 11------12------13
	        // 21------22------23
	        // 31------32------33
	        int ll = (int)(getWidth() - (GameUtil.screenMargin + 0.2 * GameUtil.screenMargin));
	        int rr = getWidth();
	        int hh = GameUtil.screenMargin;
	        int dx = (int)(6f * GameUtil.density);
	        
			// Each piece is drawn only when its bitmap is loaded. A missing piece leaves a gap
			// instead of failing.
			bounds.set(ll, 0, ll+dx, dx);
			if(GameUtil.frameTopLeft != null) {
				canvas.drawBitmap(GameUtil.frameTopLeft, null, bounds, null);
			}
			bounds.set(ll+dx, 0, rr-dx, dx);
			if(GameUtil.frameTop != null) {
				canvas.drawBitmap(GameUtil.frameTop, null, bounds, null);
			}
			bounds.set(rr-dx, 0, rr, dx);
			if(GameUtil.frameTopRight != null) {
				canvas.drawBitmap(GameUtil.frameTopRight, null, bounds, null);
			}
			
			// The middle row draws only the two sides, leaving the centre open for the icon.
			bounds.set(ll, dx, ll+dx, hh-dx);
			if(GameUtil.frameLeft != null) {
				canvas.drawBitmap(GameUtil.frameLeft, null, bounds, null);
			}
			bounds.set(rr-dx, dx, rr, hh-dx);
			if(GameUtil.frameRight != null) {
				canvas.drawBitmap(GameUtil.frameRight, null, bounds, null);
			}
			
			bounds.set(ll, hh-dx, ll+dx, hh);
			if(GameUtil.frameBottomLeft != null) {
				canvas.drawBitmap(GameUtil.frameBottomLeft, null, bounds, null);
			}
			bounds.set(ll+dx, hh-dx, rr-dx, hh);
			if(GameUtil.frameBottom != null) {
				canvas.drawBitmap(GameUtil.frameBottom, null, bounds, null);
			}
			bounds.set(rr-dx, hh-dx, rr, hh);
			if(GameUtil.frameBottomRight != null) {
				canvas.drawBitmap(GameUtil.frameBottomRight, null, bounds, null);
			}
		}
		catch (Throwable e) {
	    	GameUtil.logDebug("tGe_D", e.getMessage());
	    }
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		try {
			if (event.getAction() == MotionEvent.ACTION_UP) {
			    // Change playerGender
				GameUtil.playerGender = GameUtil.playerGender>0 ? 0 : 1;
				
				// Flipping effect
		    	AnimatorSet scaleDown = new AnimatorSet();
		    		scaleDown.setDuration(GameUtil.animDuration);
		    	try {
		    		// The first half ends edge-on, at 90 degrees, so the photo swap below is not
		    		// visible. If the animator cannot be built, the icon is set edge-on at once.
		    		scaleDown.play(ObjectAnimator.ofFloat(flipIcon, "rotationX", 0, 90));
		    	} 
		    	catch (Throwable tt) {
		    		flipIcon.setRotationX(90);
		    	}
		    	// Set the next pic to display
		    	scaleDown.addListener(new AnimatorListenerAdapter() {
		    		@Override
		    		public void onAnimationEnd(Animator animation)
		    		{
		    			// The second half turns from -90 back to 0, so the whole flip takes twice
		    			// animDuration.
		    			AnimatorSet scaleUp = new AnimatorSet();
		    				scaleUp.setDuration(GameUtil.animDuration);
		    			try {
		    				// Switch Male/Fem
		    				flipIcon.setImageBitmap((GameUtil.playerGender == 1 ? GameUtil.maleFoto : GameUtil.femaleFoto));
		    				// The second half starts at -90, so the new photo keeps turning in the
		    				// same direction instead of swinging back.
		    				scaleUp.play(ObjectAnimator.ofFloat(flipIcon, "rotationX", -90, 0));
		    			}
		    			catch (Throwable tt) {
		    				flipIcon.setRotationX(0);
		            	}
		    			scaleUp.start();
		    		}
		    	});
		    	scaleDown.start();
	
			    // Only the release is consumed. Every other action falls through and returns
			    // false.
			    return true;
			}
		}
		catch (Throwable e) {
			GameUtil.logDebug("tGe_oT", e.getMessage());
		}
		return false;
	}
}
