package com.mm.sipStack;

/**
 * Stand-in for the SIP stack's callback interface (native SIP library, not served): the
 * registration and call events SipComponent reports.
 */
public interface ISipListener {
    void onRegisterResult(int result, String message, int extra);

    void onRegisterStatus(int status, int extra);

    void onCallingIncallback(int result, int cid, String liveStreamInfo, int extra);

    void onCallingOutcallback(int status, int cid, String liveStreamInfo, int extra);

    void onOutcallcallback(int status, int cid, String liveStreamInfo, int extra);

    void onCallingByecallback(int result, int cid, String liveStreamInfo, int extra);

    void setRecvAudioCallBack(long callback);

    int isCarryPAI(int code, int flag);
}
