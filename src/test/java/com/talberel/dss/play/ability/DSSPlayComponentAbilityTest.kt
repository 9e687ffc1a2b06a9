/*
 * Drives the play module through its router entry points: screen starts by name, record downloads,
 * and the download size estimate. startModules initialises the router and its ability units before
 * each test. The download tests register a listener through the router, start a download on the
 * DHPlayRecordDownloader singleton and wait on latches the listener releases. They then read the
 * module's task list and flags back through the router.
 */
package com.talberel.dss.play.ability

import android.app.Application
import com.android.business.entity.FileDataInfo
import com.android.dahua.dhplaycomponent.download.DHPlayRecordDownloader
import com.android.dahua.dhplaycomponent.download.ExpressDownloadParam
import com.talberel.utils.RecordDownloadListener
import com.velvara.ability.AbilityRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The play module's ability: opening its screens by name and the record downloads behind it. */
@RunWith(RobolectricTestRunner::class)
class DSSPlayComponentAbilityTest {
    /**
     * The ability key used for every router call below.
     */
    private val key = "com.talberel.dss.play.ability.DSSPlayComponentAbility"
    private lateinit var app: Application

    @Before
    fun startModules() {
        app = RuntimeEnvironment.getApplication()
        // Both the router and its ability units are set up before each test, ahead of any call by
        // name.
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
    }

