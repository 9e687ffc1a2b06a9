/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;

import java.util.List;

/** A record playback request to the platform: by time on the device, or by the listed files in the cloud. */
public class ExpressPBCameraParam {
    public String cameraID;
    public int streamType;
    public int rangeEnable;
    public String dpRestToken;
    public String serverIP;
    public int serverPort;
    public boolean isEncrypt;
    public String psk;
    public String location;
    public boolean isPlayBackByTime;
    public int beginTime;
    public int endTime;
    public int needBeginTime;
    public List<DPSRecordFile> dpsRecordFiles;
    public boolean isBackPlay;
    /** 1 https, 0 http. */
    public int isUseHttps;
    public boolean isUseTls;
    public boolean isEnableLargePicAdjustment;
    public boolean isRangeUsingLocalTime;

    public String getCameraID() { return cameraID; }
    public String getDpRestToken() { return dpRestToken; }
    public String getPsk() { return psk; }
    public String getServerIP() { return serverIP; }
    public int getServerPort() { return serverPort; }
    public int getStreamType() { return streamType; }
    public boolean isUseHttps() { return isUseHttps != 0; }
    public boolean isUseTls() { return isUseTls; }

    public void setCameraID(String cameraID) { this.cameraID = cameraID; }
    public void setStreamType(int streamType) { this.streamType = streamType; }
    public void setRangeEnable(int rangeEnable) { this.rangeEnable = rangeEnable; }
    public void setDpRestToken(String dpRestToken) { this.dpRestToken = dpRestToken; }
    public void setServerIP(String serverIP) { this.serverIP = serverIP; }
    public void setServerPort(int serverPort) { this.serverPort = serverPort; }
    public void setEncrypt(boolean encrypt) { isEncrypt = encrypt; }
    public void setPsk(String psk) { this.psk = psk; }
    public void setLocation(String location) { this.location = location; }
    public void setPlayBackByTime(boolean playBackByTime) { isPlayBackByTime = playBackByTime; }
    public void setNeedBeginTime(int needBeginTime) { this.needBeginTime = needBeginTime; }
    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public void setDPSRecordFiles(List<DPSRecordFile> dpsRecordFiles) { this.dpsRecordFiles = dpsRecordFiles; }
    public void setBackPlay(boolean backPlay) { isBackPlay = backPlay; }
    public void setUseHttps(int useHttps) { isUseHttps = useHttps; }
    public void setUseTls(boolean useTls) { isUseTls = useTls; }
    public void setEnableLargePicAdjustment(boolean enable) { isEnableLargePicAdjustment = enable; }
}
