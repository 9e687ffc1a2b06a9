/*
 * Drives the process-wide SceneManager. Two scenes are registered, the second flagged by its extra
 * argument as the default. The current key is then read and written under two key prefixes. The
 * assertions trace three rules. A prefix with no stored choice falls back to the default, and a
 * stored choice holds only for its own prefix. getScenes orders by priority value, 8 before 9,
 * with the current scene marked selected.
 */
package scene.manager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The scene registry: the default scene until one is chosen, the choice kept per user (key
 * prefix), scenes listed by priority with the current one selected.
 */
@RunWith(RobolectricTestRunner::class)
class SceneManagerTest {
    /**
     * create throws, so the test passes only if nothing here asks a scene for its component.
     */
    private val factory = object : SceneFactory {
        override fun create(): SceneComponent = throw UnsupportedOperationException("not shown here")
    }

    @Test
    fun theChosenSceneIsKeptPerUser() {
        val context = RuntimeEnvironment.getApplication()
        SceneManager.register(Scene("test_retail", android.R.string.copy, android.R.drawable.btn_star, 9, factory))
        SceneManager.register(Scene("test_security", android.R.string.paste, android.R.drawable.btn_star, 8, factory), true)

        SceneManager.setKeyPrefix("10.0.0.1alice")
        assertEquals("test_security", SceneManager.getCurrentKey(context))
        SceneManager.setCurrentKey(context, "test_retail")
        assertEquals("test_retail", SceneManager.getCurrentKey(context))

        // Kept to the test_ keys because other scenes may already be registered in the same
        // manager.
        val scenes = SceneManager.getScenes(context).filter { it.key.startsWith("test_") }
        assertEquals(listOf("test_security", "test_retail"), scenes.map { it.key })
        assertFalse(scenes[0].isSelected)
        assertTrue(scenes[1].isSelected)

        // Nothing is stored under this prefix, so the default comes back although the first prefix
        // chose retail.
        SceneManager.setKeyPrefix("10.0.0.1bob")
        assertEquals("test_security", SceneManager.getCurrentKey(context))
    }
}
