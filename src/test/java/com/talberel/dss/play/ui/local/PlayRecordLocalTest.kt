/*
 * Checks the local record player: a recorded video is found in the local files page, opened,
 * played, exported to the gallery and deleted, and the storage switch gates those actions. logIn
 * goes through the real log-in screen and grants storage permissions. open keeps every activity
 * controller so stop() can close them in reverse order. The video and its cover are small text
 * files at the paths MediaFileHelper gives for records. confirm presses sure on the newest dialog
 * after idling, so each action runs before the next assertion.
 */
package com.talberel.dss.play.ui.local

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.localfile.ui.MediaFileAdapter
import app.permission.util.AppContext
import app.permission.util.EncryptedPrefs
import app.permission.util.FileUtils
import app.permission.util.MediaFileHelper
import app.permission.util.PermissionUtils
import com.android.business.PlatformTestSupport
import com.android.dahua.localfilemodule.main.LocalFileActivity
import com.talberel.dss.play.R
import com.talberel.framecomponent.MainActivity
import com.talberel.login.LoginActivity
import com.talberel.login.ScreenDriver
import com.talberel.ui.dialog.CommonDialog
import com.talberel.ui.dialog.PermissionCheckDialog
import com.velvara.ability.AbilityRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import platform.PlatformServer
import java.io.File
import java.time.Duration

/** A recorded video from the local files plays in the local record player, is exported to the gallery or deleted. */
@RunWith(RobolectricTestRunner::class)
class PlayRecordLocalTest {
    private lateinit var app: Application
    private lateinit var server: PlatformServer
    /** The log-in screen, which has started the main frame. */
    private lateinit var loggedIn: Activity
    /**
     * Filled by open(), in opening order, and read in reverse by stop() so later screens close
     * before the ones that started them.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        server = PlatformTestSupport.startServer()
        ScreenDriver.startUp(app)
        PlatformTestSupport.pointAppAt(server)
        // Typed into the real log-in form, unlike the other tests, which use ScreenDriver.logIn.
        val login = ScreenDriver.open(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_ip).setText("127.0.0.1")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_port).setText(server.port.toString())
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_username).setText("admin")
        login.findViewById<EditText>(com.mm.dss.login.R.id.et_password).setText("admin123")
        login.findViewById<View>(com.mm.dss.login.R.id.txt_login).performClick()
        // Waits up to 20,000 ms for the log-in screen to start the next activity; null would fail
        // on the !!.
        val next = ScreenDriver.waitForStart(login, 20_000)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Kept because the local files ability is started from this activity, and its started
        // intent is read from its shadow.
        loggedIn = login
        // Granted up front so storage access does not prompt; the switch test then shows the app's
        // own check still applies.
        shadowOf(app).grantPermissions(*PermissionUtils.getStoragePermissions())
    }

    @After
    fun stop() {
        // Skips controllers already destroyed so a page is never destroyed twice.
        opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        PlatformTestSupport.stop(server)
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A video as the live view's record writes it: the mp4 and its cover picture. */
    private fun recordedVideo(): Pair<File, File> {
        // The first path is the record's video and the second its cover; replace swaps every "dav"
        // in the path, not only the extension.
        val paths = MediaFileHelper.getRecordPaths(app)
        return File(paths[0].replace("dav", "mp4")).apply { writeText("mp4") } to File(paths[1]).apply { writeText("jpg") }
    }

    /** The local record player of the video, opened from the local files page as a tap on the video opens it. */
    private fun playFromLocalFiles(video: File): Pair<PlayRecordLocalActivity, PlayRecordLocalFragment> {
        AbilityRouter.call("com.android.dahua.localfilemodule.ability.LocalFileComponentAbility", "startLocalFileActivity", loggedIn)
        val files = open(LocalFileActivity::class.java, shadowOf(loggedIn).nextStartedActivity)
        val list = files.findViewById<RecyclerView>(com.android.dahua.localfilemodule.R.id.rv_local_file)
        // Finds the row by exact path; -1 if the file is not listed, which makes the holder lookup
        // below null and fail on !!.
        val row = (list.adapter as MediaFileAdapter).getData().indexOfFirst { it.strFilePath == video.path }
        // Laid out at 1080 × 1920 so the row's view holder exists to be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(com.android.dahua.localfilemodule.R.id.img_nail).performClick()
        val player = open(PlayRecordLocalActivity::class.java, shadowOf(files).nextStartedActivity)
        return player to player.supportFragmentManager.fragments.filterIsInstance<PlayRecordLocalFragment>().single()
    }

