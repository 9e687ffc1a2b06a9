/*
 * The raw callbacks forward into named hooks, so a subclass can override at either level;
 * overriding a raw callback without super skips the hooks below it.
 */
package app.play;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

/** Play states, times and stream data of the windows. Every method does nothing unless overridden. */
public abstract class PlayStatusListener {
    /**
     * The third int passes unchanged down the chain to onPlayStatus, under the names
     * channelHandle, extra and errCode in turn.
     */
    public void onPlayeStatusCallback(int index, PlayStatusType type, int channelHandle) {
        onPlayStatusChanged(index, type, channelHandle);
    }

    public void onPlayStatusChanged(int windowIndex, PlayStatusType type, int extra) {
        onPlayStatus(windowIndex, type, extra);
    }

    public void onPlayStatus(int index, PlayStatusType type, int errCode) { }

    /**
     * The stamp is not passed on; onTime and then onStreamTime both get the same time value.
     */
    public void onPlayerTimeAndStamp(int windowIndex, long time, long stamp) {
        onTime(windowIndex, time);
        onStreamTime(windowIndex, time);
    }

    public void onTime(int index, long time) { }
    public void onStreamTime(int index, long timeSec) { }
    public void onPlayTime(int index, long positionSec, long duration) { }
    public void onFileTime(int index, long startTime, long endTime) { }
    public void onProgress(int index, long start, long end) { }
    public void onFrameSize(int windowIndex, int width, int height) { }
    public void onStreamBytes(int win, int bytes) { }
}
