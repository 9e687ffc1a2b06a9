/*
 * Adapts SipComponent to the SipModule interface. Call requests (answer, reject, dial, hang up)
 * are passed to the component by call id or number. The component's ISipListener callbacks are
 * turned into notify-info objects and sent to every registered SipSignalListener. init must run
 * first with non-null server info: it serializes the settings to JSON, gives them to the
 * component, attaches this object as the listener and starts registration. uninit stops and
 * destroys the component. The request methods shown return 1 whatever happens.
 */
package com.talberel.sipmobilemodule

import android.content.Context
import com.talberel.sipmobilemodule.bean.SipMessageInfo
import com.talberel.sipmobilemodule.bean.SipMobileServerInfo
import com.google.gson.Gson
import com.mm.dahua.sipbaseadaptermodule.bean.ByeVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp
import com.mm.dahua.sipbaseadaptermodule.bean.StopVtCallReq
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo
import com.mm.dahua.sipbaseadaptermodule.info.LiveStreamInfo
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo
import com.mm.sipStack.ISipListener
import com.mm.sipStack.SipComponent
import logging.AppLogger
import siplistener.EntranceListener
import siplistener.ScsStatusListener
import siplistener.SipSignalListener
import sipmodule.SipModule

class SipMobileModuleImp : SipModule, ISipListener {

    private val TAG: String = SipMobileModuleImp::class.java.simpleName

    /**
     * setBusExtendData stores the caller's map itself, not a copy, so later changes the caller
     * makes to that map are visible through getBusExtendData.
     */
    var mMapBusExtend = mutableMapOf<String, Any>()

    override fun getBusExtendData() : MutableMap<String, Any> {
        return mMapBusExtend
    }

    override fun setBusExtendData(map: MutableMap<String, Any>) {
        mMapBusExtend = map
    }

    /**
     * registerSipSignalListener refuses nulls and duplicates, so each listener is called once per
     * callback event.
     */
    val mSipSignalListeners: MutableList<SipSignalListener> = ArrayList()

    val mScsStatusListeners: MutableList<ScsStatusListener> = ArrayList()

    val sipComponent = SipComponent()

    /**
     * Builds a new module on each call, with its own SipComponent and empty listener lists.
     */
    fun getInstance(): SipMobileModuleImp {
        return SipMobileModuleImp()
    }

    override fun init(context: Context?, info: SipServerInfo?): Int {
        val sipMobileServerInfo = SipMobileServerInfo()
        // When info is null, nothing is configured or started, but the method still returns 1.
        if (info != null) {
            sipMobileServerInfo.account = info.callNumber
            sipMobileServerInfo.primarySipServer = info.sipIP
            sipMobileServerInfo.serverSipPort = info.sipPort
            // The local SIP port and the user agent are fixed. Both expireTime and keepAliveTime
            // take heartBeatDuration.
            sipMobileServerInfo.localSipPort = 37070
            sipMobileServerInfo.userAgent = "APPClient"
            sipMobileServerInfo.expireTime = info.heartBeatDuration
            sipMobileServerInfo.keepAliveTime = info.heartBeatDuration
            // A null password becomes an empty string before serialization.
            sipMobileServerInfo.password = info.password ?: ""
            val gson = Gson()
            val sipinfo = gson.toJson(sipMobileServerInfo)
            // the serialized info carries the password, so only non-secret fields are logged
            AppLogger.log(
                TAG,
                "sipinfo---account=${sipMobileServerInfo.account}, server=${sipMobileServerInfo.primarySipServer}:${sipMobileServerInfo.serverSipPort}"
            )
            // Proxy settings are set and this object is attached as the listener before start and
            // startRegister, so callbacks caused by startup reach the handlers below.
            sipComponent.setSipProxyInfo(sipinfo)

            sipComponent.setSipListener(this)
            sipComponent.start()
            sipComponent.startRegister()

            sipComponent.setMobileLogLevel(1, "")
        }
        return 1
    }

    /**
     * stop comes before destroyObject on the same component instance.
     */
    override fun uninit() {
        sipComponent.stop()
        sipComponent.destroyObject()
    }

