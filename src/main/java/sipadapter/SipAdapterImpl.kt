package sipadapter

import com.talberel.sipmobilemodule.SipMobileModuleImp
import sipmodule.SipModule

/** Holds the app's one SIP module and the session it was started with. */
class SipAdapterImpl private constructor() {
    val module: SipModule = SipMobileModuleImp()

    var session: CallSession? = null
        private set

    fun init(session: CallSession) {
        this.session = session
        module.init(session.context, session.serverInfo)
    }

    fun uninit() {
        session = null
        module.uninit()
    }

    companion object {
        private val instance = SipAdapterImpl()

        @JvmStatic
        fun getInstance() = instance
    }
}
