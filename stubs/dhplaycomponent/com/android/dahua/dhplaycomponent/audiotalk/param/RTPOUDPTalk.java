/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RtpoudpTalkParam;

/** Talk over RTP to an intercom device (the streams a SIP call set up). */
public class RTPOUDPTalk extends AudioBaseTalk {
    private final RtpoudpTalkParam param;

    public RTPOUDPTalk(RtpoudpTalkParam param) { this.param = param; }
}
