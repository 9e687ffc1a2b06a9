/*
 * Holds the mutable state of one play window: the camera it shows, flags for playback, pause,
 * recording, audio, talk and PTZ, a play time and a free key-value map. Every setter stores its
 * value as given, with no checks and no effect on other fields. Only isOpen and isPending derive
 * their answers from the flags, so callers keep playStarted and playing in step themselves.
 */
package playstate;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.util.HashMap;
import java.util.Map;

/** State of one play window: its camera and what runs on it. */
public class WindowItem {
    /**
     * Public as well as settable, so code can also write it directly without going through
     * setWinIndex.
     */
    public int winIndex;
    private Camera camera;
    /**
     * All flags start false, so a new window is neither open nor pending until playStarted or
     * playing is set.
     */
    private boolean playing, playStarted, paused, closedByUser, recording, audioOpen, resumeAudio, talking,
            ptzOpen, sitPosition, moveEnabled, marked;
    private long playTime;
    private final Map<String, Object> properties = new HashMap<>();

    public int getWinIndex() { return winIndex; }
    /**
     * Reads the same field as getWinIndex; both names return winIndex.
     */
    public int getWindowIndex() { return winIndex; }
    public void setWinIndex(int winIndex) { this.winIndex = winIndex; }
    public Camera getCamera() { return camera; }
    public void setCamera(Camera camera) { this.camera = camera; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public boolean isPlayStarted() { return playStarted; }
    /** The window plays its stream. */
    public boolean isOpen() { return playing; }
    /** The stream was asked for and has not come yet. */
    public boolean isPending() { return playStarted && !playing; }
    /**
     * Example: playStarted true and playing false gives isPending true; setting playing then makes
     * isOpen true and isPending false, whatever playStarted holds.
     */
    public void setPlayStarted(boolean playStarted) { this.playStarted = playStarted; }
    public boolean isPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public boolean isClosedByUser() { return closedByUser; }
    public void setClosedByUser(boolean closedByUser) { this.closedByUser = closedByUser; }
    public boolean isRecording() { return recording; }
    public void setRecording(boolean recording) { this.recording = recording; }
    public boolean isAudioOpen() { return audioOpen; }
    public void setAudioOpen(boolean audioOpen) { this.audioOpen = audioOpen; }
    public boolean isResumeAudio() { return resumeAudio; }
    public void setResumeAudio(boolean resumeAudio) { this.resumeAudio = resumeAudio; }
    public boolean isTalking() { return talking; }
    public void setTalking(boolean talking) { this.talking = talking; }
    public boolean isPtzOpen() { return ptzOpen; }
    public void setPtzOpen(boolean ptzOpen) { this.ptzOpen = ptzOpen; }
    public boolean isSitPosition() { return sitPosition; }
    public void setSitPosition(boolean sitPosition) { this.sitPosition = sitPosition; }
    public boolean isMoveEnabled() { return moveEnabled; }
    public void setMoveEnabled(boolean moveEnabled) { this.moveEnabled = moveEnabled; }
    public boolean isMarked() { return marked; }
    public void setMarked(boolean marked) { this.marked = marked; }
    public long getPlayTime() { return playTime; }
    public void setPlayTime(long playTime) { this.playTime = playTime; }
    /**
     * Returns null both for a key never set and for a key stored with a null value.
     */
    public Object getProperty(String key) { return properties.get(key); }
    /**
     * A key that is already present has its value replaced.
     */
    public void setProperty(String key, Object value) { properties.put(key, value); }
}
