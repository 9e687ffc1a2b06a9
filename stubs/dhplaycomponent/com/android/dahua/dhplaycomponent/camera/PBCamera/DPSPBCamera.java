/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Record playback through the DPS SDK. */
public class DPSPBCamera extends Camera {
    private final DPSPBCameraParam param;
    private boolean enableLargePicAdjustment;

    public DPSPBCamera(DPSPBCameraParam param) { this.param = param; }

    public DPSPBCameraParam getCameraParam() { return param; }
    public void setEnableLargePicAdjustment(boolean enable) { enableLargePicAdjustment = enable; }

    @Override
    public boolean isPlayback() { return true; }
}
