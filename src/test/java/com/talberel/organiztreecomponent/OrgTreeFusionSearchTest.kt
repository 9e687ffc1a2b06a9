package com.talberel.organiztreecomponent

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import com.android.business.PlatformTestSupport
import com.android.business.user.UserModuleImpl
import com.talberel.mainpagemodule.mainpage.FusionSearchActivity
import com.talberel.organiztreecomponent.fragment.search.fusion.OrgSingleNodeFusionFragment
import com.talberel.organiztreecomponent.fragment.search.fusion.OrgTreeFusionSearchFragment
import com.talberel.organiztreecomponent.widget.SearchResultView
import com.talberel.padgrouptreecomponent.R
import com.talberel.ui.widget.CommonSearchView
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import platform.PlatformServer

/** MAIN-11 / SRCH-92: the organisation tree's pane of the home page's fusion search. */
@RunWith(RobolectricTestRunner::class)
class OrgTreeFusionSearchTest {
    private lateinit var app: Application
    private lateinit var server: PlatformServer
    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
    }

    @After
    fun tearDown() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        PlatformTestSupport.stop(server)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The rows (title, nodes, footer) of each kind shown, by their texts. */
    private fun sections(view: SearchResultView): List<List<String>> =
        (0 until view.childCount).map { view.getChildAt(it) as RecyclerView }.filter { it.visibility == View.VISIBLE }.map { list ->
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
                (row.findViewById<TextView>(R.id.txt_name) ?: row.findViewById(R.id.tv_title) ?: row.findViewById(R.id.tv_count)).text.toString()
            }
        }

    private fun <T : AppCompatActivity> open(controller: ActivityController<T>): T {
        screens.add(controller)
        return controller.setup().get()
    }

    /** The home page's search over the platform's tree, as the user reaches it; a found channel opens. */
    @Test
    fun homeSearchShowsTheTreeNodesThatMatchAndOpensOne() {
        EncryptedPrefs.getInstance(app).putBoolean("Key_Main_First_Init", true)
        val home = AbilityRouter.call("com.talberel.mainpagemodule.ability.MainPageComponentAbility", "getMainPageFragment", app) as Fragment
        val host = open(Robolectric.buildActivity(AppCompatActivity::class.java))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        home.requireView().findViewById<View>(com.talberel.mainpagemodule.R.id.tv_search).performClick()
        val search = open(Robolectric.buildActivity(FusionSearchActivity::class.java, shadowOf(host).nextStartedActivity))
        shadowOf(Looper.getMainLooper()).idle()
        val input = search.findViewById<CommonSearchView>(com.talberel.mainpagemodule.R.id.cetSearchInput).innerEditText
        input.setText("Gate")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val pane = all(search.supportFragmentManager).filterIsInstance<OrgTreeFusionSearchFragment>().single()
        val results = pane.requireView().findViewById<SearchResultView>(R.id.search_result_view)
        waitFor { sections(results).size == 3 }
        assertEquals(View.VISIBLE, (pane.requireView().parent as View).visibility)
        assertEquals(listOf(listOf("Organization", "Gate house"), listOf("Device", "Gate NVR"), listOf("Channel", "Gate")), sections(results))

        val channels = results.getChildAt(2) as RecyclerView
        channels.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, all(search.supportFragmentManager).filterIsInstance<OrgSingleNodeFusionFragment>().size)
    }
}
