/*
 * Builds a transparent panel around a horizontal strip of equal-width image cells, draws a frame
 * around itself from shared edge bitmaps, and snaps the strip to the nearest cell once scrolling
 * settles. Mode 1 offers five backgrounds: a solid-colour bitmap plus four drawables. The chosen
 * index is written back to GameUtil.backgroundIndex. Mode 2 offers four card-back sets and only
 * keeps selectedIndex. The cells are added after a delay on the main thread. A second post then
 * scrolls to the stored selection after a layout request. Settled scroll offsets come back through
 * onScrollSettled.
 */
package card.trefa.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import card.trefa.R;
import card.trefa.GameUtil;

// framed panel choosing an image by horizontal scroll
public final class ImageChooser extends RelativeLayout implements GameUtil.ScrollListener
{
	public ImageChooser(float width, float height, int m)
	{
		super(GameUtil.gameView.getContext());

		try
		{
			setBackgroundColor(Color.TRANSPARENT);

			mode = m;

			// Each cell is as wide as the scroll strip, so exactly one cell fills the view, and
			// cell i starts at offset i*cellWidth. For example, width 500 and margin 40 give cells
			// 460 wide, and cell 2 starts at 920.
			cellWidth = (int)(width - GameUtil.screenMargin);
			cellHeight = (int)(height - GameUtil.screenMargin/2);

			scroller = GameUtil.addHorizontalScroll(this, this, GameUtil.screenMargin/2, GameUtil.screenMargin/4, width - GameUtil.screenMargin, cellHeight);
			content = GameUtil.addOrientedLayout(scroller, cellHeight, false);

			switch (mode)
			{
				case 1 :
				{
					selectedIndex = GameUtil.backgroundIndex;
					// A stored background index outside 0..4 falls back to cell 1, not to the
					// first cell.
					if (selectedIndex < 0|| selectedIndex > 4)
						selectedIndex = 1;

					// The cells are filled 500 ms later, not in the constructor. The restoring
					// scroll is posted only after layout has been requested on the filled row.
					new Handler(getContext().getMainLooper()).postDelayed(new Runnable()
					{
						public void run()
						{
							try
							{
								drawBackgrounds();

								content.requestLayout();
								content.computeScroll();

								// Index 0 needs no scroll, because the strip starts at offset 0.
								if (selectedIndex > 0)
									new Handler(getContext().getMainLooper()).post(new Runnable()
									{
										public void run()
										{
											try
											{
												scroller.scrollTo(selectedIndex * (int)cellWidth, 0);
											}
											catch (Throwable t4)
											{
												GameUtil.logDebug("tS_8",t4.getMessage());
											}
										}
									});
							}
							catch (Throwable t3)
							{
								GameUtil.logDebug("tS_7",t3.getMessage());
							}
						}
					}, 500);
					break;
				}
				case 2 :
				{
					selectedIndex = GameUtil.cardBackStyle;
					// Card-back styles run 0..3, and anything else falls back to 0. This mode
					// waits 1000 ms before filling.
					if (selectedIndex < 0|| selectedIndex >= 4)
						selectedIndex = 0;

					new Handler(getContext().getMainLooper()).postDelayed(new Runnable()
					{
						public void run()
						{
							try
							{
								drawSets();

								content.requestLayout();
								content.computeScroll();

								if (selectedIndex > 0)
									new Handler(getContext().getMainLooper()).post(new Runnable()
									{
										public void run()
										{
											try
											{
												scroller.scrollTo(selectedIndex * (int)cellWidth, 0);
											}
											catch (Throwable t4)
											{
												GameUtil.logDebug("tS_6",t4.getMessage());
											}
										}
									});
							}
							catch (Throwable t3)
							{
								GameUtil.logDebug("tS_5",t3.getMessage());
							}
						}
					}, 1000);
					break;
				}
			}
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tS_",t.getMessage());
		}
	}


	private ScrollContainer scroller;
	private LinearLayout content;
	private int mode;
	public int selectedIndex;
	/**
	 * Both sizes are floats, but scroll offsets use the int-truncated width. Snapping and
	 * restoring therefore agree on the same cell starts.
	 */
	private float cellWidth = 0, cellHeight = 0;


	/**
	 * One rect is reused for every frame piece, so drawing allocates nothing.
	 */
	private final Rect cornerBounds = new Rect();


