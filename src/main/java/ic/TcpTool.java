/*
 * Checks whether host:port accepts a TCP connection. connect opens a fresh socket on the shared
 * instance and waits up to five seconds. It stores a one-line report that getResult returns, then
 * closes the socket in finally, so nothing stays connected afterwards.
 */
package ic;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a TCP connection to host:port and keeps a text report of the attempt.
 */
public class TcpTool {

    private static final TcpTool INSTANCE = new TcpTool();
    private static final int TIMEOUT_MS = 5000;
    private Socket socket;
    private String result = "";

    public static TcpTool getInstance() {
        return INSTANCE;
    }

    public boolean connect(Context context, String host, int port) {
        long start = System.currentTimeMillis();
        Socket s = new Socket();
        // Published under the lock that release holds, so a release from another thread can close
        // this socket during the wait.
        synchronized (this) {
            socket = s;
        }
        try {
            s.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            // The timer starts before the InetSocketAddress is built, so the reported time
            // includes resolving the host name.
            result = "connect to " + host + ":" + port + " ok, " + (System.currentTimeMillis() - start) + " ms";
            return true;
        } catch (Exception e) {
            result = "connect to " + host + ":" + port + " failed: " + e.getMessage();
            return false;
        } finally {
            release();
        }
    }

    public String getResult() {
        return result;
    }

    /** Closes the connection, if any. */
    public synchronized void release() {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
            socket = null;
        }
    }
}
