/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;

/** A live stream taken straight from the device (its login and channel number). */
public class DirectRTCameraParam {
    public LoginExtInfo loginExtInfo;
    public int streamType;
    public int channelId;
    public boolean isEncrypt;
}
