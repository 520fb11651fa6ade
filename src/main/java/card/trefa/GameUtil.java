package card.trefa;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import card.trefa.solver.HintEngine;
import card.trefa.widget.PlayerTag;
import card.trefa.widget.SettingStepper;
import card.trefa.widget.ChoicePanel;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.GameMenuLayout;
import card.trefa.widget.HighlightImageView;
import card.trefa.widget.IndicatorView;
import card.trefa.widget.TextButton;
import card.trefa.widget.ScrollContainer;
import card.trefa.widget.ImageChooser;
import card.trefa.widget.Texts;

/**
 * Static store shared by the whole game: screen sizes, settings, the seats, piles and cards, the
 * network sockets, plus the helpers that build views, load bitmaps, log and talk to the server.
 * GameState is the same store under its other name.
 */
public class GameUtil {

    public interface ViewListener {
        void onViewEvent(View v, int id);
    }

    public interface ScrollListener {
        void onScrollSettled(int index);
    }

    public interface VoidListener {
        void onDone();
    }

    /** Context for toasts and files; set by StartupInitializer. */
    private static Context appContext = null;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    // Screen and sizes, set at start-up by MainActivity and loadBitmaps.
    public static float density = 1f;
    public static int unitSize = 20;
    public static int screenMargin = 60;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int cardWidth = 100;
    public static int cardHeight = 158;
    public static int cardSpacing = 29;
    public static int photoSize = 70;
    public static int iconMargin = 10;
    public static int maxSpacing = 50;
    public static float deckStep = 1f;
    public static float cardTilt = 0f;
    public static int leftEdge = 0;
    public static int rightEdge = 0;
    public static int topEdge = 0;
    public static int bottomEdge = 0;

    // Settings, saved by MainActivity.syncPreferences.
    public static String playerName = "";
    public static String userId = "";
    public static String serverHost = "";
    public static String userToken = "";
    public static String apiPath = "/durak/";
    public static boolean upgradeAvailable = false;
    public static boolean configCheckDue = false;
    public static int playerGender = 1;
    public static int soundOn = 1;
    public static int animDuration = 300;
    public static int layoutMode = 0;
    public static int sortOption = 0;
    public static int n22Option = 0;
    public static int maxPlayers = 2;
    public static int computerLevel = 1;
    public static int passingGame = 0;
    public static int teamMode = 0;
    public static int backgroundIndex = 1;
    public static int cardBackStyle = 0;

    // Bitmaps made by loadBitmaps and loadBackground.
    public static Bitmap backgroundBitmap = null;
    public static Bitmap maleFoto = null;
    public static Bitmap femaleFoto = null;
    public static Bitmap[] suitIcons = new Bitmap[5];
    public static Bitmap frameTopLeft, frameTop, frameTopRight, frameLeft, frameRight, frameBottomLeft, frameBottom, frameBottomRight;

    // The game.
    public static GameBoardView gameView = null;
    public static HintEngine computerEngine = new HintEngine();
    public static final CardView[] cards = new CardView[36];
    public static final CardPile deckPile = new CardPile("deck");
    public static final CardPile tablePile = new CardPile("table");
    public static final HandLayout slot1 = new HandLayout(1);
    public static final HandLayout slot2 = new HandLayout(2);
    public static final HandLayout slot3 = new HandLayout(3);
    public static final HandLayout slot4 = new HandLayout(4);
    public static int connectionKind = 0;
    public static int localSeat = 0;
    public static int leadSeat = 0;
    public static int attackerSeat = 0;
    public static int defenderSeat = 0;
    public static int takerSeat = 0;
    public static int addsLeft = 0;
    public static int loserSeat = 0;
    public static int roundCount = 0;
    public static int trumpSuit = 0;
    public static boolean busy = false;
    public static boolean playStopped = false;
    public static boolean newRoundPending = false;

    // Network: each socket is a java.net.Socket or a BluetoothSocket.
    public static Object socket1 = null;
    public static Object socket2 = null;
    public static Object socket3 = null;
    public static Object mainSocket = null;
    public static Object connectionSocket = null;
    public static volatile boolean photoAck1 = false;
    public static volatile boolean photoAck2 = false;
    public static volatile boolean photoAck3 = false;

    public static void logDebug(String tag, String msg) {
        Log.d("trefa", tag + ": " + msg);
    }

    public static void logError(String tag, String msg) {
        Log.e("trefa", tag + ": " + msg);
    }

