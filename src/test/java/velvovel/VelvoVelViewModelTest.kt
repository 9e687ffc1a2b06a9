/*
 * Initialises the app context, then starts and logs in to a platform test server. It drives one
 * VelvoVelViewModel through a case-library refresh and then a detail load, waiting on each
 * LiveData with the same polling helper as the other model tests. The case-type list and map are
 * read straight from the model once caseLibs has a value, so the assertions need them to be filled
 * by then. The @After hook stops the server.
 */
package velvovel

import android.os.Looper
import androidx.lifecycle.LiveData
import com.android.business.PlatformTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.permission.util.AppContext
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer

/**
 * The case library query lists the platform's cases and builds the case-type names
 * ("all" first) from the platform's case types; an unknown case's detail is reported as a failure.
 */
@RunWith(RobolectricTestRunner::class)
class VelvoVelViewModelTest {
    private lateinit var server: PlatformServer

    @After
    fun stop() {
        PlatformTestSupport.stop(server)
    }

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
    fun casesAndCaseTypesLoadFromThePlatform() {
        AppContext.init(RuntimeEnvironment.getApplication())
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        val model = VelvoVelViewModel()
        model.refreshCaseLibs("theft")
        val cases = awaitValue(model.caseLibs)
        assertEquals(listOf("Bicycle theft"), cases.map { it.name })
        // Each caseTypeList pair carries the display name as its second element, and the list
        // starts with "All". caseTypeMap keys type ids such as "1" to those names.
        assertEquals(listOf("All", "Theft"), model.caseTypeList!!.map { it.second })
        assertEquals("Theft", model.caseTypeMap!!["1"])

        model.loadDetail("C9")
        val failure = awaitValue(model.result)
        assertEquals(false, failure.second)
    }
}
