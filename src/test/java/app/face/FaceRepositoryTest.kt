package app.face

import com.android.business.PlatformTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.PlatformServer

/**
 * SRCH-29/30/96: after login the face manager lists the platform's face repositories and a
 * repository's persons, and deletes persons there.
 */
@RunWith(RobolectricTestRunner::class)
class FaceRepositoryTest {
    private lateinit var server: PlatformServer

    @After
    fun stop() {
        PlatformTestSupport.stop(server)
    }

    @Test
    fun repositoriesAndTheirPersonsComeFromThePlatform() {
        server = PlatformTestSupport.startServer()
        PlatformTestSupport.loginAdmin(server)
        val manager = FacePersonManagerImpl.getInstance()

        val repositories = manager.getFaceRepositories("", 1, 50)
        assertEquals(listOf("Staff", "Visitors"), repositories.map { it.name })
        assertEquals("2", repositories[0].counts)

        val persons = manager.queryRepositoryPersons(repositories[0].id, "", 1, 20)
        assertEquals(listOf("Alice", "Bob"), persons.map { it.firstName })

        assertTrue(manager.deleteFacePersons(repositories[0].id, listOf(persons[1].personId)))
    }
}
