/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

/** A two-way talk through the platform: the channel, talk type and audio format. */
public class ExpressTalkParam {
    public String dpRestToken;
    public String serverIp;
    public int serverPort;
    public String cameraID;
    public int talkType;
    public int transMode;
    public int sampleRate;
    public int sampleDepth;
    public int encodeType;
}
