/*
 * Drives the local files page under Robolectric, using real files written to the app's media
 * paths. The first test reaches the page from the Mine grid, checks the row order, opens a video
 * in the local player and deletes everything through selection mode. The second test starts a
 * record download, pauses it from a listener, resumes it from the page and exports the finished
 * video. Rows come from the MediaFileAdapter, and cells are found only after the RecyclerView is
 * laid out.
 */
package com.android.dahua.localfilemodule

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.localfile.ui.MediaFileAdapter
import app.permission.util.AppContext
import app.permission.util.FileUtils
import app.permission.util.MediaFileHelper
import com.android.dahua.dhplaycomponent.download.DHPlayRecordDownloader
import com.android.dahua.dhplaycomponent.download.ExpressDownloadParam
import com.android.dahua.localfilemodule.main.LocalFileActivity
import com.talberel.login.ScreenDriver
import com.talberel.settingcomponet.fragment.MineFragment
import com.talberel.utils.RecordDownloadListener
import com.velvara.ability.AbilityRouter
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
import java.io.File

/** The local files page: reached from the "Mine" tab, it lists, plays, exports and deletes the phone's snapshots, recordings and downloads. */
@RunWith(RobolectricTestRunner::class)
class LocalFilesTest {
    private val play = "com.talberel.dss.play.ability.DSSPlayComponentAbility"
    private lateinit var app: Application

    @Before
    fun startModules() {
        app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        ScreenDriver.startUp(app)
    }

    private fun RecyclerView.cell(position: Int): View {
        // Measures and lays out the list at a fixed 1080 by 1920 so its view holders exist. A
        // position outside that area has no holder, and the !! then fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun LocalFileActivity.rows() = (findViewById<RecyclerView>(R.id.rv_local_file).adapter as MediaFileAdapter).getData()

    private fun LocalFileActivity.nail(position: Int) = findViewById<RecyclerView>(R.id.rv_local_file).cell(position).findViewById<View>(R.id.img_nail)

    @Test
    fun theMinePageOpensTheLocalFilesThatPlayAVideoAndDeleteTheChosen() {
        val day = 24 * 3600 * 1000L
        // Backdated by one day, so the snapshot sits under its own type 2 row after the newer
        // video.
        val snapshot = File(MediaFileHelper.getSnapshotPath(app)).apply { writeText("jpg"); setLastModified(System.currentTimeMillis() - day) }
        val paths = MediaFileHelper.getRecordPaths(app)
        // The video takes the first record path with "dav" swapped for "mp4". The second record
        // path becomes a cover file that the page never lists as a row.
        val video = File(paths[0].replace("dav", "mp4")).apply { writeText("mp4") }
        val cover = File(paths[1]).apply { writeText("jpg") }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mine = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val grid = mine.requireView().findViewById<RecyclerView>(com.talberel.settingcomponet.R.id.file_grid)
        assertEquals("two files and the \"all\" cell", 3, grid.adapter!!.itemCount)
        // Position 2 is the last of the three cells, the "all" cell, and clicking it starts the
        // local files page.
        grid.cell(2).performClick()
        val page = Robolectric.buildActivity(LocalFileActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val screen = page.get()
        // Mine is removed once its intent has been read, so the rest of the test runs on the local
        // files page alone.
        host.supportFragmentManager.beginTransaction().remove(mine).commitNow()

        val rows = screen.rows()
        // Each type 2 row is followed by one file: the video first, then the day-old snapshot.
        assertEquals(listOf(2, 0, 2, 0), rows.map { it.viewType })
        assertEquals(listOf(video.path, snapshot.path), rows.filter { it.viewType != 2 }.map { it.strFilePath })
        // Position 1 holds the video's cell. Tapping its thumbnail opens the local player and
        // passes the file path as an extra.
        screen.nail(1).performClick()
        val local = shadowOf(screen).nextStartedActivity
        assertEquals("com.talberel.dss.play.ui.local.PlayRecordLocalActivity", local.component!!.className)
        assertEquals(video.path, local.getStringExtra("Key_Local_Video_Path"))

        // A long press on the snapshot's thumbnail starts selection. Select-all and delete then
        // remove both listed files, take the cover along with the video, and leave the empty view
        // showing.
        screen.nail(3).performLongClick()
        screen.findViewById<View>(R.id.tv_local_file_select_all).performClick()
        screen.findViewById<View>(R.id.tv_local_file_delete).performClick()
        assertFalse(snapshot.exists())
        assertFalse("the video goes with its cover", video.exists() || cover.exists())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_local_file_empty).visibility)
        page.pause().stop().destroy()
    }

