/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class LCPBCamera extends Camera {
    private boolean placeHolder;

    public boolean isPlaceHolder() { return placeHolder; }
    @Override public boolean isPlayback() { return true; }
}
