package gc;

/**
 * Receives progress ticks of the network check.
 */
public interface PingProgressListener {
    void onProgress(int tickCount);
}