	private void drawBackgrounds()
	{
		try
		{
			// solid color
			Bitmap solidBackground = Bitmap.createBitmap((int)cellWidth, (int)cellHeight, Bitmap.Config.RGB_565);
			// RGB_565 has no alpha, so this first cell is fully opaque.
			solidBackground.eraseColor(0xFF006000);
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, 0, solidBackground, false);
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, R.drawable.bg1, null, false);
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, R.drawable.bg2, null, false);
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, R.drawable.bg3, null, false);
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, R.drawable.bg4, null, false);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tS_B",t.getMessage());
		}
	}


	private void drawSets()
	{
		try
		{
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, R.drawable.set_b, null, false);
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, R.drawable.set_c, null, false);
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, R.drawable.set_d, null, false);
			GameUtil.addImageView(content, 0, 0, cellWidth, cellHeight, R.drawable.set_e, null, false);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tS_D",t.getMessage());
		}
	}


	/**
	 * The argument is the scroll offset in pixels, not a cell index. It rounds to the nearest cell
	 * using half-cell thresholds. With cells 460 wide, offset 800 is above 690 but not above 1150,
	 * so cell 2 is selected and the strip eases to 920. That snap scroll fires scroll changes
	 * again, so this runs once more with 920 and keeps cell 2.
	 */
	@Override
	public void onScrollSettled(int index)
	{
		try
		{
			if (mode <= 2)
			{
				if (index > 3.5*cellWidth)
				{
					selectedIndex = 4;
					scroller.smoothScrollTo((int)cellWidth*4, 0);
				}
				else if (index > 2.5*cellWidth)
				{
					selectedIndex = 3;
					scroller.smoothScrollTo((int)cellWidth*3, 0);
				}
				else if (index > 1.5*cellWidth)
				{
					selectedIndex = 2;
					scroller.smoothScrollTo((int)cellWidth*2, 0);
				}
				else if (index > 0.5*cellWidth)
				{
					selectedIndex = 1;
					scroller.smoothScrollTo((int)cellWidth, 0);
				}
				else
				{
					selectedIndex = 0;
					scroller.smoothScrollTo(0, 0);
				}

				// special cases
				if (1 == mode)
				{
					// Only mode 1 stores the result globally. Mode 2 keeps it in selectedIndex
					// alone.
					GameUtil.backgroundIndex = selectedIndex;
					if (GameUtil.backgroundIndex < 0 || GameUtil.backgroundIndex > 4)
						GameUtil.backgroundIndex = 1;
				}
			}
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tS_SC",t.getMessage());
		}
	}


	@Override
	public void onDraw(Canvas cs)
	{
		try
		{
			int w = getWidth(), h = getHeight();

			// The frame is 6 dp thick. The right and bottom pieces start one dp further in, at
			// w-(cl+density). With density 2 and cl 12, the right strip spans w-14 to w.
			int cl = (int)(6*GameUtil.density);

			// corner frames
			// top-left
			cornerBounds.set(0, 0, cl, cl);
			// Any frame bitmap that is still null is skipped, so a partial frame is drawn rather
			// than failing.
			if (GameUtil.frameTopLeft != null)
				cs.drawBitmap(GameUtil.frameTopLeft, null, cornerBounds, null);
			// top-center
			cornerBounds.set(cl, 0, w-(int)(cl+GameUtil.density), cl);
			if (GameUtil.frameTop != null)
				cs.drawBitmap(GameUtil.frameTop, null, cornerBounds, null);
			// top-right
			cornerBounds.set(w-(int)(cl+GameUtil.density), 0, w, cl);
			if (GameUtil.frameTopRight != null)
				cs.drawBitmap(GameUtil.frameTopRight, null, cornerBounds, null);
			// middle-left
			cornerBounds.set(0, cl, cl, h-(int)(cl+GameUtil.density));
			if (GameUtil.frameLeft != null)
				cs.drawBitmap(GameUtil.frameLeft, null, cornerBounds, null);
			// middle-right
			cornerBounds.set(w-(int)(cl+GameUtil.density), cl, w, h-(int)(cl+GameUtil.density));
			if (GameUtil.frameRight != null)
				cs.drawBitmap(GameUtil.frameRight, null, cornerBounds, null);
			// bottom-left
			cornerBounds.set(0, h-(int)(cl+GameUtil.density), cl, h);
			if (GameUtil.frameBottomLeft != null)
				cs.drawBitmap(GameUtil.frameBottomLeft, null, cornerBounds, null);
			// bottom-center
			cornerBounds.set(cl, h-(int)(cl+GameUtil.density), w-(int)(cl+GameUtil.density), h);
			if (GameUtil.frameBottom != null)
				cs.drawBitmap(GameUtil.frameBottom, null, cornerBounds, null);
			// bottom-right
			cornerBounds.set(w-(int)(cl+GameUtil.density), h-(int)(cl+GameUtil.density), w, h);
			if (GameUtil.frameBottomRight != null)
				cs.drawBitmap(GameUtil.frameBottomRight, null, cornerBounds, null);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tS_D",t.getMessage());
		}
	}
}
