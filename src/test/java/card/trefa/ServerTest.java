package card.trefa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import card.trefa.network.Seat1GameView;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.TextButton;
import card.trefa.widget.Texts;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app against the stand-in server (stubs/server.py), reached through the setting G.server. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * One server process per test class; stopServer destroys it, and OnlineTest starts and stops
     * it through these methods.
     */
    private static Process server;
    /**
     * A copy-on-write list, because the reader thread appends to it while test threads stream over
     * it.
     */
    static final List<String> output = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Merging stderr into stdout puts the server's error lines into output as well.
        server = new ProcessBuilder("python3", "stubs/server.py").redirectErrorStream(true).start();
        new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) output.add(line);
            } catch (Exception e) {
            }
        }).start();
        // Waits at most 100 × 100 ms = 10 s for the server's first line; if none comes it returns
        // anyway, which OnlineTest detects and retries.
        for (int i = 0; i < 100 && output.isEmpty(); i++) Thread.sleep(100);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** Points the setting at this machine, names the player and starts the app. */
    static void start() throws Exception {
        // The preferences have to be committed before the activity starts, so the app reads this
        // server address and name when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                .putString("G.server", "127.0.0.1").putString("G.name", "Ann").commit();
        MainActivityTest.start();
    }

    /** Runs the main looper until done holds, for at most the given seconds. */
    static boolean waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // Each round sleeps 100 ms of wall time so that worker threads can progress, then runs 100
        // ms of looper time; seconds = 10 gives at most 100 rounds.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checks once more, so a condition that turned true in the last round still counts, and
        // seconds = 0 means a single check.
        return done.getAsBoolean();
    }

    /**
     * Depth-first, pre-order search that includes v itself; it returns the first match or null.
     */
    static View find(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(View root, int id) {
        // Fails with a NullPointerException when no such button exists; only an ACTION_UP at (0,
        // 0) is sent.
        find(root, v -> v instanceof TextButton && ((TextButton) v).getStatusType() == id)
                .onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void startSendsItsLogLine() throws Exception {
        start();
        assertTrue(waitFor(() -> output.stream().anyMatch(l -> l.startsWith("log") && l.contains("\"a0\": \"log\"")
                && l.contains("\"a2\": \"Ann^")), 10));
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        start();
        GameState.gameView.showInfoPanel();
        ((FramedEditText) find(GameState.gameView.secondOverlay, v -> v instanceof FramedEditText)).setTextValue("Nice game\nthanks");
        tap(GameState.gameView.secondOverlay, 33);
        assertTrue(waitFor(() -> Texts.getText(26).equals(ShadowToast.getTextOfLatestToast()), 10));
        // The two typed lines arrive as one, with the line break turned into a space and "\r\n" in
        // front.
        assertTrue(output.stream().anyMatch(l -> l.contains("\"a0\": \"feed\", \"a1\": \"\\r\\nNice game thanks\"")));
    }

    @Test
    public void theBestResultOnTheNetShowsInTheNextPlayersStatistics() throws Exception {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
        // Each player starts the app in turn with their games and wins; Bea 21 of 30 is 70 %, Ann
        // 10 of 25 is 40 %, so Bea is expected as best.
        for (String[] player : new String[][] {{"Bea", "30", "21"}, {"Ann", "25", "10"}}) {
            preferences.edit().putString("G.server", "127.0.0.1").putString("G.name", player[0])
                    .putInt("G.cla1g", Integer.parseInt(player[1])).putInt("G.cla1w", Integer.parseInt(player[2])).commit();
            MainActivityTest.start();
            assertTrue(waitFor(() -> output.stream().anyMatch(l -> l.contains("\"a2\": \"" + player[0] + "^")), 10));
        }
        assertTrue(waitFor(() -> preferences.getString("best", "").startsWith("Bea^70^"), 10));
        GameState.gameView.showSecondOverlayOfType(12);
        // A condition that never holds simply runs the app for about one second.
        waitFor(() -> false, 1);
        tap(GameState.gameView.secondOverlay, 41);
        List<String> drawn = new ArrayList<>();
        // This Canvas only records the strings drawn, so the test can read the statistics panel's
        // text without rendering it.
        GameState.gameView.thirdOverlay.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertTrue(drawn.toString(), drawn.contains("Bea") && drawn.contains("70 %") && drawn.contains("Ann"));
    }

    /** A second player, a plain socket speaking the wire format: handshake, then answers the four asks. */
    static Socket peer() throws Exception {
        // Handshake: the server on 16760 takes the peer's id and answers with a port number
        // followed by "<X>", which n - 3 strips; the code assumes the whole reply arrives in one
        // read.
        Socket hand = new Socket("127.0.0.1", 16760);
        hand.getOutputStream().write("peer0001<X>".getBytes());
        byte[] b = new byte[50];
        int n = hand.getInputStream().read(b);
        hand.close();
        Socket peer = new Socket("127.0.0.1", Integer.parseInt(new String(b, 0, n - 3)));
        // A 20 s timeout makes read fail instead of hanging when the app sends nothing.
        peer.setSoTimeout(20000);
        // The server asks these four in this order; the answers are then sent together in one
        // write.
        for (String ask : new String[] {"name_", "coun_", "gend_", "foto_"}) {
            assertEquals(ask, read(peer));
        }
        peer.getOutputStream().write("name_Bob<X>coun_Norway<X>gend_1<X>foto_0_<X>".getBytes());
        return peer;
    }

    /** Starts the app and opens its online lobby, which lists the peer. */
    static void openLobby() throws Exception {
        start();
        // Overlay type 14 is the online lobby; it counts as open once it lists "Bob".
        GameState.gameView.showSecondOverlayOfType(14);
        assertTrue(waitFor(() -> find(GameState.gameView.secondOverlay,
                v -> v instanceof TextView && "Bob".equals(((TextView) v).getText().toString())) != null, 15));
    }

    @Test
    public void lobbyListsThePlayers() throws Exception {
        try (Socket peer = peer()) {
            openLobby();
            peer.getOutputStream().write("list_<X>".getBytes());
            String list = read(peer);
            assertTrue(list, list.startsWith("list_") && list.contains("Ann|") && list.contains("Bob|Norway|peer0001|"));
            GameState.gameView.secondOverlay.onHide();
        }
    }

    @Test
    public void aJoinSeatsBothAtATableAndTheServerDeals() throws Exception {
        try (Socket peer = peer()) {
            openLobby();
            // The peer invites the app, which then shows an invitation in its fourth overlay.
            peer.getOutputStream().write(("join_peer0001_" + GameState.userId + "_<X>").getBytes());
            assertTrue(waitFor(() -> GameState.gameView.fourthOverlay != null, 10));
            tap(GameState.gameView.fourthOverlay, 51);
            assertEquals("stol_2_Ann_Bob_", read(peer));
            waitFor(() -> false, 1);
            tap(GameState.gameView.secondOverlay, 3);
            // After the start tap the app sends its settings and then its deal, with 72 digits,
            // before its board becomes seat 1.
            assertTrue(read(peer).matches("game_0_\\d_"));
            assertTrue(read(peer).matches("play_3_\\d_0_\\d_\\d{72}_1Ann__1Bob__"));
            assertTrue(waitFor(() -> GameState.gameView instanceof Seat1GameView, 10));
            // Closes the app's sockets so that the next test starts without them.
            GameUtil.closeSockets(0);
        }
    }

    /** One message without its end mark. */
    static String read(Socket s) throws Exception {
        InputStream in = s.getInputStream();
        StringBuilder sb = new StringBuilder();
        // Reads byte by byte, each byte taken as one char, until the text ends with "<X>"; an
        // early end of stream throws with what was read so far.
        for (int c; !sb.toString().endsWith("<X>"); sb.append((char) c)) {
            if ((c = in.read()) < 0) throw new java.io.EOFException(sb.toString());
        }
        return sb.substring(0, sb.length() - 3);
    }
}
