/*
 * Shows a chat panel with a message field and one send button per seat in play, and sends the
 * typed text to the chosen seat through the network game view. The constructor lays out the field
 * and the stacked buttons. Half a second later it focuses the field and requests the soft
 * keyboard. onViewEvent builds the message, broadcasts it and slides the panel out on success, and
 * onHide dismisses the keyboard after the same delay.
 */
package card.trefa.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import card.trefa.GameUtil;
import card.trefa.R;
import card.trefa.network.NetworkGameView;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.TextButton;
import card.trefa.widget.Texts;

@SuppressWarnings("deprecation")
public final class ChatPanel extends BasePanel {

    private FramedEditText messageField;
    private final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.but_chat2);

    public ChatPanel() {
        super(3);
        try {
            // The layout unit is a ninth of the panel width, which is already known because the
            // base constructor laid the panel out. With width 1080, CD is 120 and the field spans
            // x 480 to 960 and y 120 to 300.
            float CD = getWidth() / 9f;
            messageField = GameUtil.addEditField(this, 4f * CD, CD, 4f * CD, (float) (CD * 1.5), true);

            float top = (float) ((CD * 2.5) + (GameUtil.screenMargin / 5));

            // Buttons stack downward from top, each one 1.2*screenMargin below the previous. The
            // button with id 38 comes first whenever slot4 is in play, and it gets no label.
            if (GameUtil.slot4.inPlay) {
                GameUtil.addButton(this, this, CD * 4f, top, CD * 4f, GameUtil.screenMargin, 38, R.drawable.but1);
                top += (float) (GameUtil.screenMargin * 1.2);
            }

            // The player's own seat (localSeat) gets no button.
            if ((GameUtil.localSeat != 1) && GameUtil.slot1.inPlay) {
                GameUtil.addButton(this, this, CD * 4f, top, CD * 4f, GameUtil.screenMargin, 34, R.drawable.but2).setLabel(GameUtil.gameView.handIcon1.getText());
                top += (float) (GameUtil.screenMargin * 1.2);
            }

            if ((GameUtil.localSeat != 2) && GameUtil.slot2.inPlay) {
                GameUtil.addButton(this, this, CD * 4f, top, CD * 4f, GameUtil.screenMargin, 35, R.drawable.but1).setLabel(GameUtil.gameView.handIcon2.getText());
                top += (float) (GameUtil.screenMargin * 1.2);
            }

            if ((GameUtil.localSeat != 3) && GameUtil.slot3.inPlay) {
                GameUtil.addButton(this, this, CD * 4f, top, CD * 4f, GameUtil.screenMargin, 36, R.drawable.but2).setLabel(GameUtil.gameView.handIcon3.getText());
                top += (float) (GameUtil.screenMargin * 1.2);
            }

            if ((GameUtil.localSeat != 4) && GameUtil.slot4.inPlay) {
                GameUtil.addButton(this, this, CD * 4f, top, CD * 4f, GameUtil.screenMargin, 37, R.drawable.but1).setLabel(GameUtil.gameView.handIcon4.getText());
            }

            messageField.setFocusableInTouchMode(true);
            // Focus and the keyboard request are posted 500 ms later on the main looper, so they
            // run after this constructor returns. If requestFocus fails, no keyboard is requested.
            Handler hl = new Handler(getContext().getMainLooper());
            hl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (messageField.requestFocus()) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(messageField, 0, null);
                                messageField.requestFocus();
                            }
                        }
                    } catch (Throwable imm) {
                        GameUtil.logDebug("dC_imm", imm.getMessage());
                    }
                }
            }, 500);
        } catch (Throwable e1) {
            GameUtil.logDebug("dC_", e1.getMessage());
        }
    }

    @Override
    public void onViewEvent(View v, int id) {
        try {
            String msg = messageField.getTextValue();
            msg = msg.replace("\r\n", " ");
            msg = msg.replace("\n", " ");
            msg = msg.trim();
            // Blank or whitespace-only text sends nothing and leaves the panel open.
            if (msg.length() == 0)
                return;

            final int mode = GameUtil.localSeat;

            ((TextButton) v).setStatusType(1);

            int hand = 0;
            // Ids 34 to 37 address seats 1 to 4. Any other id, such as 38, leaves hand at 0.
            switch (id) {
                case 34:
                    hand = 1;
                    break;
                case 35:
                    hand = 2;
                    break;
                case 36:
                    hand = 3;
                    break;
                case 37:
                    hand = 4;
                    break;
            }
            // Example: localSeat 1, the button with id 36 and the text "hi there" give chat_1_3_hi
            // there.
            msg = "chat_" + mode + "_" + hand + "_" + msg;
            // The busy flag is saved and restored around the broadcast, so GameUtil.busy ends as
            // it was before the call. The cast assumes gameView is a NetworkGameView; if it is
            // not, the exception is logged and nothing is sent.
            boolean oldBusy = GameUtil.busy;
            boolean done = ((NetworkGameView) GameUtil.gameView).broadcast(msg, true);
            // The panel slides out only when broadcast reports success; otherwise it stays open
            // and the typed text is kept.
            if (done)
                slide(false);
            GameUtil.busy = oldBusy;
        } catch (Throwable e1) {
            GameUtil.logDebug("dC_B", e1.getMessage());
        }
    }

    @Override
    public void onHide() {
        // Hides the keyboard 500 ms after hiding starts, using the message field's window token.
        Handler hl = new Handler(getContext().getMainLooper());
        hl.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(messageField.getWindowToken(), 0);

                } catch (Throwable e2) {
                    GameUtil.logDebug("dC_C", e2.getMessage());
                }
            }
        }, 500);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);

            // getWidth() / 9 is integer division, so a width of 1000 gives CD 111, not 111.1. The
            // icon then spans 111 to 277 on both axes.
            final float CD = getWidth() / 9;
            bounds.set((int) CD, (int) CD, (int) (2.5 * CD), (int) (2.5 * CD));
            canvas.drawBitmap(icon, null, bounds, null);

            paint.setTypeface(Typeface.DEFAULT);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(GameUtil.unitSize);
            paint.setColor(0xFFF0D8AA);
            // The label baseline sits unitSize below 2.5*CD plus two fifths of screenMargin, near
            // the top of the button column.
            float top = (int) ((CD * 2.5) + (GameUtil.screenMargin / 5 * 2) + GameUtil.unitSize);

            canvas.drawText(Texts.getText(33) + ":", CD, top, paint);

        } catch (Throwable ex) {
            GameUtil.logDebug("dC_D", ex.getMessage());
        }
    }
}
