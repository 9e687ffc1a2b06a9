/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ExpressRTCamera extends Camera {
    private final ExpressRTCameraParam cameraParam;

    public ExpressRTCamera(ExpressRTCameraParam param) { this.cameraParam = param; }

    public ExpressRTCameraParam getCameraParam() { return cameraParam; }
}
