/*
 * Plays the other Bluetooth device against the app through Robolectric's Bluetooth shadows. setUp
 * makes the lobby's adapter the device default, saves a solid-colour photo for the app, enters a
 * player name, opens the lobby, reports the radio on, grants discoverability and waits for the
 * lobby's server socket. Peer wraps one shadow RFCOMM socket: send feeds bytes into the app's
 * input, and a drain thread splits the app's output into "<X>"-ended messages that next picks out
 * by tag. The tests act either as a joining device, using the lobby's server socket, or as a host
 * the app discovers, using the socket captured by ShadowRemoteDevice. Photo colours show which
 * side's photo reached which hand icon.
 */
package card.trefa;

import static card.trefa.MenuTest.button;
import static card.trefa.MenuTest.find;
import static card.trefa.MenuTest.idle;
import static card.trefa.MenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.widget.TextView;

import card.trefa.cards.MenuPanel;
import card.trefa.cards.PromptCard;
import card.trefa.network.BluetoothLobbyView;
import card.trefa.network.Seat1GameView;
import card.trefa.network.Seat3GameView;
import card.trefa.widget.PlayerTag;
import card.trefa.widget.ChoicePanel;
import card.trefa.widget.FramedEditText;
import card.trefa.widget.GameMenuLayout;
import card.trefa.widget.Texts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Bluetooth table. Robolectric's Bluetooth shadows stand in for the radio, and the test plays
 * the other device: it speaks the wire format the app's own peer code speaks, through the shadow
 * RFCOMM socket's streams.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BluetoothTest.ShadowRemoteDevice.class)
public class BluetoothTest {

    /**
     * Offered as the remote device's service UUID in the discovery test, so the app treats that
     * device as a host it can connect to.
     */
    public static final String SERVICE = "00001300-0000-1000-8000-240822011607";
    /**
     * Each photo is a solid colour, so pixel (0, 0) alone tells the app's photo from the remote
     * one.
     */
    static final int APP_COLOR = 0xFFFF0000;
    static final int REMOTE_COLOR = 0xFF0000FF;