    override fun startRegister() {
        sipComponent.startRegister()
    }

    override fun stopRegister() {
    }

    override fun inviteVtCall(inviteVtCallReq: InviteVtCallReq, resp: InviteVtCallResp?): Long {
        AppLogger.log(TAG, "inviteVtCall---${inviteVtCallReq.getCallId()}")
        // This answers an incoming call: the call id from the request is accepted. resp is not
        // filled in.
        sipComponent.acceptCallingWithCid(inviteVtCallReq.getCallId())
        return 1
    }

    override fun rejectVtCall(rejectVtCallReq: RejectVtCallReq): Long {
        AppLogger.log(TAG, "rejectVtCall---${rejectVtCallReq.getCallId()}")
        // dlgId 0 rejects as do-not-disturb; any other value rejects as not authorized, so dlgId 5
        // goes to rejectNoAuthWithCid.
        if (rejectVtCallReq.getDlgId() == 0) {
            sipComponent.rejectDisturbWithCid(rejectVtCallReq.getCallId())
        } else {
            sipComponent.rejectNoAuthWithCid(rejectVtCallReq.getCallId())
        }
        return 1
    }

    override fun startVtCall(startVtCallReq: StartVtCallReq, resp: StartVtCallResp?): Long {
        AppLogger.log(TAG, "startVtCall---${startVtCallReq.userId}")
        // userId is dialled as the phone number.
        sipComponent.callingWithPhoneNumber(startVtCallReq.userId)
        return 1
    }

    /**
     * stopVtCall and byeVtCall make no component call and return 1.
     */
    override fun stopVtCall(req: StopVtCallReq?): Long {
        return 1
    }

    override fun byeVtCall(req: ByeVtCallReq?): Long {
        return 1
    }

    override fun hangUpVtCall(cancelVtCallReq: CancelVtCallReq): Long {
        AppLogger.log(TAG, "hangUpVtCall---${cancelVtCallReq.callId}")
        sipComponent.hangUpCallingWithCid(cancelVtCallReq.callId)
        return 1
    }

    override fun getEntranceListener(): EntranceListener {
        // Each call returns a new helper, so extra attributes put through one helper are not
        // visible through another.
        return BusDataProviderHelper()
    }

    /**
     * Always returns 0, whatever code and flag are.
     */
    override fun isCarryPAI(code: Int, flag: Int): Int {
        return 0
    }

    override fun onRegisterResult(p0: Int, p1: String?, p2: Int) {
    }

    override fun onRegisterStatus(status: Int, extra: Int) {
        AppLogger.log(TAG, "onRegisterStatus---$status")
    }

    override fun onCallingIncallback(result: Int, cid: Int, liveStreamInfo: String?, extra: Int) {
        AppLogger.log(TAG, "onCallingIncallback---result---$result")
        AppLogger.log(TAG, "onCallingIncallback---cid---$cid")
        AppLogger.log(TAG, "onCallingIncallback---liveStreamInfo---$liveStreamInfo")
        // Each listener gets its own VtCallNotifyInfo holding cid and the raw liveStreamInfo
        // string.
        for (sipSignalListener in mSipSignalListeners) {
            val videoCallNotifyInfo = VtCallNotifyInfo()
            videoCallNotifyInfo.callId = cid
            videoCallNotifyInfo.liveStreamInfo = liveStreamInfo

            sipSignalListener.onCallIncoming(videoCallNotifyInfo)
        }
    }

