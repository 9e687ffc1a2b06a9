/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DPSRTCamera extends Camera {
    public static class RealInfo {
        public int streamType;
        public int getStreamType() { return streamType; }
    }

    public static class Param {
        public RealInfo realInfo;
        public RealInfo getRealInfo() { return realInfo; }
    }

    private final Param cameraParam = new Param();

    public Param getCameraParam() { return cameraParam; }
}