    @Test
    fun aPausedDownloadResumesIntoAVideoThatIsExportedToTheGallery() {
        // Sets up downloads for host platform.test, port 9000 and user admin before any download
        // starts.
        AbilityRouter.call(play, "initDownload", app, "platform.test", 9000, "admin")
        val index = 21
        val listener = object : RecordDownloadListener() {
            override fun onDownloadStateChange(downloadIndex: Int, stateFlag: String?, state: Int) {
                // Pauses download 21 as soon as it reports state flag "1", which leaves a paused
                // entry for the page to resume.
                if (downloadIndex == index && stateFlag == "1") AbilityRouter.call(play, "pauseDownload", index)
            }
        }
        AbilityRouter.call(play, "addRecordDownloadListener", listener)
        // The download is written to a record path with "dav" swapped for "temp". The finished
        // video is later expected at the same name with "mp4".
        val target = MediaFileHelper.getRecordPath(app, "ch-5", 0, 10_000)[0].replace("dav", "temp")
        val param = ExpressDownloadParam().apply {
            className = "ExpressDownload"
            expressDownload = ExpressDownloadParam.ExpressDownload().apply { cameraID = "ch-5"; startTime = 0; endTime = 10; filePath = target }
        }
        DHPlayRecordDownloader.getInstance().startDownload(index, 0, 10, param, 10L * 1024)
        val deadline = System.currentTimeMillis() + 5000
        // Polls the downloader's info map every 10 ms, for up to 5 s, until index 21 reports state
        // 1. A timeout does not fail here; the row lookup below does.
        while (DHPlayRecordDownloader.getInstance().getDownloadInfoMap()[index]?.state != 1 && System.currentTimeMillis() < deadline) Thread.sleep(10)

        AbilityRouter.call("com.android.dahua.localfilemodule.ability.LocalFileComponentAbility", "startLocalFileActivity", app)
        val page = Robolectric.buildActivity(LocalFileActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = page.get()
        val row = screen.rows().indexOfFirst { it.isDownloadFile && it.downloadIndex == index }
        assertTrue("the paused download is listed", row > 0)
        val cell = screen.findViewById<RecyclerView>(R.id.rv_local_file).cell(row)
        // A paused download's cell shows the continue text in its speed field, and tapping its
        // thumbnail resumes the download.
        assertEquals(app.getString(R.string.local_continue_download), cell.findViewById<TextView>(R.id.tv_speed).text.toString())
        cell.findViewById<View>(R.id.img_nail).performClick()

        val mp4 = target.replace("temp", "mp4")
        // Idles the main looper between checks so the page can list a finished, non-download row
        // at the mp4 path. It gives up 10 s after the first wait began.
        while (screen.rows().none { it.strFilePath == mp4 && !it.isDownloadFile } && System.currentTimeMillis() < deadline + 5000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val videoRow = screen.rows().indexOfFirst { it.strFilePath == mp4 }
        assertEquals(16, screen.rows()[videoRow].itemType)
        // The long press enters selection and the tap selects this row. Export then copies the
        // video into FileUtils.secondDir and keeps the original.
        screen.nail(videoRow).performLongClick()
        screen.nail(videoRow).performClick()
        screen.findViewById<View>(R.id.tv_local_file_export).performClick()
        assertTrue("exported to the movies folder", File(FileUtils.secondDir + File(mp4).name).exists())
        assertTrue("the export keeps the file", File(mp4).exists())
        AbilityRouter.call(play, "removeRecordDownloadListener", listener)
        page.pause().stop().destroy()
    }
}
