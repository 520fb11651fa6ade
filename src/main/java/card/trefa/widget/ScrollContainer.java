package card.trefa.widget;

import android.view.View;
import android.widget.HorizontalScrollView;

import card.trefa.GameUtil;

// horizontal scroller that notifies its owner when scrolling settles
public class ScrollContainer extends HorizontalScrollView
{
	public ScrollContainer(View owner)
	{
		super(GameUtil.gameView.getContext());

		try
		{
			this.owner = owner;
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tSh_",t.getMessage());
		}
	}

	private View owner = null;

	/**
	 * -1 means no settle check is pending.
	 */
	private long lastScrollTime = -1;
	private int scrollPosition = 0;

	// delay scroll notification
	private class ScrollSettler implements Runnable
	{
		public void run()
		{
			try
			{
				// Notifies once scrolling has been idle for more than 100 ms; otherwise it checks
				// again in 100 ms.
				if (System.currentTimeMillis() - lastScrollTime > 100)
				{
					lastScrollTime = -1;
					notifyListener();
				}
				else
					ScrollContainer.this.postDelayed(this, 100);
			}
			catch (Throwable t)
			{
				GameUtil.logDebug("tSh_H",t.getMessage());
			}
		}
	}

	// scroll change notification
	private void notifyListener()
	{
		try
		{
			// The owner must implement GameUtil.ScrollListener. Otherwise the cast throws and the
			// error is only logged.
			if (owner != null)
				((GameUtil.ScrollListener)owner).onScrollSettled(scrollPosition);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tSh_E",t.getMessage());
		}
	}

	// listen to scroll events
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		try
		{
			super.onScrollChanged(l, t, oldl, oldt);

			scrollPosition = l;
			// Only the first change of a burst schedules a settler, so each burst gives one
			// notification.
			if (lastScrollTime == -1)
				postDelayed(new ScrollSettler(), 200);
			lastScrollTime = System.currentTimeMillis();
		}
		catch (Throwable t2)
		{
			GameUtil.logDebug("tSh_C",t2.getMessage());
		}
	}
}
