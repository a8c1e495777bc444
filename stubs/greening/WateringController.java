/*
 * Stand-in for the smart-greening watering controller, a device on the scenic area's network (not
 * reachable here). It accepts TCP connections on 127.0.0.1 and, for each binary command frame (up
 * to its end byte 0xA5), answers a 37-byte frame the way the greening screen reads
 * it: the command's 10-byte header text, the marker 0x5A, then 26 bytes echoing the executed command
 * (zero-padded). Run: java -cp <classes> greening.WateringController [port]; the app reaches it
 * through the system property patrol.greening=127.0.0.1:<port>.
 */
package greening;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class WateringController {

    /** The last command frame received, as its hex text. */
    public static volatile String lastCommand;

    /** Listens on the port (0: a free one) on a daemon thread and returns the port. */
    public static int start(int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    answer(s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "watering-controller");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    static void answer(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int b;
        // A frame ends with the byte A5.
        while ((b = in.read()) >= 0) {
            frame.write(b);
            if (b == 0xA5) break;
        }
        byte[] cmd = frame.toByteArray();
        StringBuilder text = new StringBuilder();
        for (byte c : cmd) text.append(text.length() > 0 ? " " : "").append(String.format("%02x", c));
        lastCommand = text.toString();
        byte[] reply = new byte[37];
        System.arraycopy(cmd, 0, reply, 0, Math.min(10, cmd.length));
        reply[10] = 0x5A;
        if (cmd.length > 11) System.arraycopy(cmd, 11, reply, 11, Math.min(26, cmd.length - 11));
        s.getOutputStream().write(reply);
        s.getOutputStream().flush();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 7270);
        System.out.println("Watering controller stand-in listening on 127.0.0.1:" + port);
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
