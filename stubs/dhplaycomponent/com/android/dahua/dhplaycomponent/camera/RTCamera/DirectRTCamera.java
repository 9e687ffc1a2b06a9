/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/** Live view straight from the device, without the platform. */
public class DirectRTCamera extends Camera {
    private final DirectRTCameraParam cameraParam;

    public DirectRTCamera(DirectRTCameraParam param) { this.cameraParam = param; }
}
