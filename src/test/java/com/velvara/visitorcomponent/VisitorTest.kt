/*
 * Drives the visitor screens end to end under Robolectric against a local platform server. Each
 * test starts the app, logs in, and opens the visitor form with the intent of the main menu's
 * Visitor entry. It then checks views, the requests the server received and the JSON the server
 * stores. Activities are opened through open, which keeps their controllers so tearDown can take
 * them down in reverse order before the server stops. Work that ends off the main thread is
 * awaited with waitFor, which idles the main looper in a loop until its condition holds or ten
 * seconds pass.
 */
package com.velvara.visitorcomponent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.business.PlatformTestSupport
import com.talberel.huadesign.button.HDButton
import com.talberel.login.ScreenDriver
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle
import com.velvara.visitorcomponent.activities.VisitorActivity
import com.velvara.visitorcomponent.activities.VisitorPassInfoActivity
import com.velvara.visitorcomponent.activities.VisitorRecordsActivity
import menu.nav.MenuNavFacade
import com.velvara.visitorcomponent.fragments.VisitAddrFragment
import com.talberel.organiztreecomponent.fragment.MainTreeFragment
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorConfigInfo
import com.android.business.adapter.DataAdapterImpl
import android.widget.TextView
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import com.velvara.visitorcomponent.activities.RegisterMethodActivity
import com.velvara.visitorcomponent.fragments.VisitorSettingFragment
import org.robolectric.shadows.ShadowDialog
import com.android.business.common.PushMessageCode

/** Visitors: from the "Visitor" menu entry to a new pass, its detail and the records, against the platform stand-in. */
@RunWith(RobolectricTestRunner::class)
class VisitorTest {
    /**
     * Started in setUp and stopped in tearDown. aRecordsRefreshWithoutThePlatformEnds also stops
     * it partway through to leave requests unanswered.
     */
    private lateinit var server: PlatformServer
    /**
     * Holds every controller that open builds, so tearDown can pause, stop and destroy each
     * activity.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ScreenDriver.startUp(app)
        // The server must be running and the app pointed at it before logIn, which is given the
        // server's port.
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.pointAppAt(server)
        ScreenDriver.logIn(app, server.port)
    }

    @After
    fun tearDown() {
        // Reversed so activities opened later, such as a pass detail opened from the form, are
        // destroyed before the one that opened them.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        // Runs the messages posted during destruction before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        PlatformTestSupport.stop(server)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        // setup runs create, start and resume. Idling the looper then delivers what those
        // callbacks posted before the activity is returned.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline ends the loop without failing. The assertion after each waitFor decides
        // whether the wait succeeded.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives background threads, such as calls to the server, time to progress
            // between idles.
            Thread.sleep(20)
        }
    }

    /** The visitor entry of the main frame's menu, opened as the menu opens it. */
    private fun openVisitorEntry(): VisitorActivity {
        // first throws if no menu entry has the id Visitor. The !! below fails if that entry
        // carries no intent.
        val entry = MenuNavFacade.getMenus().first { it.menuId == "Visitor" }
        return open(VisitorActivity::class.java, entry.menuNavActionBean.intent!!)
    }

    /**
     * item reads a form row as a MultiItemView, and text reads a TextView's current text as a
     * String.
     */
    private fun Activity.item(id: Int) = findViewById<MultiItemView>(id)

