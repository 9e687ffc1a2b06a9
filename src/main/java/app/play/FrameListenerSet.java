/*
 * Lets a single PlayStatusListener slot feed several listeners: each of the four overridden
 * callbacks loops over the set and passes its arguments on unchanged.
 */
package app.play;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Hands each play state and stream event on to every added listener. */
public class FrameListenerSet extends PlayStatusListener {
    /**
     * CopyOnWriteArraySet lets a listener add or remove itself during a callback, since each loop
     * walks a snapshot; adding one listener twice keeps a single entry.
     */
    private final Set<PlayStatusListener> listeners = new CopyOnWriteArraySet<>();

    public void add(PlayStatusListener listener) { listeners.add(listener); }

    public void remove(PlayStatusListener listener) { listeners.remove(listener); }

    /**
     * Overriding the raw callback skips the base chain on the set itself; each listener then runs
     * its own chain down to onPlayStatus.
     */
    @Override
    public void onPlayeStatusCallback(int index, PlayStatusType type, int channelHandle) {
        for (PlayStatusListener l : listeners) l.onPlayeStatusCallback(index, type, channelHandle);
    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, long time, long stamp) {
        for (PlayStatusListener l : listeners) l.onPlayerTimeAndStamp(windowIndex, time, stamp);
    }

    @Override
    public void onFrameSize(int windowIndex, int width, int height) {
        for (PlayStatusListener l : listeners) l.onFrameSize(windowIndex, width, height);
    }

    @Override
    public void onStreamBytes(int win, int bytes) {
        for (PlayStatusListener l : listeners) l.onStreamBytes(win, bytes);
    }
}
