package ab

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.fragment.app.FragmentManager
import app.permission.util.EncryptedPrefs
import com.velvara.ability.AbilityRouter
import com.android.business.adapter.DataAdapterImpl
import com.google.gson.Gson
import com.mm.dahua.sipbaseadaptermodule.info.AnswerNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.ByteVtCallInfo
import com.mm.dahua.sipbaseadaptermodule.info.RingNotifyInfo
import com.mm.dahua.sipbaseadaptermodule.info.VtCallNotifyInfo
import com.talberel.videotalkcomponent.activity.EvroNexCallInActivity
import com.talberel.videotalkcomponent.dialog.ReusedTipDialog
import siplistener.SipSignalListener

/**
 * Takes the SIP side's incoming calls: in the foreground the incoming-call screen opens, in the
 * background the call is kept for the main screen to open. Also keeps the repeat-call tip choice.
 */
class EvroNexComponentManager private constructor() : SipSignalListener {
    private var background = false
    var cachedCall: Pair<String, Long>? = null

    val context: Context get() = AbilityRouter.getApplication()

    fun setBackground(background: Boolean?) {
        this.background = background == true
    }

    fun setShowRepeatTip(show: Boolean) = EncryptedPrefs.getInstance(context).putBoolean("KEY_SHOW_REPEAT_TIP", show)

    /** Shows the repeat-call tip once the platform says the account is used on another device, unless the user turned it off. */
    fun showRepeatTip(fragmentManager: FragmentManager) {
        if (EncryptedPrefs.getInstance(context).getBoolean("KEY_SHOW_REPEAT_TIP", true) && DataAdapterImpl.getInstance().reusedStatus == "1") {
            ReusedTipDialog().show(fragmentManager, "ReusedTipDialog")
        }
    }

    fun startCallIn(context: Context, callInfo: String?) {
        context.startActivity(Intent(context, EvroNexCallInActivity::class.java).putExtra("KEY_VT_CALL_INFO", callInfo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onCallIncoming(info: VtCallNotifyInfo) {
        val callInfo = Gson().toJson(info)
        EncryptedPrefs.getInstance(context).putBoolean("KEY_OFFLINE", false)
        if (background) {
            cachedCall = Pair(callInfo, System.currentTimeMillis())
        } else {
            startCallIn(context, callInfo)
        }
    }

    override fun onCallRinging(info: RingNotifyInfo) {}

    override fun onCallBusy() {}

    override fun onCallAnswered(info: AnswerNotifyInfo) {}

    override fun onCallEnded(info: ByteVtCallInfo) {}

    companion object {
        private val instance = EvroNexComponentManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
