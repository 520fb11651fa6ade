/*
 * Combines the player's photo slot at the top-left with a name field that starts at three sevenths
 * of the width and spans the remaining four sevenths. onDraw prints a caption above the field
 * while the photo picker is closed. showPhoto is the single entry point through which both the
 * slot's own taps and picker choices open or close the picker, and it hides the field while the
 * picker is open.
 */
package card.trefa.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import card.trefa.GameState;

public final class InputPanel
    extends RelativeLayout
{
    private FramedEditText  inputField;
    private PhotoSlot       photoSlot;
    private final Paint     paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The slot is 1.5 screenMargin square. The field starts at three sevenths of the width: a
     * width of 700 gives side 100, so the field sits at x 300 and is 400 wide.
     */
    public InputPanel(float width, float height) {
        super(GameState.gameView.getContext());

        try {
            setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
            layout(0, 0, (int)width, (int)height);

            setBackgroundColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(0xFFF0D8AA);
            paint.setTextSize(GameState.unitSize);

            photoSlot = new PhotoSlot(this, (float)(1.5 * GameState.screenMargin));
            addView(photoSlot);

            float side = width / 7;
            inputField = GameState.addEditField(this, 3 * side, GameState.screenMargin / 2, 4 * side, GameState.screenMargin, true);
            inputField.setTextValue(GameState.playerName);
        }
        catch(Throwable thr) {
            GameState.logDebug("tPN_", thr.getMessage());
        }
    }

    /**
     * Trims the text, keeps only letters, digits and spaces, and writes the filtered text back
     * into the field. The stop test uses the source index, so it ends after a kept character at
     * position 16 or later: at most 17 characters survive, and "Ann-Marie" becomes "AnnMarie".
     * Returns an empty string if anything throws.
     */
    public String readInput()
    {
        String result = "";

        try {
            StringBuilder name = new StringBuilder();
            String input = inputField.getTextValue().trim();
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);
                if (Character.isDigit(c) || Character.isLetter(c) || c == ' ') {
                    name.append(c);
                    if (i > 15) {
                        break;
                    }
                }
            }
            inputField.setTextValue(name.toString());
            result = name.toString();
        }
        catch(Throwable thr) {
            GameState.logDebug("tPN_N", thr.getMessage());
        }
        return result;
    }

    /**
     * With a bitmap, this toggles the picker: a closed picker opens, and an open one closes and
     * saves that bitmap. With null, doFlip false closes an open picker without saving a new photo,
     * and doFlip true opens a closed one. The other two null cases return without changing
     * anything.
     */
    public void showPhoto(Bitmap phBitmap, boolean doFlip)
    {
        try {
            boolean hidePanel = true;

            if (phBitmap != null) {
                if (photoSlot.pickerMode) {
                    hidePanel = false;
                }
            }
            else if (!doFlip && photoSlot.pickerMode) {
                hidePanel = false;
                phBitmap = null;
            }
            else if (!doFlip || photoSlot.pickerMode) {
                return;
            }

            // The field is hidden exactly while the picker is shown, since the picker spans the
            // panel width.
            if (hidePanel) {
                inputField.setVisibility(INVISIBLE);
            }
            else {
                inputField.setVisibility(VISIBLE);
            }
            photoSlot.flip(phBitmap, hidePanel);
        }
        catch(Throwable thr) {
            GameState.logDebug("tPN_P", thr.getMessage());
        }
    }

    public void refresh()
    {
        try {
            if (photoSlot != null) {
                photoSlot.invalidate();
            }
            invalidate();
        }
        catch (Throwable thr) {
            GameState.logDebug("tPN_I", thr.getMessage());
        }
    }

    /**
     * Skipped while picking, so the caption does not draw over the widened slot; x repeats the
     * field's left edge at three sevenths of the width.
     */
    @Override
    public void onDraw(Canvas c)
    {
        try {
            if (!photoSlot.pickerMode) {
                c.drawText(Texts.getText(29), (getWidth() / 7) * 3, GameState.unitSize - GameState.density, paint);
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tPN_D", thr.getMessage());
        }
    }
}