    public static void logException(String tag, String msg) {
        Log.w("trefa", tag + ": " + msg);
    }

    public static void logAd(String tag, String msg) {
        Log.i("trefa", tag + ": " + msg);
    }

    public static void logMemoryEvent(String tag, String msg) {
        Runtime rt = Runtime.getRuntime();
        Log.w("trefa", tag + ": " + msg + " free " + rt.freeMemory() / 1024 + " of " + rt.maxMemory() / 1024 + " KB");
    }

    /** Shows text number textId of Texts, from any thread. */
    public static void showToast(final int textId, final int duration) {
        try {
            final Context context = gameView != null ? gameView.getContext() : appContext;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try {
                        Toast.makeText(context, Texts.getText(textId), duration).show();
                    } catch (Throwable e) {
                        logDebug("U_To", e.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            logDebug("U_T", e.getMessage());
        }
    }

    /** Splits s into the fields that each end with sep; a last field without sep counts too. */
    public static String[] splitString(String s, char sep) {
        ArrayList<String> list = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == sep) {
                list.add(s.substring(start, i));
                start = i + 1;
            }
        }
        if (start < s.length()) {
            list.add(s.substring(start));
        }
        return list.toArray(new String[0]);
    }

    /** Asks the server for apiPath + path and gives its answer, or "" when it can't be had. */
    public static String fetchUrl(String path) {
        StringBuilder sb = new StringBuilder();
        try {
            HttpURLConnection con = (HttpURLConnection) new URL("http://" + serverHost + apiPath + path).openConnection();
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            con.disconnect();
        } catch (Throwable e) {
            logDebug("U_F", e.getMessage());
        }
        return sb.toString();
    }

    /**
     * Sends one log line to the server's log.aspx on a worker thread. The server answers the
     * start-up line (a0 "log") with the best results on the net, name^percent^ pairs, which are
     * saved as the activity's preference "best" that the statistics panels read.
     */
    public static void sendLogRequest(final String a0, final String a1, final String a2) {
        new Thread() {
            public void run() {
                try {
                    String answer = fetchUrl("log.aspx?a0=" + URLEncoder.encode(a0, "utf-8") + "&a1=" + URLEncoder.encode(a1, "utf-8")
                            + "&a2=" + URLEncoder.encode(a2, "utf-8"));
                    if ("log".equals(a0) && answer.contains("^")) {
                        ((Activity) gameView.getContext()).getPreferences(Context.MODE_PRIVATE).edit().putString("best", answer).commit();
                    }
                } catch (Throwable e) {
                    logDebug("U_L", e.getMessage());
                }
            }
        }.start();
    }

    public static boolean isRussianRegion() {
        return "RU".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    /** 1 for this package (the Internet edition), 0 for the Bluetooth edition, else 3. */
    public static int getVariantId(Context context) {
        String name = context.getPackageName();
        if ("card.trefa".equals(name)) return 1;
        if ("pika.game".equals(name)) return 0;
        return 3;
    }

    /** Decodes a resource scaled to w x h; null when it can't. */
    public static Bitmap decodeScaledResource(Resources res, int id, int w, int h) {
        try {
            Bitmap b = BitmapFactory.decodeResource(res, id);
            if (b == null || w <= 0 || h <= 0) return b;
            return Bitmap.createScaledBitmap(b, w, h, true);
        } catch (Throwable e) {
            logError("U_DR", e.getMessage());
        }
        return null;
    }

    /** Decodes an image file scaled to w x h; null when it can't. */
    public static Bitmap decodeScaledFile(String path, int w, int h) {
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = 1;
            while (opt.outWidth / (opt.inSampleSize * 2) >= w && opt.outHeight / (opt.inSampleSize * 2) >= h) {
                opt.inSampleSize *= 2;
            }
            Bitmap b = BitmapFactory.decodeFile(path, opt);
            if (b == null) return null;
            return Bitmap.createScaledBitmap(b, w, h, true);
        } catch (Throwable e) {
            logError("U_DF", e.getMessage());
        }
        return null;
    }

    /** The largest rectangle of w:h proportions centred in r. */
    public static Rect fitRect(Rect r, float w, float h) {
        if (w <= 0 || h <= 0) return new Rect(r);
        float scale = Math.min(r.width() / w, r.height() / h);
        int dw = (int) (w * scale), dh = (int) (h * scale);
        int left = r.left + (r.width() - dw) / 2, top = r.top + (r.height() - dh) / 2;
        return new Rect(left, top, left + dw, top + dh);
    }

