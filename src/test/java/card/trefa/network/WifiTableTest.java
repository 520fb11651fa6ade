/*
 * Robolectric tests run one copy of the app at a Wi-Fi card table, and the test plays the other
 * devices over loopback sockets wrapped in Peer. In host tests the app hosts as Ann: each guest
 * socket connects to the lobby's advertised port, the join prompt is accepted, and the
 * stol_/foto_/game_/conf_ exchange runs in that order. In guest tests the app is Bob, and a
 * ServerSocket owned by the test plays Ann's table, which the lobby is told of through joinTable.
 * Messages are underscore-separated text with a five-character type prefix, and the tests poll
 * GameUtil's static state with until(). Because that state is shared across tests, tearDown takes
 * it down before the next test opens a lobby.
 */
package card.trefa.network;

import static card.trefa.MenuTest.button;
import static card.trefa.MenuTest.find;
import static card.trefa.MenuTest.tap;
import static card.trefa.network.Seat.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import card.trefa.CardView;
import card.trefa.GameUtil;
import card.trefa.cards.ChatPanel;
import card.trefa.cards.PromptCard;
import card.trefa.solver.HintEngine;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.MenuIconButton;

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
    /**
     * These are ARGB photo colours. Ann's photo is RED, and a guest sent by hostFor gets BLUE plus
     * its index, so Bob gets BLUE and Cid gets BLUE + 1. A photo's centre pixel then shows whose
     * photo a seat holds.
     */
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;
    /**
     * Every socket the test plays through is added here so that tearDown can close it.
     */
    final List<Peer> peers = new ArrayList<>();
    /**
     * hostFor overwrites this with each stol_ reply, so it holds the table as sent to the last
     * guest. With Bob alone it is "stol_2_Ann_Bob_".
     */
    String stol;

    @After
    public void tearDown() throws Exception {
        // a lobby still open stops its search and its threads, as when it is closed
        if (GameUtil.gameView != null && GameUtil.gameView.secondOverlay instanceof WifiLobbyView) GameUtil.gameView.secondOverlay.onHide();
        // a board's readers stop before the links close, so none of them resets the round later
        if (GameUtil.gameView != null) GameUtil.gameView.stopReaders();
        // The test's sockets close only after the readers have stopped, so a closed link cannot be
        // read as a player leaving.
        for (Peer p : peers) p.close();
        GameUtil.closeSockets(0);
        // Clearing gameView makes the checks at the top of the next tearDown skip a board left
        // over from an earlier test.
        GameUtil.gameView = null;
    }

    /**
     * This is a substring match over every TextView in the lobby. Rows look like "2 - Bob", so a
     * check for just "Bob" matches any row that holds that name.
     */
    static boolean lists(WifiLobbyView lobby, String line) {
        for (TextView t : find(lobby, TextView.class))
            if (t.getText().toString().contains(line)) return true;
        return false;
    }

    /** The centre colour of a seat's own photo; 0 while it shows a default one. */
    static int photoColor(android.graphics.Bitmap b) {
        // A null bitmap gives 0, so a check for RED or BLUE keeps waiting until a real photo is
        // set.
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Ann hosts; each name joins from its own socket and is invited. */
    WifiLobbyView hostFor(String... names) throws Exception {
        WifiLobbyView lobby = openLobby("Ann", RED);
        GameUtil.playerGender = 1;
        int port = advertisedPort("Ann");
        for (String name : names) {
            Peer p = new Peer(new Socket(InetAddress.getLoopbackAddress(), port));
            peers.add(p);
            // The digit after "join_" is carried into the seat entries of the play_ message:
            // join_0Bob becomes "0Bob".
            p.send("join_0" + name);
            // The prompt opens on the host's UI thread, so the test must wait for it before
            // tapping button 51, which seats the player. Button 61 refuses instead.
            until(10, "join prompt", () -> GameUtil.gameView.fourthOverlay instanceof PromptCard);
            tap(button(GameUtil.gameView.fourthOverlay, 51));
            stol = Peer.text(p.expect("stol_"));
            // After seating a guest, the host asks for the guest's photo, then sends game_, and
            // the guest must answer conf_ before the next guest joins.
            p.expect("foto_");
            // peers.size() counts the peer just added, so the first guest sends BLUE and the
            // second sends BLUE + 1.
            p.sendPhoto("foto_", BLUE + peers.size() - 1);
            p.expect("game_");
            p.send("conf_");
        }
        return lobby;
    }

    /** The host starts the game; each peer takes its "play_" and answers "over_". */
    void play(WifiLobbyView lobby) throws Exception {
        // Button 3 starts the game. Each guest must answer its play_ with over_ before the host's
        // board appears.
        tap(button(lobby, 3));
        for (Peer p : peers) {
            p.expect("play_");
            p.send("over_");
        }
        // A deck count below 36 shows that dealing has begun on the host's board.
        until(10, "host board", () -> GameUtil.gameView instanceof Seat1GameView && GameUtil.deckPile.getCount() < 36);
        // Once the board is up, the host sends its own photo to each guest, tagged with its seat
        // as "foto_1_".
        for (Peer p : peers) p.expect("foto_1_");
    }

    @Test
    public void hostInvitesAJoiningPlayerAndSeatsHimWithHisPhoto() throws Exception {
        WifiLobbyView lobby = hostFor("Bob");
        assertEquals("stol_2_Ann_Bob_", stol);
        until(10, "table listed", () -> lists(lobby, "2 - Bob"));
        // the statistics of network games open from the table
        tap(button(lobby, 41));
        until(10, "statistics", () -> GameUtil.gameView.thirdOverlay instanceof card.trefa.cards.BestScoresView);
        GameUtil.gameView.closeTopOverlay();

        tap(button(lobby, 3));
        // In play_, field 1 is the receiver's seat and fields 6 to 9 are the seats in order. Here
        // Ann is "1Ann" from playerGender 1, seat 2 is empty and Bob is "0Bob".
        String play = Peer.text(peers.get(0).expect("play_"));
        String[] f = GameUtil.splitString(play, '_');
        assertEquals("3", f[1]);
        assertEquals("1Ann", f[6]);
        assertEquals("", f[7]);
        assertEquals("0Bob", f[8]);
        peers.get(0).send("over_");
        byte[] photo = peers.get(0).expect("foto_1_");
        // The offset 7 skips the "foto_1_" prefix to reach the image bytes.
        assertEquals(RED, Peer.photoColor(photo, 7));
        until(10, "host board", () -> GameUtil.gameView instanceof Seat1GameView && GameUtil.gameView.handIcon3 != null
                && photoColor(GameUtil.gameView.handIcon3.getPhoto()) == BLUE);
        assertEquals("Bob", GameUtil.gameView.handIcon3.getText());
    }

    @Test
    public void guestFindsTheTableJoinsAndIsSeatedWithTheHostsPhoto() throws Exception {
        // A backlog of 1 is enough because only Bob's board connects. Port 0 lets the system pick
        // a free port.
        try (ServerSocket table = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            WifiLobbyView lobby = openLobby("Bob", BLUE);
            GameUtil.playerGender = 0;
            // The timeout makes accept fail after 10 seconds instead of hanging the test.
            table.setSoTimeout(10000);
            joinTable(lobby, "Ann", table.getLocalPort());
            Peer host = new Peer(table.accept());
            peers.add(host);
            // The digit 0 comes from playerGender set to 0 above.
            assertEquals("join_0Bob", Peer.text(host.expect("join_")));
            host.send("stol_2_Ann_Bob_");
            until(10, "table listed", () -> lists(lobby, "1 - Ann") && lists(lobby, "2 - Bob"));
            // A bare "foto_" asks the guest for its photo. The guest's reply has a five-byte
            // prefix, hence the offset 5.
            host.send("foto_");
            assertEquals(BLUE, Peer.photoColor(host.expect("foto_"), 5));
            host.send("game_0_1_");
            host.expect("conf_");
            // The guest answers conf_ before it applies the settings, so the test must poll for
            // them.
            until(10, "settings", () -> GameUtil.passingGame == 1);

            // The deck field lists all 36 card indices, 00 to 35, as two-digit numbers in order.
            // This makes the deal predictable, and Bob is told he is seat 3.
            host.send("play_3_0_0_0_" + "000102030405060708091011121314151617181920212223242526272829303132333435"
                    + "_1Ann__0Bob__");
            host.expect("over_");
            // A deck count below 36 shows that Bob's board has dealt from the sent deck.
            until(10, "guest board", () -> GameUtil.gameView instanceof Seat3GameView && GameUtil.deckPile.getCount() < 36);
            assertEquals("Ann", GameUtil.gameView.handIcon1.getText());
            host.sendPhoto("foto_1_", RED);
            host.expect("foto_");
            until(10, "host photo", () -> photoColor(GameUtil.gameView.handIcon1.getPhoto()) == RED);
            // the deal ends in this test, so its last step does not move the lead in the next one
            until(10, "first deal", () -> GameUtil.deckPile.getCount() == 24 && GameUtil.attackerSeat == 1);
        }
    }

    @Test
    public void hostRelaysEachMoveToTheOtherSeats() throws Exception {
        play(hostFor("Bob", "Cid"));
        Peer bob = peers.get(0), cid = peers.get(1);
        // The test waits for the host's own attack, with seat 1 attacking Bob in seat 3.
        until(20, "host's attack", () -> GameUtil.busy && GameUtil.attackerSeat == 1 && GameUtil.defenderSeat == 3);
        CardView attack = GameUtil.slot1.getCard(0);
        drag(attack);
        // The host sends the same move_ text to both guests, naming the attacking seat and the
        // card index.
        String move = "move_1_" + attack.cardIndex + "_";
        assertEquals(move, Peer.text(bob.expect("move_")));
        assertEquals(move, Peer.text(cid.expect("move_")));

        // Bob in seat 3 covers the card when he can, else takes it; Cid sees it through the host
        CardView cover = null;
        // The loop keeps the last card in Bob's hand for which findCoverSlot returns 1. If there
        // is none, Bob takes the table.
        for (int i = 0; i < GameUtil.slot3.getCount(); i++)
            if (GameUtil.findCoverSlot(GameUtil.slot3.getCard(i)) == 1) cover = GameUtil.slot3.getCard(i);
        String answer = cover != null ? "answ_3_" + cover.cardIndex + "_" : "take_1_1_";
        bob.send(answer);
        // The host acknowledges Bob with conf_ and forwards his exact message to Cid. The first
        // five characters give the prefix that Cid's read waits for.
        bob.expect("conf_");
        assertEquals(answer, Peer.text(cid.expect(answer.substring(0, 5))));
        // This is an effectively final copy, so the lambda below can use it.
        CardView covered = cover;
        // a covered card lies on the attack; a taken table waits for the host's throw-ins
        until(10, "answer on the host's table", () -> covered != null ? GameUtil.tablePile.getCard(1) == covered
                : GameUtil.addsLeft > 0);
    }

    /** Bob is seated in seat 3 of Ann's table, the deck dealt in card order. */
    Peer seatedGuest() throws Exception {
        // The server closes once Bob's board has connected, since no second connection is
        // expected. Unlike the full test, this skips the photo and settings exchange.
        ServerSocket table = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        WifiLobbyView lobby = openLobby("Bob", BLUE);
        table.setSoTimeout(10000);
        joinTable(lobby, "Ann", table.getLocalPort());
        Peer host = new Peer(table.accept());
        table.close();
        peers.add(host);
        host.expect("join_");
        host.send("stol_2_Ann_Bob_");
        host.send("play_3_0_0_0_" + "000102030405060708091011121314151617181920212223242526272829303132333435"
                + "_1Ann__0Bob__");
        host.expect("over_");
        // Six cards in seat 3 show that Bob's hand has been dealt.
        until(10, "guest board", () -> GameUtil.gameView instanceof Seat3GameView && GameUtil.slot3.getCount() == 6);
        return host;
    }

    @Test
    public void guestShowsTheHostsMoveAndSendsItsAnswer() throws Exception {
        Peer host = seatedGuest();
        host.send("foto_");
        until(10, "host's turn", () -> GameUtil.attackerSeat == 1 && !GameUtil.playStopped);
        CardView attack = GameUtil.slot1.getCard(0);
        // With the deck in known order, Bob's board already holds seat 1's cards, so the host can
        // name a card that Bob's board will find.
        host.send("move_1_" + attack.cardIndex + "_");
        host.expect("conf_");
        until(10, "move on the guest's table", () -> GameUtil.tablePile.getCard(0) == attack);

        // move() plays Bob's turn. A result starting with "card" carries the played card index
        // after its first five characters, which the answ_3_ message must repeat.
        String did = move();
        String sent = Peer.text(host.expect(did.startsWith("card") ? "answ_3_" : "take_"));
        if (did.startsWith("card")) assertEquals("answ_3_" + did.substring(5) + "_", sent);
    }

    @Test
    public void cardAddedToATakenTableWaitsUntilTheTakerHasCountedWhatMayBeAdded() throws Exception {
        // the host's photos are not sent, so the end of the first deal never opens input here
        Peer host = seatedGuest();
        until(10, "host's turn", () -> GameUtil.attackerSeat == 1 && !GameUtil.playStopped);
        CardView attack = null, add = null;
        // The loops stop at the first pair of seat 1 cards with the same rank: the first card of
        // the pair attacks and the second is added later.
        for (int i = 0; i < 6 && add == null; i++)
            for (int j = i + 1; j < 6 && add == null; j++)
                if (HintEngine.rankOf(GameUtil.slot1.getCard(i).cardIndex) == HintEngine.rankOf(GameUtil.slot1.getCard(j).cardIndex)) {
                    attack = GameUtil.slot1.getCard(i);
                    add = GameUtil.slot1.getCard(j);
                }
        host.send("move_1_" + attack.cardIndex + "_");
        host.expect("conf_");
        // The test waits until the attack lies on Bob's table and his board is busy answering it.
        until(10, "guest's answer", () -> GameUtil.tablePile.getCount() == 1 && GameUtil.busy);

        // Bob takes the table and Ann adds a card at once, before Bob's board has counted
        touchTable(true);
        host.expect("take_");
        // The add is sent right after the take, before Bob's board can settle the take.
        host.send("addd_1_" + add.cardIndex + "_");
        host.expect("conf_");
        until(10, "add counted", () -> GameUtil.tablePile.getCount() == 2 && GameUtil.addsLeft == 4);
        // "nadd_" tells Bob's board that no more cards will be added, so it can finish the take.
        host.send("nadd_1_1_");
        host.expect("conf_");
        // Bob's six cards plus the two taken from the table make eight.
        until(10, "table taken", () -> GameUtil.slot3.getCount() == 8 && GameUtil.tablePile.getCount() == 0);
        // the deal that follows ends its turn before the next test's table is laid
        until(10, "hands refilled", () -> GameUtil.slot1.getCount() == 6);
        // Half a second more lets the follow-on steps finish before tearDown stops the readers.
        run(500);
    }

    @Test
    public void chatLinesReachTheOtherPlayers() throws Exception {
        play(hostFor("Bob", "Cid"));
        Peer bob = peers.get(0), cid = peers.get(1);
        // Bob sends the line as seat 3. The host must acknowledge it and pass it to Cid unchanged.
        bob.send("chat_3_0_hello all");
        bob.expect("conf_");
        assertEquals("chat_3_0_hello all", Peer.text(cid.expect("chat_")));
        until(10, "toast", () -> ShadowToast.showedToast("Bob:\r\n\r\nhello all"));

        // the chat icon opens while another seat has the move
        move();
        until(10, "not the host's move", () -> !GameUtil.busy);
        // The second MenuIconButton on the board opens the chat panel, and button 37 in the panel
        // sends the line.
        tap(find(GameUtil.gameView, MenuIconButton.class).get(1));
        until(10, "chat panel", () -> GameUtil.gameView.thirdOverlay instanceof ChatPanel);
        find(GameUtil.gameView.thirdOverlay, FramedEditText.class).get(0).setTextValue("hi Cid");
        tap(button(GameUtil.gameView.thirdOverlay, 37));
        // A line typed on the host goes out as seat 1.
        assertEquals("chat_1_4_hi Cid", Peer.text(cid.expect("chat_")));
        until(10, "chat panel closed", () -> GameUtil.gameView.thirdOverlay == null);
    }

    @Test
    public void nextDealKeepsEverySeatItsPlaceAndPhoto() throws Exception {
        play(hostFor("Bob", "Cid"));
        until(20, "first deal", () -> GameUtil.busy && GameUtil.attackerSeat == 1);
        NetworkGameView first = (NetworkGameView) GameUtil.gameView;
        // the round is over; a tap on the host's table deals the next one
        GameUtil.playStopped = true;
        touchTable(false);
        String[] bob = GameUtil.splitString(Peer.text(peers.get(0).expect("play_")), '_');
        String[] cid = GameUtil.splitString(Peer.text(peers.get(1).expect("play_")), '_');
        assertEquals("3", bob[1]);
        // Seats do not move between deals: Bob keeps seat 3 and Cid keeps seat 4.
        assertEquals("4", cid[1]);
        assertEquals("1Ann||0Bob|0Cid", String.join("|", java.util.Arrays.copyOfRange(bob, 6, 10)));
        for (Peer p : peers) p.send("over_");
        for (Peer p : peers) assertEquals(RED, Peer.photoColor(p.expect("foto_1_"), 7));
        // Three hands of six leave 36 - 18 = 18 cards in the deck. The check also requires a new
        // board object whose icons keep each guest's own colour.
        until(10, "next deal", () -> GameUtil.gameView != first && GameUtil.deckPile.getCount() == 18
                && photoColor(GameUtil.gameView.handIcon3.getPhoto()) == BLUE && photoColor(GameUtil.gameView.handIcon4.getPhoto()) == BLUE + 1);
        assertEquals("Bob", GameUtil.gameView.handIcon3.getText());
        assertEquals("Cid", GameUtil.gameView.handIcon4.getText());
    }

    @Test
    public void refusedPlayerGetsNoSeatAndALeavingOneEmptiesTheTable() throws Exception {
        WifiLobbyView lobby = hostFor("Bob");
        Peer eve = new Peer(new Socket(InetAddress.getLoopbackAddress(), advertisedPort("Ann")));
        peers.add(eve);
        eve.send("join_1Eve");
        until(10, "join prompt", () -> GameUtil.gameView.fourthOverlay instanceof PromptCard);
        // Button 61 refuses the join. Eve is then told "join_0_" and gets no socket.
        tap(button(GameUtil.gameView.fourthOverlay, 61));
        assertEquals("join_0_", Peer.text(eve.expect("join_")));
        assertNull(GameUtil.socket3);
        assertTrue(lists(lobby, "2 - Bob"));

        // Bob leaves before the game: the host's table is gone and it searches again
        peers.get(0).close();
        // When Bob's link closes, socket2 is cleared and his row leaves the lobby.
        until(10, "back to the search", () -> GameUtil.socket2 == null && !lists(lobby, "Bob") && shows(lobby, 1));
    }

    @Test
    public void playersLeavingBeforeTheStartNeitherStallItNorSwapPhotos() throws Exception {
        // Bob (seat 3) leaves: Cid moves from seat 4 to 3 and Dan from seat 2 to 4, each asked
        // for his photo again, which only his new seat's reader may take
        WifiLobbyView lobby = hostFor("Bob", "Cid", "Dan");
        Peer cid = peers.get(1), dan = peers.get(2);
        peers.get(0).close();
        cid.expect("foto_");
        // The new colours BLUE + 11 and BLUE + 12 differ from the first photos (BLUE + 1 and BLUE
        // + 2). The final board check can therefore tell whether the photos sent last reached the
        // new seats.
        cid.sendPhoto("foto_", BLUE + 11);
        dan.expect("foto_");
        dan.sendPhoto("foto_", BLUE + 12);
        until(10, "table of three", () -> lists(lobby, "2 - Cid") && lists(lobby, "3 - Dan"));

        // Eve is seated in seat 2 and leaves before she sends her photo
        Peer eve = new Peer(new Socket(InetAddress.getLoopbackAddress(), advertisedPort("Ann")));
        eve.send("join_0Eve");
        until(10, "join prompt", () -> GameUtil.gameView.fourthOverlay instanceof PromptCard);
        tap(button(GameUtil.gameView.fourthOverlay, 51));
        eve.expect("foto_");
        eve.close();
        // Eve took seat 2, whose link is socket1, so its clearing shows she has left.
        until(10, "Eve gone", () -> GameUtil.socket1 == null && !lists(lobby, "Eve"));

        tap(button(lobby, 3));
        // Only the two guests still seated get play_. Eve's and Bob's sockets are closed.
        for (Peer p : new Peer[] {cid, dan}) {
            p.expect("play_");
            p.send("over_");
        }
        until(10, "host board with the photos sent last", () -> GameUtil.gameView instanceof Seat1GameView
                && photoColor(GameUtil.gameView.handIcon3.getPhoto()) == BLUE + 11
                && photoColor(GameUtil.gameView.handIcon4.getPhoto()) == BLUE + 12);
        // Three seated players leave 18 cards in the deck.
        until(10, "first deal", () -> GameUtil.deckPile.getCount() == 18 && GameUtil.attackerSeat == 1);
    }

    @Test
    public void lostPlayerEndsTheRoundAndTheNextDealGoesOnWithoutHim() throws Exception {
        play(hostFor("Bob", "Cid"));
        until(20, "first deal", () -> GameUtil.busy && GameUtil.attackerSeat == 1);
        peers.get(0).close();
        Peer cid = peers.get(1);
        // When Bob's link drops in play, the host tells the remaining guest with "fish_" and stops
        // the round.
        cid.expect("fish_");
        until(10, "round ended", () -> GameUtil.playStopped && ShadowToast.showedToast(card.trefa.widget.Texts.getText(46)));

        touchTable(false);
        String[] play = GameUtil.splitString(Peer.text(cid.expect("play_")), '_');
        assertEquals("3", play[1]);
        // In the next deal Cid moves to seat 3, and the seat list has no entry for Bob.
        assertEquals("1Ann||0Cid|", String.join("|", java.util.Arrays.copyOfRange(play, 6, 10)));
    }

    @Test
    public void refusedGuestAndGuestWhoseHostLeavesSearchAgain() throws Exception {
        // A backlog of 2 allows for the second join, which comes after the refusal.
        try (ServerSocket table = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            WifiLobbyView lobby = openLobby("Bob", BLUE);
            table.setSoTimeout(10000);
            joinTable(lobby, "Ann", table.getLocalPort());
            Peer refusing = new Peer(table.accept());
            peers.add(refusing);
            refusing.expect("join_");
            // "join_0_" is the same refusal that the host sends Eve in the test above.
            refusing.send("join_0_");
            until(10, "refusal", () -> ShadowToast.showedToast(card.trefa.widget.Texts.getText(62)));
            // the search goes on, so the table can be joined again
            joinTable(lobby, "Ann", table.getLocalPort());
            Peer host = new Peer(table.accept());
            peers.add(host);
            host.expect("join_");
            host.send("stol_2_Ann_Bob_");
            until(10, "seated", () -> lists(lobby, "1 - Ann"));
            host.close();
            // Once the host has left, the guest's connection is cleared and the table's rows leave
            // its lobby.
            until(10, "back to the search", () -> GameUtil.connectionSocket == null && shows(lobby, 1)
                    && !lists(lobby, "Ann"));
        }
    }
}
