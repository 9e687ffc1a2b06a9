/*
 * Runs the face person manager and the face data cache against a local platform server after an
 * admin login. One test calls the manager's queries directly. The other two also start the ability
 * modules, then push a person type change and pump the main looper until the cache has fetched the
 * types again. The server is stopped after each test.
 */
package app.face

import android.os.Looper
import app.permission.util.AppContext
import com.android.business.PlatformTestSupport
import com.android.business.common.PushMessageCode
import com.velvara.ability.AbilityRouter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.PlatformServer

/**
 * After login the face manager lists the platform's face repositories and a
 * repository's persons, and deletes persons there; when the platform pushes a change of the person
 * types, the face data cache fetches them again.
 */
@RunWith(RobolectricTestRunner::class)
class FaceRepositoryTest {
    private lateinit var server: PlatformServer

    @After
    fun stop() {
        PlatformTestSupport.stop(server)
    }

    /** Logs in and starts the modules as the app does, the face manager among them. */
    private fun startFaceManager() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.init(app)
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
        FacePersonManagerImpl.getInstance().init()
        // The looper is idled once so that work posted by init has run before a test inspects
        // requests or pushes anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Waits up to 10 seconds and pumps the main looper every 20 ms. On timeout it returns
        // without failing.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun repositoriesAndTheirPersonsComeFromThePlatform() {
        // This test skips startFaceManager, because the manager's queries need only a logged-in
        // session.
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        val manager = FacePersonManagerImpl.getInstance()

        val repositories = manager.getFaceRepositories("", 1, 50)
        assertEquals(listOf("Staff", "Visitors"), repositories.map { it.name })
        // counts is compared as the text "2", which matches the two persons listed for that
        // repository below.
        assertEquals("2", repositories[0].counts)

        val persons = manager.queryRepositoryPersons(repositories[0].id, "", 1, 20)
        assertEquals(listOf("Alice", "Bob"), persons.map { it.firstName })

        assertTrue(manager.deleteFacePersons(repositories[0].id, listOf(persons[1].personId)))
    }

    @Test
    fun personTypesAreFetchedAgainWhenThePlatformChangesThem() {
        startFaceManager()
        // This is checked first, so the request seen later can only come from the push and not
        // from init.
        assertTrue(server.requests.none { it.contains("/face/person-type/list") })
        server.push(null, PushMessageCode.CMD_PERSON_TYPE_CHANGE.value, "", "{}")
        // The loop waits for both conditions, because the request can show up on the server before
        // the cache holds the parsed types.
        idleUntil { server.requests.any { it.contains("/face/person-type/list") } && FaceDataCache.getInstance().personTypes != null }
        assertTrue(server.requests.any { it.contains("/face/person-type/list") })
        assertEquals(listOf("Staff", "Visitor"), FaceDataCache.getInstance().personTypes.map { it.personTypeName })
    }

    @Test
    fun personTypesAreFetchedInTraditionalChineseOnATaiwanDevice() {
        val locale = java.util.Locale.getDefault()
        // The default locale is changed before startFaceManager, so the request built after the
        // push carries zh-TW. It is restored in finally so later tests keep their locale.
        java.util.Locale.setDefault(java.util.Locale.TAIWAN)
        try {
            startFaceManager()
            server.push(null, PushMessageCode.CMD_PERSON_TYPE_CHANGE.value, "", "{}")
            idleUntil { server.targets.any { it.contains("/face/person-type/list") } }
            assertTrue(server.targets.any { it.contains("/face/person-type/list") && it.contains("language=zh-TW") })
        } finally {
            java.util.Locale.setDefault(locale)
        }
    }
}
