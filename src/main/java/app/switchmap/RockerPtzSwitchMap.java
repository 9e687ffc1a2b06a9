/*
 * Holds two lookup tables, one indexed by RockerView.Direction ordinal and one by
 * PTZHorFragment.PtzMode ordinal. They are filled once in the static initializer. Listed constants
 * map to 1 to 8 and 1 to 3 respectively, and any other constant reads 0.
 */
package app.switchmap;

import com.talberel.dhplayer.extension.ui.PTZHorFragment;
import com.talberel.dhplayer.extension.ui.widget.RockerView;

/**
 * Maps enum ordinals to the case numbers used by switches over rocker directions and PTZ adjust modes.
 */
public final class RockerPtzSwitchMap {
    public static final int[] ROCKER_DIRECTION = new int[RockerView.Direction.values().length];
    /**
     * A blank final field, so the static block must assign it exactly once. It is sized there from
     * PtzMode.values().
     */
    public static final int[] PTZ_ADJUST_MODE;

    static {
        // The eight directions get distinct values. The four diagonals, for example, map to 5
        // through 8, with DIRECTION_DOWN_RIGHT reading 8.
        ROCKER_DIRECTION[RockerView.Direction.DIRECTION_LEFT.ordinal()] = 1;
        ROCKER_DIRECTION[RockerView.Direction.DIRECTION_RIGHT.ordinal()] = 2;
        ROCKER_DIRECTION[RockerView.Direction.DIRECTION_UP.ordinal()] = 3;
        ROCKER_DIRECTION[RockerView.Direction.DIRECTION_DOWN.ordinal()] = 4;
        ROCKER_DIRECTION[RockerView.Direction.DIRECTION_UP_LEFT.ordinal()] = 5;
        ROCKER_DIRECTION[RockerView.Direction.DIRECTION_UP_RIGHT.ordinal()] = 6;
        ROCKER_DIRECTION[RockerView.Direction.DIRECTION_DOWN_LEFT.ordinal()] = 7;
        ROCKER_DIRECTION[RockerView.Direction.DIRECTION_DOWN_RIGHT.ordinal()] = 8;
        PTZ_ADJUST_MODE = new int[PTZHorFragment.PtzMode.values().length];
        // Only ZOOM, FOCUS and IRIS are listed. For example, FOCUS.ordinal() reads 2.
        PTZ_ADJUST_MODE[PTZHorFragment.PtzMode.ZOOM.ordinal()] = 1;
        PTZ_ADJUST_MODE[PTZHorFragment.PtzMode.FOCUS.ordinal()] = 2;
        PTZ_ADJUST_MODE[PTZHorFragment.PtzMode.IRIS.ordinal()] = 3;
    }

}
