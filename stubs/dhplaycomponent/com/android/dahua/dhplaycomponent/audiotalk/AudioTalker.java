/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.audiotalk;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

/** Two-way talk: no microphone or network here; it reports a connected talk and keeps its states. */
public class AudioTalker {
    private final AudioBaseTalk talk;
    private IAudioTalkListener listener;
    private com.lechange.opensdk.LCOpenSDK_TalkerListener talkerListener;
    private boolean talking, sampling, sound;

    public AudioTalker(AudioBaseTalk talk) { this.talk = talk; }

    public void setListener(IAudioTalkListener listener) { this.listener = listener; }

    /** An intercom call's listener: told when the connected talk can play. */
    public void setListener(com.lechange.opensdk.LCOpenSDK_TalkerListener listener) { this.talkerListener = listener; }

    public int startTalk() {
        if (talk == null) {
            if (listener != null) listener.onTalkResult(TalkResultType.eTalkFailed, "no talk target", -1);
            return -1;
        }
        talking = true;
        if (listener != null) listener.onTalkResult(TalkResultType.eTalkSuccess, "", 0);
        if (talkerListener != null) talkerListener.onTalkPlayReady();
        return 0;
    }

    public int startSampleAudio() {
        if (!talking) return -1;
        sampling = true;
        return 0;
    }

    public int stopSampleAudio() { sampling = false; return 0; }
    public int playSound() { sound = talking; return talking ? 0 : -1; }
    public int stopSound() { sound = false; return 0; }
    public int stopTalk() { talking = false; return 0; }
    public void destroy() { talking = sampling = sound = false; listener = null; }
    public boolean isTalking() { return talking; }
    public boolean isSampling() { return sampling; }
}
