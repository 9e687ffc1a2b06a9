/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class ExpressRTCameraParam {
    public String cameraID;
    public int streamType;
    public boolean isEncrypt;
    public String psk;
    public String dpRestToken;
    public String serverIP;
    public int serverPort;
    public String location;
    /** 1 https, 0 http. */
    public int isUseHttps;
    public boolean isUseTls;

    public int getStreamType() { return streamType; }
}
