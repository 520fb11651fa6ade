/*
 * Builds the screen for setting up a game against the computer: two steppers, a team-mode button,
 * a passingGame toggle, a start button and a scores button, with an icon and four text labels
 * drawn at the left. The settings live in static GameUtil fields, which the buttons change through
 * onViewEvent and onDone. onDone clamps maxPlayers and resets teamMode. The start button switches
 * to a ComputerGameView.
 */
package card.trefa.solver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import card.trefa.GameUtil;
import card.trefa.MainActivity;
import card.trefa.R;
import card.trefa.cards.BasePanel;
import card.trefa.widget.TextButton;
import card.trefa.widget.Texts;

public final class ComputerLobbyView extends BasePanel implements GameUtil.VoidListener {
    /**
     * Decoded once per panel and reused by every onDraw.
     */
    private final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_andr);
    private TextButton teamModeButton;

    public ComputerLobbyView() {
        super(2);
        try {
            // The layout splits the width into nine units: the button column starts at unit 4 and
            // is 3 units wide, and rows advance by 1.2 screenMargin.
            final float layoutUnit = getWidth() / 9f;
            float buttonLeft = 4 * layoutUnit;
            float buttonTop = (float) (2.5 * layoutUnit + GameUtil.screenMargin * 0.2);
            float buttonWidth = 3 * layoutUnit;
            float buttonHeight = (float) (GameUtil.screenMargin * 1.2);
            // Only the second stepper gets this panel as its listener; the first gets null.
            GameUtil.addStepper(this, null, buttonLeft, buttonTop, buttonWidth, buttonHeight, 4);
            buttonTop += buttonHeight;

            GameUtil.addStepper(this, this, buttonLeft, buttonTop, buttonWidth, buttonHeight, 5);
            buttonTop += buttonHeight;

            teamModeButton = GameUtil.addButton(this, this, buttonLeft, buttonTop, buttonWidth, GameUtil.screenMargin, 1, R.drawable.but1);
            buttonTop += buttonHeight;

            // Label code follows passingGame: 17 when it is 1, otherwise 16, matching what
            // onViewEvent sets.
            GameUtil.addButton(this, this, buttonLeft, buttonTop, buttonWidth, GameUtil.screenMargin, GameUtil.passingGame == 1 ? 17 : 16, R.drawable.but2);

            // buttonTop is not advanced after the toggle, so this square start button shares its
            // row, just right of the column at unit 7.
            GameUtil.addButton(this, this, 7 * layoutUnit + GameUtil.screenMargin / 5, buttonTop, GameUtil.screenMargin, GameUtil.screenMargin, 3, R.drawable.but_r);
            buttonTop += buttonHeight;

            // Action 41 opens the scores panel.
            GameUtil.addButton(this, this, buttonLeft, buttonTop, buttonWidth, GameUtil.screenMargin, 41, R.drawable.but1);
            // Runs after teamModeButton is assigned, since onDone dereferences it.
            onDone();
        } catch (final Throwable error) {
            GameUtil.logDebug("dJa_", error.getMessage());
        }
    }

    @Override
    public void onDone() {
        try {
            // maxPlayers outside 2..4 is forced to 2, and every call resets teamMode to 0.
            if ((GameUtil.maxPlayers < 2) || (GameUtil.maxPlayers > 4)) {
                GameUtil.maxPlayers = 2;
            }
            GameUtil.teamMode = 0;
            // Fewer than four players show type 1; four show 18, which pairs with teamMode 0 as in
            // case 19.
            if (GameUtil.maxPlayers < 4) {
                teamModeButton.setStatusType(1);
            } else {
                teamModeButton.setStatusType(18);
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("dJa_S", error.getMessage());
        }
    }

    @Override
    public void onViewEvent(final View view, final int actionCode) {
        try {
            // Codes not listed here are ignored.
            switch (actionCode) {
                case 16:
                case 17:
                    // 16 and 17 swap: 17 sets passingGame 0 and shows 16, while 16 sets 1 and shows
                    // 17.
                    GameUtil.passingGame = actionCode == 17 ? 0 : 1;
                    ((TextButton) view).setStatusType(actionCode == 17 ? 16 : 17);
                    break;
                // The start button's label is reset to type 1 before the screen is replaced, using
                // a session code from GameUtil.
                case 3:
                    ((TextButton) view).setStatusType(1);
                    ((MainActivity) getContext()).switchScreen(new ComputerGameView(getContext()), GameUtil.buildSessionCode());
                    break;
                case 18:
                case 19:
                    // 18 and 19 swap the same way for teamMode.
                    GameUtil.teamMode = actionCode == 19 ? 0 : 1;
                    // The team label is set on the stored field rather than on view.
                    teamModeButton.setStatusType(actionCode == 19 ? 18 : 19);
                    break;
                case 41:
                    GameUtil.gameView.showScoresPanel(false);
                    break;
            }
        } catch (final Throwable error) {
            GameUtil.logDebug("dJa_B", error.getMessage());
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        try {
            super.onDraw(canvas);
            // integer division: the layout unit is a whole number of pixels here
            final float layoutUnit = getWidth() / 9;
            final float iconLeft = layoutUnit;
            final float iconTop = layoutUnit;

            // The icon is a 1.5-unit square placed one unit in from the top and the left.
            bounds.set((int) iconLeft, (int) iconTop, (int) (iconLeft + layoutUnit * 1.5f), (int) (iconTop + layoutUnit * 1.5f));
            canvas.drawBitmap(icon, null, bounds, null);

            paint.setTypeface(Typeface.DEFAULT);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(GameUtil.unitSize);
            paint.setColor(0xfff0d8aa);

            float textLeft = iconLeft;
            // The first label sits 0.7 screenMargin below the icon, and each next one is 1.2
            // screenMargin lower, the same step as the button rows.
            float textTop = (float) (iconTop + layoutUnit * 1.5 + GameUtil.screenMargin * 0.7);
            canvas.drawText(Texts.getText(21), textLeft, textTop, paint);
            textTop = (float) (textTop + GameUtil.screenMargin * 1.2);
            canvas.drawText(Texts.getText(20), textLeft, textTop, paint);
            textTop = (float) (textTop + GameUtil.screenMargin * 1.2);
            canvas.drawText(Texts.getText(49), textLeft, textTop, paint);
            textTop = (float) (textTop + GameUtil.screenMargin * 1.2);
            canvas.drawText(Texts.getText(11), textLeft, textTop, paint);
        } catch (final Throwable error) {
            GameUtil.logDebug("dJa_D", error.getMessage());
        }
    }
}
