package app.permission.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The prefs file dh_data, plain until migrateToEncrypted, encrypted after it. */
@RunWith(RobolectricTestRunner::class)
class EncryptedPrefsTest {

    /** The store is a process-wide singleton; each test application gets a fresh one. */
    @Before
    fun freshStore() {
        EncryptedPrefs.getInstance(RuntimeEnvironment.getApplication())
        val constructor = EncryptedPrefs::class.java.getDeclaredConstructor().apply { isAccessible = true }
        Class.forName("app.permission.util.EncryptedPrefs\$SingletonHolder").getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, constructor.newInstance())
    }

    @Test
    fun migrationEncryptsStoredValuesAndReadsThemBack() {
        val context = RuntimeEnvironment.getApplication()
        val raw = context.getSharedPreferences("dh_data", Context.MODE_PRIVATE)
        val prefs = EncryptedPrefs.getInstance(context)
        prefs.putString("USER_NAME_HELP", "system")
        prefs.putInt("Protocel", 1001)
        prefs.putBoolean("Key_Log_Status", true)
        assertEquals("system", raw.getString("USER_NAME_HELP", null))
        val seed = prefs.imei
        assertTrue(seed.isNotEmpty())

        prefs.migrateToEncrypted()

        // Stored as cipher text, read back as the values.
        assertNotEquals("system", raw.getString("USER_NAME_HELP", null))
        assertNotEquals("1001", raw.getString("Protocel", null))
        assertEquals("system", prefs.getString("USER_NAME_HELP"))
        assertEquals(1001, prefs.getInt("Protocel"))
        assertTrue(prefs.getBoolean("Key_Log_Status", false))
        // The seed stays plain, and new writes are encrypted too.
        assertEquals(seed, raw.getString("Phone_IMEI", null))
        prefs.putString("USER_PSW_HELP", "secret")
        assertNotEquals("secret", raw.getString("USER_PSW_HELP", null))
        assertEquals("secret", prefs.getStringOrEmpty("USER_PSW_HELP"))

        // Running twice keeps the values (the marker stops a second pass).
        prefs.migrateToEncrypted()
        assertEquals("system", prefs.getString("USER_NAME_HELP"))
        // A value that does not decrypt: getString shows "null", getStringOrEmpty an empty text.
        raw.edit().putString("Key_ChannelMax", "not cipher text").commit()
        assertEquals("null", prefs.getString("Key_ChannelMax"))
        assertEquals("", prefs.getStringOrEmpty("Key_ChannelMax"))
        assertFalse(prefs.hasKey("missing"))
    }
}
