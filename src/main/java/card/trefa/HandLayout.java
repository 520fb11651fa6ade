/*
 * Positions and turns the cards of one seat's hand on screen, relative to the seat held in
 * GameUtil.localSeat. relayout is the entry point. It stores the spread flag, lets one of four
 * layoutSeat methods write x, y and spacing for this seat, and reorders the pile. It then posts a
 * move, a rotation and, for a single spread card, a pulse to the main looper, where they run in
 * that order. The posted runnables read x, y, spacing and spread when they run, not when posted,
 * so a later relayout before they run changes what they use. addCard tags a card with this seat,
 * and removeCard resets the tag to 0.
 */
package card.trefa;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Handler;

public final class HandLayout
{
	/**
	 * Screen x of the first card, written by the layout methods. For hands laid out along x,
	 * moveCards adds i * spacing to it.
	 */
	public float x;
	/**
	 * Screen y of the first card. For the side hands, moveCards adds i * spacing to it and
	 * subtracts cardSpacing.
	 */
	public float y;
	/**
	 * Distance between neighbouring cards. For the local hand with fewer than two cards it is not
	 * rewritten, which has no effect because only index 0 is placed and 0 * spacing is 0.
	 */
	private float spacing;
	/**
	 * Step used when a side or top hand is bunched or has fewer than two cards. relayout refreshes
	 * it on every call.
	 */
	private int offset = 0;
	private CardPile cards = null;
	public boolean inPlay;
	/**
	 * Chooses between a fanned, evenly spread hand and a bunched one. relayout overwrites it from
	 * its argument.
	 */
	public boolean spread;
	public boolean maleVoice;
	/**
	 * The seat is compared with GameUtil.localSeat throughout to pick each hand's position, axis
	 * and rotation.
	 */
	private int seat;

	/**
	 * The argument is the seat number. It is stored before the pile is made so the pile's name
	 * carries it, with seat 2 giving "hand2". Any failure is logged and not rethrown.
	 */
	public HandLayout(final int iMode)
	{
		try
		{
			inPlay = false;
			spread = false;
			maleVoice = true;
			seat = iMode;
			cards = new CardPile("hand" + seat);
		}
		catch (final Throwable t)
		{
			GameUtil.logError("H_", t.getMessage());
		}
	}

