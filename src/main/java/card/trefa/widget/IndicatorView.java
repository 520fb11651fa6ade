/*
 * Shows one of eight preloaded bitmaps scaled into its area. While it animates, a background
 * thread advances the frame every 200 ms and posts an invalidate to the main thread. frameIndex is
 * shared between that thread and onDraw. The value 0 means nothing is drawn and also ends the
 * loop. setAnimating(false) clears the worker and the frame, so a sleeping loop exits at its next
 * check. Touches are never consumed.
 */
package card.trefa.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import card.trefa.R;
import card.trefa.GameUtil;

// animated indicator cycling through eight frames
public final class IndicatorView extends SizedView
{
	public IndicatorView(float left, float top, float width, float height)
	{
		super(GameUtil.gameView.getContext(), null, left, top, width, height);

		try
		{
			// The frames are drawn from the view's own origin, stretched to the given width and
			// height.
			bounds.set(0, 0, (int)width, (int)height);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tPr_",t.getMessage());
		}
	}


	/**
	 * All eight frames are decoded once, while the view is constructed.
	 */
	private final Bitmap frame1 = BitmapFactory.decodeResource(getResources(), R.drawable.cur1);
	private final Bitmap frame2 = BitmapFactory.decodeResource(getResources(), R.drawable.cur2);
	private final Bitmap frame3 = BitmapFactory.decodeResource(getResources(), R.drawable.cur3);
	private final Bitmap frame4 = BitmapFactory.decodeResource(getResources(), R.drawable.cur4);
	private final Bitmap frame5 = BitmapFactory.decodeResource(getResources(), R.drawable.cur5);
	private final Bitmap frame6 = BitmapFactory.decodeResource(getResources(), R.drawable.cur6);
	private final Bitmap frame7 = BitmapFactory.decodeResource(getResources(), R.drawable.cur7);
	private final Bitmap frame8 = BitmapFactory.decodeResource(getResources(), R.drawable.cur8);
	/**
	 * Volatile, because the worker writes it while the UI thread reads it in onDraw.
	 */
	private volatile int frameIndex = 0;
	private boolean animating = false;
	/** The one worker loop that may step frameIndex; a loop that is no longer this one ends. */
	private volatile Thread worker = null;


	/**
	 * Synchronized on the view, like the worker's step block, so a stop cannot be overwritten by
	 * an increment that was already in progress.
	 */
	public synchronized void setAnimating(final boolean animating)
	{
		try
		{
			this.animating = animating;
			if (this.animating)
			{
				// A running loop is kept, so a second start adds no second worker.
				if (worker != null && frameIndex > 0)
					return;
				// Frame 1 starts the worker loop, which runs only while frameIndex stays in 1..8
				// and it is the current worker. Stopping clears both.
				frameIndex = 1;
				final IndicatorView me = this;
				worker = new Thread()
				{
					public void run()
					{
						try
						{
							// animation
							while (worker == this && 1 <= frameIndex && frameIndex <= 8)
							{
								// Each pass posts only a redraw. The bitmap shown is whatever
								// frameIndex holds when onDraw runs.
								new Handler(getContext().getMainLooper()).post(new Runnable()
								{
									public void run()
									{
										try
										{
											me.invalidate();
										}
										catch (Throwable t)
										{
											// A failed redraw sets the frame to 0, which ends the
											// loop.
											frameIndex = 0;
											GameUtil.logDebug("tPr_O3",t.getMessage());
										}
									}
								});
								// wait
								try { Thread.sleep(200); } catch (InterruptedException e) { }
								// next, unless a stop has come in meanwhile
								synchronized (me)
								{
									if (worker == this && frameIndex > 0)
									{
										frameIndex++;
										// The frames wrap from 8 back to 1, so the cycle is 1..8
										// repeated.
										if (frameIndex > 8)
											frameIndex = 1;
									}
								}
							}
						}
						catch (Throwable t)
						{
							GameUtil.logDebug("tPr_O2",t.getMessage());
						}
					}
				};
				worker.start();
			}
			else
			{
				// Clearing worker makes the old thread fail its worker==this check and exit, even
				// while it is sleeping.
				worker = null;
				frameIndex = 0;
				invalidate();
			}
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tPr_O",t.getMessage());
		}
	}
													

	/**
	 * Returns the last requested state, not whether a thread is actually running.
	 */
	public boolean isAnimating()
	{
		return animating;
	}


	@Override
	public boolean onTouchEvent(MotionEvent me) { return false; }


	@Override
	public void onDraw(Canvas cs)
	{
		try
		{
			Bitmap bitmap = null;
			switch (frameIndex)
			{
				case 1 : { bitmap = frame1; break; }
				case 2 : { bitmap = frame2; break; }
				case 3 : { bitmap = frame3; break; }
				case 4 : { bitmap = frame4; break; }
				case 5 : { bitmap = frame5; break; }
				case 6 : { bitmap = frame6; break; }
				case 7 : { bitmap = frame7; break; }
				case 8 : { bitmap = frame8; break; }
				// Frame 0, or any value outside 1..8, leaves the view blank.
				default : return;
			}
			if (bitmap != null)
				cs.drawBitmap(bitmap,null,bounds,null);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tPr_D",t.getMessage());
		}
	}
}
