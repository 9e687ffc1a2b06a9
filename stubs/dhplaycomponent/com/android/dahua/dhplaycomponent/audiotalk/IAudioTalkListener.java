/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.audiotalk;

import com.android.dahua.dhplaycomponent.common.TalkResultType;

public interface IAudioTalkListener {
    void onTalkResult(TalkResultType type, String msg, int errorCode);
}