    override fun onCallingOutcallback(status: Int, cid: Int, liveStreamInfo: String?, extra: Int) {
        AppLogger.log(TAG, "onCallingOutcallback---status---$status")
        AppLogger.log(TAG, "onCallingOutcallback---cid---$cid")
        AppLogger.log(TAG, "onCallingOutcallback---liveStreamInfo---$liveStreamInfo")

        // Each comparison creates a new SipMessageInfo to read the status constants. Both trying
        // and ringing lead to onCallRinging. A status that matches no branch is only logged.
        if (status == SipMessageInfo().getSIP_MSG_VTCALL_TRYING() || status == SipMessageInfo()
                .getSIP_MSG_VTCALL_RINGING()
        ) {
            for (sipSignalListener in mSipSignalListeners) {
                val ringNotifyInfo = RingNotifyInfo()
                ringNotifyInfo.callId = cid

                sipSignalListener.onCallRinging(ringNotifyInfo)
            }
        } else if (status == SipMessageInfo().getSIP_MSG_VTCALL_BUSY()) {
            for (sipSignalListener in mSipSignalListeners) {
                sipSignalListener.onCallBusy()
            }
        } else if (status == SipMessageInfo().getSIP_MSG_VTCALL_OK()) {
            for (sipSignalListener in mSipSignalListeners) {
                val answerNotifyInfo = AnswerNotifyInfo()
                answerNotifyInfo.callId = cid
                answerNotifyInfo.liveStreamInfo = liveStreamInfo

                sipSignalListener.onCallAnswered(answerNotifyInfo)
            }
        } else if (status == SipMessageInfo().getSIP_MSG_VTCALL_Transfer()) {
            // The transfer target is redialled once, whatever listeners are registered.
            Thread {
                // Runs on a new thread. liveStreamInfo is parsed as JSON into LiveStreamInfo, and
                // its deviceID is dialled as the new number.
                val transferInfo: LiveStreamInfo = Gson().fromJson(
                    liveStreamInfo,
                    LiveStreamInfo::class.java
                )
                AppLogger.log(TAG, "startVtCall---" + transferInfo.deviceID)
                sipComponent.callingWithPhoneNumber(transferInfo.deviceID)
            }.start()
        } else if (status == SipMessageInfo().getSIP_MSG_VTCALL_VTH_ERROR()) {
            // A VTH error is reported to listeners as an ended call. The caller id is cid in
            // decimal, so cid 12 becomes "12".
            for (sipSignalListener in mSipSignalListeners) {
                val byteVtCallInfo = ByteVtCallInfo()
                byteVtCallInfo.callerId = cid.toString()

                sipSignalListener.onCallEnded(byteVtCallInfo)
            }
        }
    }

    override fun onOutcallcallback(p0: Int, p1: Int, p2: String?, p3: Int) {}

    override fun onCallingByecallback(result: Int, cid: Int, liveStreamInfo: String?, extra: Int) {
        AppLogger.log(TAG, "onCallingByecallback---result---$result")
        AppLogger.log(TAG, "onCallingByecallback---cid---$cid")
        AppLogger.log(TAG, "onCallingByecallback---liveStreamInfo---$liveStreamInfo")
        // Every listener receives onCallEnded with callerId set to cid as a string, as in the VTH
        // error branch.
        for (sipSignalListener in mSipSignalListeners) {
            val byteVtCallInfo = ByteVtCallInfo()
            byteVtCallInfo.callerId = cid.toString()

            sipSignalListener.onCallEnded(byteVtCallInfo)
        }
    }

    override fun setRecvAudioCallBack(p0: Long) {
    }

    override fun registerSipSignalListener(listener: SipSignalListener?) {
        // Null listeners are ignored, and a listener already in the list is not added again.
        if (listener == null) {
            return
        }
        if (!mSipSignalListeners.contains(listener)) {
            mSipSignalListeners.add(listener)
        }
    }

    override fun unRegisterSipSignalListener(listener: SipSignalListener?) {
        if (listener == null) {
            return
        }
        // Removing a listener that is not registered does nothing.
        if (mSipSignalListeners.contains(listener)) {
            mSipSignalListeners.remove(listener)
        }
    }

    override fun registerScsStatusListener(listener: ScsStatusListener?) {
        if (listener == null) {
            return
        }
        // Same rules as for SIP signal listeners: nulls are ignored and no listener is added
        // twice.
        if (!mScsStatusListeners.contains(listener)) {
            mScsStatusListeners.add(listener)
        }
    }

    override fun unRegisterScsStatusListener(listener: ScsStatusListener?) {
        if (listener == null) {
            return
        }
        if (mScsStatusListeners.contains(listener)) {
            mScsStatusListeners.remove(listener)
        }
    }

}