    private fun confirm(activity: PlayRecordLocalActivity) {
        idle()
        // The last dialog fragment is the one most recently added, the confirmation the action
        // just opened.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // The button lives in the dialog's window, so it is looked up on the Dialog rather than on
        // the fragment's view.
        dialog.dialog!!.findViewById<View>(R.id.btn_sure).performClick()
        idle()
    }

    @Test
    fun aRecordedVideoPlaysIsExportedToTheGalleryAndDeleted() {
        val (video, cover) = recordedVideo()
        val (player, page) = playFromLocalFiles(video)
        // Moves the looper clock forward one second so delayed playback work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("the file plays", page.playManager.isPlayingWindow(0))
        assertTrue(page.playButton.isSelected)
        assertEquals(View.GONE, page.coverImage.visibility)

        player.findViewById<View>(R.id.btn_vertical_control_export).performClick()
        confirm(player)
        // exportDir and the file name are joined as strings, so the export path relies on
        // exportDir ending with a separator.
        val exported = File(FileUtils.exportDir + video.name)
        assertEquals("mp4", exported.readText())
        // Export hands the new path to the media scanner, which Robolectric records.
        assertTrue("the gallery scans it", ShadowMediaScannerConnection.getSavedPaths().any { it.contains(exported.path) })
        // Export copies; the original video stays.
        assertTrue(video.exists())

        player.findViewById<View>(R.id.btn_vertical_control_delete).performClick()
        confirm(player)
        // Deleting the video also removes its cover.
        assertFalse("the video goes with its cover", video.exists() || cover.exists())
        assertTrue(player.isFinishing)
        // The player finishes with RESULT_OK after a delete.
        assertEquals(Activity.RESULT_OK, shadowOf(player).resultCode)
    }

    @Test
    fun withTheAppsStorageSwitchOffTheActionWaitsForItToBeAllowed() {
        val (video, _) = recordedVideo()
        val (player, _) = playFromLocalFiles(video)
        // Turns the app's own storage switch off, although the system permissions stay granted.
        EncryptedPrefs.getInstance(player).putBoolean("PERMISSION_FILE_STORAGE", false)
        player.findViewById<View>(R.id.btn_vertical_control_delete).performClick()
        idle()
        val ask = player.supportFragmentManager.fragments.filterIsInstance<PermissionCheckDialog>().single()
        ask.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        // After a refusal the file stays and no confirmation dialog appears.
        assertTrue("refused: nothing happens", video.exists() && player.supportFragmentManager.fragments.none { it is CommonDialog })
        player.findViewById<View>(R.id.btn_vertical_control_delete).performClick()
        idle()
        // Allowing goes straight on to the delete confirmation, which confirm() accepts.
        player.supportFragmentManager.fragments.filterIsInstance<PermissionCheckDialog>().single().requireView().findViewById<View>(R.id.btn_sure).performClick()
        confirm(player)
        assertFalse(video.exists())
        // Allowing turns the stored switch back on.
        assertTrue(EncryptedPrefs.getInstance(player).getBoolean("PERMISSION_FILE_STORAGE", false))
    }

    @Test
    fun withoutAFileTheControlsAreOff() {
        // An empty path gives the player no file to play.
        val player = open(PlayRecordLocalActivity::class.java, Intent(app, PlayRecordLocalActivity::class.java).putExtra("Key_Local_Video_Path", ""))
        idle()
        assertTrue(ShadowToast.showedToast(player.getString(R.string.play_local_file_error)))
        assertFalse(player.findViewById<View>(R.id.btn_play).isEnabled || player.findViewById<View>(R.id.seek_bar).isEnabled)
        // The whole vertical control layout is disabled too, not only the play controls.
        assertFalse(player.findViewById<View>(R.id.layout_local_vertical_control).isEnabled)
    }
}
