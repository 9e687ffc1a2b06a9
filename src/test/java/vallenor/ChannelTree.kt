package vallenor

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.EncryptedPrefs
import com.android.business.common.CommonModuleProxy
import com.android.business.device.DeviceModuleImpl
import com.talberel.dhplayer.extension.fragments
import com.talberel.intelligentsearchcomponent.R
import com.talberel.login.ScreenDriver
import com.talberel.organiztreecomponent.fragment.MainTreeFragment
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import datainfo.DataInfoQuery

/** Reads the stand-in's channels again (the process keeps those it loaded first); the user shows the trees by groups, with their devices. */
fun showTreesByGroupsWithDevices(context: Context) {
    DeviceModuleImpl.getInstance().loadAll()
    CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(true, false)
    EncryptedPrefs.getInstance(context).putInt(DataInfoQuery.buildKey("ORG_TREE_SHOW"), 0)
}

/** The channel tree a form's channel row opened on the screen: its rows as a 1080x1920 phone draws them (a transparent row is not seen). */
class ChannelTree(screen: FragmentActivity) {
    private val tree = run {
        idleUntil { fragments(screen.supportFragmentManager).any { it is TreeCoreFragment } }
        fragments(screen.supportFragmentManager)
    }
    private val rows = tree.filterIsInstance<TreeCoreFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun drawn(): List<View> {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.alpha == 1f }
    }

    fun names(): List<String> = drawn().mapNotNull { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() }

    /** Waits for the named row to be drawn and taps it, shown with its name. */
    fun tap(name: String) {
        idleUntil { name in names() }
        ScreenDriver.tap(checkNotNull(drawn().firstOrNull { it.findViewById<TextView>(R.id.txt_name)?.text == name }) { "the tree offers no $name" }, name)
    }

    fun confirm() {
        tree.filterIsInstance<MainTreeFragment>().single().requireView().findViewById<View>(R.id.bt_confirm).performClick()
    }
}
