/*
 * Starts a platform test server, logs in as admin, refreshes a VehicleWatchViewModel and waits on
 * its groups LiveData before checking the single group's name, count and remark. The @After hook
 * stops the server the test started.
 */
package vehicle.watch

import androidx.lifecycle.LiveData
import com.android.business.PlatformTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import platform.PlatformServer

/**
 * The watch-list screen's model loads the platform's watch groups (colour, counts,
 * remark) after login.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleWatchViewModelTest {
    private lateinit var server: PlatformServer

    @After
    fun stop() {
        PlatformTestSupport.stop(server)
    }

    /**
     * Polls for up to 10 seconds, idling Robolectric's main looper every 20 ms so that posted work
     * can run. If the value is still null after that, the !! fails with a NullPointerException.
     */
    private fun <T> awaitValue(data: LiveData<T>): T {
        data.observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (data.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value!!
    }

    @Test
    fun watchGroupsLoadFromThePlatform() {
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        val model = VehicleWatchViewModel()
        model.refresh()
        val groups = awaitValue(model.groupsData)
        assertEquals(1, groups.size)
        assertEquals("Stolen vehicles", groups[0].groupName)
        assertEquals("3", groups[0].vehicleCount)
        assertNotNull(groups[0].remark)
    }
}
