/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.inner;

/** A source the play window can open: live stream, record or file. */
public abstract class Camera implements java.io.Serializable {
    /** Playback cameras (records, files) have a duration; live ones do not. */
    public boolean isPlayback() { return false; }
}
