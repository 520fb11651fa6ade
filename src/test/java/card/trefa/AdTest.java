/*
 * Runs the app against a local server process from stubs/server.py that is started with a chosen
 * gallery answer, and checks what each answer puts on the board after a won game. start launches
 * the server, waits for its first output line, writes the server address and an upgrade value into
 * the app's shared preferences, and only then starts the activity, so the app reads them at
 * startup. Each test triggers the remote-config fetch, waits for GameUtil.gameView.panel, and then
 * searches the view tree, taps, reads Robolectric's log tags or takes the next started intent.
 * stop restores the static upgrade flag, the default locale and the server process.
 */
package card.trefa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import card.trefa.cards.AdCard;
import card.trefa.cards.GalleryPanel;
import card.trefa.widget.GameMenuLayout;
import card.trefa.widget.TextButton;
import card.trefa.widget.StoreLinkView;
import card.trefa.widget.Texts;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What a won game shows by the stand-in server's remote-config answer, and the store links. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Captured once when the class loads, so stop can put back the default locale after the tests
     * that switch it to Russian.
     */
    private static final Locale LOCALE = Locale.getDefault();
    private Process server;
    private MainActivity activity;

    /** Starts the stand-in server with the given gallery answer, then the app pointed at it. */
    private void start(String ad, int upgrade) throws Exception {
        // Merging stderr into stdout lets the single read loop below see the server's first line
        // wherever it is printed.
        server = new ProcessBuilder("python3", "stubs/server.py", "--ad", ad).redirectErrorStream(true).start();
        while (server.getInputStream().read() != '\n') ; // its first line: listening
        // commit writes synchronously, so the values are stored before MainActivityTest.start
        // creates the activity that reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                .putString("G.server", "127.0.0.1").putInt("G.upgrade", upgrade).commit();
        activity = MainActivityTest.start();
    }

    @After
    public void stop() throws Exception {
        // The upgrade flag is static, so it outlives the activity and would leak into the next
        // test if it were not cleared.
        GameUtil.upgradeAvailable = false;
        Locale.setDefault(LOCALE);
        server.destroy();
        // Waiting for the process to exit ensures the next test's server is not started while this
        // one is still shutting down.
        server.waitFor();
    }

    /** Asks for the remote config as a won game does and waits for the card or gallery. */
    private View afterAWonGame() throws Exception {
        AdLoader.fetchRemoteConfig();
        // The panel appears only after the fetch's answer has been handled, so a null panel here
        // means the server answer never produced a card or gallery.
        assertTrue(ServerTest.waitFor(() -> GameUtil.gameView.panel != null, 10));
        // The condition is never true, so this simply spends the whole wait. That gives the panel
        // time to lay out and load its content, and the result is ignored.
        ServerTest.waitFor(() -> false, 1);
        return GameUtil.gameView.panel;
    }

    /** A laid-out text view showing text, or null. */
    private static View text(View root, String text) {
        // Requiring a width above zero counts only views that have been laid out, not hidden or
        // pending ones.
        return ServerTest.find(root, v -> v instanceof TextView && v.getWidth() > 0 && text.equals(((TextView) v).getText().toString()));
    }

    /** A laid-out picture (ImageView with a bitmap) over half as wide as root, or null. */
    private static View picture(View root) {
        // The half-width threshold skips small images such as logos and icons, so only the main
        // picture matches.
        return ServerTest.find(root, v -> v instanceof ImageView && v.getWidth() > root.getWidth() / 2 && ((ImageView) v).getDrawable() != null);
    }

    private static void touch(View v, float x, float y) {
        // Only a DOWN event is sent, for views that react on touch-down.
        v.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Close: the card slides out and leaves the board. */
    private void closesWith(Runnable close) throws Exception {
        // The card is taken before closing because the panel field becomes null afterwards. The
        // later getParent check then confirms that it left the view tree.
        View card = GameUtil.gameView.panel;
        close.run();
        assertTrue(ServerTest.waitFor(() -> GameUtil.gameView.panel == null, 3));
        assertNull(card.getParent());
    }

    private String startedLink() {
        // getNextStartedActivity consumes the intent, so each call sees a newer one.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void adMobCardShowsItsAdAndBackClosesItLeavingTheMenu() throws Exception {
        start("admob", 0);
        View card = afterAWonGame();
        assertTrue(card instanceof AdCard);
        assertSame(card, AdCard.nativeAdView.getParent());
        assertTrue(AdCard.nativeAdView.getWidth() > 0);
        closesWith(() -> activity.onBackPressed());
        // The menu overlay still being attached to the game view shows that closing the card
        // returned to the menu.
        assertSame(GameUtil.gameView, GameUtil.gameView.firstOverlay.getParent());
    }

    @Test
    public void appnextCardShowsItsAdAndReportsPrivacyAndClick() throws Exception {
        start("appnext", 0);
        View card = afterAWonGame();
        assertNotNull(text(card, "Sample app"));
        assertNotNull(picture(card));
        // The privacy logo's spot is a card-width-based offset plus 10 dp. For example, a
        // 1080-pixel card at density 2 gives 60 + 20 = 80, so the touch lands at (80, 80).
        float logo = card.getWidth() / 18f + 10 * GameUtil.density;
        touch(card, logo, logo);
        ServerTest.tap(card, 1);
        assertTrue(ShadowLog.getLogsForTag("AppnextStub").stream().anyMatch(l -> l.msg.startsWith("privacy click")));
        assertTrue(ShadowLog.getLogsForTag("AppnextStub").stream().anyMatch(l -> l.msg.startsWith("click")));
        closesWith(() -> ServerTest.tap(card, 25));
    }

    @Test
    public void appLovinCardShowsItsAdAndOpensIt() throws Exception {
        start("applovin", 0);
        View card = afterAWonGame();
        assertNotNull(text(card, "Sample app"));
        assertNotNull(picture(card));
        ServerTest.tap(card, 1);
        assertTrue(ShadowLog.getLogsForTag("AppLovinStub").stream().anyMatch(l -> l.msg.equals("click")));
        closesWith(() -> ServerTest.tap(card, 25));
    }

    @Test
    public void promotionInRussiaShowsItsTextAndOpensItsLink() throws Exception {
        Locale.setDefault(new Locale("ru", "RU"));
        start("promo", 0);
        View card = afterAWonGame();
        // The text must match exactly, line breaks included.
        assertNotNull(text(card, "Durak\r\nonline\r\n"));
        ServerTest.tap(card, 22);
        assertEquals("market://details?id=card.trefa", startedLink());
        closesWith(() -> ServerTest.tap(card, 25));
    }

    @Test
    public void galleryInRussiaJumpsToOneOfTheServersPicturesAndBackClosesIt() throws Exception {
        Locale.setDefault(new Locale("ru", "RU"));
        start("count", 0);
        View gallery = afterAWonGame();
        assertTrue(gallery instanceof GalleryPanel);
        assertTrue(ServerTest.waitFor(() -> picture(gallery) != null, 10));
        View scroller = ServerTest.find(gallery, v -> v instanceof HorizontalScrollView);
        // A scroll offset above zero means the gallery moved past its first item to one of the
        // server's pictures.
        assertTrue(scroller.getScrollX() > 0);
        closesWith(() -> activity.onBackPressed());
    }

    @Test
    public void storeLinkOpensTheOtherGamesStorePage() throws Exception {
        start("none", 0);
        touch(ServerTest.find(GameUtil.gameView.firstOverlay, v -> v instanceof StoreLinkView), 1, 1);
        assertEquals("market://details?id=pika.game", startedLink());
    }

    @Test
    public void withAnUpgradeStartShowsTheNewVersionCardThatOpensTheStore() throws Exception {
        start("none", 1);
        // Only an ACTION_UP is sent. TextButton reports its statusType to its listener on UP
        // without needing a prior DOWN, so status type 3 opens the new-version card.
        ServerTest.find(GameUtil.gameView.firstOverlay, v -> v instanceof TextButton && v.getParent() instanceof GameMenuLayout
                && ((TextButton) v).getStatusType() == 3).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        View card = GameUtil.gameView.panel;
        assertTrue(card instanceof AdCard);
        ServerTest.waitFor(() -> false, 1);
        // Texts.getText(40) gives the expected label in whatever language is current, so the check
        // does not hard-code it.
        assertNotNull(text(card, Texts.getText(40)));
        ServerTest.tap(card, 22);
        assertEquals("market://details?id=card.trefa", startedLink());
    }
}
