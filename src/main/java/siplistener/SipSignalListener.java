package siplistener;

import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo;
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo;
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo;

/** The call events the SIP module fans out: a call comes in, the called side rings, is busy, answers, the call ends. */
public interface SipSignalListener {
    void onCallIncoming(VtCallNotifyInfo info);

    void onCallRinging(RingNotifyInfo info);

    /** The called side is busy (only an outgoing call hears it). */
    default void onCallBusy() {
    }

    void onCallAnswered(AnswerNotifyInfo info);

    void onCallEnded(ByteVtCallInfo info);

    default void onSignalDisconnected() {
    }
}