    @Test
    fun otherPartsOpenLiveViewAndPlaybackByName() {
        // The channel list rides into LiveViewActivity under "key_channel_id_list", as the next
        // assertion reads.
        AbilityRouter.call(key, "startPlayOnlineActivity", app, arrayListOf("ch-1", "ch-2"))
        val live = shadowOf(app).nextStartedActivity
        assertEquals("com.talberel.dss.play.ui.LiveViewActivity", live.component!!.className)
        assertEquals(listOf("ch-1", "ch-2"), live.getStringArrayListExtra("key_channel_id_list"))

        AbilityRouter.call(key, "startPlayPreviewActivity", app)
        assertTrue(shadowOf(app).nextStartedActivity.hasExtra("KEY_LIVE_VIEW_AUTO_PLAY"))

        AbilityRouter.call(key, "startPlayBackActivityByChannel", app, arrayListOf("ch-3"))
        assertEquals("com.talberel.dss.play.ui.PlaybackActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun recordDownloadRunsToAnMp4AndLeavesNoTask() {
        // initDownload takes a host, a port and a user name, here pointing at the test host.
        AbilityRouter.call(key, "initDownload", app, "platform.test", 9000, "admin")
        val finished = CountDownLatch(1)
        val listed = CountDownLatch(1)
        val flags = mutableListOf<String>()
        // Called from the download's own thread, so it must not touch test state without locking.
        val listener = object : RecordDownloadListener() {
            override fun onDownloadStateChange(downloadIndex: Int, stateFlag: String?, state: Int) {
                // flags is written on the download thread and read on the test thread, hence the
                // lock on both sides.
                synchronized(flags) { flags += stateFlag!! }
                // holds the download at its start until the running list has been read
                if (stateFlag == "1") listed.await(5, TimeUnit.SECONDS)
                // Flag "9" is the finish flag; the latch lets the test thread go on.
                if (stateFlag == "9") finished.countDown()
            }
        }
        AbilityRouter.call(key, "addRecordDownloadListener", listener)

        // The download writes to the .temp name; on finish it is renamed to .mp4, which the test
        // checks below.
        val target = File(app.filesDir, "records/ch-1_100_110.temp")
        val param = ExpressDownloadParam().apply {
            className = "ExpressDownload"
            expressDownload = ExpressDownloadParam.ExpressDownload().apply {
                cameraID = "ch-1"; startTime = 100; endTime = 110; filePath = target.path
            }
        }
        // Index 3 for the range 100 to 110, with a size of 10 × 1024 = 10,240 bytes; 0 means the
        // start was accepted, and the final file must be exactly that long.
        assertEquals(0, DHPlayRecordDownloader.getInstance().startDownload(3, 100, 110, param, 10L * 1024))
        @Suppress("UNCHECKED_CAST")
        val running = AbilityRouter.call(key, "getRecordDownloadInfos") as List<FileDataInfo>
        // The listener holds the download at flag "1", so it is certainly still listed when read.
        assertEquals(3, running.single().downloadIndex)
        // Releases the held listener so the download can run to its end.
        listed.countDown()

        assertTrue(finished.await(5, TimeUnit.SECONDS))
        // Exactly two flags, start and finish, in that order.
        assertEquals(listOf("1", "9"), synchronized(flags) { flags.toList() })
        val mp4 = File(app.filesDir, "records/ch-1_100_110.mp4")
        assertTrue("the finished download is renamed to mp4", mp4.exists())
        assertEquals(10L * 1024, mp4.length())
        // A finished download leaves no task behind.
        assertFalse(AbilityRouter.call(key, "hasDownloadTask") as Boolean)
        // getDownloadStateDes maps flag "9" to its text for the given context.
        assertEquals("Download complete", AbilityRouter.call(key, "getDownloadStateDes", app, "9"))
        AbilityRouter.call(key, "removeRecordDownloadListener", listener)
    }

    @Test
    fun aFailedDownloadStaysListedForRestartUntilDeleted() {
        AbilityRouter.call(key, "initDownload", app, "platform.test", 9000, "operator")
        val failed = CountDownLatch(1)
        val listener = object : RecordDownloadListener() {
            override fun onDownloadStateChange(downloadIndex: Int, stateFlag: String?, state: Int) {
                if (stateFlag == "3") failed.countDown()
            }
        }
        AbilityRouter.call(key, "addRecordDownloadListener", listener)
        // A plain file, so a path beneath it cannot be created and the download must fail with
        // flag "3".
        val blocker = File(app.filesDir, "not-a-folder").apply { writeText("x") }
        val param = ExpressDownloadParam().apply {
            className = "ExpressDownload"
            expressDownload = ExpressDownloadParam.ExpressDownload().apply {
                cameraID = "ch-2"; startTime = 0; endTime = 5; filePath = File(blocker, "ch-2.temp").path
            }
        }
        // Index 8 identifies this task in the list read after the failure.
        DHPlayRecordDownloader.getInstance().startDownload(8, 0, 5, param, 5L * 1024)
        assertTrue(failed.await(5, TimeUnit.SECONDS))

        @Suppress("UNCHECKED_CAST")
        val item = (AbilityRouter.call(key, "getRecordDownloadInfos") as List<FileDataInfo>).single { it.downloadIndex == 8 }
        // A failed task stays in the list, marked as needing a restart.
        assertTrue("a failed download waits for a restart", item.needRestartDownload())
        assertTrue(AbilityRouter.call(key, "hasDownloadTask") as Boolean)

        // Deletion may finish off the test thread, so hasDownloadTask is polled for up to 5 s
        // before the final check.
        AbilityRouter.call(key, "deleteDownload", 8)
        val deadline = System.currentTimeMillis() + 5000
        while (AbilityRouter.call(key, "hasDownloadTask") as Boolean && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertFalse(AbilityRouter.call(key, "hasDownloadTask") as Boolean)
        AbilityRouter.call(key, "removeRecordDownloadListener", listener)
    }

    @Test
    fun downloadSizeIsEstimatedFromThePartsOfTheRecordFilesInRange() {
        // Builds a request for the range start..end; each LongArray is a record file given as
        // begin, end and fileLen.
        fun request(start: Long, end: Long, vararg files: LongArray) = ExpressDownloadParam().apply {
            expressDownload = ExpressDownloadParam.ExpressDownload().apply {
                startTime = start; endTime = end
                recordFileList = files.map {
                    ExpressDownloadParam.ExpressDownload.RecordFileList().apply { beginTime = it[0]; endTime = it[1]; fileLen = it[2] }
                }
            }
        }
        // Each file counts its overlapping share of fileLen: for 50..150 and 150..250 against
        // 100..200, each overlaps 50 of 100 and gives 50, so the sum is 100 and the first value is
        // 100 × 1024 = 102,400.
        val downloader = DHPlayRecordDownloader.getInstance()
        // the range lies inside one file: its share of the file
        assertEquals(listOf(100L * 1024, 100L), downloader.estimateRecordInfo(request(100, 200, longArrayOf(0, 1000, 1000))).toList())
        // the range spans the end of one file and the start of the next
        assertEquals(listOf(100L * 1024, 100L),
            downloader.estimateRecordInfo(request(100, 200, longArrayOf(50, 150, 100), longArrayOf(150, 250, 100))).toList())
        // a whole file inside the range counts fully
        assertEquals(listOf(140L * 1024, 140L),
            downloader.estimateRecordInfo(request(100, 300, longArrayOf(120, 180, 60), longArrayOf(180, 260, 80))).toList())
        // With no record files both values are zero.
        assertEquals(listOf(0L, 0L), downloader.estimateRecordInfo(request(100, 200)).toList())
    }
}
