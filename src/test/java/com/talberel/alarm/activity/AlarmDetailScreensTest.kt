package com.talberel.alarm.activity

import alarmui.AlarmManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import app.permission.util.PermissionUtils
import com.android.business.PlatformTestSupport
import com.android.business.entity.AlarmDealwithType
import com.android.business.message.MessageModuleImpl
import com.android.business.user.UserModuleImpl
import com.braranix.entity.NotifyAction
import com.talberel.alarm.R
import com.talberel.alarm.ability.AlarmComponentAbilityIndex
import com.talberel.alarm.fragment.FaceAlarmBasicFragment
import com.talberel.alarm.fragment.FaceAlarmDetailFragment
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.intelligentsearchcomponent.ui.face.home.FaceHomeActivity
import com.talberel.login.ScreenDriver
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle
import com.velvara.ability.AbilityRouter
import menu.nav.MenuNavFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import photopreview.PhotoPreviewDialog
import platform.PlatformServer
import vallenor.ChannelTree

/** The screens of one alarm: its detail (plain and face), the brief strip under the player, the handling rules. */
@RunWith(RobolectricTestRunner::class)
class AlarmDetailScreensTest {
    private lateinit var server: PlatformServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.pointAppAt(server)
        UserModuleImpl.getInstance().login("admin", "admin123")
        val login = AlarmComponentAbilityIndex.getUserLoginInfo()
        EncryptedPrefs.getInstance(app).putBoolean(login.ip + login.userName + "Key_Voice_Announcement", false)
    }

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        PlatformTestSupport.stop(server)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : android.app.Activity> open(controller: ActivityController<T>): T {
        opened += controller
        return controller.setup().get()
    }

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.mm.dss.R.style.AppTheme)
        return open(controller)
    }

    /** The Alarm tab as the main frame adds it, with its list loaded. */
    private fun alarmTab(): Pair<AppCompatActivity, RecyclerView> {
        MenuNavFacade.getMenus().clear()
        MenuNavFacade.dispatchNotify(NotifyAction.ACTION_LOADED_BASELINE_MENU)
        val activity = host()
        val tab = MenuNavFacade.getMenus().first { it.menuId == "Alarm" }.menuNavActionBean!!.iInitFragment!!.initFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_messages)
        waitFor { list.adapter!!.itemCount >= 2 }
        return activity to list
    }

    /** The row at a position, with the list laid out first (a layout pass is not assumed). */
    private fun row(list: RecyclerView, index: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + 1080, list.top + 1500)
        return list.getChildAt(index)
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    // A tap on an alarm opens its detail: source, type, level, the claim button; a linked
    // channel plays live when online and only toasts when offline; the claim makes the alarm pending.
    @Test
    fun detailShowsTheAlarmPlaysItsLinkedChannelAndClaims() {
        val (tab, list) = alarmTab()
        row(list, 0).performClick()
        val intent = shadowOf(tab).nextStartedActivity
        assertEquals(false, intent.getBooleanExtra("key_single_message", true))
        val detail = open(Robolectric.buildActivity(AlarmDetailActivity::class.java, intent))
        waitFor { detail.findViewById<TextView>(R.id.tx_channel_name) != null }
        assertEquals("Gate NVR-Gate", text(detail, R.id.tx_channel_name))
        assertEquals("Motion detection", text(detail, R.id.tx_alarm_type))
        assertEquals(detail.getString(AlarmManager.getLevelStringRes(1)), text(detail, R.id.tx_alarm_level))

        val channels = detail.findViewById<RecyclerView>(R.id.recycler_alarm_link_video)
        waitFor { channels.adapter!!.itemCount == 2 }
        row(channels, 1).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.common_device_offline) }
        assertEquals(detail.getString(R.string.common_device_offline), ShadowToast.getTextOfLatestToast())
        row(channels, 0).performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val live = shadowOf(detail).nextStartedActivity
        assertEquals("com.talberel.dss.play.ui.LiveViewActivity", live.component!!.className)
        assertEquals(listOf("1000001\$1\$0\$0"), live.getStringArrayListExtra("key_channel_id_list"))

        ScreenDriver.tap(detail.findViewById<View>(R.id.btn_alarm_detail_claim), detail.getString(R.string.alarm_claim))
        val alarm = MessageModuleImpl.getInstance().getMsgById(null, "A-101")
        waitFor { alarm.dealWith == AlarmDealwithType.ALARM_DEALWITH_PENDING }
        assertEquals("admin", alarm.handleUser)
    }

    /** Opens the face search by feature and picks Gate house > Gate NVR > Gate in its channel tree; the channel row shows it. */
    private fun pickGateInTheFaceSearch() {
        val face = open(Robolectric.buildActivity(FaceHomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FaceHomeActivity::class.java)))
        val search = com.talberel.intelligentsearchcomponent.R.id.paper_switch_pic_search
        ScreenDriver.tap((face.findViewById<ViewGroup>(search).getChildAt(0) as ViewGroup).getChildAt(1), "Search by feature")
        ScreenDriver.settle(face)
        val channel = face.findViewById<MultiItemView>(com.talberel.intelligentsearchcomponent.R.id.miv_feature_channel)
        channel.performClick()
        val tree = ChannelTree(face)
        for (name in listOf("Gate house", "Gate NVR", "Gate")) tree.tap(name)
        waitFor { channel.rightText == "Gate" }
        assertEquals("Gate", channel.rightText)
    }

    // The linked camera played from the detail (fetched afresh from the platform)
    // is still offered by the face search's channel tree afterwards, as a face-detecting camera.
    @Test
    fun theFaceSearchTreeStillOffersTheCameraTheDetailPlayed() {
        // a first pick: the tree has the platform's cameras loaded
        pickGateInTheFaceSearch()
        val (tab, list) = alarmTab()
        row(list, 0).performClick()
        val detail = open(Robolectric.buildActivity(AlarmDetailActivity::class.java, shadowOf(tab).nextStartedActivity))
        val channels = detail.findViewById<RecyclerView>(R.id.recycler_alarm_link_video)
        waitFor { channels.adapter!!.itemCount == 2 }
        row(channels, 0).performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals("com.talberel.dss.play.ui.LiveViewActivity", shadowOf(detail).nextStartedActivity.component!!.className)
        pickGateInTheFaceSearch()
    }

    // A face alarm opens the face detail: the person (name, library, phone) on the first tab, the snapshot on the second.
    @Test
    fun faceAlarmShowsThePersonBesideTheSnapshot() {
        val (tab, list) = alarmTab()
        PlatformTestSupport.raiseAlarm(server, """{"alarmId": "105", "alarmCode": "A-105", "deviceCode": "1000002", "deviceName": "Door",
            "alarmType": "1401", "alarmDate": "1765800400", "alarmGrade": "1", "handleStatus": "0"}""", true)
        waitFor { list.adapter!!.itemCount == 3 }
        row(list, 0).performClick()
        val detail = open(Robolectric.buildActivity(AlarmDetailActivity::class.java, shadowOf(tab).nextStartedActivity))
        waitFor { detail.supportFragmentManager.fragments.any { it is FaceAlarmDetailFragment } }
        val face = detail.supportFragmentManager.fragments.filterIsInstance<FaceAlarmDetailFragment>().single()
        val pager = face.requireView().findViewById<ViewPager>(R.id.pager_face_alarm)
        waitFor { pager.adapter?.count == 2 }
        assertEquals(2, pager.adapter!!.count)
        waitFor { face.childFragmentManager.fragments.any { it is FaceAlarmBasicFragment && it.view != null } }
        val person = face.childFragmentManager.fragments.filterIsInstance<FaceAlarmBasicFragment>().single().requireView()
        assertEquals("Dana", person.findViewById<TextView>(R.id.tx_name).text.toString())
        assertEquals("Staff", person.findViewById<TextView>(R.id.tx_person_group).text.toString())
        assertEquals("555-0101", person.findViewById<TextView>(R.id.tx_phone_number).text.toString())
        // the snapshot, the similarity ring and the library photo (with its caption) stand side by side; a tap on the library photo previews it
        ScreenDriver.settle(detail)
        // each value is shown with its label before it in its row
        assertEquals(listOf("Name", "Person ID", "Library", "Phone number"), listOf(R.id.tx_name, R.id.tx_person_id, R.id.tx_person_group, R.id.tx_phone_number)
            .map { ((person.findViewById<View>(it).parent as android.view.ViewGroup).getChildAt(0) as TextView).also { l -> assertTrue(l.isShown && l.width > 0) }.text.toString() })
        val x = { id: Int -> face.requireView().findViewById<View>(id).let { v -> assertTrue(v.isShown && v.height > 0); IntArray(2).also { v.getLocationInWindow(it) }[0] } }
        val (photo, ring, library) = listOf(R.id.img_person_card_photo, R.id.progress_similarity, R.id.img_person_house_photo).map(x)
        assertTrue("$photo < $ring < $library", photo < ring && ring < library)
        assertEquals(library, x(R.id.tx_library))
        assertEquals("Library", face.requireView().findViewById<TextView>(R.id.tx_library).text.toString())
        shadowOf(detail.application).grantPermissions(*PermissionUtils.getStoragePermissions())
        ScreenDriver.tap(face.requireView().findViewById<ImageView>(R.id.img_person_house_photo))
        assertTrue(ShadowDialog.getLatestDialog() is PhotoPreviewDialog)
    }

    // The strip under the player shows the latest alarm of the played channel, follows new
    // alarms of that channel, hides for a window of another channel, and opens the channel's alarms.
    @Test
    fun briefStripFollowsThePlayedChannel() {
        val channel = "1000001\$1\$0\$0"
        val brief = AbilityRouter.call("com.talberel.alarm.ability.AlarmComponentAbility", "getAlarmBriefInfoFragment",
            Bundle().apply { putString("KEY_CHANNEL_ID", channel) }) as Fragment
        val player = host()
        player.supportFragmentManager.beginTransaction().add(android.R.id.content, brief).commitNow()
        val strip = player.findViewById<View>(R.id.rl_message_brief)
        waitFor { strip.visibility == View.VISIBLE }
        assertEquals("Motion detection", text(player, R.id.tv_message_brief_name))

        PlatformTestSupport.raiseAlarm(server, """{"alarmId": "106", "alarmCode": "A-106", "deviceCode": "1000001", "deviceName": "Gate NVR",
            "channelId": "$channel", "channelName": "Gate", "alarmType": "5", "alarmDate": "1765800500", "alarmGrade": "2", "handleStatus": "0"}""", true)
        waitFor { text(player, R.id.tv_message_brief_name) == "Video loss" }
        assertEquals("Video loss", text(player, R.id.tv_message_brief_name))

        strip.performClick()
        val alarms = shadowOf(player).nextStartedActivity
        assertEquals(AlarmSearchBySourceActivity::class.java.name, alarms.component!!.className)
        assertEquals(channel, alarms.getStringExtra("Key_Alarm_Source_Id"))

        BrocastProxy.getInstance().sendBrocast(MessageEvent().apply { putObject("play_window_changed", Pair("1000001\$1\$0\$1", 1)) })
        waitFor { strip.visibility == View.GONE }
        assertEquals(View.GONE, strip.visibility)
    }

    // A handling type must be chosen; the platform (V8.3) asks for a remark; a dispatch
    // opens the user picker and needs a user, the one picked there is sent.
    @Test
    fun handlingAsksTypeRemarkAndDispatchUser() {
        // the process keeps the first platform info it met; the platform of this test is the stand-in's V8.3
        UserModuleImpl.getInstance().platformInfo.version = "V8.3.0"
        val alarm = MessageModuleImpl.getInstance().queryAlarms(null, -1, null, null, 0, -1, null, null, 20)[0]
        AlarmManager.getInstance().setCurrentAlarm(alarm)
        val deal = open(Robolectric.buildActivity(AlarmDealActivity::class.java))
        // the title's right text submits
        val submit = { ScreenDriver.tap(deal.findViewById<CommonTitle>(R.id.title_alarm_deal).getmText_Right(), deal.getString(R.string.common_sure)) }
        submit()
        assertEquals(deal.getString(R.string.alarm_select_type), ShadowToast.getTextOfLatestToast())

        // the platform's handling settings (remark forced) are loaded
        waitFor { server.requests.contains("POST /admin/API/BRM/User/GetUserData") && ShadowDialog.getLatestDialog()?.isShowing != true }
        Thread.sleep(200)
        waitFor { true }
        deal.findViewById<RadioButton>(R.id.radio_check_confirm).performClick()
        deal.findViewById<EditText>(R.id.edit_handle_remark).setText("")
        submit()
        assertEquals(deal.getString(R.string.alarm_handle_input_remark), ShadowToast.getTextOfLatestToast())

        deal.findViewById<RadioButton>(R.id.radio_check_dispatch).performClick()
        val pick = shadowOf(deal).nextStartedActivity
        assertEquals(AlarmUserActivity::class.java.name, pick.component!!.className)
        deal.findViewById<EditText>(R.id.edit_handle_remark).setText("go and look")
        submit()
        assertEquals(deal.getString(R.string.alarm_user_select), ShadowToast.getTextOfLatestToast())
        assertTrue(!deal.isFinishing)
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED, alarm.dealWith)

        // the picker lists the users of the alarm's source; the one tapped goes back to the deal screen and to the platform
        val picker = open(Robolectric.buildActivity(AlarmUserActivity::class.java, pick))
        val users = picker.findViewById<RecyclerView>(R.id.recycler_alarm_users)
        waitFor { users.adapter!!.itemCount == 2 }
        assertEquals(listOf("admin", "guard"), (0..1).map { row(users, it).findViewById<TextView>(R.id.tx_user).text.toString() })
        row(users, 1).performClick()
        shadowOf(deal).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("guard", deal.findViewById<MultiItemView>(R.id.item_user_select).rightText)
        submit()
        waitFor { deal.isFinishing }
        assertEquals("guard", server.getBodies("/brms/api/v1.1/alarm/record/handle").single().asJsonObject["handleUser"].asString)
        assertEquals(AlarmDealwithType.ALARM_DEALWITH_PENDING, alarm.dealWith)
    }
}
