/*
 * Shows a two-button question card with a male or female portrait, sliding in from the right and
 * sliding out once answered. Both buttons hide the card through the same path; accepting records
 * the answer and sends the card out to the left instead of the right. The answer goes to the game
 * view's secondOverlay from onHide, which runs as the exit animation starts. When that animation
 * ends, the card removes itself and clears fourthOverlay.
 */
package card.trefa.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import card.trefa.GameUtil;
import card.trefa.MainActivity;
import card.trefa.R;
import card.trefa.widget.TextButton;
import card.trefa.widget.Texts;

/************************************************************************************************************************************************
 * PROMPT CARD
 */

public final class PromptCard extends BasePanel {
	
	/*******************************************************************************************************************************************/
	
	private Bitmap bitmap = null;
	
	private TextButton okButton;
	private TextButton cancelButton;
	
	/**
	 * Set only by the code 51 button. It picks the exit side and is the answer that onHide
	 * reports.
	 */
	private boolean accepted = false;
	
	/*******************************************************************************************************************************************/

	public PromptCard(boolean isMale, String question) {
		super(4);

		try {
			bitmap = (isMale) ? GameUtil.maleFoto : GameUtil.femaleFoto;

			final float cardWidth = getWidth();
			final float cardHeight = getHeight();
			final float cardUnit = cardWidth / 9f;

			// The question text, followed by Texts entry 60, fills columns 2.5 to 8.5 beside the
			// portrait.
			GameUtil.addTextView(this, cardUnit * 2.5f, cardUnit / 2, cardUnit * 6f, cardUnit * 3f, question + "  " + Texts.getText(60), 4, true);
			
			// Two buttons, each 3 units wide, start at 2.5 and 5.5 units, with a gap of a sixth of
			// screenMargin between them.
			okButton = GameUtil.addButton(this, this, cardUnit * 2.5f, cardHeight - cardUnit / 2 - GameUtil.screenMargin, 3 * cardUnit - GameUtil.screenMargin / 12, GameUtil.screenMargin, 51, R.drawable.but1);
			cancelButton = GameUtil.addButton(this, this, (float) (cardUnit * 5.5 + GameUtil.screenMargin / 12), cardHeight - cardUnit / 2 - GameUtil.screenMargin, 3 * cardUnit - GameUtil.screenMargin / 12, GameUtil.screenMargin, 61, R.drawable.but2);

		} catch (Throwable th) {
			GameUtil.logDebug("dI_", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	/**
	 * Button events
	 * 
	 * @param view	Button
	 * @param code	Button code
	 */

	@Override
	public void onViewEvent(View view, int code) {
		try {
			switch (code) {
			case 51:
				accepted = true;
				// falls through to hide the card

			case 61:
				okButton.setStatusType(1);
				cancelButton.setStatusType(1);
				slide(false);
				break;
			}

		} catch (Throwable th) {
			GameUtil.logDebug("dC_B", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	/**
	 * Sliding panel open/hide
	 * 
	 * @param visible	Visible flag
	 */

	@Override
	public void slide(boolean visible) {
		try {
			final int startX;
			final int endX;
			
			if (visible) {
				// Entering moves the card from just off the right edge to centred; a 1080 px
				// screen and a 960 px card give endX 60.
				startX = GameUtil.screenWidth;
				endX = (GameUtil.screenWidth - getWidth()) / 2;
				
			} else {
				startX = (GameUtil.screenWidth - getWidth()) / 2;

				// Leaving: an accepted card exits left past the edge, any other exits right.
				if (accepted) {
					endX = -getWidth();
				} else {
					endX = GameUtil.screenWidth;
				}
			}

			AnimatorSet anim = new AnimatorSet();
			anim.setDuration(GameUtil.animDuration);

			// Slide movement
			try {
				ObjectAnimator animX = ObjectAnimator.ofFloat(this, "X", new float[] { startX, endX });
				anim.play(animX);

			} catch (Throwable th) {
				// If the animator cannot be built, the card jumps straight to its end position.
				setX(endX);
			}

			if (visible) {
				((MainActivity) getContext()).playSound(R.raw.ding);
				
			} else {
				// The answer is delivered as the exit begins, before the card is removed.
				onHide();
				
				anim.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator a) {
						try {
							// The card is removed and the fourthOverlay reference cleared only after
							// the exit animation ends. Errors here are ignored.
							GameUtil.gameView.removeView(PromptCard.this);
							GameUtil.gameView.fourthOverlay = null;

						} catch (Throwable th) {
						}
					}
				});

			}

			anim.start();

		} catch (Throwable th) {
			GameUtil.logDebug("dI_S", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	/**
	 * Sliding panel removal
	 */

	@Override
	public void onHide() {
		try {
			if (GameUtil.gameView.secondOverlay != null) {
				GameUtil.gameView.secondOverlay.onPromptAnswered(accepted);
			}

		} catch (Throwable th) {
			GameUtil.logDebug("dI_C", th.getMessage());
		}
	}

	/*******************************************************************************************************************************************/
	/**
	 * Card painting code
	 * 
	 * @param canvas	Draw canvas
	 */

	@Override
	public void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
			
			// Draw portrait image
			float cardUnit = getWidth() / 9;
			bounds.set((int) cardUnit / 2, (int) cardUnit / 2, (int) (cardUnit * 2), (int) (cardUnit * 2));
			canvas.drawBitmap(bitmap, null, bounds, null);
			
		} catch (Throwable th) {
			GameUtil.logDebug("dI_D", th.getMessage());
		}
	}
}
