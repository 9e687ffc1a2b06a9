/* Stand-in for the SIP adapter module's request beans (com.mm.dahua.sipbaseadaptermodule, not served): called members only. */
package com.mm.dahua.sipbaseadaptermodule.bean;

public class InviteVtCallReq {
    private int callId;
    private String userId;
    private int callType;
    private int audioType;
    private int audioBit;
    private int sampleRate;
    private String strRtpServIP;
    private int rtpAPort;
    private int rtpVPort;
    private int dlgId;
    private int tid;

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public int getAudioBit() {
        return audioBit;
    }

    public void setAudioBit(int audioBit) {
        this.audioBit = audioBit;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public String getStrRtpServIP() {
        return strRtpServIP;
    }

    public void setStrRtpServIP(String strRtpServIP) {
        this.strRtpServIP = strRtpServIP;
    }

    public int getRtpAPort() {
        return rtpAPort;
    }

    public void setRtpAPort(int rtpAPort) {
        this.rtpAPort = rtpAPort;
    }

    public int getRtpVPort() {
        return rtpVPort;
    }

    public void setRtpVPort(int rtpVPort) {
        this.rtpVPort = rtpVPort;
    }

    public int getDlgId() {
        return dlgId;
    }

    public void setDlgId(int dlgId) {
        this.dlgId = dlgId;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
