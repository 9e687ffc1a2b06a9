/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Record playback through the platform. */
public class ExpressPbCamera extends Camera {
    private final ExpressPBCameraParam param;

    public ExpressPbCamera(ExpressPBCameraParam param) { this.param = param; }

    public ExpressPBCameraParam getExpressPbCamera() { return param; }

    @Override
    public boolean isPlayback() { return true; }
}
