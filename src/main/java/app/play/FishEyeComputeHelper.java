package app.play;

/**
 * Turns touches on the selected fisheye window into the decoder's dewarp calls: a drag moves the
 * view, a pinch widens or narrows it, and the mount and correction modes are handed over on apply.
 * Coordinates are in the window's own pixels; configure gives the window's size.
 */
public class FishEyeComputeHelper {
    private PlayManager playManager;
    private int viewWidth;
    private int viewHeight;
    private int frameWidth;
    private int frameHeight;
    private boolean landscape;
    private int installType;
    private int correctMode;
    private boolean dragging;

    public void attach(PlayManager playManager) {
        this.playManager = playManager;
    }

    /** Size of the decoded picture. */
    public void updateFrameSize(int height, int width) {
        frameHeight = height;
        frameWidth = width;
    }

    /** Size of the window the touches come from. */
    public void configure(int width, int height, boolean landscape) {
        viewWidth = width;
        viewHeight = height;
        this.landscape = landscape;
    }

    public void setCorrectMode(int installType, int correctMode) {
        this.installType = installType;
        this.correctMode = correctMode;
    }

    /** Hands the mount and correction modes to the decoder. */
    public void apply() {
        if (playManager != null) {
            playManager.fishEyeSetOptInfo(playManager.getCurrentIndex(), installType, correctMode);
        }
    }

    public void dragStart(int x, int y) {
        if (playManager == null) return;
        dragging = playManager.startFishEye(playManager.getCurrentIndex(), x, y);
    }

    public void dragMove(int x, int y) {
        if (playManager == null || !dragging) return;
        playManager.doingFishEye(playManager.getCurrentIndex(), x, y);
    }

    public void dragEnd(int x, int y) {
        dragMove(x, y);
        finishDrag();
    }

    public void dragCancel(int x, int y) {
        finishDrag();
    }

    private void finishDrag() {
        if (playManager != null && dragging) {
            playManager.endFishEye(playManager.getCurrentIndex());
        }
        dragging = false;
    }

    /** Widens (scale above 1) or narrows the dewarped view around the window's centre. */
    public void zoom(float scale) {
        if (playManager == null || scale <= 0) return;
        int w = (int) (viewWidth / scale);
        int h = (int) (viewHeight / scale);
        playManager.fishEyeExtend(playManager.getCurrentIndex(), (viewWidth - w) / 2, (viewHeight - h) / 2, Math.max(w, h), new int[1][1]);
    }

    public void reset() {
        dragging = false;
        frameWidth = 0;
        frameHeight = 0;
    }
}
