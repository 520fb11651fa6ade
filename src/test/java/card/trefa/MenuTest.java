/*
 * Drives the start menu with touch events sent to its own views. Each test starts a fresh
 * MainActivity through startController, taps buttons found by status type inside the
 * GameMenuLayout rows, and advances the main looper. It then checks the static GameUtil and Texts
 * settings and the overlays that opened. Because these statics outlive a test, setUp resets the
 * fields the tests depend on and points the server preference at a closed local port. tearDown
 * clears the board so the next start waits for a new one. Helpers find views by class in
 * depth-first order, tap, idle the looper and scroll the picture choosers.
 */
package card.trefa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import card.trefa.cards.InfoPanel;
import card.trefa.cards.MenuPanel;
import card.trefa.network.BluetoothLobbyView;
import card.trefa.network.OnlineLobbyView;
import card.trefa.network.WifiLobbyView;
import card.trefa.solver.ComputerLobbyView;
import card.trefa.widget.SettingStepper;
import card.trefa.widget.FlipToggleLayout;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.GameMenuLayout;
import card.trefa.widget.HighlightImageView;
import card.trefa.widget.MenuIconButton;
import card.trefa.widget.PhotoSlot;
import card.trefa.widget.TextButton;
import card.trefa.widget.ImageChooser;
import card.trefa.widget.StoreLinkView;
import card.trefa.widget.Texts;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start menu's rows, driven by taps on their own views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

    /**
     * Kept so the restart test can pause, stop and destroy this activity, then start a new one.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MenuPanel menu;

    @Before
    public void setUp() throws Exception {
        // the log requests at start go to a closed local port, not to the server the code names
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putString("G.server", "127.0.0.1:9").commit();
        // Statics survive from earlier tests; a leftover true busy would make the options icon
        // ignore taps, as the Back test shows.
        Texts.language = 0;
        GameUtil.connectionKind = 0;
        GameUtil.busy = false;
        controller = startController();
        activity = controller.get();
        // After start-up the first overlay must be the start menu; the cast fails the test
        // otherwise.
        menu = (MenuPanel) GameUtil.gameView.firstOverlay;
    }

    /** MainActivityTest.start waits for a new board only when none is left from here. */
    @After
    public void tearDown() {
        GameUtil.gameView = null;
    }

    /** As MainActivityTest.start, keeping the controller that stops the activity. */
    static ActivityController<MainActivity> startController() throws InterruptedException {
        // Unlike MainActivityTest.start, nothing is written to the server preference here, because
        // setUp has already stored it.
        GameUtil.gameView = null;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && (GameUtil.gameView == null || GameUtil.gameView.firstOverlay == null); i++) {
            Thread.sleep(100);
            idle(100);
        }
        idle(2000);
        // the choosers' scrollers report a settled scroll by the wall clock
        for (int i = 0; i < 5; i++) {
            // Real sleeps are needed as well as idling, since idling moves only the looper clock
            // and not the wall clock the scrollers check.
            Thread.sleep(50);
            idle(100);
        }
        return c;
    }

    /**
     * Pre-order and depth-first: a view comes before its descendants, and earlier children before
     * later ones. Every get(index) lookup in these tests, row included, relies on that order.
     */
    public static <T extends View> List<T> find(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    public static <T extends View> List<T> find(View v, Class<T> c) {
        return find(v, c, new ArrayList<T>());
    }

    /** The menu row of mode 1..5. */
    GameMenuLayout row(int mode) {
        // Mode 1 maps to list index 0, so the rows must appear in mode order in the search and
        // none may be nested inside another row.
        return find(menu, GameMenuLayout.class).get(mode - 1);
    }

    /** The button of the given type inside v. */
    public static TextButton button(View v, int type) {
        // Returns the first match in search order; when no button has the type, it throws an
        // AssertionError instead of returning null.
        for (TextButton b : find(v, TextButton.class))
            if (b.getStatusType() == type) return b;
        throw new AssertionError("no button " + type);
    }

    public static void tap(View v) {
        // Down and up share one timestamp and one point at (1,1) in the view's own coordinates, so
        // the view reads them as a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    public static void idle(long ms) {
        // Advances only the main looper's clock and runs the tasks now due; other threads get time
        // only if the caller also sleeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void languageArrowsChangeTheLanguageAndTheOpenMenuAtOnce() {
        // The store link label is the probe: its text is read before and after the language step
        // to show the open menu relabels in place.
        TextView storeLabel = find(find(menu, StoreLinkView.class).get(0), TextView.class).get(0);
        String english = storeLabel.getText().toString();
        // From language 0, set in setUp, a type 3 tap on row 1's first stepper must give language
        // 1.
        tap(button(find(row(1), SettingStepper.class).get(0), 3));
        assertEquals(1, Texts.language);
        // Matching text 57 in the new language proves the right string was loaded, not merely a
        // different one.
        assertEquals(Texts.getText(57), storeLabel.getText().toString());
        assertNotEquals(english, storeLabel.getText().toString());
    }

    @Test
    public void soundRowSwitchesSoundAndLayoutRowSortsTheLocalHand() {
        // From sound on, type 3 in row 2 must switch it off and type 2 must switch it back on.
        GameUtil.soundOn = 1;
        tap(button(row(2), 3));
        assertEquals(0, GameUtil.soundOn);
        tap(button(row(2), 2));
        assertEquals(1, GameUtil.soundOn);

        GameUtil.sortOption = 0;
        TextButton layout = find(row(4), TextButton.class).get(0);
        // Forcing type 8 makes the result known: one tap must turn the button into type 7.
        layout.setStatusType(8);
        tap(layout);
        assertEquals(7, layout.getStatusType());
        // Ids are rank * 4 + suit, so 35 is suit 3 and 1 is suit 1, neither a trump with trump
        // suit 0. Card 35 is always added first, so the order seen after each addCard shows how
        // the current mode sorts on insertion. In mode 7 card 1 leads; after the next tap card 35
        // leads.
        GameUtil.localSeat = 1;
        GameUtil.trumpSuit = 0;
        GameUtil.slot1.clear();
        GameUtil.slot1.addCard(GameUtil.cards[35]);
        GameUtil.slot1.addCard(GameUtil.cards[1]);
        assertSame(GameUtil.cards[1], GameUtil.slot1.getCard(0));
        tap(layout);
        GameUtil.slot1.clear();
        GameUtil.slot1.addCard(GameUtil.cards[35]);
        GameUtil.slot1.addCard(GameUtil.cards[1]);
        assertSame(GameUtil.cards[35], GameUtil.slot1.getCard(0));
    }

    /** Looper time the About panel takes to slide in; the looper clock runs frame by frame. */
    long slideInTime() {
        // Uses the looper clock, which moves only through idling: idle(1) must run through the
        // slide's frames, so the elapsed uptime reflects the animation length.
        long t0 = SystemClock.uptimeMillis();
        tap(button(row(1), 5));
        idle(1);
        long t = SystemClock.uptimeMillis() - t0;
        // Back closes the About panel, so the next call opens it from the same starting state.
        activity.onBackPressed();
        idle(1);
        return t;
    }

    @Test
    public void animationRowSetsThePanelDuration() {
        GameUtil.animDuration = 300;
        SettingStepper speed = find(row(3), SettingStepper.class).get(0);
        assertTrue(slideInTime() >= 300);
        // Three type-2 taps from 300 must end at 100, and one type-3 tap from there gives 200. At
        // a 300 ms setting the slide takes at least 300 ms; at 100 it must take under 200.
        tap(button(speed, 2));
        tap(button(speed, 2));
        tap(button(speed, 2));
        assertEquals(100, GameUtil.animDuration);
        assertTrue(slideInTime() < 200);
        tap(button(speed, 3));
        assertEquals(200, GameUtil.animDuration);
    }

    /** Scrolls a picture chooser the way a swipe does and waits until it settles. */
    static void choose(View chooser, int index) throws InterruptedException {
        HorizontalScrollView scroller = find(chooser, HorizontalScrollView.class).get(0);
        // Scrolls by whole pages, index times the scroller width: index 2 on a 500-pixel-wide
        // scroller goes to x = 1000.
        scroller.scrollTo(index * scroller.getWidth(), 0);
        // 15 rounds of 50 ms real sleep and 100 ms of looper time let the wall-clock settle check
        // see the scroll as finished.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(50);
            idle(100);
        }
    }

    static int centre(Bitmap b) {
        // The centre pixel serves as a cheap fingerprint for comparing a drawn image with its
        // source resource.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void pictureChoosersSetTheTableAndTheCardSet() throws Exception {
        // A non-blank name is needed, or Start only shows a toast and opens nothing.
        find(menu, FramedEditText.class).get(0).setTextValue("Ann");
        List<ImageChooser> choosers = find(menu, ImageChooser.class);
        choose(choosers.get(0), 2);
        choose(choosers.get(1), 2);
        // The background index changes once the scroll settles; the card set style is checked only
        // after Start.
        assertEquals(2, GameUtil.backgroundIndex);
        tap(button(row(5), 3));
        idle(100);

        // The board is drawn through onDraw into a screen-sized bitmap, and its centre must match
        // the centre of the bg2 resource.
        Bitmap board = Bitmap.createBitmap(GameUtil.screenWidth, GameUtil.screenHeight, Bitmap.Config.ARGB_8888);
        GameUtil.gameView.onDraw(new Canvas(board));
        Bitmap bg2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg2);
        assertEquals(centre(bg2), centre(board));
        assertEquals(2, GameUtil.cardBackStyle);
        // The card face and the back are decoded at card size, the same scaling the game uses, so
        // their centre pixels can be compared exactly.
        Bitmap cd0 = GameUtil.decodeScaledResource(activity.getResources(), R.drawable.cd0, GameUtil.cardWidth, GameUtil.cardHeight);
        assertEquals(centre(cd0), centre(GameUtil.cards[0].bitmap));
        Bitmap back = GameUtil.decodeScaledResource(activity.getResources(), R.drawable.set_d, GameUtil.cardWidth, GameUtil.cardHeight);
        assertEquals(centre(back), centre(GameUtil.suitIcons[4]));

        activity.onBackPressed();
        idle(1000);
        choose(choosers.get(0), 0);
        tap(button(row(5), 3));
        idle(100);
        // The bitmap is erased to 0 first, so a centre of 0 shows that picture 0 leaves the board
        // centre transparent rather than drawing a background.
        board.eraseColor(0);
        GameUtil.gameView.onDraw(new Canvas(board));
        assertEquals(0, centre(board));
    }

    @Test
    public void nameIsNeededAndPhotoAndGenderAreKept() throws Exception {
        FramedEditText name = find(menu, FramedEditText.class).get(0);
        // A name of one space counts as blank: Start shows text 50 as a toast and no second
        // overlay opens.
        name.setTextValue(" ");
        tap(button(row(5), 3));
        idle(10);
        assertEquals(Texts.getText(50), ShadowToast.getTextOfLatestToast());
        assertNull(GameUtil.gameView.secondOverlay);

        // A 40 by 40 opaque blue PNG is placed in the public DCIM folder for the photo slot to
        // offer.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        Bitmap own = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        own.eraseColor(0xFF0000FF);
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "me.png"))) {
            own.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoSlot slot = find(menu, PhotoSlot.class).get(0);
        tap(slot);
        // Paired real sleeps and looper idles give work off the main thread, and the results it
        // posts, about 1.2 seconds to finish.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(30);
            idle(30);
        }
        List<HighlightImageView> pictures = find(slot, HighlightImageView.class);
        // The slot must offer three pictures. Choosing the third must save a foto.png in the app's
        // files that keeps the blue pixel at its centre.
        assertEquals(3, pictures.size());
        tap(pictures.get(2));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(30);
            idle(30);
        }
        File foto = new File(activity.getFilesDir(), "foto.png");
        assertEquals(0xFF0000FF, BitmapFactory.decodeFile(foto.getPath()).getPixel(20, 20));

        // From gender 1, a tap on the toggle's first image must set gender 0.
        GameUtil.playerGender = 1;
        FlipToggleLayout gender = find(menu, FlipToggleLayout.class).get(0);
        tap(find(gender, ImageView.class).get(0));
        assertEquals(0, GameUtil.playerGender);
    }

    @Test
    public void aboutAndRulesButtonsOpenTheirPages() {
        tap(button(row(1), 5));
        assertTrue(GameUtil.gameView.secondOverlay instanceof InfoPanel);
        // Type 5 opens the About InfoPanel and type 4 starts a VIEW intent for the rules page.
        tap(button(row(1), 4));
        Intent intent;
        // Earlier started activities are skipped until the first VIEW intent; if none is queued,
        // the null intent throws and the test fails.
        do intent = shadowOf(activity).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(intent.getAction()));
        assertTrue(intent.getDataString().contains("wikipedia.org/wiki/Durak"));
    }

    /** Taps Start, checks the panel that opens and closes it with Back. */
    void startAndClose(Class<?> expected) {
        tap(button(row(5), 3));
        idle(10);
        assertTrue(expected.isInstance(GameUtil.gameView.secondOverlay));
        activity.onBackPressed();
        // The second overlay must be gone after the animation time plus 100 ms of looper time.
        idle(GameUtil.animDuration + 100);
        assertNull(GameUtil.gameView.secondOverlay);
    }

    @Test
    public void playRowCyclesTheKindsAndStartOpensEach() throws Exception {
        find(menu, FramedEditText.class).get(0).setTextValue("Ann");
        startAndClose(ComputerLobbyView.class);
        // The kind button's type follows the current kind. Tapping 12 switches to Wi-Fi, tapping
        // 15 switches to online, and tapping 14 returns to the computer kind, whose button type is
        // 12 again.
        tap(button(row(5), 12));
        startAndClose(WifiLobbyView.class);
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The online lobby is opened with a live main socket: a loopback server on a free port
            // takes the connection, and closeSockets(0) drops it before the server closes.
            GameUtil.mainSocket = new Socket(server.getInetAddress(), server.getLocalPort());
            tap(button(row(5), 15));
            startAndClose(OnlineLobbyView.class);
            GameUtil.closeSockets(0);
        }
        tap(button(row(5), 14));
        button(row(5), 12);

        // With connection kind 1 set directly, the menu is closed with Back and reopened from the
        // options icon, so the new panel is fetched again and its Start opens the Bluetooth lobby.
        GameUtil.connectionKind = 1;
        activity.onBackPressed();
        idle(GameUtil.animDuration + 100);
        assertNull(GameUtil.gameView.firstOverlay);
        tap(find(GameUtil.gameView, MenuIconButton.class).get(0));
        menu = (MenuPanel) GameUtil.gameView.firstOverlay;
        startAndClose(BluetoothLobbyView.class);
    }

    @Test
    public void backClosesTheTopPanelThenAsksAndOptionsIconReopensTheMenu() {
        tap(button(row(1), 5));
        activity.onBackPressed();
        idle(GameUtil.animDuration + 100);
        assertNull(GameUtil.gameView.secondOverlay);
        assertSame(menu, GameUtil.gameView.firstOverlay);
        // The first Back closes the About panel, the second closes the menu, and the third, with
        // nothing open, shows a confirmation dialog.
        activity.onBackPressed();
        idle(GameUtil.animDuration + 100);
        assertNull(GameUtil.gameView.firstOverlay);
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        MenuIconButton options = find(GameUtil.gameView, MenuIconButton.class).get(0);
        // While busy, the options icon ignores the tap; once busy is cleared, the same tap reopens
        // the menu.
        GameUtil.busy = true;
        tap(options);
        assertNull(GameUtil.gameView.firstOverlay);
        GameUtil.busy = false;
        tap(options);
        assertTrue(GameUtil.gameView.firstOverlay instanceof MenuPanel);
    }

    @Test
    public void settingsComeBackAfterARestart() throws Exception {
        // Every setting is changed, then saved by pause and stop. The statics are then overwritten
        // with other values before destroy and a fresh start, so the asserted values can only come
        // from what was stored.
        Texts.language = 11;
        GameUtil.soundOn = 0;
        GameUtil.animDuration = 100;
        GameUtil.sortOption = 1;
        GameUtil.backgroundIndex = 3;
        GameUtil.cardBackStyle = 1;
        GameUtil.playerName = "Ann";
        GameUtil.playerGender = 0;
        GameUtil.connectionKind = 2;
        GameUtil.maxPlayers = 3;
        GameUtil.computerLevel = 2;
        GameUtil.passingGame = 1;
        GameUtil.n22Option = 1;
        controller.pause().stop();

        Texts.language = 0;
        GameUtil.soundOn = 1;
        GameUtil.animDuration = 300;
        GameUtil.sortOption = 0;
        GameUtil.backgroundIndex = 1;
        GameUtil.cardBackStyle = 0;
        GameUtil.playerName = "";
        GameUtil.playerGender = 1;
        GameUtil.maxPlayers = 2;
        GameUtil.computerLevel = 1;
        GameUtil.passingGame = 0;
        GameUtil.n22Option = 0;
        controller.destroy();
        startController();

        assertEquals(11, Texts.language);
        assertEquals(0, GameUtil.soundOn);
        assertEquals(100, GameUtil.animDuration);
        assertEquals(1, GameUtil.sortOption);
        assertEquals(3, GameUtil.backgroundIndex);
        assertEquals(1, GameUtil.cardBackStyle);
        assertEquals("Ann", GameUtil.playerName);
        assertEquals(0, GameUtil.playerGender);
        assertEquals(3, GameUtil.maxPlayers);
        assertEquals(2, GameUtil.computerLevel);
        assertEquals(1, GameUtil.passingGame);
        assertEquals(1, GameUtil.n22Option);
        menu = (MenuPanel) GameUtil.gameView.firstOverlay;
        assertEquals("Ann", find(menu, FramedEditText.class).get(0).getTextValue());
        // Sort option 1 must come back as layout button type 7 in the rebuilt menu, the same state
        // the sound and layout test reaches with one tap.
        assertEquals(7, find(row(4), TextButton.class).get(0).getStatusType());
        button(row(5), 14);
    }
}
