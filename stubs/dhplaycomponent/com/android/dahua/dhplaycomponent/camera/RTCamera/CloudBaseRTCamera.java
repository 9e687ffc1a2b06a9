/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBaseRTCamera extends Camera {
    public static class Param {
        public int streamType;
        public String dpRestToken;
        public int getStreamType() { return streamType; }
    }

    private final Param cameraParam = new Param();
    private boolean localCamera;

    public Param getCameraParam() { return cameraParam; }
    public boolean isLocalCamera() { return localCamera; }
}