    /**
     * Lists the fragment and all nested child fragments depth-first, each parent before its
     * children. It is used to reach the tree fragments inside the address picker.
     */
    private fun allFragments(fragment: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { allFragments(it) }

    /** The tree row showing the name, once laid out. */
    private fun row(list: RecyclerView, name: String): View? {
        // A RecyclerView only has child rows once it is measured and laid out, so a tall fixed
        // size is applied first. Only rows that exist after layout are searched, and null means
        // none shows the name yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txt_name)?.text?.toString() == name }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * A filled form creates the pass (QR code, then the visitor) and opens its
     * detail, which shows the visitor, phone and validity entered; the form is cleared.
     */
    @Test
    fun theVisitorEntryCreatesAPassAndOpensIt() {
        val entry = openVisitorEntry()
        // The create button starts disabled on the empty form.
        assertFalse(entry.findViewById<HDButton>(R.id.btn_create_pass).isEnabled)
        entry.item(R.id.et_visitor_name).rightEditText.setText("Dana Park")
        entry.item(R.id.et_visitored_name).rightEditText.setText("Bob Li")
        entry.item(R.id.et_tel).rightEditText.setText("13900001111")
        entry.item(R.id.tv_expect_leave_time).setRightText("2031-01-02 18:00:00")
        // The expected validity uses the form's own arrival time and the same string resource, so
        // it does not depend on the current clock.
        val validity = entry.getString(R.string.visitor_expire_time, entry.item(R.id.tv_expect_arrival_time).rightText, "2031-01-02 18:00:00")
        entry.findViewById<HDButton>(R.id.btn_create_pass).performClick()

        // waitForStart gives the intent the form starts after creation, waiting up to ten seconds.
        // !! fails the test if nothing starts.
        val pass = open(VisitorPassInfoActivity::class.java, ScreenDriver.waitForStart(entry, 10_000)!!)
        // containsAll checks that both requests were made but not their order.
        assertTrue(server.requests.containsAll(listOf("POST /brms/api/v1.1/visitor/qrcode", "POST /brms/api/v1.1/visitor")))
        // The visitor name field is empty again after the pass is created.
        assertEquals("", entry.item(R.id.et_visitor_name).rightText)
        waitFor { pass.text(R.id.tv_visitor_name_show).isNotEmpty() }
        assertEquals(listOf("Dana Park", "13900001111", validity),
            listOf(R.id.tv_visitor_name_show, R.id.tv_visitor_tel_show, R.id.tv_expire_time_show).map { pass.text(it) })
    }

    /** The face item opens the face camera; its picture comes back as the form's thumbnail, which can be removed. */
    @Test
    fun theFaceItemTakesAPhotoForThePass() {
        val entry = openVisitorEntry()
        entry.findViewById<View>(R.id.item_face_enter).performClick()
        // The face item starts the camera for a result. The request recorded here is the one
        // receiveResult answers below.
        val camera = shadowOf(entry).nextStartedActivityForResult
        assertEquals(com.talberel.intelligentsearchcomponent.ui.face.camera.FacePrecautionsActivity::class.java.name, camera.intent.component!!.className)

        val photo = java.io.File(entry.cacheDir, "face.jpg")
        // A real 64 by 64 JPEG is written to the cache, and its path is returned under
        // key_image_url as the camera's answer.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(entry).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("key_image_url", photo.absolutePath))
        shadowOf(Looper.getMainLooper()).idle()
        val close = entry.findViewById<View>(R.id.iv_visitor_nail_close)
        assertEquals(View.VISIBLE, entry.findViewById<View>(R.id.iv_visitor_nail).visibility)
        assertEquals(View.VISIBLE, close.visibility)

        // The close icon removes the thumbnail. Only the image's visibility is checked afterwards.
        close.performClick()
        assertEquals(View.GONE, entry.findViewById<View>(R.id.iv_visitor_nail).visibility)
    }

    /**
     * The room chosen in the address tree becomes the visit address, and only
     * then does the authorization panel open its door-station tab.
     */
    @Test
    fun aChosenRoomIsTheVisitAddressAndOpensTheDoorStationTab() {
        val entry = openVisitorEntry()
        entry.findViewById<View>(R.id.et_visitor_auth).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = entry.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        pager.currentItem = 1
        // Before any address is chosen, the authorization pager's second tab shows its empty page.
        assertEquals(View.VISIBLE, entry.findViewById<View>(R.id.tv_null_page).visibility)
        // The title's left view closes the panel without choosing anything.
        entry.findViewById<CommonTitle>(R.id.title_visit_auth).leftView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the process keeps the first platform info it met; the platform of this test is the stand-in's V8.3
        com.android.business.adapter.DataAdapterImpl.getInstance().platform.version = "V8.3.0"
        // the user shows the device trees by devices: the room tree stays the rooms
        app.permission.util.EncryptedPrefs.getInstance(entry).putInt(datainfo.DataInfoQuery.buildKey("ORG_TREE_SHOW"), 1)
        entry.findViewById<View>(R.id.tv_visitor_addr).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in platform is V8.3.0: the room tree of its buildings and units; its confirm answers the room (building#unit#room#).
        val tree = allFragments(entry.supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<VisitAddrFragment>().single())
        // single fails unless the picker holds exactly one TreeCoreFragment, whose RecyclerView
        // carries the rows.
        val rows = tree.filterIsInstance<TreeCoreFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The tree is walked one level at a time. The next name is only awaited after the previous
        // row is clicked, because each level's rows appear later.
        for (name in listOf("Building 1", "Unit 2", "Room 101")) {
            waitFor { row(rows, name) != null }
            row(rows, name)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Confirm lives on the MainTreeFragment, not on the core list.
        tree.filterIsInstance<MainTreeFragment>().single().requireView().findViewById<View>(R.id.bt_confirm).performClick()
        waitFor { entry.item(R.id.tv_visitor_addr).rightText.isNotEmpty() }
        // Building 1, Unit 2 and Room 101 are joined as 1#2#101#.
        assertEquals("1#2#101#", entry.item(R.id.tv_visitor_addr).rightText)
        // Sets the tree display pref back to 0 once the room is chosen.
        app.permission.util.EncryptedPrefs.getInstance(entry).putInt(datainfo.DataInfoQuery.buildKey("ORG_TREE_SHOW"), 0)

        entry.findViewById<View>(R.id.et_visitor_auth).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Switching to tab 0 and back makes the pager select tab 1 again. With an address now
        // chosen, the empty page is hidden.
        pager.currentItem = 0
        pager.currentItem = 1
        assertEquals(View.GONE, entry.findViewById<View>(R.id.tv_null_page).visibility)
    }

    /** The form's checks: a name with special characters, or a leave time before the arrival, sends nothing. */
    @Test
    fun aPassIsRefusedForSpecialCharactersOrALeaveBeforeTheArrival() {
        val entry = openVisitorEntry()
        entry.item(R.id.et_visitored_name).rightEditText.setText("Bob Li")
        entry.item(R.id.et_visitor_name).rightEditText.setText("Alice#1")
        entry.findViewById<HDButton>(R.id.btn_create_pass).performClick()
        // The name check is read from the latest toast, so its text must match the resource
        // exactly.
        assertEquals(entry.getString(R.string.visitor_name_special_not_allow), ShadowToast.getTextOfLatestToast())

        entry.item(R.id.et_visitor_name).rightEditText.setText("Alice Chen")
        // The leave time is set equal to the arrival time, and an equal time is refused like an
        // earlier one.
        entry.item(R.id.tv_expect_leave_time).setRightText(entry.item(R.id.tv_expect_arrival_time).rightText)
        entry.findViewById<HDButton>(R.id.btn_create_pass).performClick()
        assertEquals(entry.getString(R.string.visitor_time_error), ShadowToast.getTextOfLatestToast())
        // startsWith covers both the QR code path and the visitor path, so neither request was
        // sent.
        assertFalse(server.requests.any { it.startsWith("POST /brms/api/v1.1/visitor") })
    }

    /**
     * With default rights on in the visitor config, the configured entrance
     * devices become the pass's authorization once a plate is entered.
     */
    @Test
    fun theConfiguredDefaultRightsAuthorizeTheEntranceForAPlate() {
        // Default rights are on and the access and door-station channel lists are empty, leaving
        // entrance-9 as the only configured device.
        DataAdapterImpl.getInstance().updateVisitorConfigInfo(VisitorConfigInfo().apply {
            enableDefaultRight = "1"
            acsChannelIds = arrayListOf()
            vtoChannelIds = arrayListOf()
            entranceDeviceCodes = arrayListOf("entrance-9")
        })
        val entry = openVisitorEntry()
        val auth = entry.item(R.id.et_visitor_auth)
        // The entrance list arrives asynchronously in the view model. Only after its value is set
        // is the authorization text stable enough to check.
        waitFor { business.cache.TreeViewModel.of(entry).getLiveList("key_visitor_entrance", null).value != null }
        // With no plate entered, the authorization reads as none.
        assertEquals(entry.getString(R.string.visitor_auth_no), auth.rightText)

        entry.item(R.id.et_plate_num).rightEditText.setText("AB1234")
        // The plate changes the authorization text straight away, with no wait, to entrance and
        // exit.
        assertEquals(entry.getString(R.string.visitor_entrance_exit), auth.rightText)
    }

    /** The pass shows masked details and its QR code; expiring it is stored, and "invite again" refills the form. */
    @Test
    fun thePassDetailExpiresThePassAndInvitesAgain() {
        val entry = openVisitorEntry()
        // launch only starts an intent from the form. That intent is then opened as a real detail
        // for visitor 1001.
        VisitorPassInfoActivity.launch(entry, true, "1001", null)
        val pass = open(VisitorPassInfoActivity::class.java, shadowOf(entry).nextStartedActivity)
        waitFor { pass.text(R.id.tv_visitor_name).isNotEmpty() }
        // The masked name keeps its first character and puts a star for each remaining one, ten
        // characters in all. The masked phone keeps the first three and last three digits:
        // 13812345678 becomes 138*****678. The unmasked field keeps all eleven digits.
        assertEquals("A*********", pass.text(R.id.tv_visitor_name))
        assertEquals("138*****678", pass.text(R.id.tv_visitor_tel))
        assertEquals("13812345678", pass.text(R.id.tv_visitor_tel_show))
        assertEquals(pass.getString(R.string.visitor_send_to_visitor), pass.findViewById<HDButton>(R.id.btn_share_visitor).getText())
        assertNotNull(pass.findViewById<android.widget.ImageView>(R.id.img_qrcode).drawable)

        // Clicking the expiry makes the server's record for 1001 store status 3. The title changes
        // to expired, and the share button becomes invite again.
        pass.findViewById<View>(R.id.tv_visitor_expire_show).performClick()
        waitFor { pass.findViewById<HDButton>(R.id.btn_share_visitor).getText() == pass.getString(R.string.visitor_invite_again) }
        assertEquals("3", server.getData("/brms/api/v1.1/visitor/1001").asJsonObject.get("status").asString)
        assertEquals(pass.getString(R.string.visitor_pass_expired), pass.text(R.id.tv_visitor_title))

        // On an expired pass, the same button finishes the detail and refills the form it was
        // opened from.
        pass.findViewById<HDButton>(R.id.btn_share_visitor).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pass.isFinishing)
        assertEquals("Alice Chen", entry.item(R.id.et_visitor_name).rightText)
    }

    /** The pass's "send to visitor": the pass card's picture goes to the share sheet through the app's FileProvider. */
    @Test
    fun sendToVisitorSharesThePassCardPicture() {
        val entry = openVisitorEntry()
        VisitorPassInfoActivity.launch(entry, true, "1001", null)
        val pass = open(VisitorPassInfoActivity::class.java, shadowOf(entry).nextStartedActivity)
        waitFor { pass.text(R.id.tv_visitor_name).isNotEmpty() }

        pass.findViewById<HDButton>(R.id.btn_share_visitor).performClick()
        // The share is wrapped in a chooser. The inner intent carries exactly one stream, the
        // content URI for share/visitor_pass.jpg.
        val chooser = shadowOf(pass).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val picture = share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("content://com.mm.dss.fileprovider/share/visitor_pass.jpg", picture.toString())
        // The card image is already in the cache's share folder with a non-zero length when the
        // chooser starts.
        assertTrue(java.io.File(pass.cacheDir, "share/visitor_pass.jpg").length() > 0)
    }

    /** The title's record button lists the platform's visitors with their status; a row opens its pass. */
    @Test
    fun theRecordsListTheVisitorsAndOpenTheirPass() {
        val entry = openVisitorEntry()
        entry.findViewById<CommonTitle>(R.id.title_visitor).rightView.performClick()
        // The records screen is started from the title's right view. Its intent is awaited because
        // the start does not happen at once.
        val records = open(VisitorRecordsActivity::class.java, ScreenDriver.waitForStart(entry, 5_000)!!)
        val list = records.findViewById<RecyclerView>(R.id.rly_visitor_records)
        val refresh = records.findViewById<com.talberel.ui.loading.LoadRefreshLayout>(R.id.load_refresh_layout)
        // Waits for both records and for refreshing to stop, so the list does not change between
        // the assertions below.
        waitFor { list.adapter!!.itemCount == 2 && !refresh.isRefreshing }
        // Laying out the whole window creates the row views, so findViewHolderForAdapterPosition
        // finds a holder at position 0.
        records.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val newest = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Carl Diaz", newest.findViewById<TextView>(R.id.tv_visitor_name).text.toString())
        assertEquals(records.getString(R.string.visitor_status_end_visit), newest.findViewById<TextView>(R.id.tv_visitor_status).text.toString())

        newest.performClick()
        val detail = ScreenDriver.waitForStart(records, 5_000)!!
        assertEquals(VisitorPassInfoActivity::class.java.name, detail.component!!.className)
        // The row passes its visitor as a serializable extra. Its id, 1002, is not the 1001 used
        // in the other tests, so this checks the row's own record.
        assertEquals("1002", (detail.getSerializableExtra("visitor_info") as VisitorInfo).visitorId)
    }

    /** A refresh of the records that the platform does not answer still ends. */
    @Test
    fun aRecordsRefreshWithoutThePlatformEnds() {
        val entry = openVisitorEntry()
        entry.findViewById<CommonTitle>(R.id.title_visitor).rightView.performClick()
        val records = open(VisitorRecordsActivity::class.java, ScreenDriver.waitForStart(entry, 5_000)!!)
        val refresh = records.findViewById<com.talberel.ui.loading.LoadRefreshLayout>(R.id.load_refresh_layout)
        waitFor { records.findViewById<RecyclerView>(R.id.rly_visitor_records).adapter!!.itemCount == 2 && !refresh.isRefreshing }

        // With the server stopped, autoRefresh starts a refresh that gets no answer. The final
        // assertion only passes if that failure also ends the refreshing state within waitFor's
        // ten seconds.
        PlatformTestSupport.stop(server)
        refresh.autoRefresh()
        assertTrue(refresh.isRefreshing)
        waitFor { !refresh.isRefreshing }
        assertFalse(refresh.isRefreshing)
    }

    /**
     * The settings show the platform's visitor config and store it when hidden; "leave now"
     * clears the overdue visitors. The source names no opener for them: the test hosts them in the
     * visitor screen.
     */
    @Test
    fun theSettingsShowTheConfigAndStoreItWhenHidden() {
        val entry = openVisitorEntry()
        val settings = VisitorSettingFragment()
        // commitNow adds the settings synchronously over the form's content, so requireView works
        // on the next line.
        entry.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        val view = settings.requireView()
        waitFor { view.findViewById<TextView>(R.id.tv_leave_time).text == "03:00:00" }
        assertEquals("03:00:00", view.findViewById<TextView>(R.id.tv_leave_time).text.toString())
        // The registration style joins the enabled methods with a slash, here plate number then
        // passport.
        assertEquals(entry.getString(R.string.visitor_plate_number) + "/" + entry.getString(R.string.visitor_passport),
            view.findViewById<TextView>(R.id.tv_visit_register_style).text.toString())
        assertTrue(view.findViewById<SwitchCompat>(R.id.sc_visit_control).isChecked)

        view.findViewById<SwitchCompat>(R.id.sc_leave_control).isChecked = true
        // Hiding the fragment triggers the save. The server record then has auto-leave 1 and clear
        // time 3, which matches the 03:00:00 shown.
        entry.supportFragmentManager.beginTransaction().hide(settings).commitNow()
        waitFor { server.getData("/brms/api/v1.1/visitor/config").asJsonObject.get("enableAutoLeave").asString == "1" }
        assertEquals("1", server.getData("/brms/api/v1.1/visitor/config").asJsonObject.get("enableAutoLeave").asString)
        assertEquals("3", server.getData("/brms/api/v1.1/visitor/config").asJsonObject.get("regularClearTime").asString)

        entry.supportFragmentManager.beginTransaction().show(settings).commitNow()
        view.findViewById<View>(R.id.tv_leave_now).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == entry.getString(R.string.visitor_leave_success) }
        assertTrue(server.requests.contains("POST /brms/api/v1.1/visitor/overdue/clear"))
    }

    /** A config that fails to apply partway (its clear time is no number) is not saved back, mixed with older values, when the settings are hidden. */
    @Test
    fun aConfigThatFailsToApplyIsNotSavedBackWhenHidden() {
        val config = server.getData("/brms/api/v1.1/visitor/config").asJsonObject
        // The server's config is edited in place to hold a clear time of x before any screen reads
        // it. stored is a deep copy of that edited config.
        config.addProperty("regularClearTime", "x")
        val stored = config.deepCopy()
        val entry = openVisitorEntry()
        val settings = VisitorSettingFragment()
        entry.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        // The visit-control switch turning on shows the config has been at least partly applied.
        waitFor { settings.requireView().findViewById<SwitchCompat>(R.id.sc_visit_control).isChecked }
        entry.supportFragmentManager.beginTransaction().hide(settings).commitNow()
        // If nothing is written back, this wait runs the full ten seconds. The server record must
        // then still equal the copy.
        waitFor { server.getData("/brms/api/v1.1/visitor/config") != stored }
        assertEquals(stored, server.getData("/brms/api/v1.1/visitor/config"))
    }

    /**
     * While the visitor screen is open (it registers the push watcher), the platform's
     * visitor-config push reaches the settings, which show the pushed config. The settings are
     * hosted as in theSettingsShowTheConfigAndStoreItWhenHidden.
     */
    @Test
    fun aConfigPushReachesTheOpenSettings() {
        val entry = openVisitorEntry()
        val settings = VisitorSettingFragment()
        entry.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        val leaveTime = settings.requireView().findViewById<TextView>(R.id.tv_leave_time)
        waitFor { leaveTime.text == "03:00:00" }

        // A deep copy, so these edits change only what the push carries and not the server's
        // stored config.
        val config = server.getData("/brms/api/v1.1/visitor/config").asJsonObject.deepCopy()
        config.addProperty("regularClearTime", "5")
        config.addProperty("enableAutoLeave", "1")
        // The push carries the whole config as JSON text under the visitor-config command. The
        // settings show clear time 5 as 05:00:00.
        server.push(null, PushMessageCode.CMD_UPDATE_VISITOR_CONFIG.value, "", config.toString())
        waitFor { leaveTime.text == "05:00:00" }

        assertEquals("05:00:00", leaveTime.text.toString())
        assertTrue(settings.requireView().findViewById<SwitchCompat>(R.id.sc_leave_control).isChecked)

        // a pushed config that fails to apply (its clear time is no number) leaves the screen open
        config.addProperty("regularClearTime", "x")
        config.addProperty("enableAutoLeave", "0")
        server.push(null, PushMessageCode.CMD_UPDATE_VISITOR_CONFIG.value, "", config.toString())
        // The auto-leave switch turning off shows the bad push arrived. The time keeps its earlier
        // 05:00:00.
        waitFor { !settings.requireView().findViewById<SwitchCompat>(R.id.sc_leave_control).isChecked }
        assertEquals("05:00:00", leaveTime.text.toString())
    }

    /** The settings' registration methods: visit registration offers plate and passport, sign-out the plate only. */
    @Test
    fun registrationMethodsAnswerTheCheckedOnes() {
        val entry = openVisitorEntry()
        // Type 1 with the value 1,2 opens with both boxes checked.
        RegisterMethodActivity.start(entry, 1, "1,2")
        val visit = open(RegisterMethodActivity::class.java, shadowOf(entry).nextStartedActivity)
        assertTrue(visit.findViewById<CheckBox>(R.id.tv_plate_number).isChecked && visit.findViewById<CheckBox>(R.id.tv_passport).isChecked)
        visit.findViewById<CheckBox>(R.id.tv_plate_number).isChecked = false
        visit.findViewById<View>(R.id.btn_reg_sure).performClick()
        // With the plate box unchecked, only method 2 comes back under reg_method_back, with
        // result code 1.
        assertEquals(1, shadowOf(visit).resultCode)
        assertEquals("2", shadowOf(visit).resultIntent.getStringExtra("reg_method_back"))

        // Type 2 hides the method group. Starting from an empty value, checking the plate box
        // returns 1.
        RegisterMethodActivity.start(entry, 2, "")
        val leave = open(RegisterMethodActivity::class.java, shadowOf(entry).nextStartedActivity)
        assertEquals(View.GONE, leave.findViewById<View>(R.id.ll_reg_method).visibility)
        leave.findViewById<CheckBox>(R.id.tv_plate_number).isChecked = true
        leave.findViewById<View>(R.id.btn_reg_sure).performClick()
        assertEquals("1", shadowOf(leave).resultIntent.getStringExtra("reg_method_back"))
    }
}
