/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Playback of a local video file. */
public class FileCamera extends Camera {
    private final FileCameraParam param;
    private boolean enableLargePicAdjustment;

    public FileCamera(FileCameraParam param) { this.param = param; }

    public void setEnableLargePicAdjustment(boolean enable) { enableLargePicAdjustment = enable; }

    @Override
    public boolean isPlayback() { return true; }
}
