/*
 * Runs the Bluetooth lobby that comes before a networked card match. It turns the radio on, makes
 * the device discoverable, lists nearby named devices, and then either accepts joiners as host or
 * connects to a chosen host. As host, a ServerAcceptThread prompts the user for each "join_"
 * request and seats accepted sockets in GameUtil.socket1..3, and each seat gets its own reader
 * thread. A joiner keeps a single connection in GameUtil.connectionSocket, which HostReaderThread
 * reads. All threads share connectionState, the seat names, the avatars and the ready flags, and
 * they pass UI work to the main looper through Handler posts.
 */
package card.trefa.network;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import card.trefa.GameBoardView;
import card.trefa.GameUtil;
import card.trefa.MainActivity;
import card.trefa.R;
import card.trefa.cards.BasePanel;
import card.trefa.cards.PromptCard;
import card.trefa.widget.ChoicePanel;
import card.trefa.widget.IndicatorView;
import card.trefa.widget.TextButton;
import card.trefa.widget.Texts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Lobby panel for setting up a Bluetooth table. It searches (state 5), hosts up to three peers in
 * socket1..3 with one reader thread each (state 6), or joins a remote host through
 * connectionSocket and HostReaderThread (state 7).
 */
public final class BluetoothLobbyView extends BasePanel {
    /**
     * The default adapter is shared by every instance. Most methods check it for null before use.
     */
    private static final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Holds the devices found in the current discovery round, in the order found.
     * DiscoveryReceiver clears it when a round starts, and onItemChosen searches it by name.
     */
    private final List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
    /**
     * Logo drawn in the top-left square by onDraw.
     */
    private final Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_btoo);

    /**
     * Shows the names of discovered devices. DiscoveryReceiver adds names as devices are found and
     * rebuilds the list when each round finishes.
     */
    private ChoicePanel deviceView = null;

    /**
     * An empty name marks a free seat. A filled name is the joiner's flag character followed by
     * its display name, so sendPlayerNames and showJoinPrompt use substring(1).
     */
    private String opponentName1 = "";
    /**
     * ServerAcceptThread fills the seats in the order 2, 3, 1, and the peer readers move names
     * down into lower-numbered seat fields when a peer leaves.
     */
    private String opponentName2 = "";
    private String opponentName3 = "";

    /**
     * A seat's flag is false from the moment beginPhotoHandshake sends it "play_" until its reader
     * sees "over_" or the peer disconnects. Because the flags start true, an empty seat never
     * holds up the start.
     */
    private boolean slot1Ready = true;
    private boolean slot2Ready = true;
    private boolean slot3Ready = true;

    /**
     * A single flag covers all three seats. Each peer reader clears it when it asks its joiner for
     * a photo, and sets it again when the photo arrives or the peer leaves. beginPhotoHandshake
     * waits for it.
     */
    private boolean photoReady = true;

    /**
     * Carries the ServerAcceptThread loop. stopListening(true) interrupts it and clears the field.
     */
    private Thread listenerThread = null;
    /**
     * Used only on a joiner, to read messages from the host. onHide interrupts it.
     */
    private Thread hostReaderThread = null;
    /**
     * There is one reader per occupied seat. A reader is replaced when peers shift seats, and
     * onHide interrupts all of them.
     */
    private Thread peer1Thread = null;
    private Thread peer2Thread = null;
    private Thread peer3Thread = null;

    /**
     * Registered in the constructor and unregistered in onHide.
     */
    private BroadcastReceiver discoveryReceiver = null;
    private BroadcastReceiver uuidReceiver = null;
    /**
     * Set by ServerAcceptThread. Closing it from stopListening makes the blocked accept() throw,
     * which ends the accept loop.
     */
    private BluetoothServerSocket serverSocket = null;
    /**
     * The device picked in the list. onItemChosen sets it, and UuidReceiver clears it once the
     * service UUID is found, so later UUID broadcasts are ignored.
     */
    private BluetoothDevice selectedDevice = null;

    // 5 = searching, 6 = hosting a table, 7 = joined a remote table
    private int connectionState = 5;
    /**
     * Player count from the most recent "stol_" list. Team mode can only be switched on when this
     * is four.
     */
    private int lobbyPlayerCount = 0;
    /**
     * Set after startRemoteGame has switched screens. From then on, onHide leaves the sockets and
     * radio alone, and beginPhotoHandshake stops waiting.
     */
    private boolean gameCreated = false;

    /**
     * The controls are created once in the constructor, and the show methods attach or detach
     * them.
     */
    private TextView statusText;
    private TextButton teamModeButton;
    private TextButton passingButton;
    private TextButton startButton;
    private TextButton connectButton;
    private IndicatorView busyIndicator;

    /**
     * Avatars decoded from the photos the seats send back. Each stays null when its joiner reports
     * no photo.
     */
    private Bitmap opponentAvatar1 = null;
    private Bitmap opponentAvatar2 = null;
    private Bitmap opponentAvatar3 = null;

    /**
     * Static because ServerAcceptThread polls them while onPromptAnswered sets them from the UI thread.
     */
    private static volatile boolean joinAnswered;
    /**
     * Only meaningful once joinAnswered is true. It is reset to false before each prompt.
     */
    private static volatile boolean joinAccepted;

    /**
     * Lays out every control once, on a grid of nine equal columns. showLobby and showTableLayout
     * later choose which of these views are attached.
     */
    public BluetoothLobbyView() {
        super(2);

        try {
            // Turns the adapter off so that showLobby, called at the end of setup, brings it back
            // up through its state-change receiver.
            resetBluetooth();
            final float layoutWidth = getWidth();
            final float layoutHeight = getHeight();
            // With a width of 900, colWidth is 100, so the controls in this panel occupy columns
            // four to seven, at x from 400 to 700.
            final float colWidth = layoutWidth / 9.0f;

            // Status text
            statusText = GameUtil.addTextView(
                    null,
                    4.0f * colWidth,
                    (float) (2.0 * colWidth),
                    4.0f * colWidth,
                    4.0f * colWidth,
                    "",
                    6,
                    true);

            // Device list view
            deviceView = GameUtil.addChoicePanel(
                    null,
                    this,
                    4.0f * colWidth,
                    colWidth,
                    4.0f * colWidth,
                    (float) (layoutHeight - 2.0f * colWidth - 1.2 * GameUtil.screenMargin));

            // There are three button rows, each 1.2 button heights apart, above a bottom margin of
            // one column. With height 900, colWidth 100 and screenMargin 100, the rows start at
            // 460, 580 and 700, and the last one ends at 800 = height - colWidth.
            final float mainButtonTop = (float) (layoutHeight - colWidth
                    - GameUtil.screenMargin * 3
                    - 0.4 * GameUtil.screenMargin);

            // First button row. onViewEvent treats status 18 and 19 as the off and on states of
            // this team-mode toggle.
            teamModeButton = GameUtil.addButton(null,
                    this,
                    4.0f * colWidth,
                    mainButtonTop,
                    3.0f * colWidth,
                    GameUtil.screenMargin,
                    18,
                    R.drawable.but1);

            // Each later row starts 1.2 button heights below the previous one, which leaves a gap
            // of a fifth of a margin between rows.
            final float secondRowTop = mainButtonTop + (float) (1.2 * GameUtil.screenMargin);

            // Shows 17 when passing is on and 16 when it is off, matching how onViewEvent flips
            // GameUtil.passingGame.
            passingButton = GameUtil.addButton(null,
                    this,
                    4.0f * colWidth,
                    secondRowTop,
                    3.0f * colWidth,
                    GameUtil.screenMargin,
                    GameUtil.passingGame == 1 ? 17 : 16,
                    R.drawable.but2);

            // A square button, one margin on each side, placed a fifth of a margin to the right of
            // column seven on the second row. Status 3 starts the match.
            startButton = GameUtil.addButton(null,
                    this,
                    GameUtil.screenMargin / 5 + 7.0f * colWidth,
                    secondRowTop,
                    GameUtil.screenMargin,
                    GameUtil.screenMargin,
                    3,
                    R.drawable.but_r);

            // Third row. With height 900, colWidth 100 and screenMargin 100, it starts at 700.
            final float primaryRowTop = secondRowTop + (float) (1.2 * GameUtil.screenMargin);

            // This button is reused in every state: status 1 is idle, 52 means a device is chosen
            // and can be connected, and 41 opens the scores panel once at a table.
            connectButton = GameUtil.addButton(null,
                    this,
                    4.0f * colWidth,
                    primaryRowTop,
                    3.0f * colWidth,
                    GameUtil.screenMargin,
                    1,
                    R.drawable.but1);

            // Sits beside the connect button, offset 0.3 margin to the right and 0.25 margin down,
            // at half a margin square. With margin 100 that is x 730 and y 725 on the third row.
            busyIndicator = GameUtil.addBusyIndicator(null,
                    7.0f * colWidth + GameUtil.screenMargin / 5 + GameUtil.screenMargin / 10,
                    GameUtil.screenMargin / 4 + primaryRowTop,
                    GameUtil.screenMargin / 2,
                    GameUtil.screenMargin / 2);

            // Team mode starts off, because a fresh lobby has fewer than four players.
            GameUtil.teamMode = 0;
            resetBluetooth();
            GameUtil.closeSockets(3);

            // A single receiver handles devices found and discovery starting and finishing. It is
            // registered after deviceView exists because it writes to that view.
            final IntentFilter statusFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            statusFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            statusFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            discoveryReceiver = new DiscoveryReceiver();
            getContext().registerReceiver(discoveryReceiver, statusFilter);

            // Receives the result of fetchUuidsWithSdp, which the connect event starts.
            uuidReceiver = new UuidReceiver();
            getContext().registerReceiver(uuidReceiver, new IntentFilter(BluetoothDevice.ACTION_UUID));

            // Attaches the lobby views and, once the radio is on and discoverable, starts
            // listening and discovery.
            showLobby();
        } catch (Throwable e) {
            // A failure anywhere in setup is only logged, so any control not yet created stays
            // null.
            GameUtil.logDebug("dJb_", e.getMessage());
        }
    }

    @Override
    public void onViewEvent(final View view, final int event) {
        try {
            switch (event) {
                // Start is only acted on by the host. Setting the button to status 1 and spinning
                // the indicator show progress while the handshake thread runs.
                case 3:
                    if (connectionState == 6) {
                        startButton.setStatusType(1);
                        busyIndicator.setAnimating(true);
                        beginPhotoHandshake();
                    }
                    break;
                case 16:
                case 17:
                    if (connectionState == 6) {
                        // Event 16 turns passing on and shows 17, and event 17 turns it off and
                        // shows 16. sendGameState then pushes the new options to every joiner.
                        GameUtil.passingGame = (event != 17) ? 1 : 0;
                        ((TextButton) view)
                                .setStatusType((GameUtil.passingGame != 1) ? 16 : 17);
                        sendGameState();
                    }
                    break;
                case 18:
                case 19:
                    // Team mode needs exactly four players. For example, with lobbyPlayerCount at
                    // 3 the press is ignored and the button keeps status 18.
                    if ((connectionState == 6) && (lobbyPlayerCount >= 4)) {
                        GameUtil.teamMode = (event != 19) ? 1 : 0;
                        ((TextButton) view)
                                .setStatusType((GameUtil.teamMode == 1) ? 19 : 18);
                        sendGameState();
                    }
                    break;
                case 41:
                    // Event 41 is the connect button's status while at a table.
                    GameUtil.gameView.showScoresPanel(true);
                    break;
                case 52:
                    // Event 52 connects to the chosen device. Server and discovery stop first, and
                    // the device is asked for its service UUIDs. The answer arrives in
                    // UuidReceiver, which connects or fails. If the fetch cannot even start,
                    // onConnectFailed restarts listening immediately.
                    if (selectedDevice != null) {
                        stopListening(true);
                        setIndicatorVisible(true);
                        connectButton.setStatusType(1);

                        if (!selectedDevice.fetchUuidsWithSdp())
                            onConnectFailed();
                    }
                    break;
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_B", e.getMessage());
        }
    }

    @Override
    public void onHide() {
        try {
            // Closes the server socket, interrupts its thread and cancels discovery.
            stopListening(true);

            // Each unregister has its own try, so a receiver that is not registered does not stop
            // the others from being released.
            try {
                getContext().unregisterReceiver(discoveryReceiver);
            } catch (Throwable warn) {
            }
            try {
                getContext().unregisterReceiver(uuidReceiver);
            } catch (Throwable warn) {
            }

            // Interrupting a reader sets its flag. A reader that then gets an empty read returns
            // without closing its socket.
            if (hostReaderThread != null) {
                hostReaderThread.interrupt();
                hostReaderThread = null;
            }

            if (peer1Thread != null) {
                peer1Thread.interrupt();
                peer1Thread = null;
            }

            if (peer2Thread != null) {
                peer2Thread.interrupt();
                peer2Thread = null;
            }

            if (peer3Thread != null) {
                peer3Thread.interrupt();
                peer3Thread = null;
            }

            if (busyIndicator != null)
                busyIndicator.setAnimating(false);

            if (!gameCreated) {
                // Session never promoted to a live match: release sockets and the radio.
                GameUtil.closeSockets(3);
                resetBluetooth();
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_oCl", e.getMessage());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            // getWidth() is an int, so this is integer division. A width of 905 gives 100, and the
            // logo fills the square from (100, 100) to (250, 250).
            final float cellWidth = getWidth() / 9;
            bounds.set((int) (cellWidth),
                    (int) (cellWidth),
                    (int) (cellWidth * 2.5),
                    (int) (cellWidth * 2.5));

            canvas.drawBitmap(logoBitmap, null,
                    bounds, null);

            // The two labels are drawn only when hosting or joined. Their baselines sit half a
            // margin below the tops of the first two button rows. With height 900, colWidth 100
            // and margin 100 these are 510 and 630, beside rows that start at 460 and 580.
            if (connectionState != 5) {
                paint.setTypeface(Typeface.DEFAULT);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(GameUtil.unitSize);
                paint.setColor(0xFFF0D8AA);

                final float hintTextTop = (float) (getHeight() - cellWidth - GameUtil.screenMargin * 2.5 - 0.4 * GameUtil.screenMargin);
                canvas.drawText(Texts.getText(49), cellWidth, hintTextTop, paint);

                final float networkLabelTop = (float) (hintTextTop + 1.2 * GameUtil.screenMargin);
                canvas.drawText(Texts.getText(11), cellWidth, networkLabelTop, paint);
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_D", e.getMessage());
        }
    }

    @Override
    public void onItemChosen(final String name) {
        try {
            // An empty name is ignored, so the current selection and button status stay as they
            // are.
            if (name.length() != 0) {
                // Cleared first, so a name that is no longer in deviceList leaves the connect
                // button at status 1.
                selectedDevice = null;

                for (BluetoothDevice device : deviceList) {
                    if (device == null)
                        continue;

                    final String deviceName = device.getName();

                    // The first device whose name matches exactly wins. Because DiscoveryReceiver
                    // de-duplicates by name, there is at most one match.
                    if ((deviceName.length() != 0) && (deviceName.compareTo(name) == 0)) {
                        selectedDevice = device;
                        break;
                    }
                }

                // Status 52 makes the next press of connectButton start the connection, and status
                // 1 leaves it inert.
                connectButton.setStatusType((selectedDevice == null) ? 1 : 52);
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_L", e.getMessage());
        }
    }

    /**
     * The answer to the join prompt. true promotes a searching device to host (6) and accepts;
     * false leaves joinAccepted false, which rejects. Either way, joinAnswered releases the
     * polling loop in ServerAcceptThread.
     */
    @Override
    public void onPromptAnswered(final boolean value) {
        try {
            if (value) {
                if (connectionState == 5) {
                    connectionState = 6;
                    showTableLayout();
                }

                joinAccepted = true;
            }

            // joinAccepted is written before joinAnswered. When ServerAcceptThread's poll sees the
            // answer, it therefore also sees the accept flag.
            joinAnswered = true;
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_Oi", e.getMessage());
        }
    }

    /**
     * Handles the service UUIDs reported for the selected device. A match with the UUID that
     * ServerAcceptThread listens on starts connectToDevice. No match, or a null UUID array, goes
     * to onConnectFailed, which restarts listening and shows a toast.
     */
    private class UuidReceiver extends BroadcastReceiver {
        @Override
        public synchronized void onReceive(final Context context, final Intent intent) {
            try {
                if ((BluetoothDevice.ACTION_UUID.compareTo(intent.getAction()) == 0) && (selectedDevice != null)) {
                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    final Parcelable[] uuids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);

                    if (uuids != null) {
                        // The array is scanned from its end, and the first match returns at once.
                        for (int i = uuids.length - 1; i >= 0; i--)
                            if (uuids[i].toString().compareTo("00001300-0000-1000-8000-240822011607") == 0) {
                                selectedDevice = null;
                                connectToDevice(device);
                                return;
                            }

                        onConnectFailed();
                    } else
                        onConnectFailed();
                }
            } catch (Throwable e) {
                GameUtil.logDebug("dJb_bcr_ui", e.getMessage());
            }
        }
    }

    /**
     * Keeps deviceList in step with discovery. Nameless devices are skipped, and devices are
     * de-duplicated by name because onItemChosen looks them up by name.
     */
    private class DiscoveryReceiver extends BroadcastReceiver {
        @Override
        public synchronized void onReceive(final Context context, final Intent intent) {
            try {
                final String action = intent.getAction();

                if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.compareTo(action) == 0) {
                    // A new round starts from an empty list. deviceView keeps showing the previous
                    // names until the round finishes.
                    deviceList.clear();
                } else if (BluetoothDevice.ACTION_FOUND.compareTo(action) == 0) {
                    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    if (device != null) {
                        final String deviceName = device.getName();

                        if (deviceName == null)
                            return;

                        // Skips a device whose name is already listed, so each name appears once.
                        for (BluetoothDevice existingDevice : deviceList)
                            if ((existingDevice != null)
                                    && (deviceName.compareTo(existingDevice.getName()) == 0))
                                return;

                        // Added to both the list and the view at once, so names appear while
                        // discovery is still running.
                        deviceList.add(device);
                        deviceView.addItem(deviceName);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.compareTo(action) == 0) {
                    // The view is rebuilt from deviceList alone. Names shown from earlier rounds
                    // that were not found again disappear here.
                    deviceView.clearList();

                    for (BluetoothDevice device : deviceList) {
                        if (device != null) {
                            final String name = device.getName();

                            if ((name != null) && (name.length() != 0))
                                deviceView.addItem(name);
                        }
                    }

                    // Restarts discovery after each round while this device is still searching,
                    // so a cancel by stopListening or a join ends it.
                    if (connectionState == 5)
                        bluetoothAdapter.startDiscovery();
                }
            } catch (Throwable e) {
                GameUtil.logDebug("dJb_bcr_fo", e.getMessage());
            }
        }
    }

    /**
     * The host's accept loop. For each connection it reads one packet, expects "join_" followed by
     * a flag character and a name, asks the user, and then either rejects or seats the socket. It
     * runs until interrupted or until the server socket is closed, and it closes the server socket
     * on the way out.
     */
    private class ServerAcceptThread extends Thread {
        @Override
        public void run() {
            try {
                if (bluetoothAdapter == null) {
                    GameUtil.logDebug("dJb_A", "adapt");
                    return;
                }

                // Listens on the same UUID that connectToDevice connects to and that UuidReceiver
                // checks for.
                serverSocket = bluetoothAdapter.listenUsingInsecureRfcommWithServiceRecord(
                        "DurakInsecure",
                        UUID.fromString("00001300-0000-1000-8000-240822011607"));
                if (serverSocket == null) {
                    GameUtil.logDebug("dJb_A", "this.serSock");
                    return;
                }

                BluetoothSocket acceptedSocket;
                String remoteName;
                byte[] lastMessage;

                // accept() blocks, so an interrupt alone does not wake this loop. stopListening
                // also closes serverSocket, which makes accept() throw and leaves through the
                // outer catch.
                while (!Thread.currentThread().isInterrupted()) {
                    acceptedSocket = serverSocket.accept();
                    // Reset each time, so a failed read leaves no stale packet behind.
                    lastMessage = null;

                    try {
                        lastMessage = GameUtil.readPacket(acceptedSocket);
                    } catch (Throwable ignored) {
                    }

                    // The length is taken as the packet size minus four. A join message of length
                    // 9, such as "join_1Ann", yields the four bytes "1Ann" starting at index 5.
                    int messageLength = (lastMessage == null) ? 0 : lastMessage.length - 4;

                    // Accepts the message only if it is longer than the tag plus separator and
                    // starts with "join".
                    if ((messageLength > 0)
                            && (messageLength > 5)
                            && (lastMessage[0] == 'j')
                            && (lastMessage[1] == 'o')
                            && (lastMessage[2] == 'i')
                            && (lastMessage[3] == 'n')) {
                        final int messageLengthValue = messageLength - 5;
                        remoteName = new String(lastMessage, 5, messageLengthValue);

                        // The name needs at least the flag character plus one character of display
                        // name.
                        if (remoteName.length() >= 2) {
                            // Both flags are reset before the prompt appears, so an answer given
                            // to an earlier joiner is not reused.
                            joinAnswered = false;
                            joinAccepted = false;

                            // If a prompt is already open, this returns with joinAnswered already
                            // true and joinAccepted false, which means a rejection.
                            showJoinPrompt(remoteName);

                            // Blocks this thread until the prompt from showJoinPrompt is answered
                            // through onPromptAnswered.
                            while (!joinAnswered) {
                                try {
                                    Thread.sleep(500);
                                } catch (Throwable ignored) {
                                }
                            }

                            if (!joinAccepted) {
                                // The rejection reply. connectToDevice treats anything that does
                                // not start with "stol" as a failure.
                                // A joiner already gone does not end the accept loop.
                                final byte[] out = "join_0_<X>".getBytes();
                                try {
                                    acceptedSocket.getOutputStream().write(out, 0, out.length);
                                    acceptedSocket.getOutputStream().flush();
                                } catch (Throwable ignored) {
                                }
                            } else {
                                // Only discovery is cancelled here. The server socket stays open
                                // so more players can join, and DiscoveryReceiver no longer
                                // restarts discovery because the state is now 6.
                                stopListening(false);

                                // sendPlayerNames runs after the socket is stored, so its "stol_"
                                // broadcast also reaches the new joiner. connectToDevice treats
                                // that broadcast as its acceptance. If all three seats are taken,
                                // the socket gets no seat.
                                if (opponentName2.length() == 0) {
                                    GameUtil.socket2 = acceptedSocket;
                                    opponentName2 = remoteName;
                                    sendPlayerNames();

                                    peer2Thread = new SecondPeerReader();
                                    peer2Thread.start();
                                } else if (opponentName3.length() == 0) {
                                    GameUtil.socket3 = acceptedSocket;
                                    opponentName3 = remoteName;
                                    sendPlayerNames();

                                    peer3Thread = new ThirdPeerReader();
                                    peer3Thread.start();
                                } else if (opponentName1.length() == 0) {
                                    GameUtil.socket1 = acceptedSocket;
                                    opponentName1 = remoteName;
                                    sendPlayerNames();

                                    peer1Thread = new FirstPeerReader();
                                    peer1Thread.start();
                                }
                            }
                        }
                    }
                    // A connection that got no seat is closed.
                    if (acceptedSocket != GameUtil.socket1 && acceptedSocket != GameUtil.socket2 && acceptedSocket != GameUtil.socket3)
                        acceptedSocket.close();
                }
            } catch (Throwable e) {
            }

            // Closed here as well, so a loop that ends for any reason leaves no open server
            // socket.
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (Throwable e) {
                }

                serverSocket = null;
            }
        }
    }

    /**
     * On a joiner, reads the host's messages until the host leaves, the thread is interrupted, or
     * a "play" message arrives. Packets are told apart by length and by their first four bytes.
     */
    private class HostReaderThread extends Thread {
        @Override
        public void run() {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    byte[] lastMessage = null;

                    try {
                        lastMessage = GameUtil.readPacket(GameUtil.connectionSocket);
                    } catch (Throwable ignore) {
                    }

                    int messageLength = (lastMessage == null) ? 0 : lastMessage.length - 4;

                    // An empty or failed read while not interrupted means the host is gone. The
                    // socket is closed and the lobby is shown again. When interrupted, the reader
                    // returns and leaves the socket as it is.
                    if (messageLength <= 0) {
                        if (Thread.currentThread().isInterrupted())
                            return;
                        ((BluetoothSocket) GameUtil.connectionSocket).close();
                        GameUtil.connectionSocket = null;
                        showLobby();
                        return;
                    } else if (messageLength == 5) {
                        if ((lastMessage[0] == 'f') && (lastMessage[1] == 'o') && (lastMessage[2] == 't') && (lastMessage[3] == 'o')) {
                            sendPhotoToPeer();
                        }
                    } else if (messageLength > 5) {
                        // The part after the five-byte prefix is split on '_'. For "stol", that is
                        // the player count followed by the names.
                        if ((lastMessage[0] == 's')
                                && (lastMessage[1] == 't')
                                && (lastMessage[2] == 'o')
                                && (lastMessage[3] == 'l')) {
                            updateStatusText(GameUtil.splitString(
                                    new String(lastMessage, 5, messageLength - 5),
                                    '_'));
                        } else if ((lastMessage[0] == 'g')
                                && (lastMessage[1] == 'a')
                                && (lastMessage[2] == 'm')
                                && (lastMessage[3] == 'e')) {
                            // "conf_" acknowledges the options before they are applied. On a
                            // joiner, broadcastMessage writes to connectionSocket.
                            broadcastMessage("conf_");
                            applyRemoteOptions(GameUtil.splitString(
                                    new String(lastMessage, 5, messageLength - 5),
                                    '_'));
                        } else if ((lastMessage[0] == 'p')
                                && (lastMessage[1] == 'l')
                                && (lastMessage[2] == 'a')
                                && (lastMessage[3] == 'y')) {
                            // "over_" tells the host that this seat is ready, and the host's peer
                            // reader sets its slot flag on it. This reader then returns, because
                            // the game takes over the connection.
                            broadcastMessage("over_");
                            startRemoteGame(GameUtil.splitString(
                                    new String(lastMessage, 5, messageLength - 5),
                                    '_'));
                            return;
                        }
                    }
                }
            } catch (Throwable e) {
                return;
            }
        }
    }

    /**
     * parts[0] is the player count and the following entries are names in seat order. The text is
     * rebuilt on the main looper because this is called from reader threads.
     */
    private void updateStatusText(final String[] parts) {
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    final float columnWidth = getWidth() / 9;
                    // Checks whether fewer than seven text lines fit above the button rows. With
                    // height 900, colWidth 100, margin 100 and unitSize 30, this gives 260 / 30,
                    // about 8.7, so the layout is not compact and a blank line follows the header.
                    final boolean compactLayout = ((float) (getHeight() - 2.0f * columnWidth - columnWidth - GameUtil.screenMargin * 3 - 0.4 * GameUtil.screenMargin) / GameUtil.unitSize) < 7.0f;

                    final int playerCount = Integer.parseInt(parts[0]);
                    final int previousPlayerCount = lobbyPlayerCount;
                    lobbyPlayerCount = playerCount;
                    String text = Texts.getText(20) + ":\r\n" + (compactLayout ? "" : "\r\n");
                    int idx = 1;

                    // Lists at most count names. For example, count 2 with Ann and Bob gives "1 -
                    // Ann" and "2 - Bob".
                    while ((idx <= playerCount) && (idx < parts.length)) {
                        text += idx + " - " + parts[idx] + "\r\n";
                        idx++;
                    }

                    // Pads the list with empty rows up to four, so the status always shows four
                    // seats.
                    while (idx <= 4) {
                        text += idx + " - \r\n";
                        idx++;
                    }

                    statusText.setText(text);

                    // With fewer than four players, team mode is forced off and the toggle shows
                    // off.
                    if (lobbyPlayerCount < 4) {
                        GameUtil.teamMode = 0;
                        teamModeButton.setStatusType(18);
                    }

                    // When the count grows, the host resends the options so the newcomer gets
                    // them, and a joiner plays a sound instead.
                    if (previousPlayerCount < lobbyPlayerCount) {
                        if (connectionState == 6)
                            sendGameState();
                        else
                            ((MainActivity) getContext()).playSound(R.raw.ding);
                    }

                    // A device that receives a list while still searching switches to joined and
                    // takes the table layout.
                    if (connectionState == 5) {
                        connectionState = 7;
                        showTableLayout();
                    }
                } catch (Throwable e) {
                    GameUtil.logDebug("dJb_Ms", e.getMessage());
                }
            }
        });
    }

    /**
     * Reads the host's "game_" options. parts[0] sets team mode and parts[1] sets passing, where a
     * first character of '1' means on. For example, "1_0_" turns team mode on and passing off, and
     * the buttons show 19 and 16.
     */
    private void applyRemoteOptions(final String[] parts) {
        if (parts.length >= 2) {
            new Handler(getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        GameUtil.teamMode = (parts[0].charAt(0) == '1') ? 1 : 0;
                        GameUtil.passingGame = (parts[1].charAt(0) == '1') ? 1 : 0;

                        teamModeButton.setStatusType((GameUtil.teamMode == 1) ? 19 : 18);
                        passingButton.setStatusType((GameUtil.passingGame == 1) ? 17 : 16);
                    } catch (Throwable e) {
                        GameUtil.logDebug("dJb_Mg", e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * parts[0] is the seat this device plays: 1 for the host, or 2 to 4 as sent in "play_". Parts
     * 1 to 4 go to switchScreen and parts 5 to 8 go to the seat's board view, each joined with '_'
     * and ending in '_'.
     */
    private void startRemoteGame(final String[] parts) {
        if (parts.length >= 7) {
            new Handler(getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int seatIndex = Integer.parseInt(parts[0]);

                        // A seat outside 1 to 4 is logged, and no board is created.
                        if ((seatIndex < 1) || (seatIndex > 4)) {
                            GameUtil.logDebug("dJb_Mpl2", "ind_" + seatIndex);
                            return;
                        }

                        String payload = parts[5] + "_" + parts[6] + "_" + parts[7] + "_" + parts[8] + "_";
                        GameBoardView activeBoard = null;

                        switch (seatIndex) {
                            case 1:
                                activeBoard = new Seat1GameView(getContext(), 1, payload);
                                break;
                            case 2:
                                activeBoard = new Seat2GameView(getContext(), 1, payload);
                                break;
                            case 3:
                                activeBoard = new Seat3GameView(getContext(), 1, payload);
                                break;
                            case 4:
                                activeBoard = new Seat4GameView(getContext(), 1, payload);
                                break;
                        }

                        ((MainActivity) getContext()).switchScreen(
                                activeBoard,
                                parts[1]
                                        + "_"
                                        + parts[2]
                                        + "_"
                                        + parts[3]
                                        + "_"
                                        + parts[4]
                                        + "_");
                        // Set only after the switch, so beginPhotoHandshake's wait and onHide's
                        // cleanup both depend on the board being in place.
                        gameCreated = true;
                    } catch (Throwable e) {
                        GameUtil.logDebug("dJb_Mpl3", e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * If the adapter is on, cancels any discovery and turns the adapter off. A missing or
     * already-off adapter is left alone.
     */
    public static void resetBluetooth() {
        try {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            if ((adapter != null) && adapter.isEnabled()) {
                if (adapter.isDiscovering())
                    adapter.cancelDiscovery();

                adapter.disable();
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_Bo", e.getMessage());
        }
    }

    /**
     * Posted to the main looper because worker threads and receivers call it.
     */
    private void setIndicatorVisible(final boolean visible) {
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    busyIndicator.setAnimating(visible);
                } catch (Throwable e) {
                    GameUtil.logDebug("dJb_Sp", e.getMessage());
                }
            }
        });
    }

    /**
     * Client side. The blocking connect and handshake run on their own thread. It sends "join_" +
     * gender flag + playerName, for example "join_1Ann<X>", and treats only a "stol_" reply as
     * acceptance.
     */
    private void connectToDevice(final BluetoothDevice device) {
        new Thread() {
            @Override
            public void run() {
                try {
                    final BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(
                            UUID.fromString("00001300-0000-1000-8000-240822011607"));

                    // A null socket fails the same way as a refused connection: listening restarts
                    // and a toast is shown.
                    if (socket == null) {
                        onConnectFailed();
                        return;
                    }

                    try {
                        // connect() blocks this worker thread. On failure the socket is closed
                        // before falling back to listening.
                        socket.connect();
                    } catch (Throwable fail) {
                        try {
                            socket.close();
                        } catch (Throwable ignored) {
                        }

                        onConnectFailed();
                        return;
                    }

                    final byte[] opening = ("join_" + ((GameUtil.playerGender == 1) ? "1" : "0") + GameUtil.playerName + "<X>").getBytes();
                    socket.getOutputStream().write(opening, 0, opening.length);
                    socket.getOutputStream().flush();

                    byte[] message = null;

                    // Waits for a single reply from the host. That is either the "stol_" list sent
                    // on acceptance or the rejection reply.
                    try {
                        message = GameUtil.readPacket(socket);
                    } catch (Throwable ignore) {
                    }

                    int length = (message == null) ? 0 : message.length - 4;

                    if (length <= 0) {
                        socket.close();
                        onConnectFailed();
                        return;
                    } else if ((message[0] != 's')
                            || (message[1] != 't')
                            || (message[2] != 'o')
                            || (message[3] != 'l')) {
                        socket.close();
                        onConnectFailed();
                        return;
                    } else {
                        // On acceptance this device stops its own server and discovery, because it
                        // is now a joiner. The socket is stored and the state set to 7 before the
                        // reader starts.
                        stopListening(true);
                        GameUtil.connectionSocket = socket;
                        connectionState = 7;

                        hostReaderThread = new HostReaderThread();
                        hostReaderThread.start();

                        setIndicatorVisible(false);
                        showTableLayout();

                        // The accepting reply carries the player list after its five-byte prefix,
                        // so the status text is filled in straight away.
                        updateStatusText(GameUtil.splitString(
                                new String(message, 5, length - 5),
                                '_'));
                    }
                } catch (Throwable e) {
                    onConnectFailed();
                }
            }
        }.start();
    }

    /**
     * Returns to searching. startListening restarts the server and discovery, and it sets the
     * state back to 5 and the player count to 0.
     */
    private void onConnectFailed() {
        try {
            startListening();
            setIndicatorVisible(false);
            GameUtil.showToast(62, 1);
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_Rj", e.getMessage());
        }
    }

    /**
     * The first character of the name is the flag shown on the prompt, and the rest is the display
     * name. Only one prompt can be open at a time: if one already is, the request counts as
     * answered with joinAccepted still false, which rejects it.
     */
    private static void showJoinPrompt(final String name) {
        if (name.length() < 2) {
            joinAnswered = true;
            return;
        }

        if (GameUtil.gameView.fourthOverlay != null) {
            joinAnswered = true;
            return;
        }

        // The card is built on the main looper. It shows the flag from the first character and the
        // rest of the name.
        new Handler(GameUtil.gameView.getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    GameUtil.gameView.fourthOverlay = new PromptCard(
                            name.charAt(0) == '1',
                            name.substring(1));
                    GameUtil.gameView.addView(GameUtil.gameView.fourthOverlay);
                    GameUtil.gameView.fourthOverlay.slide(true);
                } catch (Throwable e) {
                    GameUtil.logDebug("dJb_Mj", e.getMessage());
                }
            }
        });
    }

    /**
     * Reads the seat held in GameUtil.socket3. It first asks the joiner for its photo. Then it
     * handles three cases: a short "foto" acknowledgement sets photoAck3, "over" marks the seat
     * ready and ends the reader, and a longer "foto" carries the avatar. A disconnect frees the
     * seat and moves the seat-1 peer into it.
     */
    private class ThirdPeerReader extends Thread {
        @Override
        public void run() {
            try {
                photoReady = false;
                final byte[] opening = "foto_<X>".getBytes();
                ((BluetoothSocket) GameUtil.socket3).getOutputStream().write(opening, 0, opening.length);
                ((BluetoothSocket) GameUtil.socket3).getOutputStream().flush();
            } catch (Throwable e) {
                return;
            }

            while (true) {
                try {
                    if (Thread.currentThread().isInterrupted())
                        return;
                } catch (Throwable e) {
                    return;
                }

                byte[] message = null;

                try {
                    try {
                        message = GameUtil.readPacket(GameUtil.socket3);
                    } catch (Throwable ignore) {
                    }

                    int length = (message == null) ? 0 : message.length - 4;

                    if (length <= 0) {
                        // A reader replaced or stopped meanwhile leaves the socket to the next one.
                        if (Thread.currentThread().isInterrupted())
                            return;
                        ((BluetoothSocket) GameUtil.socket3).close();
                        GameUtil.socket3 = null;
                        opponentName3 = "";
                        opponentAvatar3 = null;
                        // A photo or "over_" still owed by this seat no longer holds up the start.
                        photoReady = true;
                        slot3Ready = true;

                        // If seat 1 is empty there is no one to move, so the names are rebroadcast
                        // with this seat removed.
                        if (GameUtil.socket1 == null) {
                            sendPlayerNames();
                            return;
                        }

                        // Move the first peer into the freed third seat.
                        GameUtil.socket3 = GameUtil.socket1;
                        opponentName3 = opponentName1;
                        opponentAvatar3 = opponentAvatar1;

                        // peer3Thread is this thread. Interrupting it makes this loop return at
                        // its next check, while the new reader takes over the moved socket and
                        // asks for its photo again.
                        peer3Thread.interrupt();
                        peer3Thread = new ThirdPeerReader();
                        peer3Thread.start();

                        GameUtil.socket1 = null;
                        opponentName1 = "";
                        opponentAvatar1 = null;

                        // The old seat-1 reader sees its interrupt and stops, leaving the moved
                        // socket to the new seat-3 reader.
                        peer1Thread.interrupt();
                        sendPlayerNames();
                    } else if (length == 5) {
                        if ((message[0] == 'f') && (message[1] == 'o') && (message[2] == 't') && (message[3] == 'o')) {
                            GameUtil.photoAck3 = true;
                        } else if ((message[0] == 'o') && (message[1] == 'v') && (message[2] == 'e') && (message[3] == 'r')) {
                            slot3Ready = true;
                            return;
                        }
                    } else if ((length > 5)
                            && (message[0] == 'f')
                            && (message[1] == 'o')
                            && (message[2] == 't')
                            && (message[3] == 'o')) {
                        // A '0' right after the prefix is the no-photo reply from sendPhotoToPeer,
                        // which keeps the avatar null.
                        if (message[5] != '0')
                            opponentAvatar3 = BitmapFactory.decodeByteArray(message, 5, length - 5);

                        photoReady = true;
                        // Options are resent once a photo arrives, so the joiner has them in its
                        // table view.
                        sendGameState();
                    }
                } catch (Throwable e) {
                    return;
                }
            }
        }
    }

    /**
     * Reads the seat held in GameUtil.socket2. It handles the same messages as the other seat
     * readers. On a disconnect it shifts seat 3 into seat 2 and seat 1 into seat 3, starting new
     * readers for the moved sockets.
     */
    private class SecondPeerReader extends Thread {
        @Override
        public void run() {
            try {
                photoReady = false;
                final byte[] opening = "foto_<X>".getBytes();
                ((BluetoothSocket) GameUtil.socket2).getOutputStream().write(opening, 0, opening.length);
                ((BluetoothSocket) GameUtil.socket2).getOutputStream().flush();
            } catch (Throwable e) {
                return;
            }

            while (true) {
                try {
                    if (Thread.currentThread().isInterrupted())
                        return;
                } catch (Throwable e) {
                    return;
                }

                byte[] message = null;

                try {
                    try {
                        message = GameUtil.readPacket(GameUtil.socket2);
                    } catch (Throwable ignore) {
                    }

                    int length = (message == null) ? 0 : message.length - 4;

                    if (length <= 0) {
                        // A reader replaced or stopped meanwhile leaves the socket to the next one.
                        if (Thread.currentThread().isInterrupted())
                            return;
                        ((BluetoothSocket) GameUtil.socket2).close();
                        GameUtil.socket2 = null;
                        opponentName2 = "";
                        opponentAvatar2 = null;
                        // A photo or "over_" still owed by this seat no longer holds up the start.
                        photoReady = true;
                        slot2Ready = true;

                        // With seats 2 and 3 both empty, the host returns to the lobby view.
                        if (GameUtil.socket3 == null) {
                            showLobby();
                            return;
                        }

                        // Shift the remaining peers down by one seat.
                        GameUtil.socket2 = GameUtil.socket3;
                        opponentName2 = opponentName3;
                        opponentAvatar2 = opponentAvatar3;

                        // Interrupts this thread so it ends on its next loop check, and a new
                        // reader takes over the socket moved from seat 3.
                        peer2Thread.interrupt();
                        peer2Thread = new SecondPeerReader();
                        peer2Thread.start();

                        GameUtil.socket3 = null;
                        opponentName3 = "";
                        opponentAvatar3 = null;

                        // With seat 1 empty, seat 3's old reader is stopped and the names are
                        // rebroadcast. The continue reaches the interrupt check, which ends this
                        // thread.
                        if (GameUtil.socket1 == null) {
                            peer3Thread.interrupt();
                            sendPlayerNames();
                            continue;
                        }

                        GameUtil.socket3 = GameUtil.socket1;
                        opponentName3 = opponentName1;
                        opponentAvatar3 = opponentAvatar1;

                        peer3Thread.interrupt();
                        peer3Thread = new ThirdPeerReader();
                        peer3Thread.start();

                        GameUtil.socket1 = null;
                        opponentName1 = "";
                        opponentAvatar1 = null;

                        peer1Thread.interrupt();
                        sendPlayerNames();
                    } else if (length == 5) {
                        if ((message[0] == 'f') && (message[1] == 'o') && (message[2] == 't') && (message[3] == 'o')) {
                            GameUtil.photoAck2 = true;
                        } else if ((message[0] == 'o') && (message[1] == 'v') && (message[2] == 'e') && (message[3] == 'r')) {
                            slot2Ready = true;
                            return;
                        }
                    } else if ((length > 5)
                            && (message[0] == 'f')
                            && (message[1] == 'o')
                            && (message[2] == 't')
                            && (message[3] == 'o')) {
                        if (message[5] != '0')
                            opponentAvatar2 = BitmapFactory.decodeByteArray(message, 5, length - 5);

                        photoReady = true;
                        sendGameState();
                    }
                } catch (Throwable e) {
                    return;
                }
            }
        }
    }

    /**
     * Reads the seat held in GameUtil.socket1, which is the last seat filled. It handles the same
     * messages as the other seat readers. On a disconnect it only frees the seat, because no later
     * seat exists to move into it.
     */
    private class FirstPeerReader extends Thread {
        @Override
        public void run() {
            try {
                photoReady = false;
                final byte[] opening = "foto_<X>".getBytes();
                ((BluetoothSocket) GameUtil.socket1).getOutputStream().write(opening, 0, opening.length);
                ((BluetoothSocket) GameUtil.socket1).getOutputStream().flush();
            } catch (Throwable e) {
                return;
            }

            while (true) {
                try {
                    if (Thread.currentThread().isInterrupted())
                        return;
                } catch (Throwable e) {
                    return;
                }

                byte[] message = null;

                try {
                    try {
                        message = GameUtil.readPacket(GameUtil.socket1);
                    } catch (Throwable ignore) {
                    }

                    final int length = (message == null) ? 0 : message.length - 4;

                    if (length <= 0) {
                        // A reader replaced or stopped meanwhile leaves the socket to the next one.
                        if (Thread.currentThread().isInterrupted())
                            return;
                        ((BluetoothSocket) GameUtil.socket1).close();
                        GameUtil.socket1 = null;
                        opponentName1 = "";
                        opponentAvatar1 = null;
                        // A photo or "over_" still owed by this seat no longer holds up the start.
                        photoReady = true;
                        slot1Ready = true;
                        sendPlayerNames();
                        return;
                    } else if (length == 5) {
                        if ((message[0] == 'f') && (message[1] == 'o') && (message[2] == 't') && (message[3] == 'o')) {
                            GameUtil.photoAck1 = true;
                        } else if ((message[0] == 'o') && (message[1] == 'v') && (message[2] == 'e') && (message[3] == 'r')) {
                            slot1Ready = true;
                            return;
                        }
                    } else if ((length > 5)
                            && (message[0] == 'f')
                            && (message[1] == 'o')
                            && (message[2] == 't')
                            && (message[3] == 'o')) {
                        if (message[5] != '0')
                            opponentAvatar1 = BitmapFactory.decodeByteArray(message, 5, length - 5);

                        photoReady = true;
                        sendGameState();
                    }
                } catch (Throwable e) {
                    return;
                }
            }
        }
    }

    /**
     * If the radio is on, cancels discovery and asks to be discoverable, which leads to
     * startListening. Otherwise a one-time receiver waits for the adapter's state change before
     * asking. In both cases the lobby views are attached on the main looper.
     */
    private void showLobby() {
        try {
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    if (bluetoothAdapter.isDiscovering())
                        bluetoothAdapter.cancelDiscovery();

                    requestDiscoverable();
                } else {
                    getContext().registerReceiver(new BroadcastReceiver() {
                        @Override
                        public synchronized void onReceive(final Context context, final Intent intent) {
                            try {
                                if (BluetoothAdapter.ACTION_STATE_CHANGED.compareTo(intent.getAction()) == 0) {
                                    try {
                                        // The receiver unregisters itself on the first
                                        // state-change broadcast, so requestDiscoverable runs once
                                        // per enable.
                                        getContext().unregisterReceiver(this);
                                    } catch (Throwable warn) {
                                    }

                                    requestDiscoverable();
                                }
                            } catch (Throwable e) {
                                GameUtil.logDebug("dJb_bcr_en", e.getMessage());
                            }
                        }
                    }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

                    bluetoothAdapter.enable();
                }

                new Handler(getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The lobby shows the device list, the connect button at status 1
                            // until a device is picked, and a hidden busy indicator.
                            removeAllViews();
                            addView(deviceView);
                            addView(connectButton);
                            connectButton.setStatusType(1);
                            addView(busyIndicator);
                            setIndicatorVisible(false);
                        } catch (Throwable e) {
                            GameUtil.logDebug("dJb_SL2", e.getMessage());
                        }
                    }
                });
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_SL", e.getMessage());
        }
    }

    /**
     * Only the host gets the start button. Only a joiner gets the spinning indicator, which runs
     * until the host starts the game. In both roles the connect button switches to status 41 for
     * scores.
     */
    private void showTableLayout() {
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    removeAllViews();
                    setIndicatorVisible(false);

                    addView(statusText);
                    addView(teamModeButton);
                    addView(passingButton);

                    if (connectionState == 6) {
                        addView(startButton);
                        startButton.setStatusType(3);
                    }

                    addView(connectButton);
                    connectButton.setStatusType(41);

                    if (connectionState == 7) {
                        addView(busyIndicator);
                        setIndicatorVisible(true);
                    }
                } catch (Throwable e) {
                    GameUtil.logDebug("dJb_Ss", e.getMessage());
                }
            }
        });
    }

    public void startListening() {
        try {
            if (bluetoothAdapter != null) {
                // Stops any earlier server first, so only one accept loop runs at a time.
                stopListening(true);

                connectionState = 5;
                lobbyPlayerCount = 0;

                // The ServerAcceptThread runs as a Runnable on listenerThread. Interrupting
                // listenerThread is therefore what its loop checks.
                listenerThread = new Thread(new ServerAcceptThread());
                listenerThread.start();

                bluetoothAdapter.startDiscovery();
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_SL", e.getMessage());
        }
    }

    /**
     * With killServer true, closes the server socket, which unblocks accept, and interrupts its
     * thread. Discovery is cancelled in both cases.
     */
    private void stopListening(final boolean killServer) {
        try {
            if (killServer) {
                if (serverSocket != null) {
                    try {
                        serverSocket.close();
                    } catch (Throwable e) {
                    }

                    serverSocket = null;
                }

                if (listenerThread != null) {
                    listenerThread.interrupt();
                    listenerThread = null;
                }
            }

            if (bluetoothAdapter.isDiscovering())
                bluetoothAdapter.cancelDiscovery();
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_I", e.getMessage());
        }
    }

    /**
     * The adapter name is set to playerName, so other devices see it in their discovery lists. The
     * device is asked to stay discoverable for 600 seconds. If it already is, listening starts at
     * once.
     */
    private void requestDiscoverable() {
        try {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.setName(GameUtil.playerName);

                if (bluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                    final Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                    discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 600);
                    ((Activity) getContext()).startActivityForResult(discoverableIntent, 160760);
                } else
                    startListening();
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_E", e.getMessage());
        }
    }

    /**
     * The host's start sequence runs on a worker thread. It stops accepting joiners, waits for
     * pending photos, sends each seat its "play_" message, waits for every seat to be ready, and
     * then opens its own board as seat 1. After that it sends the collected photos and places the
     * avatars once the board exists.
     */
    private void beginPhotoHandshake() {
        if (connectionState == 6) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        stopListening(true);

                        // The banner carries the session code, the host's gender and name, and the
                        // three seat names with their flag characters, separated by '_'.
                        final String banner = GameUtil.buildSessionCode()
                                + "_"
                                + GameUtil.playerGender
                                + GameUtil.playerName
                                + "_"
                                + opponentName1
                                + "_"
                                + opponentName2
                                + "_"
                                + opponentName3
                                + "_"
                                + "<X>";

                        // Waits until the most recently requested photo has arrived or its peer
                        // has left.
                        while (!photoReady) {
                            try {
                                Thread.sleep(100);
                            } catch (Throwable ignored) {
                            }
                        }

                        // socket1 plays seat 2, socket2 seat 3 and socket3 seat 4. The
                        // avatars below are placed to match: icons 2, 3 and 4, rotated 270, 0 and
                        // 90 degrees.
                        if (GameUtil.socket1 != null) {
                            // Each flag is cleared before its write. This way a fast "over_" reply
                            // from the reader cannot be overwritten afterwards.
                            slot1Ready = false;
                            final byte[] out = ("play_2_" + banner).getBytes();
                            ((BluetoothSocket) GameUtil.socket1).getOutputStream().write(out, 0, out.length);
                            ((BluetoothSocket) GameUtil.socket1).getOutputStream().flush();
                        }

                        if (GameUtil.socket2 != null) {
                            slot2Ready = false;
                            final byte[] out = ("play_3_" + banner).getBytes();
                            ((BluetoothSocket) GameUtil.socket2).getOutputStream().write(out, 0, out.length);
                            ((BluetoothSocket) GameUtil.socket2).getOutputStream().flush();
                        }

                        if (GameUtil.socket3 != null) {
                            slot3Ready = false;
                            final byte[] out = ("play_4_" + banner).getBytes();
                            ((BluetoothSocket) GameUtil.socket3).getOutputStream().write(out, 0, out.length);
                            ((BluetoothSocket) GameUtil.socket3).getOutputStream().flush();
                        }

                        // Waits for each seat that was sent "play_" to answer "over_" or
                        // disconnect.
                        while (!slot1Ready || !slot2Ready || !slot3Ready) {
                            try {
                                Thread.sleep(100);
                            } catch (Throwable ignored) {
                            }
                        }

                        // The host plays seat 1 with the same banner the joiners received.
                        startRemoteGame(GameUtil.splitString("1_" + banner, '_'));

                        // The acknowledgement flags are cleared before the photos go out. The seat
                        // readers set them again when a short "foto" reply arrives.
                        GameUtil.photoAck3 = false;
                        GameUtil.photoAck2 = false;
                        GameUtil.photoAck1 = false;

                        GameUtil.sendPhotos(opponentAvatar1, opponentAvatar2, opponentAvatar3);
                        broadcastMessage("foto_");

                        // Waits until the posted startRemoteGame has run, so the board has been
                        // switched before the avatars are placed.
                        while (!gameCreated) {
                            try {
                                Thread.sleep(100);
                            } catch (Throwable ignored) {
                            }
                        }

                        // Delayed by three animation durations. The avatars go onto icons 2, 3 and
                        // 4, and photosReady is set once they are placed.
                        new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (opponentAvatar1 != null)
                                        GameUtil.gameView.handIcon2.setPhoto(opponentAvatar1, 270.0f);

                                    if (opponentAvatar2 != null)
                                        GameUtil.gameView.handIcon3.setPhoto(opponentAvatar2, 0.0f);

                                    if (opponentAvatar3 != null)
                                        GameUtil.gameView.handIcon4.setPhoto(opponentAvatar3, 90.0f);

                                    GameUtil.gameView.photosReady = true;
                                } catch (Throwable e) {
                                    GameUtil.logDebug("dJb_Sp2", e.getMessage());
                                }
                            }
                        }, GameUtil.animDuration * 3);
                    } catch (Throwable e) {
                        GameUtil.logDebug("dJb_Sp", e.getMessage());
                    }
                }
            }.start();
        }
    }

    /**
     * The joiner's answer to the host's "foto_" request. It sends the stored photo scaled to
     * photoSize, or "foto_0_" when there is no file or it cannot be decoded.
     */
    private static void sendPhotoToPeer() {
        try {
            final File avatarFile = new File(GameUtil.gameView.getContext().getFilesDir(), "foto.png");

            if (avatarFile.exists()) {
                final Bitmap avatarBitmap = GameUtil.decodeScaledFile(
                        avatarFile.getAbsolutePath(),
                        GameUtil.photoSize,
                        GameUtil.photoSize);

                if (avatarBitmap != null) {
                    GameUtil.sendImage(GameUtil.connectionSocket, "foto_", avatarBitmap);
                    return;
                }
            }

            final byte[] out = "foto_0_<X>".getBytes();
            ((BluetoothSocket) GameUtil.connectionSocket).getOutputStream().write(out, 0, out.length);
            ((BluetoothSocket) GameUtil.connectionSocket).getOutputStream().flush();
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_Mp", e.getMessage());
        }
    }

    /**
     * Host only. It counts the host plus each seat name longer than one character and broadcasts
     * "stol_<count>_" with the names in seat order 2, 3, 1, flag character removed. For example,
     * with "1Bob" in seat 2 and "0Cy" in seat 1 it sends "stol_3_<playerName>_Bob_Cy_".
     */
    private void sendPlayerNames() {
        try {
            if (connectionState == 6) {
                int count = 1;
                String content = GameUtil.playerName + "_";

                if (opponentName2.length() > 1) {
                    count++;
                    content += opponentName2.substring(1) + "_";
                }

                if (opponentName3.length() > 1) {
                    count++;
                    content += opponentName3.substring(1) + "_";
                }

                if (opponentName1.length() > 1) {
                    count++;
                    content += opponentName1.substring(1) + "_";
                }

                content = "stol_" + count + "_" + content;
                broadcastMessage(content);
                // The host updates its own status text from the same list, without the "stol_"
                // prefix.
                updateStatusText(GameUtil.splitString(content.substring(5), '_'));
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_Ss", e.getMessage());
        }
    }

    /**
     * Sends one payload to every socket that is not null. An exception on one socket skips the
     * remaining sockets and shows toast 28.
     */
    private static void broadcastMessage(final String text) {
        try {
            final byte[] payload = (text + "<X>").getBytes();

            if (GameUtil.connectionSocket != null) {
                ((BluetoothSocket) GameUtil.connectionSocket).getOutputStream().write(payload, 0, payload.length);
                ((BluetoothSocket) GameUtil.connectionSocket).getOutputStream().flush();
            }

            if (GameUtil.socket1 != null) {
                ((BluetoothSocket) GameUtil.socket1).getOutputStream().write(payload, 0, payload.length);
                ((BluetoothSocket) GameUtil.socket1).getOutputStream().flush();
            }

            if (GameUtil.socket2 != null) {
                ((BluetoothSocket) GameUtil.socket2).getOutputStream().write(payload, 0, payload.length);
                ((BluetoothSocket) GameUtil.socket2).getOutputStream().flush();
            }

            if (GameUtil.socket3 != null) {
                ((BluetoothSocket) GameUtil.socket3).getOutputStream().write(payload, 0, payload.length);
                ((BluetoothSocket) GameUtil.socket3).getOutputStream().flush();
            }
        } catch (Throwable e) {
            GameUtil.showToast(28, 1);
        }
    }

    /**
     * Host only. For example, team mode on and passing off sends "game_1_0_", which
     * applyRemoteOptions reads on each joiner.
     */
    private void sendGameState() {
        try {
            if (connectionState == 6)
                broadcastMessage("game_"
                        + GameUtil.teamMode
                        + "_"
                        + GameUtil.passingGame
                        + "_");
        } catch (Throwable e) {
            GameUtil.logDebug("dJb_Sg", e.getMessage());
        }
    }
}
