/*
 * Connects the app to a SIP server and forwards call actions to the adapter's module through one
 * shared instance. connect looks up the server port on a background coroutine, using 5080 when
 * none is returned, and then builds the session on the main thread. connectSip skips that lookup.
 * Once connected, the listener and call methods delegate to the module of the adapter singleton.
 * release clears the stored context and uninitializes both the adapter and the SDK.
 */
package fenvotor

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.android.business.common.ErrorCodeParser
import com.talberel.base.business.BusinessException
import com.talberel.videotalkmodule.ability.EvroNexModuleAbilityIndex
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import netutil.LocalAddressHelper
import sipadapter.CallSession
import sipadapter.SipAdapterImpl
import evronex.EvroNexImpl
import com.mm.dahua.sipbaseadaptermodule.bean.CancelVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.InviteVtCallResp
import com.mm.dahua.sipbaseadaptermodule.bean.RejectVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallReq
import com.mm.dahua.sipbaseadaptermodule.bean.StartVtCallResp
import call.SipCallManager
import siplistener.EntranceListener
import siplistener.ScsStatusListener
import siplistener.SipSignalListener

class FenvoTor {

    /**
     * Context kept by connect for the background coroutine and its error toast; release sets it
     * back to null.
     */
    private var appContext: Context? = null



    /**
     * 此时接口已获取到端口 调连接
     */
    private fun connectSipInternal(context: Context?, port: Int) {
        // Any exception while building or starting the session, including a null context at the !!
        // below, is printed and swallowed, so callers get no signal that it failed.
        try {
            val sipServerInfo = SipServerInfo()
            val loginInfo = EvroNexModuleAbilityIndex.getUserLoginInfo()
            // The server IP comes from the login info, while the port is the one passed in: either
            // the looked-up value or 5080.
            sipServerInfo.sipIP = loginInfo.ip
            sipServerInfo.sipPort = port
            sipServerInfo.localIP = LocalAddressHelper.getLocalIp(context!!.applicationContext)
            sipServerInfo.callNumber = EvroNexModuleAbilityIndex.getCallNumber()
            sipServerInfo.userId = EvroNexModuleAbilityIndex.getUserInfo().userId
            sipServerInfo.heartBeatDuration = 30
            val userInfo = EvroNexModuleAbilityIndex.getUserInfo()
            sipServerInfo.password = userInfo.sipPassword

            val callSession = CallSession.Builder()
                .context(context.applicationContext)
                .serverInfo(sipServerInfo)
                .mode(3)
                .build()

            // The adapter singleton keeps this session afterwards, and getCallSession and the
            // module-based methods later read from it.
            val provider = SipAdapterImpl.getInstance()
            provider.init(callSession)

            // Starts the SDK through the shared instance after the adapter has been initialized;
            // this need not be the object running this method.
            provide()!!.initSdk()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun connectScsWithoutPort(context: Context) {
        appContext = context

        // Runs the port lookup off the main thread on a scope tied to no lifecycle, so it keeps
        // running even after the caller goes away.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val port = EvroNexImpl.getInstance().getServiceStatus()

                var sipPort = 5080

                // An empty status keeps the default; otherwise the text is parsed, so "5060" gives
                // port 5060.
                if (!TextUtils.isEmpty(port)) {
                    sipPort = Integer.valueOf(port)
                }

                // The session is built on the main thread; if release ran in the meantime,
                // appContext is null here and the connect ends in connectSipInternal's catch.
                withContext(Dispatchers.Main) {
                    connectSipInternal(appContext, sipPort)
                }
            } catch (e: BusinessException) {
                // Only a BusinessException is reported, as a toast with the description of its
                // error code, and only while a context is still stored.
                withContext(Dispatchers.Main) {
                    val errorDesc = ErrorCodeParser.getErrorDesc(e.errorCode)
                    appContext?.let { Toast.makeText(it, errorDesc, Toast.LENGTH_LONG).show() }
                }
            }
        }
    }