    /** Keeps the socket the app opens to a remote device, so the test can play that device. */
    @Implements(BluetoothDevice.class)
    public static class ShadowRemoteDevice extends ShadowBluetoothDevice {
        /**
         * volatile because it is written on whichever thread opens the connection and polled from
         * the test thread in waitFor.
         */
        public static volatile BluetoothSocket socket;

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
            // Each call replaces the stored socket, so the test always plays the most recently
            // opened link.
            return socket = Shadow.newInstanceOf(BluetoothSocket.class);
        }
    }

    /**
     * The remote end of one RFCOMM link: send writes into the app's socket; a drain thread reads
     * what the app writes, one "<X>"-ended message at a time.
     */
    static final class Peer {
        final OutputStream out;
        /**
         * Guarded by synchronizing on the list itself: the drain thread adds to it and next
         * removes from it.
         */
        final List<byte[]> received = new ArrayList<>();
        final Thread drain;

        Peer(BluetoothSocket socket) {
            out = shadowOf(socket).getInputStreamFeeder();
            final PipedInputStream in = shadowOf(socket).getOutputStreamSink();
            drain = new Thread(() -> {
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                try {
                    while (!Thread.interrupted()) {
                        // available() first: read() on an empty pipe throws once the app thread
                        // that wrote last has ended
                        if (in.available() == 0) {
                            Thread.sleep(5);
                            continue;
                        }
                        // Bytes are collected one at a time and the tail is checked after each.
                        // For example, "conf_<X>" has n = 8 with '<', 'X', '>' at 5 to 7, so
                        // "conf_" is stored and the buffer restarts.
                        message.write(in.read());
                        byte[] b = message.toByteArray();
                        int n = b.length;
                        if (n >= 3 && b[n - 3] == '<' && b[n - 2] == 'X' && b[n - 1] == '>') {
                            synchronized (received) {
                                // The stored copy drops the three marker bytes, so messages are
                                // compared without "<X>".
                                received.add(Arrays.copyOf(b, n - 3));
                            }
                            message.reset();
                        }
                    }
                } catch (Exception e) {
                }
            });
            drain.start();
        }

        /**
         * Extra byte arrays follow the text unchanged, which lets a photo's PNG bytes ride after a
         * text tag in one message.
         */
        void send(String text, byte[]... more) throws Exception {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(text.getBytes());
            for (byte[] m : more) b.write(m);
            b.write("<X>".getBytes());
            // A failed write is retried after each step. The throw happens only at i = 201, so up
            // to 202 attempts are made.
            for (int i = 0; ; i++) {
                try {
                    out.write(b.toByteArray());
                    out.flush();
                    return;
                } catch (IOException e) {
                    // the pipe refuses writes while the app thread that read last has ended and
                    // the next reader of the link has not started
                    if (i > 200) throw e;
                    step();
                }
            }
        }

        /** The first message not yet taken that starts with tag, the main looper run meanwhile. */
        byte[] next(String tag) {
            // Matching is by prefix, in arrival order. Messages with other tags stay queued, so a
            // test can wait for a later message without losing earlier ones.
            for (int i = 0; i < 400; i++) {
                synchronized (received) {
                    for (byte[] m : received) {
                        if (new String(m).startsWith(tag)) {
                            // Removing the element and returning at once leaves the loop before
                            // the iterator is used again.
                            received.remove(m);
                            return m;
                        }
                    }
                }
                step();
            }
            throw new AssertionError("no " + tag + " in " + received.size() + " messages");
        }

        String nextText(String tag) {
            return new String(next(tag));
        }

        /**
         * Interrupting first stops the drain, and closing the feeder ends the stream the app
         * reads.
         */
        void close() throws IOException {
            drain.interrupt();
            out.close();
        }
    }

    MainActivity activity;
    BluetoothAdapter adapter;
    Peer peer;

    @Before
    public void setUp() throws Exception {
        // The preferences are stored before the activity starts so it reads them on creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putString("G.server", "127.0.0.1:9").putInt("G.mode", 1).putInt("G.anim", 50).commit();
        // These statics persist across tests in the same process, so each test resets them.
        Texts.language = 0;
        GameUtil.busy = false;
        GameUtil.loserSeat = 0;
        // A device has one adapter; Robolectric makes a new one per test while the lobby's
        // static field keeps the first.
        adapter = ReflectionHelpers.getStaticField(BluetoothLobbyView.class, "bluetoothAdapter");
        ReflectionHelpers.setStaticField(BluetoothAdapter.class, "sAdapter", adapter);
        ShadowRemoteDevice.socket = null;
        // The app's own photo file is a solid APP_COLOR image, so whatever photo the app sends can
        // be recognised on the peer side.
        save(APP_COLOR, new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto.png"));

        activity = MainActivityTest.start();
        MenuPanel menu = (MenuPanel) GameUtil.gameView.firstOverlay;
        find(menu, FramedEditText.class).get(0).setTextValue("Ann");
        // Typing a name and tapping this menu button opens the Bluetooth lobby, which the
        // following waitFor confirms.
        tap(button(find(menu, GameMenuLayout.class).get(4), 3));
        waitFor(() -> GameUtil.gameView.secondOverlay instanceof BluetoothLobbyView, "lobby");

        // the radio comes on under the player's name and the app asks to be discoverable
        assertTrue(adapter.isEnabled());
        // This reports the radio as on, which is when the app applies the entered name to the
        // adapter.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle(100);
        assertEquals("Ann", adapter.getName());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, request.getAction());
        // For a discoverable request the result code is the granted duration in seconds. After it,
        // the lobby opens its server socket and starts discovery.
        shadowOf(activity).receiveResult(request, 600, null);
        waitFor(() -> serverSocket() != null, "server socket");
        assertTrue(adapter.isDiscovering());
    }

    @After
    public void tearDown() throws Exception {
        // the board's readers stop before the links close, so none of them resets the round later
        if (GameUtil.gameView != null) GameUtil.gameView.stopReaders();
        // After the readers stop, the peer link and the app's sockets close, and gameView is
        // cleared so the next test starts from an empty board.
        if (peer != null) peer.close();
        GameUtil.closeSockets(0);
        GameUtil.gameView = null;
    }

    BluetoothServerSocket serverSocket() {
        // Read by reflection from the lobby's private field. It stays null until the lobby
        // listens.
        return ReflectionHelpers.getField(GameUtil.gameView.secondOverlay, "serverSocket");
    }

    static byte[] save(int color, File file) throws IOException {
        // An 8-by-8 solid bitmap compressed to PNG. With a null file it only returns the bytes,
        // used as a message payload.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        if (file != null) {
            try (FileOutputStream f = new FileOutputStream(file)) {
                f.write(png.toByteArray());
            }
        }
        return png.toByteArray();
    }

    static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
        }
        // The sleep lets background threads progress, and idle runs the main looper, so both sides
        // of the link advance on each step.
        idle(50);
    }

    static void waitFor(BooleanSupplier done, String what) {
        // 400 steps of at least 20 ms sleep each give the condition at least 8 seconds before the
        // test fails.
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) return;
            step();
        }
        fail("no " + what);
    }

    static int color(PlayerTag icon) {
        // A missing icon or photo gives 0, which matches neither test colour.
        Bitmap photo = icon == null ? null : icon.getPhoto();
        return photo == null ? 0 : photo.getPixel(0, 0);
    }

    @Test
    public void hostSeatsAJoiningPeerAndItsMoveReachesTheHostBoard() throws Exception {
        BluetoothDevice remote = adapter.getRemoteDevice("00:11:22:33:44:55");
        // deviceConnected hands the app's server socket an accepted link from this device and
        // returns that socket for the Peer to play.
        peer = new Peer(shadowOf(serverSocket()).deviceConnected(remote));
        peer.send("join_0Bob");
        waitFor(() -> GameUtil.gameView.fourthOverlay instanceof PromptCard, "join prompt");
        // Tapping button 51 on the join prompt admits the peer, after which the host sends the
        // table, the settings and a photo request.
        tap(button(GameUtil.gameView.fourthOverlay, 51));

        assertEquals("stol_2_Ann_Bob_", peer.nextText("stol_"));
        assertEquals("foto_", peer.nextText("foto_"));
        // The peer answers the photo request with its own PNG after the "foto_" tag.
        peer.send("foto_", save(REMOTE_COLOR, null));
        peer.next("game_0_0_");
        peer.send("conf_");
        BluetoothLobbyView lobby = (BluetoothLobbyView) GameUtil.gameView.secondOverlay;
        TextView players = find(lobby, TextView.class).get(0);
        waitFor(() -> players.getText().toString().contains("2 - Bob"), "Bob listed");

        // no Wi-Fi or mobile network is needed to start a Bluetooth table
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GameUtil.loserSeat = 1; // the host lost the last round, so seat 3 leads
        tap(button(lobby, 3));
        // The start message is split on underscores. Field 1 names the leading seat, and fields 6
        // and 8 carry the host's and the joiner's names as sent.
        String[] play = GameUtil.splitString(peer.nextText("play_"), '_');
        assertEquals("3", play[1]);
        assertTrue(play[6].endsWith("Ann"));
        assertEquals("0Bob", play[8]);
        peer.send("over_");
        peer.send("foto_");
        byte[] photo = peer.next("foto_1_");
        // The payload after the 7-byte "foto_1_" tag decodes to the host's saved APP_COLOR photo.
        assertEquals(APP_COLOR, BitmapFactory.decodeByteArray(photo, 7, photo.length - 7).getPixel(0, 0));
        peer.send("foto_");
        waitFor(() -> GameUtil.gameView instanceof Seat1GameView && color(GameUtil.gameView.handIcon3) == REMOTE_COLOR, "host board with Bob's photo");

        waitFor(() -> GameUtil.slot3.getCount() == 6 && GameUtil.attackerSeat == 3, "deal");
        // The test reads a card number from characters 2 and 3 of field 5 and plays it back as the
        // peer's move. The host's conf_ acknowledges the move, and the card then lies first on the
        // table pile.
        int card = Integer.parseInt(play[5].substring(2, 4));
        peer.send("move_3_" + card + "_");
        assertEquals("conf_", peer.nextText("conf_"));
        waitFor(() -> GameUtil.tablePile.getCard(0) == GameUtil.cards[card], "Bob's card on the host table");
    }

    @Test
    public void hostSendsItsSettingsOnAJoinStopsSearchingAndStartsWithoutAPeerThatLeft() throws Exception {
        peer = new Peer(shadowOf(serverSocket()).deviceConnected(adapter.getRemoteDevice("00:11:22:33:44:55")));
        peer.send("join_0Bob");
        waitFor(() -> GameUtil.gameView.fourthOverlay instanceof PromptCard, "join prompt");
        tap(button(GameUtil.gameView.fourthOverlay, 51));
        peer.next("stol_2_");
        // the table's settings come with the seat, before the photo is answered
        peer.next("game_0_0_");
        // the search stops with the join, and its last round ending does not start another
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle(100);
        assertTrue(!adapter.isDiscovering());
        peer.next("foto_");
        peer.send("foto_", save(REMOTE_COLOR, null));

        // Cid is seated and leaves before he sends his photo
        Peer cid = new Peer(shadowOf(serverSocket()).deviceConnected(adapter.getRemoteDevice("00:11:22:33:44:66")));
        cid.send("join_0Cid");
        waitFor(() -> GameUtil.gameView.fourthOverlay instanceof PromptCard, "second join prompt");
        tap(button(GameUtil.gameView.fourthOverlay, 51));
        cid.next("foto_");
        cid.close();
        // The host's seat-3 socket going null shows that it dropped the peer that left, so the
        // start below goes ahead with the remaining seats.
        waitFor(() -> GameUtil.socket3 == null, "Cid gone");
        tap(button(GameUtil.gameView.secondOverlay, 3));
        peer.next("play_3_");
        peer.send("over_");
        waitFor(() -> GameUtil.gameView instanceof Seat1GameView, "host board");
    }

    /** The lobby's discovery finds the named device, which offers its services when asked. */
    public static void discover(Context context, BluetoothDevice remote, String name) {
        // The name shows in the lobby's list, and the SDP result makes the app's service fetch on
        // this device succeed.
        shadowOf(remote).setName(name);
        shadowOf(remote).setFetchUuidsWithSdpResult(true);
        // Started, found and finished together simulate one full discovery round that reports this
        // device.
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, remote));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }

    @Test
    public void appFindsAHostJoinsAndStartsItsSeat() throws Exception {
        BluetoothDevice remote = adapter.getRemoteDevice("00:11:22:33:44:55");
        discover(activity, remote, "Bob");
        idle(100);
        BluetoothLobbyView lobby = (BluetoothLobbyView) GameUtil.gameView.secondOverlay;
        // Clicking the first entry of the lobby's choice list selects the found device, and button
        // 52 asks to join it.
        find(find(lobby, ChoicePanel.class).get(0), TextView.class).get(0).performClick();
        tap(button(lobby, 52));
        // The ACTION_UUID broadcast lists SERVICE for the device, which leads the app to open the
        // RFCOMM socket captured by the shadow.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_UUID).putExtra(BluetoothDevice.EXTRA_DEVICE, remote)
                .putExtra(BluetoothDevice.EXTRA_UUID, new Parcelable[] {ParcelUuid.fromString(SERVICE)}));
        waitFor(() -> ShadowRemoteDevice.socket != null, "connection");

        peer = new Peer(ShadowRemoteDevice.socket);
        assertEquals("join_1Ann", peer.nextText("join_"));
        peer.send("stol_2_Bob_Ann_");
        peer.send("foto_");
        byte[] photo = peer.next("foto_");
        // The app's photo starts after the 5-byte "foto_" tag and must be its own APP_COLOR image.
        assertEquals(APP_COLOR, BitmapFactory.decodeByteArray(photo, 5, photo.length - 5).getPixel(0, 0));
        peer.send("game_0_0_");
        peer.next("conf_");

        // the host's start: its session code, then the names of seats 1 to 4
        peer.send("play_3_" + GameUtil.buildSessionCode() + "_0Bob__1Ann__");
        // The app answers the host's start with over_ and then asks for the host's photo.
        assertEquals("over_", peer.nextText("over_"));
        waitFor(() -> GameUtil.gameView instanceof Seat3GameView, "seat 3 board");
        assertEquals("foto_", peer.nextText("foto_"));
        // The host's photo arrives after "foto_1_" and must end up on the seat 1 hand icon of the
        // app's seat 3 board.
        peer.send("foto_1_", save(REMOTE_COLOR, null));
        waitFor(() -> color(GameUtil.gameView.handIcon1) == REMOTE_COLOR, "Bob's photo on seat 1");
    }
}
