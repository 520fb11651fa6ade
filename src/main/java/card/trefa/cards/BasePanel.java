/*
 * Provides the common base for the overlay panels: a fixed-size layout whose size is chosen by a
 * type code. The panel starts just beyond the right screen edge, and slide moves it in or out
 * horizontally. Subclass constructors add their child views after this constructor has sized and
 * laid out the panel, and they override the empty hooks for button events, hiding and drawing.
 * When hiding, slide calls onHide at once; when the animation ends, it detaches the panel from the
 * game view and clears one overlay slot.
 */
package card.trefa.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import card.trefa.GameUtil;
import card.trefa.MainActivity;
import card.trefa.R;

@SuppressWarnings("deprecation")
public class BasePanel extends RelativeLayout implements GameUtil.ViewListener {

    /**
     * Scratch rectangle and paint reused by this class's and subclasses' onDraw on every frame.
     * Settings from an earlier draw stay behind, so each drawer sets the style, colour and size it
     * needs before using them.
     */
    protected final Rect bounds = new Rect();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scaled panel image, loaded only when GameUtil.backgroundBitmap is set. When it stays null,
     * onDraw draws the fallback outline instead.
     */
    private Bitmap background = null;
    /**
     * Type code from 1 to 4. It picks the size in the constructor and, for types 2 and 3, a sound
     * when the panel slides in. Any other value leaves the width and height at zero.
     */
    int type = 0;

    protected BasePanel(int _type) {
        super(GameUtil.gameView.getContext());
        try {
            type = _type;

            // panel size depends on its type
            float width = 0f;
            float height = 0f;
            // Sizes are based on the shorter screen side. Example with a 1080x1920 screen and
            // screenMargin 100: type 1 is 1080 wide by 1020 high, type 2 is 1020 by 1080, type 3
            // is 1080 by 960, and type 4 is 880 by 400.
            switch (type) {
                case 1:
                    width = GameUtil.screenWidth < GameUtil.screenHeight ? GameUtil.screenWidth : GameUtil.screenHeight;
                    height = (float) (width - (GameUtil.screenMargin * 0.6));
                    break;

                case 2:
                    height = GameUtil.screenWidth < GameUtil.screenHeight ? GameUtil.screenWidth : GameUtil.screenHeight;
                    width = (float) (height - (GameUtil.screenMargin * 0.6));
                    break;

                case 3:
                    width = GameUtil.screenWidth < GameUtil.screenHeight ? GameUtil.screenWidth : GameUtil.screenHeight;
                    height = (float) (width - (GameUtil.screenMargin * 1.2));
                    break;

                case 4:
                    width = (GameUtil.screenWidth < GameUtil.screenHeight ? GameUtil.screenWidth : GameUtil.screenHeight) - (GameUtil.screenMargin * 2);
                    height = GameUtil.screenMargin * 4;
                    break;
            }
            // Parked at the right edge and centred vertically; for example, a 1020-high panel on a
            // 1920-high screen gets y 450.
            setX(GameUtil.screenWidth);
            setY((GameUtil.screenHeight - height) / 2.0F);
            setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            // Laying out immediately gives getWidth and getHeight their final values during
            // construction, which subclass constructors use to size their children.
            layout(0, 0, (int) width, (int) height);
            setBackgroundColor(0xFF008000);

            if (GameUtil.backgroundBitmap != null)
                background = GameUtil.decodeScaledResource(getContext().getResources(), R.drawable.dlg, (int) width, (int) height);
        } catch (Throwable f) {
            // A failure is only logged, leaving the panel with whatever size and position were set
            // before the error.
            GameUtil.logDebug("d_", f.getMessage());
        }
    }

    /**
     * Empty default handlers for button events, item choice, prompt answers and reset; subclasses
     * override the ones they use.
     */
    @Override
    public void onViewEvent(View v, int id) {
    }

    public void onItemChosen(String status) {
    }

