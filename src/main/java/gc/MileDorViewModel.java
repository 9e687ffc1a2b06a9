package gc;

/**
 * Receives progress ticks of the network check.
 */
public interface MileDorViewModel {
    void onProgress(int tickCount);
}
