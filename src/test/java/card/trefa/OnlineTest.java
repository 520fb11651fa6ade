package card.trefa;

import static card.trefa.ServerTest.find;
import static card.trefa.ServerTest.openLobby;
import static card.trefa.ServerTest.peer;
import static card.trefa.ServerTest.read;
import static card.trefa.ServerTest.tap;
import static card.trefa.ServerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import card.trefa.network.OnlineLobbyView;
import card.trefa.network.Seat3GameView;
import card.trefa.widget.GameMenuLayout;
import card.trefa.widget.MenuIconButton;
import card.trefa.widget.TextButton;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The online table against the stand-in server: the app and a second player, a plain socket that
 * speaks what the app's own OnlineLobbyView and NetworkGameView send (see ServerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    private Socket peer;
    /** What the peer receives; it acknowledges each move with conf_, as a board does. */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // another run may hold the ports for a while: wait for them (bounded)
        ServerTest.output.clear();
        for (int i = 0; i < 30 && !ServerTest.output.stream().anyMatch(l -> l.startsWith("stand-in server")); i++) {
            if (i > 0) {
                ServerTest.stopServer();
                ServerTest.output.clear();
                Thread.sleep(5000);
            }
            ServerTest.startServer();
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ServerTest.stopServer();
        ServerTest.output.clear();
        // the next class starts its own server on these ports
        for (int i = 0; i < 50; i++, Thread.sleep(100)) {
            try (Socket s = new Socket("127.0.0.1", 16760)) {
            } catch (java.net.ConnectException e) {
                break;
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putInt("G.anim", 100).commit();
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        peer = peer();
        openLobby();
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
        GameUtil.closeSockets(0);
    }

    private void send(String message) throws Exception {
        peer.getOutputStream().write((message + "<X>").getBytes());
    }

    /** The next message the peer receives that matches, within 15 s, while the app runs. */
    private String expect(String regex) throws Exception {
        String[] found = {null};
        waitFor(() -> {
            for (String m; found[0] == null && (m = received.poll()) != null; ) {
                if (m.matches(regex)) found[0] = m;
            }
            return found[0] != null;
        }, 15);
        assertNotNull("no " + regex, found[0]);
        return found[0];
    }

    private void listen() {
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    String m = read(peer);
                    if (m.matches("(move|answ|addd|nmov|nadd|take|pere|aper)_.*")) send("conf_");
                    received.add(m);
                }
            } catch (Exception e) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static View text(String s) {
        return find(GameUtil.gameView.secondOverlay, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s));
    }

    /** No board's reader is left on the socket the lobby reads. */
    private static boolean boardReaderGone() {
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().endsWith("NetworkGameView$HostReaderThread"));
    }

    private static View button(int type) {
        return find(GameUtil.gameView.secondOverlay, v -> v instanceof TextButton && ((TextButton) v).getStatusType() == type);
    }

    /** The app asks Bob, listed in its lobby, to play; Bob says yes and the app sits at his table. */
    private void invite() throws Exception {
        text("Bob").performClick();
        tap(GameUtil.gameView.secondOverlay, 52);
        assertEquals("join_" + GameUtil.userId + "_peer0001_1Ann_", read(peer));
        send("join_" + GameUtil.userId + "_peer0001_1_");
        assertEquals("stol_2_Bob_Ann_", read(peer));
        listen();
    }

    /** Bob starts; the server deals and the app, seat 3, waits for Bob's (seat 1) first move. */
    private String deal() throws Exception {
        send("play_0_0_0_");
        String play = expect("play_1_0_0_0_\\d{72}_1Bob__1Ann__");
        assertTrue(waitFor(() -> GameUtil.gameView instanceof Seat3GameView && GameUtil.attackerSeat == 1 && GameUtil.gameView.inputEnabled, 20));
        return play;
    }

    @Test
    public void theAppInvitesAListedPlayerWhoAcceptsAndItsTableStarts() throws Exception {
        invite();
        assertTrue(waitFor(() -> text("1 - Bob\r\n2 - Ann\r\n3 - \r\n4 - ") != null, 5));
        // the host's settings: transfers on (the rule button shows 17)
        assertNull(button(17));
        send("game_0_1_");
        assertTrue(waitFor(() -> button(17) != null, 5));
        send("play_1_0_0_");
        expect("play_1_1_0_0_\\d{72}_1Bob__1Ann__");
        assertTrue(waitFor(() -> GameUtil.gameView instanceof Seat3GameView && GameUtil.slot3.getCount() == 6, 20));
        assertEquals(1, GameUtil.passingGame);
        // the photo the app sent to the lobby comes to the table with its seat
        send("foto_");
        expect("(?s)foto_3_.PNG.*");
    }

    @Test
    public void movesGoThroughTheServerToTheOtherBoardByTheRules() throws Exception {
        invite();
        int card = Integer.parseInt(deal().substring(13, 15)); // deck card 0, dealt to seat 1
        assertNotNull(GameUtil.findCardInHand(1, card));
        send("move_1_" + card + "_");
        expect("conf_");
        assertTrue(waitFor(() -> GameUtil.tablePile.getCard(0) == GameUtil.cards[card] && GameUtil.busy, 10));

        // the app takes the table with a swipe down over it
        float x = GameUtil.screenWidth / 2f, y = GameUtil.topEdge + GameUtil.screenMargin;
        GameUtil.gameView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        GameUtil.gameView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + 2 * GameUtil.screenMargin, 0));
        expect("take_1_1_");
        assertTrue(waitFor(() -> GameUtil.addsLeft > 0, 10));
        send("nadd_1_1_");
        expect("conf_");
        assertTrue(waitFor(() -> GameUtil.findCardInHand(3, card) != null && GameUtil.tablePile.getCount() == 0, 10));
    }

    @Test
    public void afterTheGameTheNextOneIsDealtAndTheHostLeavingBringsTheAppBackToTheLobby() throws Exception {
        invite();
        deal();
        GameBoardView first = GameUtil.gameView;
        send("OVER_2pl");
        send("play_0_0_1_");
        expect("play_1_0_0_1_\\d{72}_1Bob__1Ann__");
        assertTrue(waitFor(() -> GameUtil.gameView != first && GameUtil.gameView instanceof Seat3GameView && GameUtil.attackerSeat == 3, 20));
        send("fish_");
        assertTrue(waitFor(() -> GameUtil.gameView.secondOverlay instanceof OnlineLobbyView && text("Bob") != null, 10));
        assertTrue(waitFor(OnlineTest::boardReaderGone, 5));
    }

    @Test
    public void theAppLeavingTheTableThroughTheMenuGetsBackToAWorkingLobby() throws Exception {
        invite();
        deal();
        MenuTest.tap(find(GameUtil.gameView, v -> v instanceof MenuIconButton)); // the options icon
        assertTrue(waitFor(() -> GameUtil.gameView.firstOverlay != null, 2));
        View start = find(GameUtil.gameView.firstOverlay, v -> v instanceof GameMenuLayout && ((GameMenuLayout) v).getConnectionType() == 14);
        MenuTest.tap(MenuTest.button(start, 3));
        expect("stol_");
        assertTrue(waitFor(() -> GameUtil.gameView.secondOverlay instanceof OnlineLobbyView && text("Bob") != null, 10));
        // the board's reader has left the socket to the lobby, which gets Bob's invitation
        assertTrue(waitFor(OnlineTest::boardReaderGone, 5));
        send("join_peer0001_" + GameUtil.userId + "_");
        assertTrue(waitFor(() -> GameUtil.gameView.fourthOverlay != null, 10));
    }
}