    protected void onPromptAnswered(boolean active) {
    }

    public void reset() {
    }

    /**
     * With screenWidth 1080 and a panel width of 1020, the centred x is 30. Showing animates x
     * from 1080 to 30, and hiding animates it from 30 to 1080, over GameUtil.animDuration.
     */
    public void slide(boolean show) {
        try {
            int start;
            int end;
            if (show) {
                start = GameUtil.screenWidth;
                end = (GameUtil.screenWidth - getWidth()) / 2;
            } else {
                start = (GameUtil.screenWidth - getWidth()) / 2;
                end = GameUtil.screenWidth;
            }

            final AnimatorSet set = new AnimatorSet();
            set.setDuration(GameUtil.animDuration);
            if (show) {
                if ((type == 2) || (type == 3))
                    ((MainActivity) getContext()).playSound(R.raw.rotation);
            } else {
                // The hide hook runs now, before the slide-out starts, not when the animation
                // ends.
                onHide();
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // remove the topmost overlay once the panel has slid out
                        try {
                            // This clears the ad card slot when it holds this panel, else only the
                            // highest overlay slot that is set, checking the fourth slot first.
                            // That slot is taken to be this panel.
                            if (GameUtil.gameView.panel == BasePanel.this) {
                                GameUtil.gameView.removeView(BasePanel.this);
                                GameUtil.gameView.panel = null;
                            } else if (GameUtil.gameView.fourthOverlay != null) {
                                GameUtil.gameView.removeView(BasePanel.this);
                                GameUtil.gameView.fourthOverlay = null;
                            } else if (GameUtil.gameView.thirdOverlay != null) {
                                GameUtil.gameView.removeView(BasePanel.this);
                                GameUtil.gameView.thirdOverlay = null;
                            } else if (GameUtil.gameView.secondOverlay != null) {
                                GameUtil.gameView.removeView(BasePanel.this);
                                GameUtil.gameView.secondOverlay = null;
                            } else if (GameUtil.gameView.firstOverlay != null) {
                                GameUtil.gameView.removeView(BasePanel.this);
                                GameUtil.gameView.firstOverlay = null;
                            }
                        } catch (Throwable ignore) {
                        }
                    }
                });
            }
            try {
                // Animates the X property through setX. If building the animator throws, the panel
                // jumps straight to the end position instead.
                ObjectAnimator oa = ObjectAnimator.ofFloat(this, "X", start, end);
                set.play(oa);
            } catch (Throwable g) {
                setX(end);
            }
            set.start();
        } catch (Throwable ex) {
            GameUtil.logDebug("d_S", ex.getMessage());
        }
    }

    public void onHide() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            int width = getWidth();
            int height = getHeight();

            // A recycled background draws nothing at all, because the outline is only drawn when
            // no bitmap was loaded.
            if (background != null) {
                if (!background.isRecycled()) {
                    bounds.set(0, 0, width, height);
                    canvas.drawBitmap(background, null, bounds, null);
                }
            } else {
                // Fallback outline: two lines in the first colour along the top and left, and two
                // in the second along the right and bottom. Each is 2*density wide and inset by
                // density.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(GameUtil.density * 2f);

                paint.setColor(0xFF00A000);
                canvas.drawLine(GameUtil.density, GameUtil.density, GameUtil.density, height - (GameUtil.density * 2f), paint);
                canvas.drawLine(GameUtil.density, GameUtil.density, width - (GameUtil.density * 2f), GameUtil.density, paint);

                paint.setColor(0xFF004000);
                canvas.drawLine(width - GameUtil.density, height - GameUtil.density, width - GameUtil.density, GameUtil.density, paint);
                canvas.drawLine(width - GameUtil.density, height - GameUtil.density, GameUtil.density, height - GameUtil.density, paint);
            }
        } catch (Throwable ex) {
            GameUtil.logDebug("d_D", ex.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and reported as a click, so none passes on to views behind the
        // panel.
        super.performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }
}
