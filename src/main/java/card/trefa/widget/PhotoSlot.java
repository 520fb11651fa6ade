/*
 * Framed square that shows the player's photo and, when tapped, widens into a horizontal picker of
 * photos. flip changes the mode: a background thread posts widening or narrowing steps to the main
 * looper, then a final post either builds the picker or saves the chosen bitmap. Taps on the slot
 * and on picker thumbnails both go through InputPanel.showPhoto, which decides whether to flip.
 * The chosen own photo is kept as foto.png in the app's files directory and reloaded from there
 * into photoBitmap.
 */
package card.trefa.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import card.trefa.GameState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class PhotoSlot
        extends RelativeLayout
        implements View.OnTouchListener
{
    /**
     * Receives every tap result and supplies the full width the picker widens to.
     */
    private InputPanel      panel = null;
    /**
     * Own photo decoded from foto.png at size by size; null while no such file exists.
     */
    private Bitmap          photoBitmap = null;
    private final Rect      photoBounds = new Rect();
    /**
     * True while the picker is shown. It is public so InputPanel can branch on it, and the
     * animation thread reads it on every step.
     */
    public     boolean      pickerMode = false;
    /**
     * Inset of the photo and the picker inside the frame; with screenMargin 80 it is 10.
     */
    private final float     margin = GameState.screenMargin / 8;
    /**
     * Side of the inner square: the slot height minus both margins. It also sets the picker's
     * height and each thumbnail's size.
     */
    private float           size;

    public PhotoSlot(InputPanel owner, float side) {
        super(GameState.gameView.getContext());

        try {
            setX(0);
            setY(0);

            setLayoutParams(new RelativeLayout.LayoutParams((int) side, (int) side));
            layout(0, 0, (int) side, (int) side);
            setBackgroundColor(Color.TRANSPARENT);
            panel = owner;

            // Relies on layout() above having given the view its height: with side 120 and margin
            // 10, size is 100. savePhoto(null) then only loads any stored photo.
            size = getHeight() - 2 * margin;
            savePhoto(null);
        }
        catch(Throwable thr) {
            GameState.logDebug("tP_", thr.getMessage());
        }
    }

    /**
     * Fills the widened slot with a scrollable row of thumbnails: the two defaults first, then at
     * most 20 stored photo files, each followed by a spacer a quarter of screenMargin wide. The
     * row's width comes from the parent's width, so the slot must already be inside InputPanel.
     */
    private void buildPicker()
    {
        try {
            LinearLayout picker = GameState.addOrientedLayout(GameState.addHorizontalScroll(this, null,
                                                                                            margin, margin, ((ViewGroup)getParent()).getWidth() - 2 * margin, size),
                                                              size, false);

            HighlightImageView iV = GameState.addImageView(picker, 0, 0, size, size, 0, GameState.maleFoto, false);
            iV.setOnTouchListener(this);
            GameState.addSpacer(picker, GameState.screenMargin / 4);

            iV = GameState.addImageView(picker, 0, 0, size, size, 0, GameState.femaleFoto, false);
            iV.setOnTouchListener(this);
            GameState.addSpacer(picker, GameState.screenMargin / 4);

            ArrayList<String> photoList = GameState.listPhotoFiles();
            int count = photoList.size();
            // A file that throws an Error while decoding is skipped, so the rest still load; the
            // limit counts files tried, not thumbnails shown.
            for (int i = 0; i < count && i < 20; i++) {
                try {
                    Bitmap bitmap = GameState.decodeScaledFile(photoList.get(i), (int)size, (int)size);
                    if (bitmap != null) {
                        iV = GameState.addImageView(picker, 0, 0, size, size, 0, bitmap, false);
                        // Every thumbnail reports to onTouch, which passes its bitmap back to the
                        // panel.
                        iV.setOnTouchListener(this);
                        GameState.addSpacer(picker, GameState.screenMargin / 4);
                    }
                }
                catch(Error err) {
                }
            }
            picker.requestLayout();
            picker.computeScroll();
        }
        catch(Throwable thr) {
            GameState.logDebug("tP_I", thr.getMessage());
        }
    }

    /**
     * A null bitmap only reloads, a default bitmap deletes foto.png, and any other bitmap is
     * written there as PNG. In each case the file is then read back, so photoBitmap follows what
     * is on disk.
     */
    private void savePhoto(Bitmap phBitmap)
    {
        try {
            if (phBitmap != null) {
                // Compares references, so only the exact shared default bitmaps count as defaults.
                if ((phBitmap != GameState.maleFoto) && (phBitmap != GameState.femaleFoto)) {
                    FileOutputStream fos = null;
                    try {
                        File phFile = new File(getContext().getFilesDir(), "foto.png");
                        fos = new FileOutputStream(phFile);
                        phBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    }
                    catch (Throwable e) {
                        GameState.logDebug("tP_P2", e.getMessage());
                    }
                    finally {
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        }
                        catch(Throwable thr) {
                        }
                    }
                }
                else {
                    // a default picture was chosen: drop the stored own photo
                    File phFile = new File(getContext().getFilesDir(), "foto.png");
                    if (phFile.exists()) {
                        phFile.delete();
                    }
                    this.photoBitmap = null;
                }
            }
            // Runs in all three cases; after a delete it finds no file and photoBitmap stays null.
            File phFile = new File(getContext().getFilesDir(), "foto.png");
            if (phFile.exists()) {
                photoBitmap = GameState.decodeScaledFile(phFile.getAbsolutePath(), (int)size, (int)size);
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tP_P", thr.getMessage());
        }
    }

    /**
     * Does nothing when the requested mode equals the current one, so repeated taps in the same
     * direction start no second thread. pickerMode is set before the thread starts, so onDraw
     * stops drawing the photo at once.
     */
    public void flip(final Bitmap phBitmap, boolean doPicker)
    {
        try {
            if (doPicker != pickerMode) {
                removeAllViews();
                pickerMode = doPicker;

                // Sizes are captured once: the slot's height is the closed width and the panel's
                // width is the open width.
                final int batchHeight = getHeight();
                final int panelWidth = panel.getWidth();

                // animates the width between the square slot and the full panel width
                Thread flipThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Steps by half the height every 30 ms. With height 120 and panel
                            // width 600, opening posts widths 120, 180 … 540, eight steps over
                            // about 240 ms, and closing posts 600, 540 … 180. The loop then stops,
                            // and the exact end width is set below.
                            int pWidth = pickerMode ? batchHeight : panelWidth;

                            while (pickerMode ? (pWidth < panelWidth) : (pWidth > batchHeight)) {
                                final int current = pWidth;
                                // Layout params are changed only on the main thread, so each step
                                // is posted rather than applied from this thread.
                                Handler handler = new Handler(getContext().getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            setLayoutParams(new RelativeLayout.LayoutParams(current, batchHeight));
                                        }
                                        catch (Throwable thr) {
                                            GameState.logDebug("tP_SM4", thr.getMessage());
                                        }
                                    }
                                });

                                try {
                                    Thread.sleep(30);
                                }
                                catch (InterruptedException iEx) {
                                }
                                if (pickerMode) {
                                    pWidth += (batchHeight / 2);
                                }
                                else {
                                    pWidth += -(batchHeight / 2);
                                }
                            }

                            // Posted after all steps to the same looper, so it runs after them and
                            // its final width wins. The picker is built only once the slot is
                            // fully wide, and the bitmap is saved only when closing.
                            Handler handler = new Handler(getContext().getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        final int pWidth = pickerMode ? panelWidth :
                                                                        batchHeight;
                                        setLayoutParams(new RelativeLayout.LayoutParams(pWidth, batchHeight));

                                        if (pickerMode) {
                                            buildPicker();
                                        }
                                        else {
                                            savePhoto(phBitmap);
                                        }
                                    }
                                    catch (Throwable thr) {
                                        GameState.logDebug("tP_SM3", thr.getMessage());
                                    }
                                }
                            });
                        }
                        catch (Throwable thr) {
                            GameState.logDebug("tP_SM2", thr.getMessage());

                        }
                    }
                };
                flipThread.start();
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tP_SM", thr.getMessage());
        }
    }

    /**
     * The frame pieces are rW (6 dp) thick and placed as in ChoicePanel. The inner square starts
     * at margin and is size wide, for example 10 to 110 for size 100.
     */
    @Override
    public void onDraw(Canvas c) {
        try {
            int pW = getWidth();
            int pH = getHeight();

            // frame: corners and edges drawn from separate bitmaps
            int rW = (int)(6.0F * GameState.density);
            photoBounds.set(0, 0, rW, rW);
            if (GameState.frameTopLeft != null) {
                c.drawBitmap(GameState.frameTopLeft, null, photoBounds, null);
            }
            photoBounds.set(rW, 0, pW - rW, rW);
            if (GameState.frameTop != null) {
                c.drawBitmap(GameState.frameTop, null, photoBounds, null);
            }
            photoBounds.set(pW - rW, 0, pW, rW);
            if (GameState.frameTopRight != null) {
                c.drawBitmap(GameState.frameTopRight, null, photoBounds, null);
            }
            photoBounds.set(0, rW, rW, pH - rW);
            if (GameState.frameLeft != null) {
                c.drawBitmap(GameState.frameLeft, null, photoBounds, null);
            }
            photoBounds.set(pW - rW, rW, pW, pH - rW);
            if (GameState.frameRight != null) {
                c.drawBitmap(GameState.frameRight, null, photoBounds, null);
            }
            photoBounds.set(0, pH - rW, rW, pH);
            if (GameState.frameBottomLeft != null) {
                c.drawBitmap(GameState.frameBottomLeft, null, photoBounds, null);
            }
            photoBounds.set(rW, pH - rW, pW - rW, pH);
            if (GameState.frameBottom != null) {
                c.drawBitmap(GameState.frameBottom, null, photoBounds, null);
            }
            photoBounds.set(pW - rW, pH - rW, pW, pH);
            if (GameState.frameBottomRight != null) {
                c.drawBitmap(GameState.frameBottomRight, null, photoBounds, null);
            }
            // The photo shows only while the picker is closed; with no stored photo, the default
            // depends on playerGender == 1.
            if (! pickerMode) {
                photoBounds.set((int)margin, (int)margin, (int)(margin+size), (int)(margin+size));
                if (photoBitmap != null) {
                    // fitRect places the bitmap inside the inner square, given the bitmap's own
                    // pixel size.
                    c.drawBitmap(photoBitmap, null, GameState.fitRect(photoBounds, photoBitmap.getWidth(), photoBitmap.getHeight()), null);
                }
                else {
                    c.drawBitmap((GameState.playerGender == 1) ? GameState.maleFoto : GameState.femaleFoto, null,
                                 GameState.fitRect(photoBounds, size, size), null);
                }
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tP_D", thr.getMessage());
        }
    }

    /**
     * Listener for the picker thumbnails, which are all HighlightImageViews. Returning true on
     * DOWN lets it receive the matching UP. On UP the thumbnail's bitmap goes to showPhoto with
     * doFlip false, which closes the picker and saves that bitmap.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                result = true;
                break;

            case MotionEvent.ACTION_UP:
                v.performClick();
                if (panel != null) {
                    panel.showPhoto(((HighlightImageView)v).bitmap, false);
                }
                result = true;
                break;
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tP_T", thr.getMessage());
        }
        return result;
    }

    /**
     * Handles touches on the slot itself. UP passes maleFoto with doFlip true: on a closed slot
     * this opens the picker. On an open one, showPhoto closes the picker and saves maleFoto, which
     * removes the stored photo.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                result = true;
                break;

            case MotionEvent.ACTION_UP:
                if (panel != null) {
                    panel.showPhoto(GameState.maleFoto, true);
                }
                result = true;
                break;
            }
        }
        catch(Throwable thr) {
            GameState.logDebug("tP_Te", thr.getMessage());
        }
        return result;
    }
}
