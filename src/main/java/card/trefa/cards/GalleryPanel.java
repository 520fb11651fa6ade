/*
 * Shows a horizontally scrolling gallery of total images fetched from the game server, with audio
 * streamed while the panel is open. The constructor builds one fixed-size item per image with
 * spacers between them, starts the audio on its own thread, and schedules a jump to a random item
 * followed by a smooth scroll. onScrollSettled turns the scroll offset into a page index and keeps
 * only the items within two pages active. Active items download their image; inactive items free
 * it. onHide stops the audio and frees every image.
 */
package card.trefa.cards;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.widget.LinearLayout;

import card.trefa.GameUtil;
import card.trefa.widget.ScrollContainer;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

@SuppressWarnings("deprecation")
public final class GalleryPanel extends BasePanel implements GameUtil.ScrollListener {

    /**
     * Page last handled by onScrollSettled. Starting at -1 makes the first settle always update
     * the items.
     */
    private int currentPage = -1;
    private final ArrayList<GalleryItem> items = new ArrayList<>();
    /**
     * Created and started on a background thread in the constructor, and released in onHide.
     */
    private MediaPlayer player = null;

    public GalleryPanel(int total) {
        super(3);
        try {
            float width = getWidth();
            float height = getHeight();
            // Items are width - 2.5*step wide and height - 2*step high, where step is a ninth of
            // the width. Example: width 900 and height 800 give step 100 and items of 650x600.
            // Each item plus its step/2 spacer takes 700 pixels of scroll.
            float step = width / 9f;
            int iwidth = (int) (width - (2.5 * step));
            int iheight = (int) (height - (2f * step));
            final ScrollContainer scroller = GameUtil.addHorizontalScroll(this, this, step, step, width - ((2f * step)), height - ((2f * step)));
            LinearLayout lin = GameUtil.addOrientedLayout(scroller, width - ((2f * step)), false);
            // A spacer comes before the first item and after each item, so in that example item i
            // starts at i*700 + 50.
            GameUtil.addVerticalLayout(lin, step / 2f);
            for (int i = 0; i < total; i++) {
                GalleryItem item = new GalleryItem(iwidth, iheight, i);
                items.add(item);
                lin.addView(item);
                GameUtil.addVerticalLayout(lin, step / 2f);
            }
            lin.requestLayout();
            lin.computeScroll();

            (new Thread() {
                @Override
                public void run() {
                    try {
                        player = new MediaPlayer();
                        player.setDataSource("http://" + GameUtil.serverHost + "/adv/don.mp3");
                        player.prepare();
                        player.start();
                    } catch (Throwable f2) {
                    }
                }
            }).start();

            // jump to a random image, then scroll smoothly to the next one
            final int start = (int) ((total - 1) * Math.random());
            // start ranges from 0 to total - 2, so start + 1 is still a valid item when total is
            // at least 2. With the 700 stride and start 3, the view jumps to 2125 after 500 ms and
            // smoothly scrolls to 2825 after four seconds.
            Handler handler = new Handler(getContext().getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        scroller.scrollTo(start * (int) (iwidth + (step / 2f)) + (int) (step / 4f), 0);
                    } catch (Throwable e1) {
                        GameUtil.logDebug("dG_2", e1.getMessage());
                    }
                }
            }, 500);
            Handler h2 = new Handler(getContext().getMainLooper());
            h2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        scroller.smoothScrollTo((start + 1) * (int) (iwidth + (step / 2f)) + (int) (step / 4f), 0);
                    } catch (Throwable e2) {
                        GameUtil.logDebug("dG_3", e2.getMessage());
                    }
                }
            }, 4000);
        } catch (Throwable ex) {
            GameUtil.logDebug("dG_", ex.getMessage());
        }
    }

    @Override
    public void onScrollSettled(int index) {
        try {
            float width = getWidth();
            float step = width / 9f;
            int iwidth = (int) (width - (2.5 * step));
            // index arrives as a scroll offset and is divided by the item stride. With a 700
            // stride, an offset of 1500 gives page 2, which activates items 0 to 4.
            index = (int) (index / (iwidth + (step / 2f)));

            // Items are only touched when the page changes, so settling again on the same page
            // starts no new downloads.
            if (index != currentPage) {
                currentPage = index;
                int total = items.size();
                for (int i = 0; i < total; i++) {
                    items.get(i).setActive((i >= (currentPage - 2)) && (i <= (currentPage + 2)));
                }
            }
        } catch (Throwable e4) {
            GameUtil.logDebug("dG_HS", e4.getMessage());
        }
    }

    @Override
    public void onHide() {
        try {
            // Releasing the player stops the audio. Deactivating every item recycles its bitmap,
            // and a download still running drops its result because active is now false.
            if (player != null) {
                player.release();
                player = null;
            }

            for (int i = 0; i < items.size(); i++) {
                items.get(i).setActive(false);
            }
        } catch (Throwable e3) {
            GameUtil.logDebug("dG_C", e3.getMessage());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            // The frame sits a sixth of... no: one eighteenth of the width in from each side and
            // is 6*density thick. Example: width 900 and density 2 give border 50 and thickness
            // 12, so the top-left corner fills 50 to 62 on both axes.
            int border = width / 18;
            int CD = (int) (6f * GameUtil.density);
            int p = border + CD;

            bounds.set(border, width / 18, p, p);
            // Each of the eight pieces is skipped when its bitmap is null, which leaves a gap in
            // the frame.
            if (GameUtil.frameTopLeft != null)
                canvas.drawBitmap(GameUtil.frameTopLeft, null, bounds, null);
            bounds.set(p, width / 18, width - border - CD, p);
            if (GameUtil.frameTop != null)
                canvas.drawBitmap(GameUtil.frameTop, null, bounds, null);
            bounds.set(width - border - CD, width / 18, width - border, p);
            if (GameUtil.frameTopRight != null)
                canvas.drawBitmap(GameUtil.frameTopRight, null, bounds, null);

            bounds.set(border, p, p, height - border - CD);
            if (GameUtil.frameLeft != null)
                canvas.drawBitmap(GameUtil.frameLeft, null, bounds, null);
            bounds.set(width - border - CD, p, width - border, height - border - CD);
            if (GameUtil.frameRight != null)
                canvas.drawBitmap(GameUtil.frameRight, null, bounds, null);

            bounds.set(border, height - border - CD, p, height - border);
            if (GameUtil.frameBottomLeft != null)
                canvas.drawBitmap(GameUtil.frameBottomLeft, null, bounds, null);
            bounds.set(p, height - border - CD, width - border - CD, height - border);
            if (GameUtil.frameBottom != null)
                canvas.drawBitmap(GameUtil.frameBottom, null, bounds, null);
            bounds.set(width - border - CD, height - border - CD, width - border, height - border);
            if (GameUtil.frameBottomRight != null)
                canvas.drawBitmap(GameUtil.frameBottomRight, null, bounds, null);

        } catch (Throwable ex) {
            GameUtil.logDebug("dG_D", ex.getMessage());
        }
    }

    /**
     * One fixed-size gallery image. Its bitmap is loaded from the server while the item is active
     * and recycled while it is inactive.
     */
    private class GalleryItem extends AppCompatImageView {
        int width;
        int height;

        int index;
        public Bitmap image = null;
        /** Cleared on deactivation, so a download that ends after it is dropped. */
        volatile boolean active = false;

        public GalleryItem(float w, float h, int i) {
            super(GameUtil.gameView.getContext());
            try {
                width = (int) w;
                height = (int) h;
                index = i;
            } catch (Throwable e1) {
                GameUtil.logDebug("dGG_", e1.getMessage());
            }
        }

        /**
         * Activating starts a download only when there is no live image, so an item already
         * showing its bitmap is left alone. Deactivating recycles the bitmap at once and redraws
         * the empty view.
         */
        public void setActive(boolean active) {
            try {
                this.active = active;
                if (active) {
                    if ((image == null) || (image.isRecycled())) {
                        (new Thread() {
                            @Override
                            public void run() {
                                InputStream in = null;
                                try {
                                    // Images are numbered from 1 with three digits, so index 4
                                    // loads 005.jpg.
                                    URL url = new URL("http://" + GameUtil.serverHost + "/gallery/" + String.format(Locale.US, "%03d", (index + 1)) + ".jpg");
                                    URLConnection conn = url.openConnection();
                                    conn.setDoInput(true);
                                    in = conn.getInputStream();
                                    Bitmap bmp = BitmapFactory.decodeStream(in);

                                    // A failed decode leaves the current image as it is, and
                                    // an item deactivated meanwhile frees the new one.
                                    if (bmp != null && !GalleryItem.this.active) {
                                        bmp.recycle();
                                        bmp = null;
                                    }
                                    // The previous bitmap is recycled before the new one is kept.
                                    // The view is updated through the main looper because this
                                    // code runs on the download thread.
                                    if (bmp != null) {
                                        if (image != null) {
                                            if (!image.isRecycled())
                                                image.recycle();
                                            image = null;
                                        }
                                        image = bmp;

                                        Handler handler = new Handler(GalleryPanel.this.getContext().getMainLooper());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    setImageBitmap(image);
                                                    invalidate();
                                                } catch (Throwable e) {
                                                    GameUtil.logDebug("dGG_O3", e.getMessage());
                                                }
                                            }
                                        });
                                    }
                                } catch (Throwable e1) {
                                    GameUtil.logDebug("dGG_O2", e1.getMessage());
                                } finally {
                                    try {
                                        if (in != null)
                                            in.close();
                                    } catch (Throwable ignore) {
                                    }
                                }
                            }
                        }).start();
                    }
                } else {
                    if ((image != null) && (!image.isRecycled()))
                        image.recycle();
                    image = null;
                    invalidate();
                }
            } catch (Throwable ex) {
                GameUtil.logDebug("dGG_O", ex.getMessage());
            }
        }

        @Override
        public void onDraw(Canvas canvas) {
            try {
                // Only a live bitmap is drawn, so the image view never draws a recycled one.
                if ((image != null) && (!image.isRecycled())) {
                    super.onDraw(canvas);
                }
            } catch (Throwable ignore) {
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                // The parent's measure specs are ignored; each item always measures to the width
                // and height it was built with.
                setMeasuredDimension(width, height);
            } catch (Exception e) {
                GameUtil.logDebug("dGG_M", e.getMessage());
            }
        }

    }

}
