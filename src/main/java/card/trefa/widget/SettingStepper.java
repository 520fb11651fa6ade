/*
 * A row with left and right buttons, ids 2 and 3, that steps one global setting chosen by mode and
 * draws its current value between them. The constructor resets out-of-range stored values to a
 * default. onViewEvent applies a press within fixed bounds, then invalidates so onDraw shows the
 * new value. Mode 5 also calls onDone on the owner through GameUtil.VoidListener.
 */
package card.trefa.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import card.trefa.R;
import card.trefa.GameUtil;

// setting selector with decrement/increment buttons
public final class SettingStepper extends RelativeLayout implements GameUtil.ViewListener
{
	/**
	 * m selects the setting: 1 language, 2 sound, 3 maximum length, 4 player slot, 5 player
	 * group size.
	 */
	public SettingStepper(View owner, float width, int m)
	{
		super(GameUtil.gameView.getContext());

		try
		{
			setBackgroundColor(Color.TRANSPARENT);

			listener = owner;
			mode = m;

			// Only mode 1 loads the position dot. The other modes just repair the stored value
			// before first use.
			switch (mode)
			{
				// language
				case 1 : { dot = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dot); break; }
				// sound
				case 2 : { if (GameUtil.soundOn < 0 || GameUtil.soundOn > 1) GameUtil.soundOn = 1; break; }
				// maximum length
				case 3 : { if (GameUtil.animDuration != 100 && GameUtil.animDuration != 200 && GameUtil.animDuration != 300) GameUtil.animDuration = 300; break; }
				// player slot
				case 4 : { if (GameUtil.computerLevel < 1 || GameUtil.computerLevel > 3) GameUtil.computerLevel = 1; break; }
				// player group size
				case 5 : { if (GameUtil.maxPlayers < 2 || GameUtil.maxPlayers > 4) GameUtil.maxPlayers = 2; break; }
			}

			// increment/decrement buttons
			GameUtil.addButton(this, this, 0, 0, GameUtil.screenMargin, GameUtil.screenMargin, 2, R.drawable.but_l);
			// The two buttons are squares of screenMargin, one at each end of the given width. The
			// value is drawn in the space between them.
			GameUtil.addButton(this, this, width - GameUtil.screenMargin, 0, GameUtil.screenMargin, GameUtil.screenMargin, 3, R.drawable.but_r);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tSp_",t.getMessage());
		}
	}


	private View listener = null;
	private int mode = 0;
	private Bitmap dot = null;

	/**
	 * The paint is reused, and onDraw resets its style, colour and size on every call.
	 */
	private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect textBounds = new Rect();


	@Override
	public void onViewEvent(View v, int button)
	{
		try
		{
			switch (mode)
			{
				// language
				case 1 :
				{
					// Button 2 steps down and button 3 steps up, clamped to 0..27. Presses at the
					// end of the range only redraw.
					if (2 == button)
					{
						if (Texts.language > 0)
							Texts.language--;
					}
					else if (3 == button)
					{
						if (Texts.language < 27)
							Texts.language++;
					}
					invalidate();
					// The first overlay is reset so its texts follow the new language.
					if (GameUtil.gameView != null && GameUtil.gameView.firstOverlay != null)
						GameUtil.gameView.firstOverlay.reset();
					if (GameUtil.isRussianRegion())
					{
						if (Texts.language == 1)
							Toast.makeText(getContext(), "\u0421\u043b\u0430\u0432\u0430 \u0423\u043a\u0440\u0430\u0457\u043d\u0456!\r\n\u0413\u0435\u0440\u043e\u044f\u043c \u0441\u043b\u0430\u0432\u0430!", Toast.LENGTH_SHORT).show();
						if (Texts.language == 4)
							Toast.makeText(getContext(), "\u0421\u043f\u0430\u0441\u0438\u0431\u043e \u0436\u0438\u0442\u0435\u043b\u044f\u043c \u0414\u043e\u043d\u0431\u0430\u0441\u0441\u0430 \u0437\u0430 \u043f\u0440\u0435\u0437\u0438\u0434\u0435\u043d\u0442\u0430 ...", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				// sound
				case 2 :
				{
					// Sound toggles on either button: 1 becomes 0, and 0 or any negative value
					// becomes 1.
					GameUtil.soundOn = (GameUtil.soundOn <= 0)? 1 : 0;
					invalidate();
					break;
				}
				// length
				case 3 :
				{
					if (2 == button)
					{
						// Only 100, 200 and 300 are stepped between. Any other value stays
						// unchanged by both buttons.
						if (GameUtil.animDuration == 200 || GameUtil.animDuration == 300)
							GameUtil.animDuration -= 100;
					}
					else if (3 == button)
					{
						if (GameUtil.animDuration == 100 || GameUtil.animDuration == 200)
							GameUtil.animDuration += 100;
					}
					invalidate();
					break;
				}
				// slot
				case 4 :
				{
					if (2 == button)
					{
						if (GameUtil.computerLevel > 1)
							GameUtil.computerLevel--;
					}
					else if (3 == button)
					{
						if (GameUtil.computerLevel < 3)
							GameUtil.computerLevel++;
					}
					invalidate();
					break;
				}
				// group
				case 5 :
				{
					if (2 == button)
					{
						if (GameUtil.maxPlayers > 2)
							GameUtil.maxPlayers--;
					}
					else if (3 == button)
					{
						if (GameUtil.maxPlayers < 4)
							GameUtil.maxPlayers++;
					}
					invalidate();
					// The owner must implement GameUtil.VoidListener. Otherwise the cast throws
					// and the error is only logged.
					if (listener != null)
						((GameUtil.VoidListener)listener).onDone();
					break;
				}
			}
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tSp_B",t.getMessage());
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent me) { return false; }


	@Override
	public void onDraw(Canvas cs)
	{
		try
		{
			float a, s;
			String v;
			// len is animDuration in hundreds, e.g. 300 is shown as "3".
			int len = GameUtil.animDuration / 100;
			int pc = GameUtil.maxPlayers;
			int num = GameUtil.computerLevel;

			a = getWidth();
			s = GameUtil.screenMargin;

			p.setStyle(Paint.Style.FILL);
			p.setTypeface(Typeface.DEFAULT_BOLD);
			p.setColor(0xFFF0D8AA);
			p.setTextSize(GameUtil.unitSize);
			p.setStrokeWidth(GameUtil.density);

			switch (mode)
			{
				// language
				case 1 :
				{
					// The dot is 0.3 of a margin tall and 1.5 times as wide. It slides across the
					// free space in proportion to the language, using integer percent. Language 13
					// gives 13*100/27 = 48, so 48% of the travel, and language 27 reaches the far
					// end.
					final float h = (float)(0.3*s);
					final float w = (int)(1.5*h);
					final float left = s + GameUtil.screenMargin/5;
					final float offset = (a - left - w - left) * (Texts.language*100/27)/100;
					if (dot != null)
					{
						textBounds.set((int)(left + offset), (int)(s - h), (int)(w + (left + offset)), (int)s);
						cs.drawBitmap(dot, null, textBounds, null);
					}
					cs.save();
					// The clip keeps long language names from running under the right button.
					cs.clipRect(GameUtil.screenMargin, 0, (int)(a - GameUtil.screenMargin*1.2), s);
					cs.drawText(Texts.languageTable[Texts.language][1], (int)(GameUtil.screenMargin*1.2), (GameUtil.screenMargin/5+GameUtil.unitSize), p);
					cs.restore();
					return;
				}
				// sound
				case 2 :
				{
					v = (GameUtil.soundOn == 1)? Texts.getText(23) : Texts.getText(24);
					p.getTextBounds(v, 0, v.length(), textBounds);
					cs.drawText(v, (a - textBounds.width())/2, (GameUtil.screenMargin/5+GameUtil.unitSize), p);
					return;
				}
				// length
				case 3 :
				{
					v = "" + len;
					// The middle value, 200, is drawn filled, and the ends, 100 and 300, only
					// outlined. This shows whether a further step is possible.
					if (GameUtil.animDuration != 200)
						p.setStyle(Paint.Style.STROKE);
					break;
				}
				// slot
				case 4 :
				{
					v = "" + num;
					// Levels 1 and 3 are the clamped ends, so they are drawn outlined.
					if (GameUtil.computerLevel == 1 || GameUtil.computerLevel == 3)
						p.setStyle(Paint.Style.STROKE);
					break;
				}
				// group
				case 5 :
				{
					v = "" + pc;
					if (GameUtil.maxPlayers == 2 || GameUtil.maxPlayers == 4)
						p.setStyle(Paint.Style.STROKE);
					break;
				}
				default : return;
			}
			// Number modes share this step: the value is drawn at 0.8 margin and centred in the
			// full width.
			p.setTextSize((float)(0.8*s));
			p.getTextBounds(v, 0, v.length(), textBounds);
			cs.drawText(v, (a - textBounds.width())/2, (float)(s*0.75), p);
		}
		catch (Throwable t)
		{
			GameUtil.logDebug("tSp_D",t.getMessage());
		}
	}
}
