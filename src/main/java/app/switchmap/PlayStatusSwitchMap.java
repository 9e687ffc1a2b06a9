/*
 * Holds a lookup table built once when the class initializes. It is indexed by a PlayStatusType
 * ordinal and gives 1 to 7 for the seven listed constants, and 0 for any constant not listed.
 */
package app.switchmap;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

/**
 * Maps {@link PlayStatusType} ordinals to the case numbers used by switches over play status.
 */
public final class PlayStatusSwitchMap {
    /**
     * The array is sized from values() at class initialization, so every ordinal is a valid index.
     * For example, ePlayFailed.ordinal() reads 5.
     */
    public static final int[] PLAY_STATUS_TYPE = new int[PlayStatusType.values().length];

    static {
        PLAY_STATUS_TYPE[PlayStatusType.eStreamStartRequest.ordinal()] = 1;
        PLAY_STATUS_TYPE[PlayStatusType.eStreamPlayed.ordinal()] = 2;
        PLAY_STATUS_TYPE[PlayStatusType.ePlayFirstFrame.ordinal()] = 3;
        PLAY_STATUS_TYPE[PlayStatusType.eNetworkaAbort.ordinal()] = 4;
        PLAY_STATUS_TYPE[PlayStatusType.ePlayFailed.ordinal()] = 5;
        PLAY_STATUS_TYPE[PlayStatusType.eStatusTimeOut.ordinal()] = 6;
        PLAY_STATUS_TYPE[PlayStatusType.ePlayNoPermission.ordinal()] = 7;
    }

}
