/*
 * Checks PlayManager with sixteen windows, each bound to one express real-time camera, under
 * Robolectric. openSixteen opens the windows and binds the cameras. windowZeroStates registers a
 * frame listener that collects the play states of window 0. Play states and audio flags are
 * asserted after the main looper is idled, so posted callbacks have run by then.
 */
package app.play

import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCameraParam
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The window rules of the player wrapper: play states, one audio window, split and page changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayManagerWindowsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The camera carries only an id, which runs cam0 to cam15 in openSixteen.
     */
    private fun camera(id: String): Camera = ExpressRTCamera(ExpressRTCameraParam().apply { cameraID = id })

    private fun openSixteen(manager: PlayManager = PlayManager()): PlayManager {
        manager.openWindow(context, 16, 16, PlayWindow(context))
        manager.bindCameras((0 until 16).map { camera("cam$it") })
        return manager
    }

    /** The play states that the manager's frame listeners hear for window 0. */
    private fun windowZeroStates(manager: PlayManager): List<PlayStatusType> {
        // The list is returned while still live and fills as callbacks arrive, so the caller
        // asserts on it only after idling.
        val states = mutableListOf<PlayStatusType>()
        manager.addFrameListener(object : PlayStatusListener() {
            override fun onPlayStatus(index: Int, type: PlayStatusType, errCode: Int) {
                if (index == 0) states += type
            }
        })
        return states
    }

    @Test
    fun playReportsStatesAndOnlyOneWindowKeepsAudio() {
        val manager = openSixteen()
        val states = windowZeroStates(manager)
        // A return value of 0 is the result the test expects for a successful play.
        assertEquals(0, manager.play(0)) // plays window 0
        manager.play(1)
        ShadowLooper.idleMainLooper()
        // Only window 0's states are kept, so playing window 1 adds nothing. The three states must
        // arrive in the order request, played, first frame.
        assertEquals(listOf(PlayStatusType.eStreamStartRequest, PlayStatusType.eStreamPlayed, PlayStatusType.ePlayFirstFrame), states)
        assertTrue(manager.isStreamReady(0))

        assertEquals(0, manager.playAudio(0)) // audio on window 0
        assertTrue(manager.getWindowItem(0).isAudioOpen)
        manager.playAudio(1)
        assertTrue(manager.getWindowItem(1).isAudioOpen)
        // Audio is held by one window at a time, so opening it on window 1 closes it on window 0.
        assertFalse("audio moves to the newly chosen window", manager.getWindowItem(0).isAudioOpen)
    }

    @Test
    fun splitChangeHidesWindowsOffThePageAndMarksTheirAudio() {
        val manager = openSixteen()
        (0 until 16).forEach { manager.play(it) }
        ShadowLooper.idleMainLooper()
        manager.playAudio(0)

        // With four windows a page, window 5 lies on page 1 (windows 4 to 7), because 5 / 4 = 1.
        manager.setSplitMode(5, 4) // four windows a page, on the page of window 5
        assertEquals(4, manager.getWindowCount())
        assertEquals(1, manager.getCurrentPage())
        assertFalse("window 0 left the page", manager.getWindowItem(0).isAudioOpen)
        // Window 0 is now off the shown page, so its audio is closed but flagged to come back when
        // the window is shown again.
        assertTrue("its audio comes back with it", manager.getWindowItem(0).isResumeAudio)
        assertTrue(manager.isPtzSupported2(5))
    }

    @Test
    fun frameListenersStillHearAPlayerOpenedAfterReleaseAll() {
        val manager = openSixteen()
        val states = windowZeroStates(manager)
        // releaseAll is followed by reopening on the same manager. The listener added before the
        // release must still hear the first frame of window 0.
        manager.releaseAll()
        openSixteen(manager)
        manager.play(0)
        ShadowLooper.idleMainLooper()
        assertTrue(states.contains(PlayStatusType.ePlayFirstFrame))
    }
}