	/**
	 * Posts the positioning to the main looper because it changes views. iCount is fixed at post
	 * time, but x, y and spacing are read when the runnable runs.
	 */
	private void moveCards(final int iCount)
	{
		new Handler(GameUtil.gameView.getContext().getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					final AnimatorSet set = new AnimatorSet();
					Point newPos;
					CardView c;
					for (int i = 0; i < iCount; i++)
					{
						c = cards.get(i);
						if (c != null)
						{
							newPos = null;
							// The layout axis follows the same parity rule as rotateCards: same
							// parity as localSeat runs along x, otherwise along y, shifted by
							// cardSpacing on both axes. A localSeat outside 1 to 4 leaves
							// newPos null, so the card does not move.
							switch (GameUtil.localSeat) {
								case 1:
								case 3:
									if ((seat == 1) || (seat == 3)) {
										// Casting to int truncates, so an x of 57.9 places the
										// card at 57.
										newPos = new Point((int)(x + (i * spacing)), (int)y);
										break;
									}
									// Side hands step downward from y - cardSpacing. With y 200,
									// spacing 16 and cardSpacing 10, card 2 lands at y 200 + 32 -
									// 10 = 222.
									newPos = new Point((int)(x + GameUtil.cardSpacing), (int)((y + (i * spacing)) - GameUtil.cardSpacing));
									break;
								case 2:
								case 4:
									if ((seat == 2) || (seat == 4)) {
										newPos = new Point((int)(x + (i * spacing)), (int)y);
										break;
									}
									newPos = new Point((int)(x + GameUtil.cardSpacing), (int)((y + (i * spacing)) - GameUtil.cardSpacing));
									break;
							}

							// Only the hand of the seat equal to localSeat records origin. The
							// other hands never update it here.
							if (GameUtil.localSeat == seat) {
								c.origin = newPos;
							}
							if (newPos != null) {
								try {
									// Each call adds this card's X and Y animators to the same set
									// with no ordering between calls, so every card slides at once
									// when set.start() runs.
									set.playTogether(
											ObjectAnimator.ofFloat(c, "X", c.getX(), newPos.x),
											ObjectAnimator.ofFloat(c, "Y", c.getY(), newPos.y));
								} catch(final Throwable t) {
									// If building the animators fails, the card jumps straight to
									// its place instead.
									c.setX(newPos.x);
									c.setY(newPos.y);
								}
							}
						}
					}
					set.start();
				}
				catch (final Throwable t)
				{
					GameUtil.logError("H_Ss", t.getMessage());
				}
			}
		});
	}

	/**
	 * Posted after moveCards on the same looper, so it runs after the move has started. Each card
	 * gets the seat's base angle, plus a fan offset when the hand is spread and holds at least two
	 * cards.
	 */
	private void rotateCards(final int iCount)
	{
		new Handler(GameUtil.gameView.getContext().getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					int i;
					CardView c;
					int rot = 0;
					float angle;

					// Seats whose parity differs from localSeat sit at the left or right and are
					// turned 270 degrees. The others stay upright.
					switch (GameUtil.localSeat) {
						case 2:
						case 4:
							switch (seat) {
								case 1:
								case 3:
									angle = 270.0f;
									break;
								default:
									angle = 0.0f;
									break;
							}
							break;
						case 1:
						case 3:
							switch (seat) {
								default:
									angle = 0.0f;
									break;
								case 2:
								case 4:
									angle = 270.0f;
									break;
							}
							break;
						default:
							angle = 0.0f;
							break;
					}

					// direction in which the fan opens
					final int dir;

					// dir is 0 for the seat across from localSeat and the seat just before it,
					// wrapping 1 back to 4, so localSeat 1 gives seats 3 and 4. The local hand and
					// the seat after it get 1.
					switch (GameUtil.localSeat) {
						case 1:
							switch (seat) {
								case 3:
								case 4: dir = 0;
								break;
								default: dir = 1;
								break;
							}
							break;
						case 2:
							switch (seat) {
								case 1:
								case 4: dir = 0;
								break;
								default: dir = 1;
								break;
							}
							break;
						case 3:
							switch (seat) {
								case 1:
								case 2: dir = 0;
								break;
								default: dir = 1;
								break;
							}
							break;
						case 4:
							switch (seat) {
								case 2:
								case 3: dir = 0;
								break;
								default: dir = 1;
								break;
							}
							break;
						default:
							dir = 1;
							break;
					}

					if ((iCount >= 2) && spread)
					{
						// The step shrinks as the hand grows: 4 degrees below 9 cards, 3 for 9 to
						// 11, and 2 from 12 up.
						float step = 4.0f;
						if (iCount >= 9)
							step = 3.0f;
						if (iCount >= 12)
							step = 2.0f;

						// i walks left from just below the middle while end walks right. For 4
						// cards they start at 1 and 2. For 5 cards they start at 1 and 3, so the
						// middle card, index 2, is never touched by the loop and keeps its current
						// rotation.
						i = (iCount / 2) - 1;
						int end = i + (iCount % 2 > 0 ? 2 : 1);
						float ang = step;
						while (i >= 0)
						{
							if (dir != 0)
							{
								// The first pair gets half a step and later pairs get the full
								// running angle. With 4 cards and dir 1, the offsets are -8, -2, 2
								// and 8 degrees, each added to the base angle.
								c = getCard(i);
								if (c != null)
									c.setRotation((rot == 0 ? -ang / 2.0f : -ang) + angle);
								c = getCard(end);
								if (c != null)
									c.setRotation((rot == 0 ? ang / 2.0f : ang) + angle);
							}
							else
							{
								// dir 0 swaps the signs, so the same 4 cards get 8, 2, -2 and -8.
								c = getCard(i);
								if (c != null)
									c.setRotation((rot == 0 ? ang / 2.0f : ang) + angle);
								c = getCard(end);
								if (c != null)
									c.setRotation((rot == 0 ? -ang / 2.0f : -ang) + angle);
							}
							rot++;
							i--;
							ang += step;
							end++;
						}
					}
					else
						for (i = 0; i < iCount; i++)
						{
							// Not spread, or fewer than two cards: every card gets just the base
							// angle.
							c = cards.get(i);
							if (c != null)
								c.setRotation(angle);
						}
				}
				catch (final Throwable t)
				{
					GameUtil.logError("H_Sv", t.getMessage());
				}
			}
		});
	}

	/**
	 * Posted after move and rotate. Scales card 0 up by 1.4 and, when that animation ends, back to
	 * the scale read at the start, so a card at scale 1 goes to 1.4 and returns to 1.
	 */
	private void pulseFirstCard()
	{
		new Handler(GameUtil.gameView.getContext().getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					final CardView c = getCard(0);
					if (c != null)
					{
						AnimatorSet set = null;
						final float scale = c.getScaleX();
						final float enlarged = (float) (scale * 1.4);
						// enlarge it
						set = new AnimatorSet();
						try {
							set.playTogether(ObjectAnimator.ofFloat(c, "scaleX", scale, enlarged), ObjectAnimator.ofFloat(c, "scaleY", scale, enlarged));
						} catch(Throwable t) {
							// If the animators can't be built, the card is scaled directly and the
							// set is still started.
							c.setScaleX(enlarged);
							c.setScaleY(enlarged);
						}
						// Shrinking is chained from onAnimationEnd so it starts only after the
						// growth finishes.
						set.addListener(new AnimatorListenerAdapter()
						{
							@Override
							public void onAnimationEnd(final Animator animation)
							{
								try
								{
									final AnimatorSet set2 = new AnimatorSet();
									try {
										set2.playTogether(ObjectAnimator.ofFloat(c, "scaleX", enlarged, scale), ObjectAnimator.ofFloat(c, "scaleY", enlarged, scale));
									} catch(Throwable t) {
										c.setScaleX(scale);
										c.setScaleY(scale);
									}
									set2.start();
								}
								catch (final Throwable t)
								{
									GameUtil.logDebug("H_Sc2", t.getMessage());
								}
							}
						});
						set.start();
					}
				}
				catch (final Throwable t)
				{
					GameUtil.logDebug("H_Sc", t.getMessage());
				}
			}
		});
	}

	// layout when localSeat is 1
	private void layoutSeat1()
	{
		try
		{
			final int iCount = getCount();
			switch (seat)
			{
			case 1:
				// compute y based on scale delta
				final float baseY1 = GameUtil.bottomEdge + (GameUtil.cardHeight * 1.7f - GameUtil.cardHeight) / 2f;
				// y is bottomEdge plus 0.35 card heights, half the height a card gains at 1.7
				// times. When not spread, a further 0.3 card heights push the hand lower.
				final float peek = spread ? 0.0f : GameUtil.cardHeight * 0.3f;
				y = baseY1 + peek;
				// pad1 is 0.35 card widths, half the width a card gains at 1.7 times. Each x adds
				// 1.2 times it, or 0.42 card widths, to a position centred for a 1.7-wide card.
				final float pad1 = (GameUtil.cardWidth * 1.7f - GameUtil.cardWidth) / 2f;
				if (iCount < 2)
					x = pad1 * 1.2f + (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f) / 2f;
				else
				{
					// Three spacings are tried. The first fits 1.7-wide cards between leftEdge and
					// rightEdge. If that reaches maxSpacing, it is capped and the run centred.
					// With screenWidth and rightEdge 1000, leftEdge 0, cardWidth 100, maxSpacing
					// 80 and 11 cards, 830 / 10 = 83 is capped to 80, and x = 42 + (1000 - 800 -
					// 170) / 2 = 57.
					spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + GameUtil.cardWidth * 1.7f)) / (iCount - 1);
					if (spacing >= GameUtil.maxSpacing) {
						spacing = GameUtil.maxSpacing;
						x = pad1 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f) / 2f;
					} else {
						// Otherwise the full screen width is tried. If that is still below
						// maxSpacing, the last card is allowed only half its 1.7 width. With 21
						// cards in the example above, 830 / 20 = 41.5, so spacing becomes 915 / 20
						// = 45.75 and x = 42 + 0 = 42. Between the two limits, the screen-width
						// spacing is kept.
						spacing = (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f) / (iCount - 1);
						if (spacing < GameUtil.maxSpacing) {
							spacing = (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f / 2f) / (iCount - 1);
							x = pad1 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f / 2f) / 2f;
						} else
							x = pad1 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f) / 2f;
					}
				}
				break;
			case 2:
				// In this layout the seat after localSeat is on the left, one card height past
				// leftEdge. The seat across is on top and the seat before is on the right.
				x = GameUtil.leftEdge - GameUtil.cardHeight;
				// Bunched or fewer than two cards: cards step by offset, and y centres one card
				// width on the screen height.
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					y = (GameUtil.screenHeight - GameUtil.cardWidth) / 2;
				}
				else
				{
					// The left hand keeps a top margin of maxSpacing / 2 below topEdge. Spacing
					// fills from there to bottomEdge, is capped at maxSpacing, and the run is
					// centred on screenHeight.
					spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					y = (GameUtil.screenHeight - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					// A centred run that starts above the margin or ends past bottomEdge is
					// refitted and pinned at the margin. With topEdge 100, bottomEdge 600,
					// screenHeight 800, maxSpacing 40, cardWidth 100 and 11 cards, spacing is (600
					// - 220) / 10 = 38. The centred y of 160 ends at 640, so y is pinned at 120
					// and the run ends exactly at 600.
					if ((y < GameUtil.topEdge + (GameUtil.maxSpacing / 2))
							|| (y + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.bottomEdge))
					{
						spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
						y = GameUtil.topEdge + (GameUtil.maxSpacing / 2);
					}
				}
				break;
			case 3:
				// The top hand sits one card height above topEdge. It fans along x with a left
				// margin of maxSpacing / 2, using the same cap, centre and refit steps as the left
				// hand.
				y = GameUtil.topEdge - GameUtil.cardHeight;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					x = (GameUtil.screenWidth - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					x = (GameUtil.screenWidth - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((x < GameUtil.leftEdge + (GameUtil.maxSpacing / 2))
							|| (x + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.rightEdge))
					{
						spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
						x = GameUtil.leftEdge + (GameUtil.maxSpacing / 2);
					}
				}
				break;
			case 4:
				// The right hand starts at rightEdge and uses topEdge itself as its limit, with no
				// maxSpacing / 2 margin.
				x = GameUtil.rightEdge;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					y = (GameUtil.screenHeight - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					y = (GameUtil.screenHeight - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((y < GameUtil.topEdge) || (y + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.bottomEdge))
					{
						spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.cardWidth)) / (iCount - 1);
						y = GameUtil.topEdge;
					}
				}
				break;
			}
		}
		catch (final Throwable t)
		{
			// A failure leaves whatever of x, y and spacing was already written, and relayout
			// still goes on to post the move.
			GameUtil.logError("H_L1", t.getMessage());
		}
	}

	// layout when localSeat is 2
	private void layoutSeat2()
	{
		try
		{
			final int iCount = getCount();
			// Relative to localSeat 2, seat 1 is on the right, seat 3 on the left and seat 4 on
			// top. Each case repeats the matching case in layoutSeat1.
			switch (seat)
			{
			case 1:
				x = GameUtil.rightEdge;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					y = (GameUtil.screenHeight - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					y = (GameUtil.screenHeight - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((y < GameUtil.topEdge) || (y + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.bottomEdge))
					{
						spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.cardWidth)) / (iCount - 1);
						y = GameUtil.topEdge;
					}
				}
				break;
			case 2:
				// compute y based on scale delta
				final float baseY2 = GameUtil.bottomEdge + (GameUtil.cardHeight * 1.7f - GameUtil.cardHeight) / 2f;
				final float peek2 = spread ? 0.0f : GameUtil.cardHeight * 0.3f;
				y = baseY2 + peek2;
				final float pad2 = (GameUtil.cardWidth * 1.7f - GameUtil.cardWidth) / 2f;
				// The local hand uses the same three-way spacing and the same 0.42-card-width pad
				// as seat 1 under layoutSeat1.
				if (iCount < 2)
					x = pad2 * 1.2f + (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f) / 2f;
				else
				{
					spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + GameUtil.cardWidth * 1.7f)) / (iCount - 1);
					if (spacing >= GameUtil.maxSpacing) {
						spacing = GameUtil.maxSpacing;
						x = pad2 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f) / 2f;
					} else {
						spacing = (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f) / (iCount - 1);
						if (spacing < GameUtil.maxSpacing) {
							spacing = (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f / 2f) / (iCount - 1);
							x = pad2 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f / 2f) / 2f;
						} else
							x = pad2 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f) / 2f;
					}
				}
				break;
			case 3:
				x = GameUtil.leftEdge - GameUtil.cardHeight;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					y = (GameUtil.screenHeight - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					y = (GameUtil.screenHeight - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((y < GameUtil.topEdge + (GameUtil.maxSpacing / 2))
							|| (y + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.bottomEdge))
					{
						spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
						y = GameUtil.topEdge + (GameUtil.maxSpacing / 2);
					}
				}
				break;
			case 4:
				y = GameUtil.topEdge - GameUtil.cardHeight;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					x = (GameUtil.screenWidth - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					x = (GameUtil.screenWidth - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((x < GameUtil.leftEdge + (GameUtil.maxSpacing / 2))
							|| (x + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.rightEdge))
					{
						spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
						x = GameUtil.leftEdge + (GameUtil.maxSpacing / 2);
					}
				}
				break;
			}
		}
		catch (final Throwable t)
		{
			GameUtil.logError("H_L2", t.getMessage());
		}
	}

	// layout when localSeat is 3
	private void layoutSeat3()
	{
		try
		{
			final int iCount = getCount();
			// Relative to localSeat 3, seat 1 is on top, seat 2 on the right and seat 4 on the
			// left.
			switch (seat)
			{
			case 1:
				y = GameUtil.topEdge - GameUtil.cardHeight;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					x = (GameUtil.screenWidth - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					x = (GameUtil.screenWidth - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((x < GameUtil.leftEdge + (GameUtil.maxSpacing / 2))
							|| (x + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.rightEdge))
					{
						spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
						x = GameUtil.leftEdge + (GameUtil.maxSpacing / 2);
					}
				}
				break;
			case 2:
				x = GameUtil.rightEdge;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					y = (GameUtil.screenHeight - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					y = (GameUtil.screenHeight - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((y < GameUtil.topEdge) || (y + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.bottomEdge))
					{
						spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.cardWidth)) / (iCount - 1);
						y = GameUtil.topEdge;
					}
				}
				break;
			case 3:
				// compute y based on scale delta
				final float baseY3 = GameUtil.bottomEdge + (GameUtil.cardHeight * 1.7f - GameUtil.cardHeight) / 2f;
				final float peek3 = spread ? 0.0f : GameUtil.cardHeight * 0.3f;
				y = baseY3 + peek3;
				final float pad3 = (GameUtil.cardWidth * 1.7f - GameUtil.cardWidth) / 2f;
				// With a single card, spacing is left as it was, and x centres one 1.7-wide card
				// plus the pad.
				if (iCount < 2)
					x = pad3 * 1.2f + (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f) / 2f;
				else
				{
					spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + GameUtil.cardWidth * 1.7f)) / (iCount - 1);
					if (spacing >= GameUtil.maxSpacing) {
						spacing = GameUtil.maxSpacing;
						x = pad3 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f) / 2f;
					} else {
						spacing = (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f) / (iCount - 1);
						if (spacing < GameUtil.maxSpacing) {
							spacing = (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f / 2f) / (iCount - 1);
							x = pad3 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f / 2f) / 2f;
						} else
							x = pad3 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f) / 2f;
					}
				}
				break;
			case 4:
				x = GameUtil.leftEdge - GameUtil.cardHeight;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					y = (GameUtil.screenHeight - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					y = (GameUtil.screenHeight - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((y < GameUtil.topEdge + (GameUtil.maxSpacing / 2))
							|| (y + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.bottomEdge))
					{
						spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
						y = GameUtil.topEdge + (GameUtil.maxSpacing / 2);
					}
				}
				break;
			}
		}
		catch (final Throwable t)
		{
			GameUtil.logError("H_L3", t.getMessage());
		}
	}

	// layout when localSeat is 4
	private void layoutSeat4()
	{
		try
		{
			final int iCount = getCount();
			// Relative to localSeat 4, seat 1 is on the left, seat 2 on top and seat 3 on the
			// right.
			switch (seat)
			{
			case 1:
				x = GameUtil.leftEdge - GameUtil.cardHeight;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					y = (GameUtil.screenHeight - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					y = (GameUtil.screenHeight - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((y < GameUtil.topEdge + (GameUtil.maxSpacing / 2))
							|| (y + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.bottomEdge))
					{
						spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
						y = GameUtil.topEdge + (GameUtil.maxSpacing / 2);
					}
				}
				break;
			case 2:
				y = GameUtil.topEdge - GameUtil.cardHeight;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					x = (GameUtil.screenWidth - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					x = (GameUtil.screenWidth - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((x < GameUtil.leftEdge + (GameUtil.maxSpacing / 2))
							|| (x + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.rightEdge))
					{
						spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + (GameUtil.maxSpacing / 2) + GameUtil.cardWidth)) / (iCount - 1);
						x = GameUtil.leftEdge + (GameUtil.maxSpacing / 2);
					}
				}
				break;
			case 3:
				x = GameUtil.rightEdge;
				if ((iCount < 2) || !spread)
				{
					spacing = offset;
					y = (GameUtil.screenHeight - GameUtil.cardWidth) / 2;
				}
				else
				{
					spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.cardWidth)) / (iCount - 1);
					if (spacing > GameUtil.maxSpacing)
						spacing = GameUtil.maxSpacing;
					y = (GameUtil.screenHeight - ((iCount - 1) * spacing + GameUtil.cardWidth)) / 2;
					if ((y < GameUtil.topEdge) || (y + (iCount - 1) * spacing + GameUtil.cardWidth > GameUtil.bottomEdge))
					{
						spacing = (GameUtil.bottomEdge - (GameUtil.topEdge + GameUtil.cardWidth)) / (iCount - 1);
						y = GameUtil.topEdge;
					}
				}
				break;
			case 4:
				// compute y based on scale delta
				final float baseY4 = GameUtil.bottomEdge + (GameUtil.cardHeight * 1.7f - GameUtil.cardHeight) / 2f;
				final float peek4 = spread ? 0.0f : GameUtil.cardHeight * 0.3f;
				y = baseY4 + peek4;
				final float pad4 = (GameUtil.cardWidth * 1.7f - GameUtil.cardWidth) / 2f;
				if (iCount < 2)
					x = pad4 * 1.2f + (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f) / 2f;
				else
				{
					// The worked numbers for seat 1's own hand under layoutSeat1 apply here
					// unchanged.
					spacing = (GameUtil.rightEdge - (GameUtil.leftEdge + GameUtil.cardWidth * 1.7f)) / (iCount - 1);
					if (spacing >= GameUtil.maxSpacing) {
						spacing = GameUtil.maxSpacing;
						x = pad4 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f) / 2f;
					} else {
						spacing = (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f) / (iCount - 1);
						if (spacing < GameUtil.maxSpacing) {
							spacing = (GameUtil.screenWidth - GameUtil.cardWidth * 1.7f / 2f) / (iCount - 1);
							x = pad4 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f / 2f) / 2f;
						} else
							x = pad4 * 1.2f + (GameUtil.screenWidth - (iCount - 1) * spacing - GameUtil.cardWidth * 1.7f) / 2f;
					}
				}
				break;
			}
		}
		catch (final Throwable t)
		{
			GameUtil.logError("H_L4", t.getMessage());
		}
	}

	/**
	 * Reads from the pile by index. The posted runnables call it when they run, so they see the
	 * pile as it is at that moment.
	 */
	public CardView getCard(final int j)
	{
		return cards.get(j);
	}

	public void clear()
	{
		// Empties the pile without resetting each card's owner seat, unlike removeCard.
		cards.clear();
	}

	public void removeCard(final CardView c)
	{
		try
		{
			// A null card is only logged. Otherwise the owner seat is set to 0 before the card
			// leaves the pile.
			if (c == null)
				GameUtil.logError("H_R1", "c_null");
			else
			{
				c.setOwnerSeat(0);
				cards.remove(c);
			}
		}
		catch (final Throwable t)
		{
			GameUtil.logError("H_R", t.getMessage());
		}
	}

	public void relayout(final boolean spread)
	{
		try
		{
			// The argument replaces the spread field before the layout methods and the posted
			// runnables read it.
			this.spread = spread;
			// Recomputed from the current cardWidth on every call. Because offset is an int, a
			// cardWidth of 100 gives 16.
			offset = GameUtil.cardWidth / 6;
			// The layout methods set x, y and spacing before the posted move reads them. A
			// localSeat outside 1 to 4 leaves the previous values in place.
			switch (GameUtil.localSeat)
			{
			case 1:
				layoutSeat1();
				break;
			case 2:
				layoutSeat2();
				break;
			case 3:
				layoutSeat3();
				break;
			case 4:
				layoutSeat4();
				break;
			}
			// The pile is reordered before the count is taken and the runnables are posted, and
			// those runnables fetch cards by index when they run.
			resetOrder();
			final int iCount = getCount();
			moveCards(iCount);
			rotateCards(iCount);
			// Only a spread hand holding exactly one card is pulsed, and the pulse is posted after
			// the move and rotation.
			if ((iCount == 1) && this.spread)
				pulseFirstCard();
		}
		catch (final Throwable t)
		{
			GameUtil.logError("H_L", t.getMessage());
		}
	}

	public int getCount()
	{
		// Used as iCount for the layout, move and rotation. With 0, every loop is skipped and an
		// empty animator set is started.
		return cards.size();
	}

	public void addCard(final CardView c)
	{
		if (c == null)
			return;
		try
		{
			// This tags the card with this hand's seat and appends it. Only the hand of the seat
			// equal to localSeat sorts, and only when sortOption is 1. A null card is ignored
			// without logging.
			c.setOwnerSeat(seat);
			cards.add(c);
			if (seat == GameUtil.localSeat && GameUtil.sortOption == 1)
				cards.sort();
		}
		catch (final Throwable t)
		{
			GameUtil.logError("H_I", t.getMessage());
		}
	}

	public void resetOrder()
	{
		cards.reorder();
	}
}
