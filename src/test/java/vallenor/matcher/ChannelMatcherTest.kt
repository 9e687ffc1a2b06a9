package vallenor.matcher

import android.view.View
import android.widget.TextView
import app.permission.util.EncryptedPrefs
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.android.business.common.CommonModuleProxy
import com.android.business.device.DeviceModuleImpl
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseActivity
import com.talberel.login.ScreenDriver
import com.talberel.organiztreecomponent.fragment.MainTreeFragment
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import com.talberel.ui.itemview.MultiItemView
import datainfo.DataInfoQuery
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer
import vallenor.idleUntil
import java.nio.file.Files
import java.nio.file.Paths

/**
 * SRCH-91: the human capture form's channel tree offers what its filter lets through, by the
 * platform's capability bits: a device with a target-capture channel and that channel, not the
 * face-only channel beside it nor the alarm host.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelMatcherTest {
    private lateinit var server: PlatformServer
    private var form: ActivityController<VideoAnalyseActivity>? = null
    private val showDevices = CommonModuleProxy.getInstance().groupTreeShowDeviceNode

    @After
    fun tearDown() {
        form?.pause()?.stop()?.destroy()
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(showDevices, false)
        PlatformTestSupport.stop(server)
    }

    private fun fragments(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { fragments(it) }

    @Test
    fun humanCaptureTreeOffersTargetCaptureChannelsOnly() {
        // the shipped seed: the gate camera detects faces (bit 1), the yard camera captures targets (bit 3)
        server = PlatformServer(0, String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")))).start()
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        ScreenDriver.logIn(app, server.port)
        // the process keeps the channels it loaded first: read the stand-in's again
        DeviceModuleImpl.getInstance().loadAll()
        // the user shows the trees by groups, with their devices
        CommonModuleProxy.getInstance().setGroupTreeShowDeviceNode(true, false)
        EncryptedPrefs.getInstance(app).putInt(DataInfoQuery.buildKey("ORG_TREE_SHOW"), 0)
        val entry = MenuNavFacade.getMenus().first { it.menuNavActionBean?.intent?.component?.className == VideoAnalyseActivity::class.java.name }
        val activity = Robolectric.buildActivity(VideoAnalyseActivity::class.java, entry.menuNavActionBean!!.intent).also { form = it }.setup().get()

        activity.findViewById<View>(R.id.item_channel).performClick()
        idleUntil { activity.supportFragmentManager.fragments.flatMap { fragments(it) }.any { it is TreeCoreFragment } }
        val tree = activity.supportFragmentManager.fragments.flatMap { fragments(it) }
        val rows = tree.filterIsInstance<TreeCoreFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun shown(): List<View> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            return (0 until rows.childCount).map { rows.getChildAt(it) }
        }
        fun names() = shown().mapNotNull { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() }
        fun tap(name: String) = shown().first { it.findViewById<TextView>(R.id.txt_name)?.text == name }.performClick()

        idleUntil { "Gate house" in names() }
        tap("Gate house")
        idleUntil { "Gate NVR" in names() }
        tap("Gate NVR")
        idleUntil { "Yard" in names() }
        assertEquals(listOf("Gate NVR", "Yard"), names().filter { it in setOf("Gate NVR", "Gate", "Yard", "Lobby alarm host") })

        tap("Yard")
        tree.filterIsInstance<MainTreeFragment>().single().requireView().findViewById<View>(R.id.bt_confirm).performClick()
        idleUntil { activity.findViewById<MultiItemView>(R.id.item_channel).rightText == "Yard" }
        assertEquals("Yard", activity.findViewById<MultiItemView>(R.id.item_channel).rightText)
    }
}
