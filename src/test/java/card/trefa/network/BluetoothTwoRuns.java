package card.trefa.network;

import static card.trefa.MenuTest.button;
import static card.trefa.MenuTest.find;
import static card.trefa.MenuTest.tap;
import static card.trefa.network.Seat.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import card.trefa.BluetoothTest;
import card.trefa.widget.ChoicePanel;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Two runs of the app at one Bluetooth table; the README says how to start them. Robolectric's
 * Bluetooth shadows stand in for each run's radio, and the two RFCOMM links are joined over
 * loopback: the host (-Drole=host) listens on a port it writes to target/bt-host.port and, when
 * the guest run connects there, has its lobby's server socket accept a device whose streams it
 * pumps to and from that connection; the guest (-Drole=guest) is told of the host's device as
 * discovery would, joins it, and pumps the RFCOMM socket its app opens the same way. From there
 * both runs play as WifiTwoRuns does. The host takes -Dplayers=3 and a second guest
 * (-Dname=Thirdy) too; such a table can stall as a Wi-Fi one of three can (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BluetoothTest.ShadowRemoteDevice.class)
public class BluetoothTwoRuns {

    /** Copies bytes both ways between a loopback connection and a shadow RFCOMM socket's streams. */
    static void bridge(Socket tcp, BluetoothSocket bt) throws Exception {
        InputStream from = tcp.getInputStream();
        OutputStream to = tcp.getOutputStream();
        OutputStream feeder = shadowOf(bt).getInputStreamFeeder();
        PipedInputStream sink = shadowOf(bt).getOutputStreamSink();
        Thread in = new Thread(() -> {
            try {
                for (int b; (b = from.read()) >= 0; ) {
                    // the pipe refuses a byte while the app thread that read last has ended and
                    // the next reader of the link has not started, so the byte waits for it
                    while (true) {
                        try {
                            feeder.write(b);
                            break;
                        } catch (java.io.IOException e) {
                            Thread.sleep(10);
                        }
                    }
                }
            } catch (Exception e) {
            }
        });
        Thread out = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                while (true) {
                    // available() first: read() on an empty pipe throws once the app thread that
                    // wrote last has ended
                    int n = Math.min(sink.available(), buf.length);
                    if (n == 0) {
                        Thread.sleep(5);
                        continue;
                    }
                    to.write(buf, 0, sink.read(buf, 0, n));
                    to.flush();
                }
            } catch (Exception e) {
            }
        });
        for (Thread t : new Thread[] {in, out}) {
            t.setDaemon(true);
            t.start();
        }
    }

    @Test
    public void playOneTable() throws Exception {
        boolean host = "host".equals(System.getProperty("role"));
        String name = System.getProperty("name", host ? "Hostie" : "Guesty");
        int players = Integer.getInteger("players", 2);
        File portFile = WifiTwoRuns.portFile(host, "bt-host.port");
        View lobby = openLobby(name, host ? 0xFFFF0000 : 0xFF0000FF, "127.0.0.1:9", 1);
        // the radio comes on and the player lets the device be discoverable
        BluetoothAdapter adapter = ReflectionHelpers.getStaticField(BluetoothLobbyView.class, "bluetoothAdapter");
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        run(100);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, 600, null);
        until(10, "server socket", () -> ReflectionHelpers.getField(lobby, "serverSocket") != null);
        BluetoothDevice remote = adapter.getRemoteDevice("00:11:22:33:44:55");
        if (host) {
            ServerSocket listener = new ServerSocket(0, 3, InetAddress.getLoopbackAddress());
            Files.write(portFile.toPath(), String.valueOf(listener.getLocalPort()).getBytes());
            BluetoothServerSocket server = ReflectionHelpers.getField(lobby, "serverSocket");
            BluetoothDevice[] guests = {remote, adapter.getRemoteDevice("00:11:22:33:44:56"), adapter.getRemoteDevice("00:11:22:33:44:57")};
            new Thread(() -> {
                try {
                    for (BluetoothDevice guest : guests) bridge(listener.accept(), shadowOf(server).deviceConnected(guest));
                } catch (Exception e) {
                }
            }).start();
            WifiTwoRuns.seatAndStart(lobby, players);
        } else {
            until(120, "host's table", () -> portFile.length() > 0);
            // discovery finds the host's device, and the player taps it and Join
            BluetoothTest.discover(activity, remote, "Hostie");
            run(100);
            for (TextView t : find(find(lobby, ChoicePanel.class).get(0), TextView.class))
                if (t.getText().toString().equals("Hostie")) t.performClick();
            tap(button(lobby, 52));
            activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_UUID).putExtra(BluetoothDevice.EXTRA_DEVICE, remote)
                    .putExtra(BluetoothDevice.EXTRA_UUID, new Parcelable[] {ParcelUuid.fromString(BluetoothTest.SERVICE)}));
            until(10, "RFCOMM socket", () -> BluetoothTest.ShadowRemoteDevice.socket != null);
            bridge(new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(new String(Files.readAllBytes(portFile.toPath())))),
                    BluetoothTest.ShadowRemoteDevice.socket);
        }
        WifiTwoRuns.playRound(name, host, players);
    }
}
