package sipadapter

import android.content.Context
import com.mm.dahua.sipbaseadaptermodule.info.SipServerInfo

/**
 * One SIP connection: the app context, the server and account, and the call mode (2: the
 * platform relays the talk, 3: the SIP stack carries it), which is also the role of the app's calls.
 */
class CallSession private constructor(val context: Context?, val serverInfo: SipServerInfo?, private val mode: Int) {
    fun getCallMode() = mode

    fun getCallRole() = mode

    class Builder {
        private var context: Context? = null
        private var serverInfo: SipServerInfo? = null
        private var mode = 3

        fun context(context: Context) = apply { this.context = context }

        fun serverInfo(info: SipServerInfo) = apply { serverInfo = info }

        fun mode(mode: Int) = apply { this.mode = mode }

        fun build() = CallSession(context, serverInfo, mode)
    }
}
