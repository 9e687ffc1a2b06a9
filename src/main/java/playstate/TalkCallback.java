package playstate;

import com.android.dahua.dhplaycomponent.audiotalk.IAudioTalkListener;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

import app.play.DecodeListener;
import app.play.PlayController2;

/** Talk results of one window: a connected talk starts sending the microphone, a failed one is stopped; handed on to the decode listener. */
public class TalkCallback implements IAudioTalkListener {
    private final int windowIndex;
    private final DecodeListener listener;
    private final PlayController2 controller;

    public TalkCallback(int windowIndex, DecodeListener listener, PlayController2 controller) {
        this.windowIndex = windowIndex;
        this.listener = listener;
        this.controller = controller;
    }

    @Override
    public void onTalkResult(TalkResultType type, String msg, int errorCode) {
        if (type == TalkResultType.eTalkSuccess && controller != null) controller.startSampleAudio(windowIndex);
        if (listener != null) listener.onTalkResult(windowIndex, type, msg, errorCode);
        if (type == TalkResultType.eTalkFailed && controller != null) controller.stopTalk(windowIndex);
    }
}