    /**
     * Connects with a port the caller already knows, skipping the status lookup and leaving
     * appContext unchanged.
     */
    fun connectSip(context: Context?, port: Int) {
        connectSipInternal(context, port)
    }

    fun connect(context: Context) {
        connectScsWithoutPort(context)
    }

    fun initSdk() {
        EvroNexImpl.getInstance().init()
    }

    /** Told whether a door opened from a call screen opened. */
    fun interface DoorOpenListener {
        fun onDoorOpenResult(opened: Boolean)
    }

    /**
     * Set by callers to receive door-open results; stays null until assigned.
     */
    var doorOpenListener: DoorOpenListener? = null

    /**
     * Looked up on each access, so calls always reach the module of the current adapter singleton.
     */
    private val module get() = SipAdapterImpl.getInstance().module

    /** The session of the connected SIP server: its call mode is the role of the app's calls; null before connect. */
    fun getCallSession(): CallSession? = SipAdapterImpl.getInstance().session

    /**
     * The register and unregister calls pass straight through to the module, null listeners
     * included.
     */
    fun registerSipSignalListener(listener: SipSignalListener?) = module.registerSipSignalListener(listener)

    fun unRegisterSipSignalListener(listener: SipSignalListener?) = module.unRegisterSipSignalListener(listener)

    fun registerScsStatusListener(listener: ScsStatusListener?) = module.registerScsStatusListener(listener)

    fun unRegisterScsStatusListener(listener: ScsStatusListener?) = module.unRegisterScsStatusListener(listener)

    fun getEntranceListener(): EntranceListener = module.entranceListener

    /** Answers the incoming call of the request. */
    fun inviteVtCall(req: InviteVtCallReq, resp: InviteVtCallResp?): Long = module.inviteVtCall(req, resp)

    /**
     * Places a call from a request the caller built; the result code comes straight from the
     * module.
     */
    fun startVtCall(req: StartVtCallReq, resp: StartVtCallResp?): Long = module.startVtCall(req, resp)

    /** Places the call whose request the call manager holds, with these talk sessions. */
    fun startVtCall(audioSessionId: Int, videoSessionId: Int): Long {
        // Returns 0 without calling the module when the call manager holds no start request.
        val req = SipCallManager.getInstance().startRequest ?: return 0
        // The stored request is changed in place, so it keeps these session IDs for any later
        // reads.
        req.audioSessionID = audioSessionId
        req.videoSessionID = videoSessionId
        return module.startVtCall(req, SipCallManager.getInstance().startResponse)
    }

    /**
     * Wraps both IDs in a new reject request and returns the module's result code.
     */
    fun rejectVtCall(callId: Int, dlgId: Int): Long = module.rejectVtCall(RejectVtCallReq().also { it.callId = callId; it.dlgId = dlgId })

    fun hangUpVtCall(callId: Int): Long = module.hangUpVtCall(CancelVtCallReq().also { it.callId = callId })

    /**
     * Clears the context first, so a connect still in flight can no longer show a toast, then
     * uninitializes the adapter before the SDK.
     */
    fun release() {
        appContext = null
        SipAdapterImpl.getInstance().uninit()
        EvroNexImpl.getInstance().uninit()
    }

    companion object {
        /**
         * Volatile so the double-checked lock in provide never hands a half-built instance to
         * another thread.
         */
        @Volatile
        private var instance: FenvoTor? = null

        /**
         * Creates the shared instance on first use; the second null check inside the lock stops
         * two threads from each creating one.
         */
        fun provide(): FenvoTor? {
            if (instance == null) {
                synchronized(FenvoTor::class.java) {
                    if (instance == null) {
                        instance = FenvoTor()
                    }
                }
            }
            return instance
        }

        /**
         * Non-null form of provide for Java callers; provide always sets the instance before it
         * returns, so the !! holds.
         */
        @JvmStatic
        fun getInstance(): FenvoTor = provide()!!

    }

}
