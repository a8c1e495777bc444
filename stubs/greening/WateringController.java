/*
 * Stand-in for the smart-greening watering controller, a device on the scenic area's network (not
 * reachable here). It accepts TCP connections on 127.0.0.1 and, for each command frame (bytes
 * written as hex text, "32 0d 0a ... A5"), answers a 37-byte frame the way the greening screen reads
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
import java.nio.charset.StandardCharsets;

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
        StringBuilder text = new StringBuilder();
        byte[] buf = new byte[1024];
        int n;
        // A frame ends with the byte A5.
        while (!text.toString().trim().toUpperCase().endsWith("A5") && (n = in.read(buf)) > 0)
            text.append(new String(buf, 0, n, StandardCharsets.US_ASCII));
        lastCommand = text.toString().trim();
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (String h : lastCommand.split("\\s+"))
            if (!h.isEmpty()) frame.write(Integer.parseInt(h, 16));
        byte[] cmd = frame.toByteArray();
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
