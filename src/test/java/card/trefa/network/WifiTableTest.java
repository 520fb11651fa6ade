package card.trefa.network;

import static card.trefa.network.Seat.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import card.trefa.CardView;
import card.trefa.GameUtil;
import card.trefa.cards.PromptCard;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A Wi-Fi table with this app as one device; the test plays the others through sockets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiTableTest {
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00;
    final List<Peer> peers = new ArrayList<>();
    String stol;

    @After
    public void tearDown() throws Exception {
        for (Peer p : peers) p.close();
        GameUtil.closeSockets(0);
        GameUtil.gameView = null;
    }

    static boolean lists(LobbyView lobby, String line) {
        for (TextView t : find(lobby, TextView.class))
            if (t.getText().toString().contains(line)) return true;
        return false;
    }

    /** The centre colour of a seat's own photo; 0 while it shows a default one. */
    static int photoColor(android.graphics.Bitmap b) {
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Ann hosts; each name joins from its own socket and is invited. */
    LobbyView hostFor(String... names) throws Exception {
        LobbyView lobby = openLobby("Ann", RED);
        GameUtil.difficulty = 1;
        int port = advertisedPort("Ann");
        for (String name : names) {
            Peer p = new Peer(new Socket(InetAddress.getLoopbackAddress(), port));
            peers.add(p);
            p.send("join_0" + name);
            until(5, "join prompt", () -> GameUtil.gameView.fourthOverlay instanceof PromptCard);
            tap(button(GameUtil.gameView.fourthOverlay, 51));
            stol = Peer.text(p.expect("stol_"));
            p.expect("foto_");
            p.sendPhoto("foto_", BLUE + peers.size() - 1);
            p.expect("game_");
            p.send("conf_");
        }
        return lobby;
    }

    /** The host starts the game; each peer takes its "play_" and answers "over_". */
    List<String> play(LobbyView lobby) throws Exception {
        tap(button(lobby, 3));
        List<String> plays = new ArrayList<>();
        for (Peer p : peers) {
            plays.add(Peer.text(p.expect("play_")));
            p.send("over_");
        }
        until(10, "host board", () -> GameUtil.gameView instanceof FirstPile && GameUtil.deckPile.getCount() < 36);
        for (Peer p : peers) p.expect("foto_1_");
        return plays;
    }

    @Test
    public void hostInvitesAJoiningPlayerAndSeatsHimWithHisPhoto() throws Exception {
        LobbyView lobby = hostFor("Bob");
        assertEquals("stol_2_Ann_Bob_", stol);
        until(5, "table listed", () -> lists(lobby, "2 - Bob"));
        // the statistics of network games open from the table
        tap(button(lobby, 41));
        until(5, "statistics", () -> GameUtil.gameView.thirdOverlay instanceof card.trefa.cards.BestScoresView);
        GameUtil.gameView.closeTopOverlay();

        tap(button(lobby, 3));
        String play = Peer.text(peers.get(0).expect("play_"));
        String[] f = GameUtil.splitString(play, '_');
        assertEquals("3", f[1]);
        assertEquals("1Ann", f[6]);
        assertEquals("", f[7]);
        assertEquals("0Bob", f[8]);
        peers.get(0).send("over_");
        byte[] photo = peers.get(0).expect("foto_1_");
        assertEquals(RED, Peer.photoColor(photo, 7));
        until(10, "host board", () -> GameUtil.gameView instanceof FirstPile && GameUtil.gameView.handIcon3 != null
                && photoColor(GameUtil.gameView.handIcon3.getPhoto()) == BLUE);
        assertEquals("Bob", GameUtil.gameView.handIcon3.getText());
    }

    @Test
    public void guestFindsTheTableJoinsAndIsSeatedWithTheHostsPhoto() throws Exception {
        try (ServerSocket table = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            LobbyView lobby = openLobby("Bob", BLUE);
            GameUtil.difficulty = 0;
            table.setSoTimeout(10000);
            joinTable(lobby, "Ann", table.getLocalPort());
            Peer host = new Peer(table.accept());
            peers.add(host);
            assertEquals("join_0Bob", Peer.text(host.expect("join_")));
            host.send("stol_2_Ann_Bob_");
            until(5, "table listed", () -> lists(lobby, "1 - Ann") && lists(lobby, "2 - Bob"));
            host.send("foto_");
            assertEquals(BLUE, Peer.photoColor(host.expect("foto_"), 5));
            host.send("game_0_1_");
            host.expect("conf_");
            until(5, "settings", () -> GameUtil.clientType == 1);

            host.send("play_3_0_0_0_" + "000102030405060708091011121314151617181920212223242526272829303132333435"
                    + "_1Ann__0Bob__");
            host.expect("over_");
            until(10, "guest board", () -> GameUtil.gameView instanceof ThirdPile && GameUtil.deckPile.getCount() < 36);
            assertEquals("Ann", GameUtil.gameView.handIcon1.getText());
            host.sendPhoto("foto_1_", RED);
            host.expect("foto_");
            until(5, "host photo", () -> photoColor(GameUtil.gameView.handIcon1.getPhoto()) == RED);
        }
    }
}
