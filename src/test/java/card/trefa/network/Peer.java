package card.trefa.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Another device at the table, played by the test through a plain socket in the app's wire format:
 * a 4-letter tag, '_', the fields, then "<X>". Like the app's own readers it acknowledges each
 * move and chat line with "conf_" and each seat photo with a bare "foto_".
 */
final class Peer {
    final Socket socket;
    final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    Peer(Socket s) {
        socket = s;
        Thread reader = new Thread(() -> {
            try {
                InputStream in = s.getInputStream();
                ByteArrayOutputStream m = new ByteArrayOutputStream();
                for (int b; (b = in.read()) >= 0; ) {
                    m.write(b);
                    byte[] a = m.toByteArray();
                    int n = a.length;
                    if (n >= 3 && a[n - 3] == '<' && a[n - 2] == 'X' && a[n - 1] == '>') {
                        byte[] msg = java.util.Arrays.copyOf(a, n - 3);
                        String t = tag(msg);
                        if (t.matches("move|answ|addd|pere|aper|nmov|nadd|take|chat")) send("conf_");
                        if (t.equals("foto") && msg.length > 7) send("foto_");
                        received.add(msg);
                        m.reset();
                    }
                }
            } catch (IOException e) {
                // closed
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    static String tag(byte[] msg) {
        return new String(msg, 0, Math.min(4, msg.length));
    }

    static String text(byte[] msg) {
        return new String(msg);
    }

    void send(String msg) {
        write((msg + "<X>").getBytes());
    }

    void sendPhoto(String tag, int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(tag.getBytes());
        Seat.photo(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.writeBytes("<X>".getBytes());
        write(out.toByteArray());
    }

    synchronized void write(byte[] b) {
        try {
            socket.getOutputStream().write(b);
            socket.getOutputStream().flush();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The next message starting with start, running the app meanwhile; earlier ones are dropped. */
    byte[] expect(String start) throws InterruptedException {
        byte[][] got = new byte[1][];
        Seat.until(15, start, () -> {
            for (byte[] m; (m = received.poll()) != null; ) {
                if (text(m).startsWith(start)) {
                    got[0] = m;
                    return true;
                }
            }
            return false;
        });
        return got[0];
    }

    /** The centre colour of the photo in a "foto_..." message whose picture starts at offset. */
    static int photoColor(byte[] msg, int offset) {
        Bitmap b = BitmapFactory.decodeByteArray(msg, offset, msg.length - offset);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    void close() throws IOException {
        socket.close();
    }
}
