/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;

/** A record playback through the DPS SDK handle of the platform login. */
public class DPSPBCameraParam implements java.io.Serializable {
    public String cameraID;
    public boolean isEncrypt;
    public String psk;
    public String dpHandle;
    public PlayBackInfo playBackInfo;

    public String getCameraID() { return cameraID; }
    public PlayBackInfo getPlayBackInfo() { return playBackInfo; }

    public void setCameraID(String cameraID) { this.cameraID = cameraID; }
    public void setEncrypt(boolean encrypt) { isEncrypt = encrypt; }
    public void setPsk(String psk) { this.psk = psk; }
    public void setDpHandle(String dpHandle) { this.dpHandle = dpHandle; }
    public void setPlayBackInfo(PlayBackInfo playBackInfo) { this.playBackInfo = playBackInfo; }
}
