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
    public void setCameraID(String cameraID) { this.cameraID = cameraID; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public void setLocation(String location) { this.location = location; }
    public void setUseHttps(int useHttps) { this.isUseHttps = useHttps; }
    public void setDpRestToken(String dpRestToken) { this.dpRestToken = dpRestToken; }
    public void setServerIP(String serverIP) { this.serverIP = serverIP; }
    public void setServerPort(int serverPort) { this.serverPort = serverPort; }
}
