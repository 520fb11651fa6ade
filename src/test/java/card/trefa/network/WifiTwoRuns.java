package card.trefa.network;

import static card.trefa.MenuTest.button;
import static card.trefa.MenuTest.find;
import static card.trefa.MenuTest.tap;
import static card.trefa.network.Seat.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import card.trefa.CardView;
import card.trefa.GameUtil;
import card.trefa.HandLayout;
import card.trefa.cards.ChatPanel;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.MenuIconButton;

import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Two to four runs of the app at one Wi-Fi table; the README says how to start them. The host
 * (-Drole=host -Dplayers=N) writes its lobby's port to target/wifi-host.port, and each guest
 * (-Drole=guest -Dname=...) is told of that table as service discovery would. Every run plays
 * its own seat by the rules until the round is over; at a table of two the guest sends the host
 * a chat line; each run writes the hands it ended with and the cards each seat played, the host checks that every
 * board saw the same, deals again, and every run waits for that next deal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiTwoRuns {

    static List<Integer> cards(int seat) {
        HandLayout hand = GameUtil.getSlot(seat);
        // a move thread may take a card out while this reads, so read until two reads agree
        List<Integer> ids = null, again = null;
        do {
            ids = again;
            again = new ArrayList<>();
            for (int i = 0; i < hand.getCount(); i++) {
                CardView c = hand.getCard(i);
                if (c != null) again.add(c.cardIndex);
            }
            Collections.sort(again);
        } while (!again.equals(ids));
        return ids;
    }

    /** The cards of every seat, as this run's board holds them. */
    static String hands() {
        StringBuilder sb = new StringBuilder();
        for (int seat = 1; seat <= 4; seat++) sb.append(seat).append(cards(seat)).append(' ');
        return sb.toString();
    }

    /** Each seat's cards in the order they left its hand on this run's board. */
    static final List<List<Integer>> played = new ArrayList<>();
    static final List<List<Integer>> held = new ArrayList<>();

    static void watchHands() {
        for (int seat = 1; seat <= 4; seat++) {
            List<Integer> now = cards(seat);
            for (int id : held.get(seat - 1)) if (!now.contains(id)) played.get(seat - 1).add(id);
            held.set(seat - 1, now);
        }
    }

    @Test
    public void playOneTable() throws Exception {
        boolean host = "host".equals(System.getProperty("role"));
        String name = System.getProperty("name", host ? "Hostie" : "Guesty");
        int players = Integer.getInteger("players", 2);
        File portFile = portFile(host, "wifi-host.port");
        WifiLobbyView lobby = openLobby(name, host ? 0xFFFF0000 : 0xFF0000FF);
        if (host) {
            Files.write(portFile.toPath(), String.valueOf(advertisedPort(name)).getBytes());
            seatAndStart(lobby, players);
        } else {
            until(120, "host's table", () -> portFile.length() > 0);
            joinTable(lobby, "Hostie", Integer.parseInt(new String(Files.readAllBytes(portFile.toPath()))));
        }
        playRound(name, host, players);
    }

    /** The file in target/ that tells guests of the host's table; the host starts it, and the .hands, afresh. */
    static File portFile(boolean host, String name) {
        File dir = new File("target");
        if (host) {
            new File(dir, name).delete();
            for (File f : dir.listFiles((d, n) -> n.endsWith(".hands"))) f.delete();
        }
        return new File(dir, name);
    }

    /** The host lets each guest's join request in, waits for them to be seated and taps Start. */
    static void seatAndStart(View lobby, int players) throws Exception {
        for (int p = 2; p <= players; p++) {
            until(300, "join request", () -> GameUtil.gameView.fourthOverlay != null);
            tap(button(GameUtil.gameView.fourthOverlay, 51));
            run(1000);
        }
        until(20, "seated guests", () -> (GameUtil.socket1 != null ? 1 : 0) + (GameUtil.socket2 != null ? 1 : 0)
                + (GameUtil.socket3 != null ? 1 : 0) == players - 1);
        run(2000);
        // -Dpassing plays the passing game, -Dteams two against two at a table of four
        if (Boolean.getBoolean("passing")) tap(button(lobby, 16));
        if (Boolean.getBoolean("teams")) tap(button(lobby, 18));
        run(1000);
        tap(button(lobby, 3));
    }

    /**
     * Plays this run's seat of the game just started until the round is over and writes its
     * .hands; at a table of two the guest sends the dealer (the table's seat 1, whose photo is
     * red) a chat line, and the dealer checks every board's hands and the chat line and deals again. Every run then
     * waits for the next deal.
     */
    static void playRound(String name, boolean host, int players) throws Exception {
        File dir = new File("target");
        until(300, "game", () -> GameUtil.gameView instanceof NetworkGameView && GameUtil.deckPile.getCount() < 36);
        int me = GameUtil.localSeat;
        System.out.println(name + " plays seat " + me);
        // every other seat shows its player's own photo: red for the host, blue for guests
        int others = 0;
        for (int seat = 1; seat <= 4; seat++) {
            if (seat == me || !GameUtil.getSlot(seat).inPlay) continue;
            others++;
            card.trefa.widget.PlayerTag icon = seat == 1 ? GameUtil.gameView.handIcon1 : seat == 2 ? GameUtil.gameView.handIcon2
                    : seat == 3 ? GameUtil.gameView.handIcon3 : GameUtil.gameView.handIcon4;
            int color = seat == 1 ? 0xFFFF0000 : 0xFF0000FF;
            until(20, "photo of seat " + seat, () -> WifiTableTest.photoColor(icon.getPhoto()) == color);
        }

        // At a table of two the guest sends the host a chat line. At three or more the host
        // relays it to the other guests, and a relay's acknowledgement and a move's share one
        // flag: a move can then reach a later seat after the reply to it, which stalls that board.
        if (!host && others == 1) {
            until(60, "another seat's move", () -> !GameUtil.busy);
            tap(find(GameUtil.gameView, MenuIconButton.class).get(1));
            until(5, "chat", () -> GameUtil.gameView.thirdOverlay instanceof ChatPanel);
            find(GameUtil.gameView.thirdOverlay, FramedEditText.class).get(0).setTextValue("hello from " + name);
            tap(button(GameUtil.gameView.thirdOverlay, 34));
        }
        for (int seat = 1; seat <= 4; seat++) {
            played.add(new ArrayList<>());
            held.add(cards(seat));
        }
        long end = System.currentTimeMillis() + Integer.getInteger("seconds", 600) * 1000L;
        while (!(GameUtil.playStopped && GameUtil.deckPile.getCount() == 0)) {
            assertTrue("round not over in time", System.currentTimeMillis() < end);
            String did = act();
            if (did != null) System.out.println(name + ": " + did + " | " + hands());
            run(100);
            watchHands();
        }
        run(2000);
        String hands = hands() + "played " + played;
        System.out.println(name + " ends with " + hands);
        Files.write(new File(dir, name + ".hands").toPath(), hands.getBytes());

        NetworkGameView old = (NetworkGameView) GameUtil.gameView;
        if (host) {
            until(60, "every board's hands", () -> dir.listFiles((d, n) -> n.endsWith(".hands")).length == players);
            for (File f : dir.listFiles((d, n) -> n.endsWith(".hands"))) {
                assertEquals(f.getName(), hands, new String(Files.readAllBytes(f.toPath())));
                String guest = f.getName().replace(".hands", "");
                if (!guest.equals(name) && others == 1) until(20, "chat line of " + guest, () -> ShadowToast.showedToast(guest + ":\r\n\r\nhello from " + guest));
            }
            // a won game may first bring a card (an ad) over the board, which Back closes
            for (int i = 0; i < 5 && GameUtil.gameView == old; i++, run(3000))
                if (GameUtil.gameView.panel != null) activity.onBackPressed(); else touchTable(false);
        }
        until(120, "next deal", () -> GameUtil.gameView != old && GameUtil.getSlot(me).getCount() == 6);
        System.out.println(name + " has the next deal: " + hands());
    }
}
