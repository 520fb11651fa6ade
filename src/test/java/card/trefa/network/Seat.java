package card.trefa.network;

import static card.trefa.MenuTest.button;
import static card.trefa.MenuTest.find;
import static card.trefa.MenuTest.idle;
import static card.trefa.MenuTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import card.trefa.CardView;
import card.trefa.GameUtil;
import card.trefa.HandLayout;
import card.trefa.MainActivity;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.GameMenuLayout;
import card.trefa.widget.TextButton;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** One device at a Wi-Fi table: the app started under Robolectric and the taps its player makes. */
final class Seat {
    static final String TYPE = "_http._tcp.";
    static MainActivity activity;
    static long turnSeen;

    /** Lets worker threads and the main looper run for ms of wall time. */
    static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            Thread.sleep(20);
            idle(20);
        }
    }

    /** Runs the app until done holds, for at most seconds; fails with what when it never does. */
    static void until(int seconds, String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            run(40);
        }
    }

    static boolean shows(View v, int type) {
        for (TextButton b : find(v, TextButton.class))
            if (b.getStatusType() == type) return true;
        return false;
    }

    static Bitmap photo(int color) {
        Bitmap b = Bitmap.createBitmap(GameUtil.photoSize, GameUtil.photoSize, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Opens the Wi-Fi lobby, with a server setting that reaches no server. */
    static WifiLobbyView openLobby(String name, int color) throws Exception {
        return (WifiLobbyView) openLobby(name, color, "127.0.0.1:9", 0, 12);
    }

    /**
     * Starts the app with the player's name, photo (color, 0 for none), server setting and last
     * played kind of table (G.mode: 1 Bluetooth, which the Play row's cycle has not here), taps
     * the Play row's buttons (12 for the computer gives Wi-Fi, 15 Wi-Fi gives Internet) and Start,
     * which opens the lobby.
     */
    static View openLobby(String name, int color, String server, int mode, int... kinds) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putString("G.server", server).putInt("G.mode", mode).commit();
        GameUtil.gameView = null;
        GameUtil.connectionKind = 0;
        GameUtil.busy = false;
        GameUtil.loserSeat = 0;
        GameUtil.newRoundPending = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(20, "start menu", () -> GameUtil.gameView != null && GameUtil.gameView.firstOverlay != null);
        run(500);
        GameUtil.animDuration = 100;
        File foto = new File(activity.getFilesDir(), "foto.png");
        if (color != 0) {
            try (FileOutputStream out = new FileOutputStream(foto)) {
                photo(color).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            foto.delete();
        }
        View menu = GameUtil.gameView.firstOverlay;
        find(menu, FramedEditText.class).get(0).setTextValue(name);
        GameMenuLayout play = find(menu, GameMenuLayout.class).get(4);
        for (int kind : kinds) tap(button(play, kind));
        tap(button(play, 3));
        until(10, "lobby", () -> GameUtil.gameView.secondOverlay != null);
        return GameUtil.gameView.secondOverlay;
    }

    /** The first text under v that contains s, or null. */
    static TextView text(View v, String s) {
        for (TextView t : find(v, TextView.class))
            if (t.getText().toString().contains(s)) return t;
        return null;
    }

    static NsdManager nsd() {
        return (NsdManager) activity.getSystemService(Context.NSD_SERVICE);
    }

    /** The port this device's lobby advertises, once it does. */
    static int advertisedPort(String name) throws InterruptedException {
        NsdServiceInfo key = new NsdServiceInfo();
        key.setServiceName("durak_" + name);
        key.setServiceType(TYPE);
        until(10, "service registered", () -> shadowOf(nsd()).getRegistrationListener(key) != null);
        return shadowOf(nsd()).getRegisteredServiceInfo(shadowOf(nsd()).getRegistrationListener(key)).getPort();
    }

    /**
     * What the network would tell this device's lobby about another device's table: the service
     * is reported to the running discovery round, and a tap on it in the list then the join
     * button resolves it to this machine and port.
     */
    static void joinTable(WifiLobbyView lobby, String name, int port) throws Exception {
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("durak_" + name);
        found.setServiceType(TYPE);
        until(10, "table listed", () -> {
            report(found);
            for (TextView t : find(lobby, TextView.class))
                if (t.getText().toString().equals(name)) return true;
            return false;
        });
        for (TextView t : find(lobby, TextView.class))
            if (t.getText().toString().equals(name)) t.performClick();
        report(found);
        tap(button(lobby, 52));
        until(10, "resolve asked", () -> !shadowOf(nsd()).getResolveListeners(found).isEmpty());
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("durak_" + name);
        resolved.setServiceType(TYPE);
        resolved.setHost(InetAddress.getLoopbackAddress());
        resolved.setPort(port);
        for (NsdManager.ResolveListener l : shadowOf(nsd()).getResolveListeners(found)) l.onServiceResolved(resolved);
    }

    /** Reports a service to the lobby's running discovery round, if one runs. */
    static void report(NsdServiceInfo found) {
        List<NsdManager.DiscoveryListener> ls = shadowOf(nsd()).getDiscoveryListeners(TYPE);
        if (ls != null) for (NsdManager.DiscoveryListener l : ls) l.onServiceFound(found);
    }

    /** Drags a card of the local hand up onto the table, as a player plays it. */
    static void drag(CardView c) {
        long t = SystemClock.uptimeMillis();
        float x = c.origin.x + 5, y = c.origin.y + 5, up = y - 4 * GameUtil.screenMargin;
        c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, up, 0));
        c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, up, 0));
    }

    /** A tap (or, with swipe, a downward swipe) on the middle of the table. */
    static void touchTable(boolean swipe) {
        long t = SystemClock.uptimeMillis();
        float x = (GameUtil.leftEdge + GameUtil.rightEdge) / 2f;
        float y = (GameUtil.topEdge + GameUtil.bottomEdge) / 2f;
        View board = GameUtil.gameView;
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + (swipe ? 3 * GameUtil.screenMargin : 0), 0));
    }

    static String moved;

    /** The local seat's next move, once it may make one. */
    static String move() throws InterruptedException {
        until(20, "a move", () -> (moved = act()) != null);
        return moved;
    }

    /**
     * When the local seat may act, plays its first card the rules let onto the table; with none,
     * ends its attack (tap) or takes the table (swipe). Returns what it did, or null.
     */
    static String act() {
        int me = GameUtil.localSeat;
        if (!GameUtil.busy || GameUtil.playStopped || (me != GameUtil.attackerSeat && me != GameUtil.defenderSeat)) {
            turnSeen = 0;
            return null;
        }
        // a player takes a moment to look at the table before a move
        if (turnSeen == 0) turnSeen = System.currentTimeMillis();
        if (System.currentTimeMillis() - turnSeen < 600) return null;
        turnSeen = 0;
        HandLayout hand = GameUtil.getSlot(me);
        int table = GameUtil.tablePile.getCount();
        for (int i = 0; i < hand.getCount(); i++) {
            CardView c = hand.getCard(i);
            drag(c);
            if (!GameUtil.busy) return "card " + c.cardIndex;
        }
        touchTable(me == GameUtil.defenderSeat);
        return GameUtil.busy ? null : (me == GameUtil.defenderSeat ? "take " : "done ") + table;
    }
}
