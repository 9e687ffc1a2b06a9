/*
 * Process-wide scene registry that also tracks the chosen scene, stored in EncryptedPrefs under a
 * prefixed key. When nothing is stored, the default passed to register is used. Call setKeyPrefix
 * before reads and writes, because the key name is rebuilt from the prefix on every access.
 */
package scene.manager

import android.content.Context
import android.text.TextUtils
import app.permission.util.EncryptedPrefs

object SceneManager {

    private var keyPrefix = ""

    private val scenes = mutableListOf<Scene>()

    private var currentKey = ""

    @JvmStatic
    fun register(scene: Scene, isDefault: Boolean = false) {
        scenes.add(scene)
        // A later default replaces an earlier one.
        if (isDefault) {
            currentKey = scene.key
        }
    }

    @JvmStatic
    fun setKeyPrefix(prefix: String) {
        keyPrefix = prefix
    }

    @JvmStatic
    fun getScenes(context: Context): List<Scene> {
        val selectedKey =  getCurrentKey(context)
        // Sorts by ascending priority and marks a scene selected when its key matches, or whenever
        // only one scene is registered; the flags are written onto the shared Scene objects.
        return scenes.sortedWith { o1, o2 -> o1.priority.compareTo(o2.priority) }.onEach {
            it.isSelected = scenes.size == 1 || selectedKey == it.key
        }
    }

    @JvmStatic
    fun getCurrentKey(context: Context): String {
        var selectedKey = EncryptedPrefs.getInstance(context).getStringOrEmpty(sceneKeyName)
        // An empty stored value falls back to the registered default key.
        if (TextUtils.isEmpty(selectedKey)) {
            selectedKey = currentKey
        }
        return selectedKey
    }

    @JvmStatic
    fun findScene(key: String): Scene? {
        return scenes.find { it.key == key }
    }

    private val sceneKeyName: String
        get() = "${keyPrefix}key_scene"

    @JvmStatic
    fun setCurrentKey(context: Context, key: String) {
        EncryptedPrefs.getInstance(context).putString(sceneKeyName, key)
    }

}
