/*
 * Shows an information panel with the app logo, name and version, a scrolling column of four icon
 * rows and help texts, and a feedback form. The constructor builds the scrolling column. Pressing
 * the send button (id 33) first checks the network connection. A background thread then submits
 * the message to the game server and reports the result with a toast. onDraw paints the logo and
 * header text above the scroll area.
 */
package card.trefa.cards;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import card.trefa.GameUtil;
import card.trefa.R;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.Texts;

import java.net.URLEncoder;

@SuppressWarnings("deprecation")
public final class InfoPanel extends BasePanel {

    private FramedEditText messageField;
    /**
     * Launcher icon, decoded once and drawn as the header logo.
     */
    private final Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

    public InfoPanel() {
        super(2);
        try {

            float width = getWidth();
            float height = getHeight();
            // The scroll area starts at (cd, 2*cd + pad), is 7.5*cd wide and ends cd/2 above the
            // bottom. Example: width 900, height 960 and screenMargin 100 give cd 100 and pad 20,
            // so the area is 750 wide and 690 high, starting at y 220.
            float cd = width / 9f;
            float pad = GameUtil.screenMargin / 5;

            LinearLayout lin = GameUtil.addOrientedLayout(GameUtil.addScrollView(this, cd, cd * 2f + pad, (float) (7.5 * cd), (float) (height - (2.5 * cd) - pad)), (float) (7.5 * cd), true);

            GameUtil.addHorizontalLayout(lin, GameUtil.screenMargin / 6);
            RelativeLayout r = GameUtil.addRelativeLayout(lin, (float) (7.5 * cd), cd + (GameUtil.screenMargin / 3));
            GameUtil.addImageView(r, 0f, 0f, cd, cd, R.drawable.ico_andr, null, true);
            // Each row has a cd-sized icon with its text to the right, starting at 1.5*cd and
            // raised by 3*density. The third row's text is one pixel smaller than unitSize.
            GameUtil.addTextView(r, (float) (1.5 * cd), -3f * GameUtil.density, 6 * cd, cd + (GameUtil.screenMargin / 3), Texts.getText(53), 0, true);

            r = GameUtil.addRelativeLayout(lin, (float) (7.5 * cd), cd + (GameUtil.screenMargin / 3));
            GameUtil.addImageView(r, 0f, 0f, cd, cd, R.drawable.ico_btoo, null, true);
            GameUtil.addTextView(r, (float) (1.5 * cd), -3f * GameUtil.density, 6 * cd, cd + (GameUtil.screenMargin / 3), Texts.getText(54), 0, true);

            r = GameUtil.addRelativeLayout(lin, (float) (7.5 * cd), cd + (GameUtil.screenMargin / 3));
            GameUtil.addImageView(r, 0f, 0f, cd, cd, R.drawable.ico_wifi, null, true);
            TextView tv = GameUtil.addTextView(r, (float) (1.5 * cd), -3f * GameUtil.density, 6 * cd, cd + (GameUtil.screenMargin / 3), Texts.getText(56), 0, true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (GameUtil.unitSize - 1) / GameUtil.density);

            r = GameUtil.addRelativeLayout(lin, (float) (7.5 * cd), cd + (GameUtil.screenMargin / 3));
            GameUtil.addImageView(r, 0f, 0f, cd, cd, R.drawable.ico_inet, null, true);
            GameUtil.addTextView(r, (float) (1.5 * cd), -3f * GameUtil.density, 6 * cd, cd + (GameUtil.screenMargin / 3), Texts.getText(55), 0, true);

            // The two help texts are separated by two empty lines.
            GameUtil.addTextView(lin, 0f, 0f, (float) (7.5 * cd), 0f, Texts.getText(31) + "\r\n\r\n\r\n" + Texts.getText(32), 0, false);
            GameUtil.addHorizontalLayout(lin, GameUtil.screenMargin / 5);
            messageField = GameUtil.addEditField(lin, 0f, 0f, 7f * cd, GameUtil.screenMargin * 2, false);
            GameUtil.addHorizontalLayout(lin, GameUtil.screenMargin / 5);
            GameUtil.addButton(lin, this, 3 * cd, 0f, 4 * cd, GameUtil.screenMargin, 33, R.drawable.but1);
        } catch (Throwable ex) {
            GameUtil.logDebug("dA_", ex.getMessage());
        }
    }

    @Override
    public void onViewEvent(View v, int id) {
        switch (id) {
            case 33:
                try {
                    // Without a network connection, only toast 28 is shown and no thread starts.
                    if (!GameUtil.isNetworkConnected()) {
                        GameUtil.showToast(28, Toast.LENGTH_LONG);
                        return;
                    }

                    (new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The field is read on the worker thread. Newlines become spaces,
                                // but the text is not trimmed, so five spaces still pass the
                                // length check.
                                String msg = messageField.getTextValue();
                                msg = msg.replace("\r\n", " ");
                                msg = msg.replace("\n", " ");
                                // Messages shorter than five characters are dropped without any
                                // toast.
                                if (msg.length() >= 5) {
                                    int idx = 27;
                                    // The message is URL-encoded with a leading CRLF. Only the
                                    // exact reply 00 counts as success: it clears the field
                                    // through the main looper and shows toast 26. Any other reply
                                    // shows toast 27. If fetchUrl returned null, ok.length() would
                                    // throw and the error would only be logged.
                                    String ok = GameUtil.fetchUrl("log.aspx?a0=feed&a1=" + URLEncoder.encode("\r\n" + msg, "utf-8") + "&a2=a2");
                                    if ((ok.length() > 0) && ok.equals("00")) {
                                        idx = 26;
                                        Handler handler = new Handler(getContext().getMainLooper());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    messageField.setTextValue("");
                                                } catch (Throwable e3) {
                                                    GameUtil.logDebug("dA_B3", e3.getMessage());
                                                }
                                            }
                                        });
                                    }
                                    GameUtil.showToast(idx, Toast.LENGTH_LONG);
                                }
                            } catch (Throwable e2) {
                                GameUtil.logDebug("dA_B2", e2.getMessage());
                            }
                        }
                    }).start();
                } catch (Throwable e1) {
                    GameUtil.logDebug("dA_B", e1.getMessage());
                }
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // If the package lookup throws, the error is logged and the logo and header text are
            // skipped for this frame.
            String info = getContext().getString(R.string.app_name) + ",    v " + getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            // getWidth() / 9 truncates before the float conversion. The logo spans CD to 2.5*CD
            // across and CD/2 to 2*CD down. Both text lines start at 4*CD, the second 1.2 text
            // sizes below the first.
            final float CD = getWidth() / 9;
            bounds.set((int) CD, (int) CD / 2, (int) (2.5 * CD), (int) (2f * CD));
            canvas.drawBitmap(logo, null, bounds, null);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(GameUtil.unitSize);
            paint.setColor(0xFFF0D8AA);

            canvas.drawText(info, 4f * CD, (int) ((CD / 2f) + GameUtil.unitSize), paint);
            canvas.drawText("Example Games Inc.", 4f * CD, (int) ((CD / 2f) + (GameUtil.unitSize * 2.2)), paint);
        } catch (Throwable ex) {
            GameUtil.logDebug("dA_D", ex.getMessage());
        }
    }
}