    /** The pictures of the device's camera and pictures folders. */
    public static ArrayList<String> listPhotoFiles() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            addPhotoFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), list, 2);
            addPhotoFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), list, 2);
        } catch (Throwable e) {
            logDebug("U_LP", e.getMessage());
        }
        return list;
    }

    private static void addPhotoFiles(File dir, ArrayList<String> list, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.US);
            if (f.isDirectory() && depth > 0) addPhotoFiles(f, list, depth - 1);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) list.add(f.getAbsolutePath());
        }
    }

    /** Makes the table background for backgroundIndex 1 to 4; 0 is the plain green table. */
    public static void loadBackground(Resources res) {
        try {
            int[] ids = {0, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4};
            Bitmap old = backgroundBitmap;
            backgroundBitmap = (backgroundIndex > 0 && backgroundIndex < ids.length)
                    ? BitmapFactory.decodeResource(res, ids[backgroundIndex]) : null;
            if (old != null && old != backgroundBitmap) old.recycle();
        } catch (Throwable e) {
            logError("U_LR", e.getMessage());
        }
    }

    /**
     * Makes the 36 cards with their images, the suit icons, the default photos, the frame pieces
     * and the table background. False when any of it can't be made.
     */
    public static boolean loadBitmaps(Context context) {
        try {
            Resources res = context.getResources();
            maxSpacing = cardWidth / 2;
            iconMargin = photoSize / 5;
            deckStep = density;
            for (int i = 0; i < 36; i++) {
                if (cards[i] == null) cards[i] = new CardView(context, i);
                cards[i].loadBitmap(res);
            }
            // Each suit's icon is the middle of its lowest card's face.
            int[] faces = {R.drawable.cb0, R.drawable.cb1, R.drawable.cb2, R.drawable.cb3};
            for (int s = 0; s < 4; s++) {
                Bitmap face = BitmapFactory.decodeResource(res, faces[s]);
                int side = Math.min(face.getWidth(), face.getHeight()) / 2;
                suitIcons[s] = Bitmap.createBitmap(face, (face.getWidth() - side) / 2, (face.getHeight() - side) / 2, side, side);
            }
            maleFoto = makeFoto(0xFF3060C0);
            femaleFoto = makeFoto(0xFFC04080);
            // The frame pieces are the corners and sides of the dialog picture, cut 3 x 3.
            Bitmap dlg = BitmapFactory.decodeResource(res, R.drawable.dlg);
            int w = dlg.getWidth() / 3, h = dlg.getHeight() / 3;
            frameTopLeft = Bitmap.createBitmap(dlg, 0, 0, w, h);
            frameTop = Bitmap.createBitmap(dlg, w, 0, w, h);
            frameTopRight = Bitmap.createBitmap(dlg, 2 * w, 0, w, h);
            frameLeft = Bitmap.createBitmap(dlg, 0, h, w, h);
            frameRight = Bitmap.createBitmap(dlg, 2 * w, h, w, h);
            frameBottomLeft = Bitmap.createBitmap(dlg, 0, 2 * h, w, h);
            frameBottom = Bitmap.createBitmap(dlg, w, 2 * h, w, h);
            frameBottomRight = Bitmap.createBitmap(dlg, 2 * w, 2 * h, w, h);
            loadCardBack(res);
            loadBackground(res);
            return true;
        } catch (Throwable e) {
            logError("U_LB", e.getMessage());
        }
        return false;
    }

    /** A plain default photo: a head and shoulders in the given colour. */
    private static Bitmap makeFoto(int color) {
        Bitmap b = Bitmap.createBitmap(photoSize, photoSize, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        c.drawColor(0xFFE0E0E0);
        p.setColor(color);
        c.drawCircle(photoSize / 2f, photoSize * 0.38f, photoSize * 0.2f, p);
        c.drawCircle(photoSize / 2f, photoSize * 1.05f, photoSize * 0.42f, p);
        return b;
    }

    // ---- View builders ----
    // Each builder creates its view with the context of gameView and, when parent is not null,
    // adds it to parent. With a null parent the view keeps its layout params, so the caller can
    // add it later with addView(view).

    /**
     * Sets a w x h layout with margins x, y on the view and adds it to parent if there is one.
     * relative picks RelativeLayout params (placed by the margins) over LinearLayout params.
     */
    private static void placeView(View view, ViewGroup parent, float x, float y, float w, float h, boolean relative) {
        ViewGroup.MarginLayoutParams lp = relative
                ? new RelativeLayout.LayoutParams((int) w, (int) h)
                : new LinearLayout.LayoutParams((int) w, (int) h);
        lp.leftMargin = (int) x;
        lp.topMargin = (int) y;
        view.setLayoutParams(lp);
        if (parent != null) {
            parent.addView(view);
        }
    }

    /**
     * Button strip; taps go to listener, which must be a GameUtil.ViewListener. The view places
     * itself at x, y.
     */
    public static TextButton addButton(ViewGroup parent, View listener, float x, float y, float w, float h, int type, int resId) {
        TextButton view = null;
        try {
            view = new TextButton(GameUtil.gameView.getContext(), listener, x, y, w, h, type, resId);
            if (parent != null) {
                parent.addView(view);
            }
        }
        catch (Throwable e) {
            GameUtil.logException("u_aB", e.getMessage());
        }
        return view;
    }

    /**
     * Busy indicator; it places itself at x, y.
     */
    public static IndicatorView addBusyIndicator(ViewGroup parent, float x, float y, float w, float h) {
        IndicatorView view = null;
        try {
            view = new IndicatorView(x, y, w, h);
            if (parent != null) {
                parent.addView(view);
            }
        }
        catch (Throwable e) {
            GameUtil.logException("u_aPV", e.getMessage());
        }
        return view;
    }

    /**
     * Framed list; a tapped row is sent to owner, which must be a BasePanel.
     */
    public static ChoicePanel addChoicePanel(ViewGroup parent, View owner, float x, float y, float w, float h) {
        ChoicePanel view = null;
        try {
            view = new ChoicePanel(owner, w, h);
            placeView(view, parent, x, y, w, h, true);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aOV", e.getMessage());
        }
        return view;
    }

    /**
     * Setting selector of the given mode (see SettingStepper).
     */
    public static SettingStepper addStepper(ViewGroup parent, View owner, float x, float y, float w, float h, int mode) {
        SettingStepper view = null;
        try {
            view = new SettingStepper(owner, w, mode);
            placeView(view, parent, x, y, w, h, true);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aP", e.getMessage());
        }
        return view;
    }

    /**
     * Image chooser at x, top 0, of the given mode (1 backgrounds, 2 card sets).
     */
    public static ImageChooser addImageChooser(ViewGroup parent, float x, float w, float h, int mode) {
        ImageChooser view = null;
        try {
            view = new ImageChooser(w, h, mode);
            placeView(view, parent, x, 0, w, h, true);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aSV", e.getMessage());
        }
        return view;
    }

    /**
     * Menu row of the given mode (see GameMenuLayout), w x h.
     */
    public static GameMenuLayout addMenuLayout(ViewGroup parent, float w, float h, int mode) {
        GameMenuLayout view = null;
        try {
            view = new GameMenuLayout(w, mode);
            placeView(view, parent, 0, 0, w, h, false);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aML", e.getMessage());
        }
        return view;
    }

    /**
     * Horizontal scroller; owner, if not null, must be a GameUtil.ScrollListener.
     */
    public static ScrollContainer addHorizontalScroll(ViewGroup parent, View owner, float x, float y, float w, float h) {
        ScrollContainer view = null;
        try {
            view = new ScrollContainer(owner);
            placeView(view, parent, x, y, w, h, true);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aHS", e.getMessage());
        }
        return view;
    }

    /**
     * Vertical scroller; fill it with addOrientedLayout.
     */
    public static ScrollView addScrollView(ViewGroup parent, float x, float y, float w, float h) {
        ScrollView view = null;
        try {
            view = new ScrollView(GameUtil.gameView.getContext());
            placeView(view, parent, x, y, w, h, true);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aSc", e.getMessage());
        }
        return view;
    }

    /**
     * Linear layout that fills a scroller. size is the fixed cross size: the width of a vertical
     * layout, the height of a horizontal one; the other side wraps the content.
     */
    public static LinearLayout addOrientedLayout(ViewGroup parent, float size, boolean vertical) {
        LinearLayout view = null;
        try {
            view = new LinearLayout(GameUtil.gameView.getContext());
            view.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            view.setLayoutParams(vertical
                    ? new ViewGroup.LayoutParams((int) size, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) size));
            if (parent != null) {
                parent.addView(view);
            }
        }
        catch (Throwable e) {
            GameUtil.logException("u_aOL", e.getMessage());
        }
        return view;
    }

    /**
     * Full-width horizontal row of the given height; empty, it serves as a vertical gap.
     */
    public static LinearLayout addHorizontalLayout(ViewGroup parent, float height) {
        LinearLayout view = null;
        try {
            view = new LinearLayout(GameUtil.gameView.getContext());
            view.setOrientation(LinearLayout.HORIZONTAL);
            placeView(view, parent, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, height, false);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aHL", e.getMessage());
        }
        return view;
    }

    /**
     * Full-height vertical column of the given width; empty, it serves as a horizontal gap.
     */
    public static LinearLayout addVerticalLayout(ViewGroup parent, float width) {
        LinearLayout view = null;
        try {
            view = new LinearLayout(GameUtil.gameView.getContext());
            view.setOrientation(LinearLayout.VERTICAL);
            placeView(view, parent, 0, 0, width, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aVL", e.getMessage());
        }
        return view;
    }

    /**
     * Empty gap of the given width in a horizontal row.
     */
    public static View addSpacer(ViewGroup parent, float width) {
        View view = null;
        try {
            view = new View(GameUtil.gameView.getContext());
            placeView(view, parent, 0, 0, width, 1, false);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aSp", e.getMessage());
        }
        return view;
    }

    /**
     * Plain relative layout of w x h, for rows that place their children by position.
     */
    public static RelativeLayout addRelativeLayout(ViewGroup parent, float w, float h) {
        RelativeLayout view = null;
        try {
            view = new RelativeLayout(GameUtil.gameView.getContext());
            placeView(view, parent, 0, 0, w, h, false);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aRL", e.getMessage());
        }
        return view;
    }

    /**
     * Image from resId when it is not 0, otherwise from bitmap (either may be missing). relative
     * is true for a RelativeLayout parent, false for a LinearLayout one.
     */
    public static HighlightImageView addImageView(ViewGroup parent, float x, float y, float w, float h, int resId, Bitmap bitmap, boolean relative) {
        HighlightImageView view = null;
        try {
            view = new HighlightImageView(w, h);
            if (resId != 0) {
                view.loadResource(resId);
            }
            else if (bitmap != null) {
                view.setBitmap(bitmap);
            }
            placeView(view, parent, x, y, w, h, relative);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aIV", e.getMessage());
        }
        return view;
    }

    /**
     * Text in the standard colour and unitSize. maxLines 0 means no limit, 1 a single line; longer
     * text ends in an ellipsis. h <= 0 wraps the height. relative as in addImageView.
     */
    public static TextView addTextView(ViewGroup parent, float x, float y, float w, float h, String text, int maxLines, boolean relative) {
        TextView view = null;
        try {
            view = new TextView(GameUtil.gameView.getContext());
            view.setText(text);
            view.setTextColor(0xFFF0D8AA);
            view.setTypeface(Typeface.DEFAULT);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtil.unitSize);
            if (maxLines == 1) {
                view.setSingleLine(true);
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            else if (maxLines > 1) {
                view.setMaxLines(maxLines);
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
            placeView(view, parent, x, y, w, (h > 0) ? h : ViewGroup.LayoutParams.WRAP_CONTENT, relative);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aTV", e.getMessage());
        }
        return view;
    }

    /**
     * Framed edit field with bold text in the standard colour and unitSize. relative as in
     * addImageView.
     */
    public static FramedEditText addEditField(ViewGroup parent, float x, float y, float w, float h, boolean relative) {
        FramedEditText view = null;
        try {
            view = new FramedEditText();
            view.setTextColor(0xFFF0D8AA);
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtil.unitSize);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // keeps the text clear of the frame; the theme padding would not fit a margin-high field
            view.setPadding(GameUtil.screenMargin / 5, 0, GameUtil.screenMargin / 5, 0);
            placeView(view, parent, x, y, w, h, relative);
        }
        catch (Throwable e) {
            GameUtil.logException("u_aBT", e.getMessage());
        }
        return view;
    }

    // ---- Seats, table and deck helpers; network ----

    /** The hand of seat 1 to 4, or null for any other value. */
    public static HandLayout getSlot(int seat) {
        switch (seat) {
            case 1: return slot1;
            case 2: return slot2;
            case 3: return slot3;
            case 4: return slot4;
        }
        return null;
    }

    /**
     * Sets up seat 1 to 4 from its entry in a start message: "" leaves the seat out of play,
     * otherwise the first character is the voice flag ('1' male, anything else female) and the rest
     * is the name shown by the seat's icon. A seat in play gets inPlay = true, maleVoice = the voice
     * flag and a new handIconN (the old one, if any, is taken off the board first).
     */
    public static void applySlotState(GameBoardView view, int seat, String s) {
        try {
            HandLayout hand = getSlot(seat);
            if (hand == null) {
                logError("U_SS1", "seat_" + seat);
                return;
            }
            boolean inPlay = s != null && s.length() > 0;
            hand.inPlay = inPlay;
            hand.maleVoice = inPlay && s.charAt(0) == '1';
            if (view == null || !inPlay) {
                return;
            }
            PlayerTag old = null;
            switch (seat) {
                case 1: old = view.handIcon1; break;
                case 2: old = view.handIcon2; break;
                case 3: old = view.handIcon3; break;
                case 4: old = view.handIcon4; break;
            }
            if (old != null && old.getParent() != null) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
            PlayerTag icon = new PlayerTag(s.substring(1));
            switch (seat) {
                case 1: view.handIcon1 = icon; break;
                case 2: view.handIcon2 = icon; break;
                case 3: view.handIcon3 = icon; break;
                case 4: view.handIcon4 = icon; break;
            }
            view.addView(icon);
        } catch (Throwable e) {
            logException("U_SS", e.getMessage());
        }
    }

    /** The voice flag of seat 1 to 4 (true: male voice); false for a seat that does not exist. */
    public static boolean isMaleVoice(int seat) {
        HandLayout hand = getSlot(seat);
        return hand != null && hand.maleVoice;
    }

    /**
     * The card with id cardIndex (0 to 35) in the hand of seat 1 to 4, as named in a received
     * move; null when that hand does not hold it.
     */
    public static CardView findCardInHand(int seat, int cardIndex) {
        try {
            HandLayout hand = getSlot(seat);
            if (hand != null) {
                for (int i = 0; i < hand.getCount(); i++) {
                    CardView c = hand.getCard(i);
                    if (c != null && c.cardIndex == cardIndex) {
                        return c;
                    }
                }
            }
        } catch (Throwable e) {
            logException("U_GC", e.getMessage());
        }
        return null;
    }

    /**
     * The odd table slot where card c would cover an attack: the first even slot holding a card
     * with its odd slot empty that c beats (same suit and higher rank, or c a trump and that card
     * not). -1 when there is none.
     */
    public static int findCoverSlot(CardView c) {
        try {
            if (c != null) {
                int suit = c.cardIndex % 4;
                int rank = c.cardIndex / 4;
                for (int i = 0; i < CardPile.SLOTS; i += 2) {
                    CardView t = tablePile.getCard(i);
                    if (t == null || tablePile.getCard(i + 1) != null) {
                        continue;
                    }
                    int tSuit = t.cardIndex % 4;
                    if ((suit == tSuit && rank > t.cardIndex / 4)
                            || (suit == trumpSuit && tSuit != trumpSuit)) {
                        return i + 1;
                    }
                }
            }
        } catch (Throwable e) {
            logException("U_FS", e.getMessage());
        }
        return -1;
    }

    /**
     * True when the table holds two or more attacks and none is covered yet, as after a transfer:
     * the defender then answers them all (or takes them all), and the cards still allowed are
     * counted from the table count.
     */
    public static boolean hasPairPending() {
        try {
            if (tablePile.getCount() < 2) {
                return false;
            }
            for (int i = 1; i < CardPile.SLOTS; i += 2) {
                if (tablePile.getCard(i) != null) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            logException("U_PP", e.getMessage());
        }
        return false;
    }

    /** Loads the back of cardBackStyle 0..3 (set_b, set_c, set_d, set_e) into suitIcons[4]. */
    public static void loadCardBack(Resources res) {
        try {
            int id;
            switch (cardBackStyle) {
                case 1: id = R.drawable.set_c; break;
                case 2: id = R.drawable.set_d; break;
                case 3: id = R.drawable.set_e; break;
                default: id = R.drawable.set_b; break;
            }
            suitIcons[4] = decodeScaledResource(res, id, cardWidth, cardHeight);
        } catch (Throwable e) {
            logError("U_LT", e.getMessage());
        }
    }

    /**
     * After a change of cardBackStyle: replaces the shared card back and frees the old one. The
     * caller reloads each card's face. Call it on the main thread, where the cards are drawn.
     */
    public static void reloadCardBack(Resources res) {
        try {
            Bitmap old = suitIcons[4];
            suitIcons[4] = null;
            loadCardBack(res);
            if (old != null && old != suitIcons[4]) {
                old.recycle();
            }
        } catch (Throwable e) {
            logError("U_LD", e.getMessage());
        }
    }

    /**
     * "clientType_teamMode_stateCode_" and a new shuffled deck: 36 two-digit card ids, the first
     * dealt first and the last the trump (GameBoardView.dealNewRound reads it back). The leadSeat
     * field is the seat the dealing starts from: the loser of the last round (loserSeat 1 to 4),
     * else 0, which dealNewRound's dealing treats as seat 1.
     */
    public static String buildSessionCode() {
        StringBuilder sb = new StringBuilder();
        try {
            int[] deck = new int[36];
            for (int i = 0; i < 36; i++) {
                deck[i] = i;
            }
            Random rnd = new Random();
            for (int i = 35; i > 0; i--) {
                int j = rnd.nextInt(i + 1);
                int t = deck[i];
                deck[i] = deck[j];
                deck[j] = t;
            }
            int dealer = (loserSeat >= 1 && loserSeat <= 4) ? loserSeat : 0;
            sb.append(passingGame).append('_').append(teamMode).append('_');
            sb.append(dealer).append('_');
            for (int i = 0; i < 36; i++) {
                if (deck[i] < 10) {
                    sb.append('0');
                }
                sb.append(deck[i]);
            }
        } catch (Throwable e) {
            logException("U_SC", e.getMessage());
        }
        return sb.toString();
    }

    /** Analytics screen name of a game kind: -1 start, 0 computer, 1 Bluetooth, 2 online, 3 WiFi */
    public static String getConnectionLabel(int kind) {
        switch (kind) {
            case -1: return "Start";
            case 0: return "Computer";
            case 1: return "Bluetooth";
            case 2: return "Online";
            case 3: return "WiFi";
        }
        return "Game" + kind;
    }

    /** Whether the device has a connected network; false when that can't be told. */
    public static boolean isNetworkConnected() {
        try {
            if (gameView != null) {
                ConnectivityManager cm = (ConnectivityManager) gameView.getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        } catch (Throwable e) {
            logDebug("U_NC", e.getMessage());
        }
        return false;
    }

    /** A message read by an interrupted reader, by stream, for the next reader of that socket. */
    private static final java.util.Map<InputStream, byte[]> keptPackets = new java.util.concurrent.ConcurrentHashMap<>();

    private static InputStream inputOf(Object socket) throws java.io.IOException {
        if (socket instanceof Socket) return ((Socket) socket).getInputStream();
        if (socket instanceof BluetoothSocket) return ((BluetoothSocket) socket).getInputStream();
        return null;
    }

    private static OutputStream outputOf(Object socket) throws java.io.IOException {
        if (socket instanceof Socket) return ((Socket) socket).getOutputStream();
        if (socket instanceof BluetoothSocket) return ((BluetoothSocket) socket).getOutputStream();
        return null;
    }

    /**
     * Reads one message from a Socket or BluetoothSocket, blocking until its "<X>" end mark. It
     * reads one byte at a time, so nothing after the mark is taken from the stream. The array
     * holds the message, the mark and one 0 byte, so length - 4 is the message length without the
     * mark: "conf_<X>" gives 9 bytes, length - 4 = 5. Null when the stream ends or fails first,
     * for a null socket, and for a message over 4 MB. Readers of one socket take turns by message.
     * A reader interrupted meanwhile (its seat has moved to a new reader, or its screen is gone)
     * gets null too, and the message it was waiting for is kept for the socket's next reader.
     */
    public static byte[] readPacket(Object socket) {
        try {
            InputStream in = inputOf(socket);
            if (in == null) {
                return null;
            }
            // A second reader may wait on the same socket (the online lobby takes the server socket
            // over from the board's reader), so one reader takes a whole message at a time.
            synchronized (in) {
                if (Thread.currentThread().isInterrupted()) {
                    return null;
                }
                byte[] kept = keptPackets.remove(in);
                if (kept != null) {
                    return kept;
                }
                byte[] buf = new byte[256];
                int n = 0;
                int b;
                while ((b = in.read()) >= 0) {
                    if (n + 1 >= buf.length) {
                        if (buf.length >= 4 << 20) {
                            logError("U_RP1", "len_" + n);
                            return null;
                        }
                        byte[] bigger = new byte[buf.length * 2];
                        System.arraycopy(buf, 0, bigger, 0, n);
                        buf = bigger;
                    }
                    buf[n++] = (byte) b;
                    if (n >= 3 && buf[n - 3] == '<' && buf[n - 2] == 'X' && buf[n - 1] == '>') {
                        byte[] packet = new byte[n + 1];
                        System.arraycopy(buf, 0, packet, 0, n);
                        if (Thread.currentThread().isInterrupted()) {
                            keptPackets.put(in, packet);
                            return null;
                        }
                        return packet;
                    }
                }
            }
        } catch (Throwable e) {
            logDebug("U_RP", e.getMessage());
        }
        return null;
    }

    /**
     * Writes tag (for example "foto_" or "foto_2_"), the bitmap as PNG and "<X>" in one write.
     * False when nothing could be sent.
     */
    public static boolean sendImage(Object socket, String tag, Bitmap bmp) {
        try {
            OutputStream os = outputOf(socket);
            if (os == null || bmp == null) {
                return false;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(tag.getBytes());
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.write("<X>".getBytes());
            byte[] out = bos.toByteArray();
            os.write(out, 0, out.length);
            os.flush();
            return true;
        } catch (Throwable e) {
            logException("U_SI", e.getMessage());
        }
        return false;
    }

    /**
     * Host only, on a worker thread. Sends the photos of the table to every peer socket as
     * "foto_<seat>_" + PNG: the host's own filesDir/foto.png as seat 1, b2, b3 and b4 as seats 2 to
     * 4 (null ones are skipped). Each peer gets them all, as the seat sockets are not in seat order
     * after a restart; a peer's showPhoto ignores its own seat. After each photo it waits up to 3 s
     * for that peer's bare "foto_" (photoAck1..3 for socket1..3); a peer that misses one is not
     * waited for again.
     */
    public static void sendPhotos(Bitmap b2, Bitmap b3, Bitmap b4) {
        try {
            Bitmap own = null;
            File f = new File(gameView.getContext().getFilesDir(), "foto.png");
            if (f.exists()) {
                own = decodeScaledFile(f.getAbsolutePath(), photoSize, photoSize);
            }
            Bitmap[] photos = {own, b2, b3, b4};
            boolean[] late = new boolean[3];
            for (int seat = 1; seat <= 4; seat++) {
                if (photos[seat - 1] == null) {
                    continue;
                }
                for (int ch = 0; ch < 3; ch++) {
                    Object s = ch == 0 ? socket1 : (ch == 1 ? socket2 : socket3);
                    if (s == null) {
                        continue;
                    }
                    setAck(ch, false);
                    if (!sendImage(s, "foto_" + seat + "_", photos[seat - 1]) || late[ch]) {
                        continue;
                    }
                    int wait = 0;
                    while (!getAck(ch) && wait++ < 60) {
                        try {
                            Thread.sleep(50);
                        } catch (Throwable e) {
                        }
                    }
                    late[ch] = !getAck(ch);
                }
            }
        } catch (Throwable e) {
            logException("U_SP", e.getMessage());
        }
    }

    private static boolean getAck(int ch) {
        return ch == 0 ? photoAck1 : (ch == 1 ? photoAck2 : photoAck3);
    }

    private static void setAck(int ch, boolean value) {
        if (ch == 0) photoAck1 = value;
        else if (ch == 1) photoAck2 = value;
        else photoAck3 = value;
    }

    /**
     * Closes the network sockets and clears them. kind is the game kind that comes next (0 local
     * or app end, 1 Bluetooth, 2 online, 3 Wi-Fi; the lobbies pass 3): the seat sockets and the
     * connection socket always go, and the online server socket (mainSocket) stays for kind 2,
     * because the online lobby takes up a kept connection again.
     */
    public static void closeSockets(int kind) {
        socket1 = closeSocket(socket1);
        socket2 = closeSocket(socket2);
        socket3 = closeSocket(socket3);
        connectionSocket = closeSocket(connectionSocket);
        if (kind != 2) {
            mainSocket = closeSocket(mainSocket);
        }
    }

    private static Object closeSocket(Object socket) {
        try {
            if (socket instanceof Closeable) {
                ((Closeable) socket).close();
            }
        } catch (Throwable e) {
            logDebug("U_CS", e.getMessage());
        }
        return null;
    }
}
