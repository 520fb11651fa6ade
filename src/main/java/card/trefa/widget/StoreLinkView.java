/*
 * Shows an app icon in the top-left square with a label to its right. A tap inside the icon square
 * opens a market details page through ACTION_VIEW. The variant id from GameUtil chooses the icon,
 * the label text and the package opened.
 */
package card.trefa.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import card.trefa.R;
import card.trefa.GameUtil;

// app store link
public final class StoreLinkView extends RelativeLayout
{
	public StoreLinkView(float width, float height)
	{
		super(GameUtil.gameView.getContext());

		try
		{
			setLayoutParams(new LinearLayout.LayoutParams((int)width, (int)height));
			setBackgroundColor(Color.TRANSPARENT);

			// The icon square has a side of 1.4 sevenths of the width. For example, width 700
			// gives 140.
			iconBounds.set(0, 0, (int)((width/7)*1.4), (int)((width/7)*1.4));

			mode = 1;
			switch (GameUtil.getVariantId(getContext()))
			{
				case 0 :
				case 3 : { icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_trefa); break; }
				case 1 :
				case 2 : { icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_pika); break; }
			}

			// The label starts at three sevenths of the width, fills the remaining four sevenths,
			// and is raised by 3 dp.
			label = GameUtil.addTextView(this, (width/7)*3, -3*GameUtil.density, (width/7)*4, height, "", 0, true);
			updateLabel();
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tPm_",t.getMessage());
		}
	}


	private TextView label;
	private Bitmap icon = null;
	private final Rect iconBounds = new Rect();

	private int mode;


	public void updateLabel()
	{
		try
		{
			if (label != null)
			{
				// Variant ids outside those listed leave the label text unchanged.
				if (mode == 1)
					switch (GameUtil.getVariantId(getContext()))
					{
						case 0 :
						case 3 :
						case 4 : { label.setText(Texts.getText(58)); break; }
						case 1 :
						case 2 :
						case 5 : { label.setText(Texts.getText(57)); break; }
					}
				else
					label.setText(Texts.getText(59));
				invalidate();
			}
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tPm_I",t.getMessage());
		}
	}


	@Override
	public void onDraw(Canvas cs)
	{
		try
		{
			if (icon != null)
				cs.drawBitmap(icon, null, iconBounds, null);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tPm_D",t.getMessage());
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent me)
	{
		try
		{
			// Only a press that lands inside the icon square opens the store.
			if (me.getAction() == MotionEvent.ACTION_DOWN)
				if (me.getX() < iconBounds.width() && me.getY() < iconBounds.height())
				{
					// This target is used whenever the variant id matches none of the cases.
					String uri = "market://details?id=tm.puzzle";
					if (mode == 1)
						switch (GameUtil.getVariantId(getContext()))
						{
							case 0 :
							case 3 : { uri = "market://details?id=card.trefa"; break; }
							case 1 :
							case 2 : { uri = "market://details?id=pika.game"; break; }
						}
					// If no app handles the intent, the exception is caught and logged.
					getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
				}
		}
		catch (Exception e)
		{
			GameUtil.logDebug("tPm_T",e.getMessage());
		}
		// Every touch is reported as handled, so taps outside the icon do not reach views behind
		// this one.
		return true;
	}
}
