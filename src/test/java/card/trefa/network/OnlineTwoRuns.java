package card.trefa.network;

import static card.trefa.MenuTest.button;
import static card.trefa.MenuTest.tap;
import static card.trefa.network.Seat.*;

import android.view.View;

import card.trefa.GameUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Two runs of the app at one online table, through the stand-in server (stubs/server.py) on this
 * machine; the README says how to start them. Each opens the Internet lobby; the inviter
 * (-Drole=host) waits for the other in its list, taps it and Invite; the other (-Drole=guest)
 * accepts, which makes it the table's owner: seat 1, the Start button and the next deal. From the
 * deal on, each run plays its seat as in WifiTwoRuns.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineTwoRuns {

    @Test
    public void playOneTable() throws Exception {
        boolean inviter = "host".equals(System.getProperty("role"));
        String name = inviter ? "Hostie" : "Guesty", other = inviter ? "Guesty" : "Hostie";
        if (inviter) for (File f : new File("target").listFiles((d, n) -> n.endsWith(".hands"))) f.delete();
        // the table's owner (seat 1) shows red on the other board, as WifiTwoRuns' host does
        View lobby = openLobby(name, inviter ? 0xFF0000FF : 0xFFFF0000, "127.0.0.1", 0, 12, 15);
        if (inviter) {
            until(120, other + " listed", () -> text(lobby, other) != null);
            // a lobby still busy sending its photo turns an invitation down: a player looks first
            run(3000);
            text(lobby, other).performClick();
            tap(button(lobby, 52));
        } else {
            until(120, "invitation", () -> GameUtil.gameView.fourthOverlay != null);
            tap(button(GameUtil.gameView.fourthOverlay, 51));
        }
        until(20, "both at the table", () -> text(lobby, "1 - Guesty\r\n2 - Hostie\r\n") != null);
        System.out.println(name + " sees " + text(lobby, "1 - ").getText().toString().replace("\r\n", " "));
        if (!inviter) {
            run(1000);
            tap(button(lobby, 3));
        }
        WifiTwoRuns.playRound(name, !inviter, 2);
    }
}
