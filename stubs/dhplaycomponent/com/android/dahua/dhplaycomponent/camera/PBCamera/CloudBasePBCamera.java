/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Record playback through a cloud platform. */
public class CloudBasePBCamera extends Camera {
    private final CloudBasePBParam param;

    public CloudBasePBCamera(CloudBasePBParam param) { this.param = param; }

    public CloudBasePBParam getCameraParam() { return param; }
    public void setEnableLargePicAdjustment(boolean enable) { param.setEnableLargePicAdjustment(enable); }

    @Override
    public boolean isPlayback() { return true; }
}
