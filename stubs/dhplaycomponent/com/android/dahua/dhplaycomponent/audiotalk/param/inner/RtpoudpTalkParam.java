/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

/** Where an RTP talk goes: server and ports, the local end, the call and the audio format. */
public class RtpoudpTalkParam {
    private String serverIp, localIp, userId;
    private int port, vPort, encodeType, packType, sampleDepth, sampleRate, callId, dlgId, callType, tId;

    public void setServerIp(String serverIp) { this.serverIp = serverIp; }
    public void setLocalIp(String localIp) { this.localIp = localIp; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setPort(int port) { this.port = port; }
    public void setVPort(int vPort) { this.vPort = vPort; }
    public void setEncodeType(int encodeType) { this.encodeType = encodeType; }
    public void setPackType(int packType) { this.packType = packType; }
    public void setSampleDepth(int sampleDepth) { this.sampleDepth = sampleDepth; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public void setCallId(int callId) { this.callId = callId; }
    public void setDlgId(int dlgId) { this.dlgId = dlgId; }
    public void setCallType(int callType) { this.callType = callType; }
    public void setTId(int tId) { this.tId = tId; }
}
