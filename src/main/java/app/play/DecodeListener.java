package app.play;

import com.android.dahua.dhplaycomponent.common.TalkResultType;

/** Results of a talk session on a window. */
public abstract class DecodeListener {
    public void onTalkResult(int screenIndex, TalkResultType talkType, String msg, int errCode) { }
}
