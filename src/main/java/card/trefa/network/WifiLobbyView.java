/*
 * Runs the Wi-Fi lobby, where each device both advertises itself and searches the local network
 * for others over DNS-SD, then forms a table of up to four players over TCP sockets. While the
 * lobby shows (state 5), startDiscovery runs a ServerThread that takes join requests and also
 * refreshes the list of found services every three seconds. Joining a chosen service resolves it,
 * and connectToService sends a join; the device that takes the join becomes host (state 6) and the
 * joining device becomes guest (state 7). The host seats guests in seats 3, 4 and 2, one reader
 * thread per seat, and sends table, toggle and start messages to all of them. Each guest's
 * HostReaderThread answers these, and both sides end by switching to the game screen for their
 * seat.
 */
package card.trefa.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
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
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class WifiLobbyView extends BasePanel {
    /**
     * Name this device advertises, "durak_" plus the player key; discovery also uses it to skip
     * this device's own advertisement.
     */
    private static String localServiceName = "";
    /**
     * Filled by the discovery callbacks and cleared at the start of each search cycle; the join
     * button looks up the chosen name here.
     */
    private static final List<NsdServiceInfo> discoveredServices = new ArrayList<>();
    /**
     * Static so the static registerService and unregisterService can reach the manager; at most
     * one registration listener is held at a time, and registerService replaces it.
     */
    private static NsdManager nsdManager = null;
    private static ServiceRegistrationListener registrationListener = null;
    /**
     * Shared by the three seat readers: each one clears it when it asks its guest for a photo, and
     * sets it again when the photo arrives or the guest drops. startPlaySequence waits until it is
     * set.
     */
    private static boolean photoReady = true;
    /**
     * Ready flags for seats 2, 3 and 4. They start true, startPlaySequence clears them for
     * occupied seats, and a seat reader sets its flag again on "over_" or on a drop, which ends
     * the start wait.
     */
    private static boolean readyFlag2 = true;
    private static boolean readyFlag3 = true;
    private static boolean readyFlag4 = true;
    private final Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_wifi);
    private TextView infoView;
    private ChoicePanel serverList = null;
    private TextButton teamModeButton;
    private TextButton passingButton;
    private TextButton playButton;
    private TextButton joinButton;
    private IndicatorView waitingView;
    /**
     * 5 is the searching lobby, 6 is the host table and 7 is the guest table. Only state 6 may
     * send table or toggle messages or start the game.
     */
    private int screenState = 5;
    /**
     * Number of players in the last table message, the host included; team mode needs it to be 4.
     */
    private int tablePlayerCount = 0;
    private boolean gameStarted = false;
    /**
     * Keeps the reader loops running; startGameFromMessage and onHide clear it, so a drop after
     * that does not send the lobby or table back into view.
     */
    private boolean sessionActive = false;
    /**
     * Keeps the discovery loop running; joining, being joined, showing the table or hiding clears
     * it.
     */
    private boolean discovering = false;
    private String targetServiceName = "";
    /**
     * Seat names hold the gender flag character followed by the player key, as received in the
     * join; an empty name means the seat is free.
     */
    private String player2Name = "";
    private String player3Name = "";
    private String player4Name = "";
    /**
     * Decoded guest photos per seat; they stay null when the guest has no photo.
     */
    private Bitmap player2Photo = null;
    private Bitmap player3Photo = null;
    private Bitmap player4Photo = null;
    /**
     * The ServerThread plus one reader per connection: the host reader on a guest, and seat 2, 3
     * and 4 readers on the host, bound to socket1, socket2 and socket3.
     */
    private Thread serverThread = null;
    private Thread hostReaderThread = null;
    private Thread secondReaderThread = null;
    private Thread thirdReaderThread = null;
    private Thread fourthReaderThread = null;

    /**
     * Lays out the widgets, clears any earlier Bluetooth or socket session, and opens the lobby if
     * the platform NSD service is available. Any failure is only logged.
     */
    public WifiLobbyView() {
        super(2);

        try {

            float viewWidth = getWidth();
            float viewHeight = getHeight();
            // The width is split into nine columns; the widgets sit from column 4, three columns
            // wide, and the play button and busy indicator sit in column 7.
            float col = viewWidth / 9f;
            float col4 = 4 * col;
            float col3 = 3 * col;

            // Three button rows, spaced 1.2 margins apart and ending one column plus 3.4 margins
            // above the bottom; the two lower rows also hold the play button and the indicator.
            float row4e = (float) (viewHeight - col - GameUtil.screenMargin * 3 - 0.4 * GameUtil.screenMargin);
            float row5e = row4e + (float) (1.2 * GameUtil.screenMargin);
            float row6e = row5e + (float) (1.2 * GameUtil.screenMargin);

            infoView = GameUtil.addTextView(null, col4, col * 2f, col4, col4, "", 6, true);
            serverList = GameUtil.addChoicePanel(null, this, col4, col, col4, (float) (viewHeight - 2 * col - 1.2 * GameUtil.screenMargin));
            teamModeButton = GameUtil.addButton(null, this, col4, row4e, col3, GameUtil.screenMargin, 18, R.drawable.but1);
            // Status 17 shows passing on and 16 shows it off, matching the values set in
            // onViewEvent.
            passingButton = GameUtil.addButton(null, this, col4, row5e, col3, GameUtil.screenMargin, GameUtil.passingGame == 1 ? 17 : 16, R.drawable.but2);
            playButton = GameUtil.addButton(null, this, GameUtil.screenMargin / 5 + 7 * col, row5e, GameUtil.screenMargin, GameUtil.screenMargin, 3, R.drawable.but_r);
            // Status 1 has no case in onViewEvent, so the join button does nothing until
            // onItemChosen sets it to 52.
            joinButton = GameUtil.addButton(null, this, col4, row6e, col3, GameUtil.screenMargin, 1, R.drawable.but1);
            waitingView = GameUtil.addBusyIndicator(null, 7 * col + GameUtil.screenMargin / 5 + GameUtil.screenMargin / 10, GameUtil.screenMargin / 4 + row6e, GameUtil.screenMargin / 2, GameUtil.screenMargin / 2);
            // Team mode starts off, and socket state left over from an earlier Bluetooth or Wi-Fi
            // session is cleared before a new one starts.
            GameUtil.teamMode = 0;
            BluetoothLobbyView.resetBluetooth();
            GameUtil.closeSockets(3);
            localServiceName = "durak_" + GameUtil.playerName;
            nsdManager = (NsdManager) getContext().getSystemService(Context.NSD_SERVICE);
            // Without the NSD service the lobby never opens and nothing is advertised or searched.
            if (nsdManager != null)
                showLobby();
            else
                GameUtil.logDebug("dJw_2", "nsdm");
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_", e.getMessage());
        }

    }

    /**
     * Guest side of the join. It sends the join, takes a "stol" reply as acceptance, and any other
     * reply, an empty one or an error as failure, which restarts discovery.
     */
    private void connectToService(final NsdServiceInfo serviceInfo) {

        // The socket work runs on its own thread, because Android does not allow network calls on
        // the main thread.
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    byte msg[];
                    byte buff[] = null;
                    int len = 0;
                    int gb;

                    // The busy indicator runs until the host answers, which may take as long as
                    // the host user needs to answer the prompt.
                    setWaiting(true);
                    Socket socket = new Socket(serviceInfo.getHost(), serviceInfo.getPort());
                    // The join payload is one gender flag character, '1' or '0', followed by
                    // the player key. The host treats the whole payload as the name and needs at
                    // least two characters.
                    msg = ("join_" + (GameUtil.playerGender == 1 ? "1" : "0") + GameUtil.playerName + "<X>").getBytes();
                    socket.getOutputStream().write(msg, 0, msg.length);
                    socket.getOutputStream().flush();
                    // A failed read leaves buff null, and len stays 0, so the join counts as
                    // failed.
                    try {
                        buff = GameUtil.readPacket(socket);
                    } catch (Throwable e2) {
                    }
                    // len is the message length without the last four bytes; the tag takes bytes 0
                    // to 3 and a separator byte 4, so the body is len minus 5 bytes from offset 5.
                    if (buff != null)
                        len = buff.length - 4;
                    if (len > 0) {
                        gb = len - 5;
                        // A host that refuses answers "join_0_", which lands in the else branch
                        // and counts as failed.
                        if (buff[0] == 's' &&
                                buff[1] == 't' &&
                                buff[2] == 'o' &&
                                buff[3] == 'l') {
                            // Once seated, this device stops hosting its own table and withdraws
                            // its advertisement, so others no longer find it.
                            if (serverThread != null) {
                                serverThread.interrupt();
                                serverThread = null;
                            }
                            unregisterService();
                            discovering = false;
                            // The accepted socket becomes the shared host connection that
                            // HostReaderThread, sendPhoto and sendToAll use.
                            GameUtil.connectionSocket = socket;
                            screenState = 7;
                            hostReaderThread = new HostReaderThread();
                            hostReaderThread.start();
                            setWaiting(false);
                            showTableView();
                            // The reply body is the count followed by the names, which fills the
                            // table text at once.
                            showPlayers(GameUtil.splitString(new String(buff, 5, gb), '_'));

                        } else {
                            // Anything but "stol" is a refusal; the socket is closed before
                            // discovery starts again.
                            socket.close();
                            onConnectionFailed();
                        }
                    } else {
                        socket.close();
                        onConnectionFailed();
                    }
                } catch (Throwable e) {
                    onConnectionFailed();
                }
            }

        };

        thread.start();
    }

    /**
     * Shows a table message, where values[0] is the player count and values[1] to values[n] are
     * the names, and reacts to a change in the count. It runs on the main thread because it
     * changes views.
     */
    private void showPlayers(final String values[]) {

        Handler handler = new Handler(getContext().getMainLooper());

        handler.post(new Runnable() {

            @Override
            public void run() {

                try {
                    float col = getWidth() / 9;
                    // The space above the text box is measured in text units to decide whether the
                    // extra blank line below the heading still fits.
                    float row4e = (float) (getHeight() - 2f * col - col - GameUtil.screenMargin * 3 - 0.4 * GameUtil.screenMargin);

                    String str;

                    // Below 7 units there is no room for the blank line, so the list starts
                    // directly under the heading.
                    boolean newPageFlag = row4e / GameUtil.unitSize < 7f;
                    int n = Integer.parseInt(values[0]);
                    int j;

                    // The old count is kept to tell whether someone joined.
                    int prev = tablePlayerCount;
                    tablePlayerCount = n;
                    str = Texts.getText(20) + ":\r\n" + (newPageFlag ? "" : "\r\n");
                    // Example: values "3","K","A","B" give lines "1 - K", "2 - A" and "3 - B"; the
                    // next loop then adds an empty "4 - " line, so four seats always show.
                    for (j = 1; j <= n && j < values.length; j++) {

                        str += j + " - " + values[j] + "\r\n";
                    }
                    for (; j <= 4; j++) {
                        str += j + " - " + "\r\n";
                    }

                    infoView.setText(str);
                    // Team mode needs four players, so a smaller table turns it off and shows the
                    // off status.
                    if (tablePlayerCount < 4) {
                        GameUtil.teamMode = 0;
                        teamModeButton.setStatusType(18);
                    }
                    // When the table grows, the host resends the toggles so the new guest gets
                    // them; a guest plays a sound instead.
                    if (prev < tablePlayerCount) {
                        if (screenState == 6)
                            sendGameState();
                        else
                            ((MainActivity) getContext()).playSound(R.raw.ding);
                    }

                    // A table message that arrives while the lobby still shows moves the view to
                    // the guest table.
                    if (screenState == 5) {
                        screenState = 7;
                        showTableView();
                    }
                } catch (Throwable e) {
                    GameUtil.logDebug("dJw_Ms", e.getMessage());
                }
            }
        });
    }

    /**
     * Advertises this device under localServiceName at the given port, replacing any earlier
     * registration. Errors are only logged.
     */
    private static void registerService(int port) {

        try {
            // Unregistering first keeps one registration active and lets the field hold its
            // listener.
            unregisterService();
            NsdServiceInfo serviceInfo = new NsdServiceInfo();

            // Discovery in startDiscovery searches this same type, and onServiceFound narrows the
            // results by name prefix.
            serviceInfo.setServiceType("_http._tcp.");
            serviceInfo.setServiceName(localServiceName);
            serviceInfo.setPort(port);

            registrationListener = new ServiceRegistrationListener();
            if (registrationListener != null)
                nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);


        } catch (Throwable e) {
            GameUtil.logDebug("dJw_Re", e.getMessage());
        }

    }

    /**
     * Guest side of "game_T_P_": values[0] and values[1] are the team and passing flags. Example:
     * "1","0" turns team mode on, turns passing off and sets button statuses 19 and 16.
     */
    private void applyToggles(final String values[]) {

        // Messages with fewer than two fields are ignored.
        if (values.length < 2)
            return;

        final Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {

                    GameUtil.teamMode = values[0].charAt(0) == '1' ? 1 : 0;
                    GameUtil.passingGame = values[1].charAt(0) == '1' ? 1 : 0;
                    teamModeButton.setStatusType(GameUtil.teamMode == 1 ? 19 : 18);
                    passingButton.setStatusType(GameUtil.passingGame == 1 ? 17 : 16);

				} catch (Throwable e1) {
					GameUtil.logDebug("dJw_Mg", e1.getMessage());
				}

			}

		});

    }

    /**
     * Handshake between ServerThread and the join prompt. The server thread clears both flags,
     * shows the prompt, then waits until onPromptAnswered sets joinAnswered. joinAccepted then tells it
     * whether to seat the player.
     */
    private static volatile boolean joinAnswered = false;
    private static volatile boolean joinAccepted = false;

    /**
     * Shows a join prompt for name, whose first character is the gender flag and the rest the
     * player key.
     */
    private static void showJoinPrompt(final String name) {

        // A name of fewer than two characters has no key after the flag. The join counts as
        // answered with joinAccepted still false, so the server refuses it.
        if (name.length() < 2) {
            joinAnswered = true;
            return;
        }
        // While a prompt already shows, a second join is answered at once and refused.
        if (GameUtil.gameView.fourthOverlay != null) {
            joinAnswered = true;
            return;
        }

        final Handler handler = new Handler(GameUtil.gameView.getContext().getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {

                try {
                    // The first character selects the gender flag and the rest is the key shown in
                    // the prompt.
                    GameUtil.gameView.fourthOverlay = new PromptCard(name.charAt(0) == '1', name.substring(1));
                    GameUtil.gameView.addView(GameUtil.gameView.fourthOverlay);
                    GameUtil.gameView.fourthOverlay.slide(true);

                } catch (Throwable e1) {
                    GameUtil.logDebug("dJw_Mj", e1.getMessage());
                }
            }

        });

    }

    /**
     * Starts the game screen for a seat from a split "play" body: values[0] is the seat, from 1 to
     * 4, values[1] to values[4] are joined for switchScreen, and values[5] to values[8] are joined
     * for the seat view. The host calls it with seat 1.
     */
    private void startGameFromMessage(final String values[]) {

        if (values.length < 7)
            return;

        // Cleared before the switch so that readers stop and a closing socket does not reopen the
        // lobby.
        sessionActive = false;
        final Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {

                try {
                    GameBoardView pv = null;

                    // A seat outside 1 to 4 is logged and no screen is opened.
                    int ind = Integer.parseInt(values[0]);
                    if (ind < 1 || ind > 4) {
                        GameUtil.logDebug("dJw_Mpl2", "ind_" + ind);
                        return;
                    }
                    // Each field is followed by '_', so four fields give "a_b_c_d_".
                    String vls = values[5] + "_" + values[6] + "_" + values[7] + "_" + values[8] + "_";
                    switch (ind) {
                        case 1:
                            pv = new Seat1GameView(getContext(), 3, vls);
                            break;
                        case 2:
                            pv = new Seat2GameView(getContext(), 3, vls);
                            break;
                        case 3:
                            pv = new Seat3GameView(getContext(), 3, vls);
                            break;
                        case 4:
                            pv = new Seat4GameView(getContext(), 3, vls);
                            break;
                    }
                    ((MainActivity) getContext()).switchScreen(pv, values[1] + "_" + values[2] + "_" + values[3] + "_" + values[4] + "_");
                    // startPlaySequence waits for this flag before it gives photos to the hand
                    // icons.
                    gameStarted = true;
                } catch (Throwable e1) {
                    GameUtil.logDebug("dJw_Mpl3", e1.getMessage());
                }
            }

        });

    }

    /**
     * Guest side reader on the host connection. It sends a photo when asked, and it applies table
     * and toggle messages until "play" starts the game or the connection drops.
     */
    private class HostReaderThread extends Thread {

        @Override
        public void run() {

            int gb;
            byte buff[];

            try {
                // Set here again because startGameFromMessage or onHide may have cleared it
                // earlier in the lobby.
                sessionActive = true;
                while (sessionActive) {
                    try {
                        buff = GameUtil.readPacket(GameUtil.connectionSocket);
                    } catch (Throwable e) {
                        buff = null;
                    }
                    // A failed read and an empty message both end the session below.
                    gb = buff == null ? 0 : buff.length - 4;
                    if (gb <= 0) {
                        // An interrupt comes from onHide, which leaves the connection for onHide
                        // to handle.
                        if (isInterrupted())
                            return;
                        ((Socket) GameUtil.connectionSocket).close();
                        GameUtil.connectionSocket = null;
                        // After a drop the guest goes back to searching, unless the game start or
                        // onHide has cleared the session.
                        if (sessionActive)
                            showLobby();
                        return;
                    }
                    // A bare "foto_" is the host's photo request, sent when this guest gets a
                    // seat.
                    if (gb == 5) {
                        if (buff[0] == 'f' &&
                                buff[1] == 'o' &&
                                buff[2] == 't' &&
                                buff[3] == 'o') {
                            sendPhoto();
                        }
                        continue;
                    }
                    // Messages with a body: "stol" table, "game" toggles and "play" start; other
                    // tags are skipped.
                    if (gb > 5) {
                        if (buff[0] == 's' &&
                                buff[1] == 't' &&
                                buff[2] == 'o' &&
                                buff[3] == 'l') {
                            String values[] = GameUtil.splitString(new String(buff, 5, gb - 5), '_');
                            showPlayers(values);
                            continue;
                        }
                        if (buff[0] == 'g' &&
                                buff[1] == 'a' &&
                                buff[2] == 'm' &&
                                buff[3] == 'e') {
                            // The "conf_" reply does not change the seat readers' state: they act
                            // only on "foto" and "over".
                            sendToAll("conf_");
                            String values[] = GameUtil.splitString(new String(buff, 5, gb - 5), '_');
                            applyToggles(values);
                            continue;
                        }
                        if (buff[0] == 'p' &&
                                buff[1] == 'l' &&
                                buff[2] == 'a' &&
                                buff[3] == 'y') {
                            // "over_" tells the seat reader to set its ready flag and stop, which
                            // releases the host's start wait.
                            sendToAll("over_");
                            String values[] = GameUtil.splitString(new String(buff, 5, gb - 5), '_');
                            startGameFromMessage(values);
                            // The reader ends here because the game screen takes over the
                            // connection.
                            return;
                        }
                    }

                }
            } catch (Throwable e) {
            }
            Thread.currentThread().isInterrupted();
        }
    }

    /**
     * Host side reader for seat 2 on socket1. It asks the guest for a photo first, then handles
     * the photo, the photo acknowledgements and "over_" until it ends or the guest drops.
     */
    private class SecondReaderThread extends Thread {

        @Override
        public void run() {

            int gb;
            byte buff[];

            try {
                // photoReady is cleared before the request, so a start waits for this guest's
                // photo.
                photoReady = false;
                byte msg[] = "foto_<X>".getBytes();
                ((Socket) GameUtil.socket1).getOutputStream().write(msg, 0, msg.length);
                ((Socket) GameUtil.socket1).getOutputStream().flush();

                // Set again in case the lobby cleared it while no game was running.
                sessionActive = true;
                while (sessionActive) {

                    try {
                        buff = GameUtil.readPacket(GameUtil.socket1);
                    } catch (Throwable e) {
                        buff = null;
                    }
                    gb = buff == null ? 0 : buff.length - 4;
                    // A drop in seat 2 frees the seat. No other seat moves into it, because seat 2
                    // fills last.
                    if (gb <= 0) {
                        if (isInterrupted())
                            return;
                        ((Socket) GameUtil.socket1).close();
                        GameUtil.socket1 = null;
                        // A photo or "over_" still owed by this seat no longer holds up the start.
                        photoReady = true;
                        readyFlag2 = true;
                        // The other players get the smaller table only while the session is still
                        // open.
                        if (sessionActive) {
                            player2Name = "";
                            player2Photo = null;
                            sendTableState();
                        }
                        return;
                    }
                    // A "foto_" with a body is the guest's photo, or "foto_0_" when it has none.
                    if (gb > 5) {
                        if (buff[0] == 'f' &&
                                buff[1] == 'o' &&
                                buff[2] == 't' &&
                                buff[3] == 'o') {
                            // A '0' at the body start marks a guest with no photo, so photo stays
                            // null.
                            if (buff[5] != '0') {
                                player2Photo = BitmapFactory.decodeByteArray(buff, 5, gb - 5);
                            }
                            photoReady = true;
                            // Answering with the toggles also gives this guest the current team
                            // and passing settings.
                            sendGameState();
                        }
                        continue;
                    }
                    // Bare messages are "foto_", an acknowledgement recorded for the game, and
                    // "over_", the reply to "play".
                    if (gb == 5) {
                        if (buff[0] == 'f' &&
                                buff[1] == 'o' &&
                                buff[2] == 't' &&
                                buff[3] == 'o') {
                            // Seat 2 maps to photoAck1, seat 3 to photoAck2 and seat 4 to
                            // photoAck3.
                            GameUtil.photoAck1 = true;
                            continue;
                        }
                        if (buff[0] == 'o' &&
                                buff[1] == 'v' &&
                                buff[2] == 'e' &&
                                buff[3] == 'r') {
                            // Ready for the start; this reader ends and leaves the socket to the
                            // game.
                            readyFlag2 = true;
                            return;
                        }
                    }
                }
            } catch (Throwable e) {
            }
            Thread.currentThread().isInterrupted();
        }
    }

    /**
     * Host side reader for seat 3 on socket2. It works like the seat 2 reader, but a drop here
     * also moves the other players down so that seat 3 stays the first one filled.
     */
    private class ThirdReaderThread extends Thread {

        @Override
        public void run() {

            int gb;
            byte buff[];

            try {
                photoReady = false;
                byte msg[] = "foto_<X>".getBytes();
                ((Socket) GameUtil.socket2).getOutputStream().write(msg, 0, msg.length);
                ((Socket) GameUtil.socket2).getOutputStream().flush();

                sessionActive = true;
                while (sessionActive) {
                    try {
                        buff = GameUtil.readPacket(GameUtil.socket2);
                    } catch (Throwable e) {
                        buff = null;
                    }
                    gb = buff == null ? 0 : buff.length - 4;
                    if (gb <= 0) {
                        // A reader replaced or stopped meanwhile leaves the socket to the next one.
                        if (isInterrupted())
                            return;
                        if (sessionActive) {
                            ((Socket) GameUtil.socket2).close();
                            GameUtil.socket2 = null;
                            player3Name = "";
                            player3Photo = null;
                            // A photo or "over_" still owed by this seat no longer holds up the
                            // start; a player moved into it is asked again below.
                            photoReady = true;
                            readyFlag3 = true;
                            // No player in seat 4 means no guest is left to move, so the host
                            // returns to the lobby and this reader stops.
                            if (GameUtil.socket3 == null) {
                                showLobby();
                                return;
                            } else {
                                // Move the remaining players down one seat
                                GameUtil.socket2 = GameUtil.socket3;
                                player3Name = player4Name;
                                player3Photo = player4Photo;
                                // This reader interrupts itself, so its next failed read returns
                                // instead of closing the moved socket; a new reader takes over the
                                // player moved from seat 4 and asks again for the photo.
                                thirdReaderThread.interrupt();
                                thirdReaderThread = new ThirdReaderThread();
                                thirdReaderThread.start();
                                GameUtil.socket3 = null;
                                player4Name = "";
                                player4Photo = null;
                                // With seat 2 empty, the seat 4 reader, whose player has moved, is
                                // interrupted. Otherwise the seat 2 player moves to seat 4 and
                                // gets a new reader.
                                if (GameUtil.socket1 == null) {
                                    fourthReaderThread.interrupt();
                                    sendTableState();
                                } else {
                                    GameUtil.socket3 = GameUtil.socket1;
                                    player4Name = player2Name;
                                    player4Photo = player2Photo;
                                    fourthReaderThread.interrupt();
                                    fourthReaderThread = new FourthReaderThread();
                                    fourthReaderThread.start();
                                    GameUtil.socket1 = null;
                                    player2Name = "";
                                    player2Photo = null;
                                    secondReaderThread.interrupt();
                                    sendTableState();
                                }
                            }
                        }
                        // The loop goes on with the interrupted flag set, so the next failed read
                        // ends this thread.
                        continue;
                    }
                    if (gb > 5) {
                        if (buff[0] == 'f' &&
                                buff[1] == 'o' &&
                                buff[2] == 't' &&
                                buff[3] == 'o') {
                            if (buff[5] != '0') {
                                player3Photo = BitmapFactory.decodeByteArray(buff, 5, gb - 5);
                            }
                            photoReady = true;
                            sendGameState();
                        }
                        continue;
                    }
                    if (gb == 5) {
                        if (buff[0] == 'f' &&
                                buff[1] == 'o' &&
                                buff[2] == 't' &&
                                buff[3] == 'o') {
                            GameUtil.photoAck2 = true;
                            continue;
                        }
                        if (buff[0] == 'o' &&
                                buff[1] == 'v' &&
                                buff[2] == 'e' &&
                                buff[3] == 'r') {
                            readyFlag3 = true;
                            return;
                        }
                    }
                }
            } catch (Throwable e) {
            }
            Thread.currentThread().isInterrupted();
        }
    }


    /**
     * Host side reader for seat 4 on socket3. It works like the seat 3 reader; after a drop, a
     * player in seat 2 moves up into seat 4.
     */
    private class FourthReaderThread extends Thread {

        @Override
        public void run() {

            int gb;
            byte buff[];

            try {
                photoReady = false;
                byte msg[] = "foto_<X>".getBytes();
                ((Socket) GameUtil.socket3).getOutputStream().write(msg, 0, msg.length);
                ((Socket) GameUtil.socket3).getOutputStream().flush();

                sessionActive = true;
                while (sessionActive) {
                    try {
                        buff = GameUtil.readPacket(GameUtil.socket3);
                    } catch (Throwable e) {
                        buff = null;
                    }
                    gb = buff == null ? 0 : buff.length - 4;
                    if (gb <= 0) {
                        // A reader replaced or stopped meanwhile leaves the socket to the next one.
                        if (isInterrupted())
                            return;
                        if (sessionActive) {
                            ((Socket) GameUtil.socket3).close();
                            GameUtil.socket3 = null;
                            player4Name = "";
                            player4Photo = null;
                            photoReady = true;
                            readyFlag4 = true;
                            // With nobody in seat 2, the seat just empties and the table message
                            // shrinks by one.
                            if (GameUtil.socket1 == null) {
                                sendTableState();
                                return;
                            } else {
                                // The seat 2 socket, name and photo move to seat 4; the old seat 2
                                // reader is interrupted and a fresh seat 4 reader asks again for
                                // the photo.
                                GameUtil.socket3 = GameUtil.socket1;
                                player4Name = player2Name;
                                player4Photo = player2Photo;
                                fourthReaderThread.interrupt();
                                fourthReaderThread = new FourthReaderThread();
                                fourthReaderThread.start();
                                GameUtil.socket1 = null;
                                player2Name = "";
                                player2Photo = null;
                                secondReaderThread.interrupt();
                                sendTableState();
                            }
                        }
                        continue;
                    }
                    if (gb > 5) {
                        if (buff[0] == 'f' &&
                                buff[1] == 'o' &&
                                buff[2] == 't' &&
                                buff[3] == 'o') {
                            if (buff[5] != '0') {
                                player4Photo = BitmapFactory.decodeByteArray(buff, 5, gb - 5);
                            }
                            photoReady = true;
                            sendGameState();
                        }
                        continue;
                    }
                    if (gb == 5) {
                        if (buff[0] == 'f' &&
                                buff[1] == 'o' &&
                                buff[2] == 't' &&
                                buff[3] == 'o') {
                            GameUtil.photoAck3 = true;
                            continue;
                        }
                        if (buff[0] == 'o' &&
                                buff[1] == 'v' &&
                                buff[2] == 'e' &&
                                buff[3] == 'r') {
                            readyFlag4 = true;
                            return;
                        }
                    }
                }
            } catch (Throwable e) {
            }
            Thread.currentThread().isInterrupted();
        }
    }

    /**
     * Guest side answer to the photo request. It sends foto.png from app storage, scaled to
     * photoSize, or "foto_0_" when there is no file or it does not decode.
     */
    private static void sendPhoto() {

        try {
            File file = new File(GameUtil.gameView.getContext().getFilesDir(), "foto.png");
            if (file.exists()) {
                // A null bitmap falls through to the no-photo message, so the host is never left
                // waiting for a reply.
                Bitmap bp = GameUtil.decodeScaledFile(file.getAbsolutePath(), GameUtil.photoSize, GameUtil.photoSize);
                if (bp != null) {
                    GameUtil.sendImage(GameUtil.connectionSocket, "foto_", bp);
                    return;
                }
            }
            // The '0' right after the tag is what the seat readers check to skip decoding.
            byte msg[] = "foto_0_<X>".getBytes();
            ((Socket) GameUtil.connectionSocket).getOutputStream().write(msg, 0, msg.length);
            ((Socket) GameUtil.connectionSocket).getOutputStream().flush();
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_Mp", e.getMessage());
        }

    }

    /**
     * Starts or stops the busy indicator of the lobby shown as the game view's second overlay,
     * from any thread; it is static so the static helpers can use it.
     */
    private static void setWaiting(final boolean waiting) {

        Handler handler = new Handler(GameUtil.gameView.getContext().getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {

                try {
                    ((WifiLobbyView) GameUtil.gameView.secondOverlay).waitingView.setAnimating(waiting);
                } catch (Throwable e1) {
                    GameUtil.logDebug("dJw_Sp", e1.getMessage());
                }
            }

        });

    }

    // Accepts join requests and seats accepted players in the free slots
    private class ServerThread extends Thread {
        /**
         * Set in run, and read by interrupt to close it.
         */
        ServerSocket serverSocket;

        /** Closing the server socket is what ends a blocked accept. */
        @Override
        public void interrupt() {
            super.interrupt();
            try {
                serverSocket.close();
            } catch (Throwable e) {
            }
        }

        @Override
        public void run() {

            try {
                // Port 0 asks the system for any free port, and that port is what gets advertised.
                serverSocket = new ServerSocket(0);
            } catch (Throwable e) {
                serverSocket = null;
            }
            try {
                // If the socket could not be made, this throws and the thread ends without
                // advertising.
                registerService(serverSocket.getLocalPort());
                while (!Thread.currentThread().isInterrupted()) {
                    byte[] msg;
                    int gb;
                    byte buff[];
                    // Blocks until a device connects or interrupt closes the socket.
                    Socket socket = serverSocket.accept();
                    try {
                        buff = GameUtil.readPacket(socket);
                    } catch (Throwable e2) {
                        buff = null;
                    }
                    gb = buff == null ? 0 : buff.length - 4;
                    if (gb > 0) {
                        // Only "join" with a body is handled; any other first message leaves the
                        // socket unseated, so it is closed below.
                        if (gb > 5 &&
                                buff[0] == 'j' &&
                                buff[1] == 'o' &&
                                buff[2] == 'i' &&
                                buff[3] == 'n') {
                            // The name is the body after "join_": the gender flag, then the key.
                            gb -= 5;
                            final String name = new String(buff, 5, gb);
                            // Both flags are cleared before the prompt, so an answer from an
                            // earlier join cannot pass through.
                            if(name.length() >= 2) {
                                joinAnswered = false;
                                joinAccepted = false;
                                showJoinPrompt(name);
                                // The server thread polls every 500 ms for the answer and takes no
                                // other joins while the prompt shows.
                                while (!joinAnswered) {
                                    try {
                                        sleep(500);
                                    } catch (Throwable e) {
                                    }
                                }
                                // A refusal, a short name or a busy prompt sends "join_0_" and
                                // closes the connection.
                                if (!joinAccepted) {
                                    msg = "join_0_<X>".getBytes();
                                    socket.getOutputStream().write(msg, 0, msg.length);
                                    socket.getOutputStream().flush();
                                    socket.close();
                                    continue;
                                }
                                // Once a guest is seated, this device stops searching and stays
                                // host.
                                discovering = false;
                                // Seats fill in the order 3, 4, 2. With all three full, the
                                // accepted socket gets no seat and is closed below.
                                if (player3Name.length() == 0) {
                                    GameUtil.socket2 = socket;
                                    player3Name = name;
                                    // The table message goes out before the reader starts, so the
                                    // guest's first packet is the "stol" that connectToService
                                    // waits for, and the photo request comes after it.
                                    sendTableState();
                                    thirdReaderThread = new ThirdReaderThread();
                                    thirdReaderThread.start();
                                } else {
                                    if (player4Name.length() == 0) {
                                        GameUtil.socket3 = socket;
                                        player4Name = name;
                                        sendTableState();
                                        fourthReaderThread = new FourthReaderThread();
                                        fourthReaderThread.start();
                                    } else {
                                        if (player2Name.length() == 0) {
                                            GameUtil.socket1 = socket;
                                            player2Name = name;
                                            sendTableState();
                                            secondReaderThread = new SecondReaderThread();
                                            secondReaderThread.start();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A connection that got no seat is closed.
                    if (socket != GameUtil.socket1 && socket != GameUtil.socket2 && socket != GameUtil.socket3)
                        socket.close();
                }
                // Reached only when the loop ends by the interrupted flag without accept throwing
                // first.
                unregisterService();
            } catch (Throwable e) {
                if (Thread.currentThread().isInterrupted()) {
                }
            }
            // The socket is closed here as well for runs that end by an exception.
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * The registration results are not used; the instance only serves as the key for
     * unregisterService.
     */
    private static class ServiceRegistrationListener implements NsdManager.RegistrationListener {

        @Override
        public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        }

        @Override
        public void onServiceRegistered(NsdServiceInfo serviceInfo) {
        }

        @Override
        public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
        }

        @Override
        public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
        }

    }

    /**
     * Adds matching services to discoveredServices during each three-second search in
     * startDiscovery.
     */
    private static class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            // A failed start ends the search loop of the lobby shown as the second overlay.
            if (GameUtil.gameView.secondOverlay != null)
                ((WifiLobbyView) GameUtil.gameView.secondOverlay).discovering = false;
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            try {
                // Only names with the game prefix count, and a name that begins with this device's
                // own name is skipped, so this device does not list itself.
                if (serviceInfo.getServiceName().startsWith("durak_"))
                    if (!serviceInfo.getServiceName().startsWith(localServiceName)) {
                        discoveredServices.add(serviceInfo);
                    }
            } catch (Throwable e) {
                GameUtil.logDebug("dJw_dl_sf", e.getMessage());
            }
        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo) {

        }

    }

    /**
     * Resolving gives the host address and port that connectToService needs; a failure shows the
     * connection error toast.
     */
    private class ServiceResolveListener implements NsdManager.ResolveListener {

        @Override
        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
            GameUtil.showToast(62, 1);
        }

        @Override
        public void onServiceResolved(NsdServiceInfo serviceInfo) {
            try {
                connectToService(serviceInfo);
            } catch (Throwable e) {
                GameUtil.showToast(62, 1);
            }

        }

    }

    /**
     * Starts hosting and then repeats three-second searches until discovering is cleared, updating
     * the list after each search. Everything runs on a new thread because of the sleeps.
     */
    private void startDiscovery() {

        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    // A server left from an earlier search stops, so only one listens.
                    if (serverThread != null)
                        serverThread.interrupt();
                    // Every lobby search also hosts, so any device can be joined while it
                    // searches.
                    serverThread = new WifiLobbyView.ServerThread();
                    serverThread.start();
                    // Set only after the server starts; each user of the flag ends the loop by
                    // clearing it.
                    discovering = true;
                    while (discovering) {
                        // The list is rebuilt each cycle, so services that went away drop out
                        // after one search.
                        discoveredServices.clear();
                        WifiLobbyView.ServiceDiscoveryListener discoveryListener = new WifiLobbyView.ServiceDiscoveryListener();
                        // A new listener is needed each cycle, because a listener stopped by
                        // stopServiceDiscovery is not reused.
                        nsdManager.discoverServices("_http._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
                        try {
                            // The search window: services found within these 3 s show in the next
                            // list.
                            sleep(3000);
                        } catch (Throwable e) {
                        }
                        nsdManager.stopServiceDiscovery(discoveryListener);
                        try {
                            // A short pause before the results are read.
                            sleep(100);
                        } catch (Throwable e) {
                        }
                        // The list shows the service names, and onItemChosen gets one of them
                        // back.
                        String[] labels = new String[discoveredServices.size()];
                        for (int i = 0; i < discoveredServices.size(); i++)
                            labels[i] = discoveredServices.get(i).getServiceName();
                        serverList.showLabels(labels);
                    }
                } catch (Throwable e) {
                    GameUtil.logDebug("dJw_SL", e.getMessage());
                }
            }

        };

        thread.start();
    }

    /**
     * Back to searching: resets the count and state at once, then on the main thread shows only
     * the list, the join button and the indicator, and starts discovery.
     */
    private void showLobby() {
        try {
            // The table count is reset so the next table message counts as growth again.
            tablePlayerCount = 0;
            screenState = 5;

            Handler handler = new Handler(getContext().getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Discovery starts only after the views are rebuilt; this runs on the main
                        // thread, and startDiscovery moves its work to its own thread.
                        removeAllViews();
                        addView(serverList);
                        addView(joinButton);
                        joinButton.setStatusType(1);
                        addView(waitingView);
                        setWaiting(false);
                        startDiscovery();
                    } catch (Throwable e) {
                        GameUtil.logDebug("dJw_SL2", e.getMessage());
                    }
                }

            });
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_SL", e.getMessage());
        }
    }

    /**
     * Shows the table view on the main thread; the play button is added only for the host and the
     * busy indicator only for the guest, who waits for the host to start.
     */
    private void showTableView() {
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    removeAllViews();
                    // Showing the table ends the search loop on both host and guest.
                    discovering = false;
                    setWaiting(false);
                    addView(infoView);
                    addView(teamModeButton);
                    addView(passingButton);

                    // State 6 is set by onPromptAnswered before this runs, so the host gets the
                    // play button.
                    if (screenState == 6) {
                        addView(playButton);
                        playButton.setStatusType(3);
                    }
                    addView(joinButton);
                    // In the table the join button shows status 41, which opens the scores panel.
                    joinButton.setStatusType(41);
                    // The guest sees the indicator running until "play" arrives.
                    if (screenState == 7) {
                        addView(waitingView);
                        setWaiting(true);
                    }
                } catch (Throwable e) {
                    GameUtil.logDebug("dJw_Ss", e.getMessage());
                }
            }

        });


    }

    /**
     * Called from a guest join that failed: restarts searching, which also restarts hosting, and
     * shows the connection error toast.
     */
    private void onConnectionFailed() {
        try {
            setWaiting(false);
            startDiscovery();
            GameUtil.showToast(62, 1);
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_Rj", e.getMessage());
        }
    }

    /**
     * Host only. Lists the host key, then the names in seats 3, 4 and 2 that are longer than one
     * character, with the flag character dropped. showPlayers then sets tablePlayerCount to the number
     * at the table. Example: key "K", player3Name "0A", player4Name "", player2Name "1B" gives
     * "stol_3_K_A_B_".
     */
    private void sendTableState() {

        try {
            // Only the host sends table messages.
            if (screenState != 6)
                return;
            String msgStr;
            int count = 1;
            msgStr = GameUtil.playerName + "_";
            if (player3Name.length() > 1) {
                count++;
                msgStr += player3Name.substring(1) + "_";
            }
            if (player4Name.length() > 1) {
                count++;
                msgStr += player4Name.substring(1) + "_";
            }
            if (player2Name.length() > 1) {
                count++;
                msgStr += player2Name.substring(1) + "_";
            }
            final String str = "stol_" + count + "_" + msgStr;
            sendToAll(str);
            showPlayers(GameUtil.splitString(str.substring(5), '_'));
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_Ss", e.getMessage());
        }
    }

    /**
     * Stops every thread and advertisement when the lobby leaves the screen; sockets stay open
     * only if a game was started, since the game uses them.
     */
    @Override
    public void onHide() {
        try {
            // Cleared first so a reader that fails while stopping does not reopen the lobby or
            // table.
            sessionActive = false;
            discovering = false;
            if (waitingView != null) {
                waitingView.setAnimating(false);
            }
            if (serverThread != null) {
                serverThread.interrupt();
                serverThread = null;
            }
            if (hostReaderThread != null) {
                hostReaderThread.interrupt();
                hostReaderThread = null;
            }
            if (secondReaderThread != null) {
                secondReaderThread.interrupt();
                secondReaderThread = null;
            }
            if (thirdReaderThread != null) {
                thirdReaderThread.interrupt();
                thirdReaderThread = null;
            }
            if (fourthReaderThread != null) {
                fourthReaderThread.interrupt();
                fourthReaderThread = null;
            }
            unregisterService();
            // Without a started game the sockets have no other owner, so they are closed here.
            if (!gameStarted)
                GameUtil.closeSockets(3);
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_oCl", e.getMessage());
        }
    }

    /**
     * Host only. Sends "game_T_P_" with the team and passing flags; for example, team off and
     * passing on gives "game_0_1_".
     */
    private void sendGameState() {

        try {
            if (screenState != 6)
                return;
            final String str = "game_" + GameUtil.teamMode + "_" + GameUtil.passingGame + "_";
            sendToAll(str);
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_Sg", e.getMessage());
        }
    }

    /**
     * Writes the message plus the "<X>" ending to the host connection and to every seat socket
     * that is set. An error shows the connection toast only while the session is open.
     */
    private void sendToAll(String str) {
        try {
            byte msg[] = (str + "<X>").getBytes();

            if (GameUtil.connectionSocket != null) {
                ((Socket) GameUtil.connectionSocket).getOutputStream().write(msg, 0, msg.length);
                ((Socket) GameUtil.connectionSocket).getOutputStream().flush();
            }
            if (GameUtil.socket1 != null) {
                ((Socket) GameUtil.socket1).getOutputStream().write(msg, 0, msg.length);
                ((Socket) GameUtil.socket1).getOutputStream().flush();
            }
            if (GameUtil.socket2 != null) {
                ((Socket) GameUtil.socket2).getOutputStream().write(msg, 0, msg.length);
                ((Socket) GameUtil.socket2).getOutputStream().flush();
            }
            if (GameUtil.socket3 != null) {
                ((Socket) GameUtil.socket3).getOutputStream().write(msg, 0, msg.length);
                ((Socket) GameUtil.socket3).getOutputStream().flush();
            }
        } catch (Throwable e) {
            // Errors after the session has ended are silent, because sockets may already be
            // closed.
            if (sessionActive)
                GameUtil.showToast(28, 1);
        }

    }

    /**
     * Host only. On its own thread, it waits for the pending photo, sends each seated guest "play"
     * with its seat number, waits for all "over_" replies, starts the host game as seat 1, then
     * sends the photos and fits them to the hand icons.
     */
    private void startPlaySequence() {

        if (screenState != 6)
            return;

        Thread thread = new Thread() {
            @Override
            public void run() {

                try {

                    // Names keep their gender flag and empty seats give empty fields. Example:
                    // host gender 1 key "K", with only seat 3 "0A", gives "<code>_1K__0A__<X>".
                    String game = GameUtil.buildSessionCode() + "_" + GameUtil.playerGender + GameUtil.playerName + "_" +
                            player2Name + "_" + player3Name + "_" + player4Name + "_<X>";
                    // Starting waits for the last requested photo so it can be sent along with the
                    // game.
                    while (!photoReady) {
                        try {
                            sleep(100);
                        } catch (Throwable e1) {
                        }
                    }
                    // A ready flag is cleared only for an occupied seat, so empty seats do not
                    // hold up the start.
                    if (GameUtil.socket1 != null) {
                        readyFlag2 = false;
                        byte msg[] = ("play_2_" + game).getBytes();
                        ((Socket) GameUtil.socket1).getOutputStream().write(msg, 0, msg.length);
                        ((Socket) GameUtil.socket1).getOutputStream().flush();
                    }
                    if (GameUtil.socket2 != null) {
                        readyFlag3 = false;
                        byte msg[] = ("play_3_" + game).getBytes();
                        ((Socket) GameUtil.socket2).getOutputStream().write(msg, 0, msg.length);
                        ((Socket) GameUtil.socket2).getOutputStream().flush();
                    }
                    if (GameUtil.socket3 != null) {
                        readyFlag4 = false;
                        byte msg[] = ("play_4_" + game).getBytes();
                        ((Socket) GameUtil.socket3).getOutputStream().write(msg, 0, msg.length);
                        ((Socket) GameUtil.socket3).getOutputStream().flush();
                    }
                    // Each flag is set again by its reader on "over_" or on a drop.
                    while (!readyFlag2 || !readyFlag3 || !readyFlag4)
                        try {
                            sleep(100);
                        } catch (Throwable e1) {
                        }


                    // The "1_" prefix puts the host in seat 1, using the same parsing as a guest's
                    // "play" body.
                    startGameFromMessage(GameUtil.splitString("1_" + game, '_'));
                    // The acknowledgements are cleared before the photos go out, so only replies
                    // to this sending count.
                    GameUtil.photoAck3 = false;
                    GameUtil.photoAck2 = false;
                    GameUtil.photoAck1 = false;
                    GameUtil.sendPhotos(player2Photo, player3Photo, player4Photo);
                    sendToAll("foto_");
                    // gameStarted is set by the posted switch, so the icons are changed only after
                    // the game view exists.
                    while (!gameStarted)
                        try {
                            sleep(100);
                        } catch (Throwable e1) {
                        }
                    Handler handler = new Handler(getContext().getMainLooper());
                    // Delayed by three times animDuration so the icons are applied after the game
                    // screen has settled. Seats 2, 3 and 4 are drawn at 270, 0 and 90 degrees.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                if (player2Photo != null)
                                    GameUtil.gameView.handIcon2.setPhoto(player2Photo, 270.0f);
                                if (player3Photo != null)
                                    GameUtil.gameView.handIcon3.setPhoto(player3Photo, 0.0f);
                                if (player4Photo != null)
                                    GameUtil.gameView.handIcon4.setPhoto(player4Photo, 90.0f);
                                GameUtil.gameView.photosReady = true;
                            } catch (Throwable e1) {
                                GameUtil.logDebug("dJw_Sp2", e1.getMessage());
                            }

                        }

                    }, GameUtil.animDuration * 3);

                } catch (Throwable e1) {
                    GameUtil.logDebug("dJw_Sp", e1.getMessage());
                }

            }

        };

        thread.start();
    }

    /**
     * Withdraws the advertisement if one is registered; clearing the listener makes a second call
     * do nothing.
     */
    private static void unregisterService() {
        try {
            if (registrationListener != null) {
                nsdManager.unregisterService(registrationListener);
                registrationListener = null;
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_Ur", e.getMessage());
        }
    }

    @Override
    public void onViewEvent(View view, int event) {

        // Events carry the button's current status; a status with no case, such as 1, is ignored.
        switch (event) {
            case 17:
            case 16:
                try {
                    if (screenState != 6)
                        return;
                    // The event is the old status: 17 (passing on) turns passing off and shows 16;
                    // 16 turns it on and shows 17. The new setting is then sent to the guests.
                    GameUtil.passingGame = event == 17 ? 0 : 1;
                    ((TextButton) view).setStatusType(GameUtil.passingGame == 1 ? 17 : 16);
                    sendGameState();
                } catch (Throwable e) {
                    GameUtil.logDebug("dJw_B", e.getMessage());
                }
                return;

            case 18:
            case 19:
                try {
                    // Team mode can only be changed by the host at a full table of four.
                    if (screenState != 6 || tablePlayerCount < 4)
                        return;
                    // 19 (team on) turns it off and shows 18; 18 turns it on and shows 19.
                    GameUtil.teamMode = event == 19 ? 0 : 1;
                    ((TextButton) view).setStatusType(GameUtil.teamMode == 1 ? 19 : 18);
                    sendGameState();
                } catch (Throwable e) {
                    GameUtil.logDebug("dJw_B", e.getMessage());
                }
                return;

            case 3:
                try {
                    // Without a network connection the start is refused with the connection toast.
                    if (!GameUtil.isNetworkConnected()) {
                        GameUtil.showToast(28, 1);
                        return;
                    }
                    if (screenState != 6)
                        return;
                    // Status 1 has no case, so a second press cannot start the sequence twice.
                    playButton.setStatusType(1);
                    waitingView.setAnimating(true);
                    startPlaySequence();
                } catch (Throwable e) {
                    GameUtil.logDebug("dJw_B", e.getMessage());
                }
                return;

            // Status 41 is the join button in the table view.
            case 41:
                try {
                    GameUtil.gameView.showScoresPanel(true);
                } catch (Throwable e) {
                    GameUtil.logDebug("dJw_B", e.getMessage());
                }
                return;

            // Stops searching and resolves the chosen service; if it is no longer in the last
            // search results, the connection error toast shows.
            case 52:
                try {
                    discovering = false;
                    joinButton.setStatusType(1);
                    for (int i = 0; i < discoveredServices.size(); i++) {
                        NsdServiceInfo serviceInfo = discoveredServices.get(i);
                        if (targetServiceName.equals(serviceInfo.getServiceName())) {
                            nsdManager.resolveService(serviceInfo, new ServiceResolveListener());
                            return;
                        }
                    }
                    GameUtil.showToast(62, 1);

                } catch (Throwable e) {
                    GameUtil.logDebug("dJw_B", e.getMessage());
                }

        }
    }

    /**
     * Choosing a nonempty name from the list arms the join button with status 52.
     */
    @Override
    public void onItemChosen(String serviceName) {

        try {
            if (serviceName.length() != 0) {
                targetServiceName = serviceName;
                joinButton.setStatusType(52);
            }
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_L", e.getMessage());
        }
    }

    /**
     * Answers the join prompt for the ServerThread: an accept first makes this device the host and
     * shows the table, then sets joinAccepted, and every answer sets joinAnswered.
     */
    @Override
    public void onPromptAnswered(boolean flag) {
        try {
            if (flag) {
                if (screenState == 5) {
                    // Set before joinAnswered, so the waiting server thread finds state 6 when it
                    // calls sendTableState.
                    screenState = 6;
                    showTableView();
                }
                // Set before joinAnswered, which is volatile, so the server thread sees it once
                // the wait ends.
                joinAccepted = true;
            }
            joinAnswered = true;
        } catch (Throwable e) {
            GameUtil.logDebug("dJw_Oi", e.getMessage());
        }

    }

    /**
     * Draws the Wi-Fi icon, and in a table state the labels beside the team and passing buttons.
     */
    @Override
    public void onDraw(Canvas canvas) {

        try {

            super.onDraw(canvas);

            float col = getWidth() / 9;
            // The buttons' top row is one column plus 3.4 margins above the bottom; this baseline
            // is half a margin lower, in the middle of a button one margin high.
            float row4e = (float) (getHeight() - col - GameUtil.screenMargin * 2.5 - 0.4 * GameUtil.screenMargin);
            // The icon fills the square from 1 to 2.5 columns on both axes.
            bounds.set((int) col, (int) col, (int) (col * 2.5), (int) (col * 2.5));
            canvas.drawBitmap(iconBitmap, null, bounds, null);
            // The labels show only in the table states, where their buttons show; the second one
            // sits 1.2 margins lower, like the passing button.
            if (screenState != 5) {
                paint.setTypeface(Typeface.DEFAULT);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(GameUtil.unitSize);
                paint.setColor(0xFFF0D8AA);
                canvas.drawText(Texts.getText(49), col, row4e, paint);
                canvas.drawText(Texts.getText(11), col, (float) (row4e + 1.2 * GameUtil.screenMargin), paint);
            }

        } catch (Throwable e) {
            GameUtil.logDebug("dJw_D", e.getMessage());
        }
    }

}
