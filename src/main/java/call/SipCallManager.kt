package call

import callrecord.CallRecordStore
import com.google.gson.Gson
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp
import com.mm.dahua.sipbaseadaptermodule.info.InviteVtCallInfo
import com.mm.dahua.sipbaseadaptermodule.info.LiveStreamInfo
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo
import fenvotor.FenvoTor

/**
 * The call in progress: the incoming call's info or the outgoing call's number, request and call
 * id. Ending, rejecting or resetting a call tells the SIP side and adds it to the call records.
 */
class SipCallManager private constructor() {
    private var callInfo: InviteVtCallInfo? = null
    private var answeredAt = 0L
    private var callMode = 3
    private var callRole = 3
    private var callId = 0
    private var deviceNumber: String? = null
    private var ringInfo: RingNotifyInfo? = null
    var startRequest: StartVtCallReq? = null
    var startResponse: StartVtCallResp? = null

    fun setCallNotifyInfo(info: VtCallNotifyInfo?) {
        val gson = Gson()
        callInfo = info as? InviteVtCallInfo ?: info?.let { gson.fromJson(gson.toJson(it), InviteVtCallInfo::class.java) }
    }

    fun getCallInfo(): InviteVtCallInfo? = callInfo

    fun getInviteListener(): InviteVtCallResp = InviteVtCallResp()

    fun setAnswered(answered: Boolean) {
        answeredAt = if (answered) System.currentTimeMillis() else 0L
    }

    fun setCallMode(mode: Int) {
        callMode = mode
    }

    fun setCallRole(role: Int) {
        callRole = role
    }

    fun setCallId(id: Int) {
        callId = id
    }

    fun setRingInfo(info: RingNotifyInfo?) {
        ringInfo = info
    }

    fun setDeviceNumber(number: String?) {
        deviceNumber = number
    }

    /** The number the outgoing call dials. */
    fun getUserId(): String? = deviceNumber

    fun getAudioSessionId() = startRequest?.audioSessionID ?: 0

    fun getVideoSessionId() = startRequest?.videoSessionID ?: 0

    /** Hangs up the incoming call. */
    fun endCall() {
        val info = callInfo ?: return
        FenvoTor.getInstance().hangUpVtCall(info.callId)
        finishIncoming(info)
    }

    /** Refuses the incoming call (dialog id 0: do not disturb). */
    fun rejectCall() {
        val info = callInfo ?: return
        FenvoTor.getInstance().rejectVtCall(info.callId, info.dlgId)
        finishIncoming(info)
    }

    private fun finishIncoming(info: InviteVtCallInfo) {
        val number = if (callMode == 2) info.userId else Gson().fromJson(info.liveStreamInfo, LiveStreamInfo::class.java)?.deviceID
        CallRecordStore.getInstance().addRecord(number, false, answeredAt)
        callInfo = null
        answeredAt = 0L
    }

    /** Ends the outgoing call: hangs it up once it has a call id. */
    fun reset() {
        val id = if (callRole == 2) ringInfo?.callId ?: 0 else callId
        if (id != 0) {
            FenvoTor.getInstance().hangUpVtCall(id)
        }
        if (deviceNumber != null) {
            CallRecordStore.getInstance().addRecord(deviceNumber, true, answeredAt)
        }
        deviceNumber = null
        callId = 0
        ringInfo = null
        startRequest = null
        startResponse = null
        answeredAt = 0L
    }

    companion object {
        private val instance = SipCallManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
