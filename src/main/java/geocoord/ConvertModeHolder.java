/*
 * Keeps a source mode and a target mode in one eagerly created instance, both zero until set;
 * CoordConverter.convert reads the source mode, where 2 selects BD09 output.
 */
package geocoord;

public class ConvertModeHolder {
    private static final ConvertModeHolder INSTANCE = new ConvertModeHolder();
    private int targetMode;
    private int sourceMode;

    public static ConvertModeHolder getInstance() {
        return INSTANCE;
    }

    public int getTargetMode() {
        return targetMode;
    }

    public int getSourceMode() {
        return sourceMode;
    }

    public void setTargetMode(int mode) {
        this.targetMode = mode;
    }

    public void setSourceMode(int sourceMode) {
        this.sourceMode = sourceMode;
    }
}
