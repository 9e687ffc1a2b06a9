/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.ExpressTalkParam;

/** Talk to a channel through the platform. */
public class ExpressTalk extends AudioBaseTalk {
    private final ExpressTalkParam param;

    public ExpressTalk(ExpressTalkParam param) { this.param = param; }
}
