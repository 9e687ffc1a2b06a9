package hc;

import gc.PingProgressListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs the system ping against a host and returns its output; each reply line counts as one tick.
 */
public class PingTool {

    private static final PingTool INSTANCE = new PingTool();
    private Process process;

    public static PingTool getInstance() {
        return INSTANCE;
    }

    /**
     * Pings host count times; returns the whole output, or "" when ping could not run.
     */
    public String ping(String host, String count, PingProgressListener listener) {
        StringBuilder output = new StringBuilder();
        try {
            Process p = new ProcessBuilder("ping", "-c", count, "-W", "2", host).redirectErrorStream(true).start();
            synchronized (this) {
                process = p;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    if (line.contains("icmp_seq=") && listener != null) {
                        listener.onProgress(1);
                    }
                }
            }
            p.waitFor();
        } catch (Exception e) {
            return output.toString();
        } finally {
            synchronized (this) {
                process = null;
            }
        }
        return output.toString();
    }

    /** Stops a ping that is still running. */
    public synchronized void release() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }
}
