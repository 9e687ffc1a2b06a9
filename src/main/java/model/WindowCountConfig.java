package model;

/**
 * How many play windows a player opens and how many it shows at once (the split layout).
 */
public class WindowCountConfig {
    private int windowCount = 16;
    private int splitLayout = 4;

    public int getWindowCount() { return windowCount; }

    public void setWindowCount(int windowCount) {
        this.windowCount = windowCount;
        if (splitLayout > windowCount) splitLayout = windowCount;
    }

    public int getSplitCount() { return splitLayout; }

    public int getSplitLayout() { return splitLayout; }

    public void setSplitLayout(int splitLayout) { this.splitLayout = splitLayout; }
}
