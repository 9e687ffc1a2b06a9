/*
 * Key-value store over one private SharedPreferences file that switches from plain values to
 * encrypted ones after migrateToEncrypted runs. The presence of the version key acts as the
 * switch. The typed getters and put methods check it and then either use native typed values or
 * store DHEncryptUtil strings and decrypt them on read. One instance is created lazily; its
 * constructor loads or generates a device id, kept in plain text, and uses it to initialise
 * DHEncryptUtil. getInstance sets the shared context that the lazy file lookup depends on, so it
 * must come first.
 */
package app.permission.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talberel.encrypt.DHEncryptUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class EncryptedPrefs {
    private static final String PREFS_NAME = "dh_data";
    private static final String KEY_PHONE_IMEI = "Phone_IMEI";
    private static final String KEY_VERSION = "Preferences_Version";

    private SharedPreferences prefs = null;
    /**
     * This is static and replaced on every getInstance call. The singleton's constructor reads
     * prefs through it, so it must be set before SingletonHolder is first touched; getInstance
     * does this by assigning it first.
     */
    private static Context appContext;

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            // The file is opened on first use and then reused.
            prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private static class SingletonHolder {
        /**
         * Created the first time getInstance touches the holder, so the constructor runs once and
         * after appContext is set.
         */
        private static EncryptedPrefs instance = new EncryptedPrefs();
    }

    public static EncryptedPrefs getInstance(Context context) {
        appContext = context.getApplicationContext();
        return SingletonHolder.instance;
    }

    private void putEncrypted(String key, Object value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        // A value of any type is stored as its encrypted string, and the getters parse the
        // decrypted text back.
        String encryptedValue = DHEncryptUtil.encrypt(value);
        editor.putString(key, encryptedValue);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public boolean hasKey(String key) {
        SharedPreferences prefs = getPrefs();
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = getPrefs();
        boolean retValue = defaultValue;
        if (prefs.contains(key)) {
            // Before migration the value is still a native boolean. After migration it is
            // decrypted text, and Boolean.valueOf returns true only for "true" in any case, so a
            // failed decrypt reads as false.
            if (prefs.contains(KEY_VERSION)) {
                String encryptedValue = prefs.getString(key, "");
                retValue = Boolean.valueOf(DHEncryptUtil.decrypt(encryptedValue));
            } else {
                retValue = prefs.getBoolean(key, defaultValue);
            }
        }
        return retValue;
    }

    public String getImei() {
        SharedPreferences prefs = getPrefs();
        // The id key stays plain; migrateToEncrypted skips it, and the constructor reads it before
        // DHEncryptUtil is initialised.
        return prefs.getString(KEY_PHONE_IMEI, "");
    }

    public int getInt(String name) {
        SharedPreferences prefs = getPrefs();
        // A missing key, or a value that fails to decrypt or parse, returns 0.
        int returnval = 0;
        if (prefs.contains(name)) {
            if (prefs.contains(KEY_VERSION)) {
                String encryptedValue = prefs.getString(name, "");
                try {
                    returnval = Integer.valueOf(DHEncryptUtil.decrypt(encryptedValue));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                returnval = prefs.getInt(name, 0);
            }
        }
        return returnval;
    }

    public int getIntOrDefault(String name, int defaultValue) {
        int value = getInt(name);
        // 0 counts as absent, so a stored 0 also yields the default: stored 0 with default 5
        // returns 5.
        if (value != 0 ) {
            return value;
        } else {
            return defaultValue;
        }
    }

    public String getString(String name) {
        String returnString = "";
        SharedPreferences prefs = getPrefs();
        if (prefs.contains(name)) {
            if (prefs.contains(KEY_VERSION)) {  //检查是否升级过数据
                String encryptedValue = prefs.getString(name, "");
                returnString = String.valueOf(DHEncryptUtil.decrypt(encryptedValue));
            } else {
                returnString = prefs.getString(name, "");
            }
        }
        return returnString;
    }

    /**
     * Like getString, but a stored value that does not decrypt reads as an empty string instead
     * of the text "null".
     */
    public String getStringOrEmpty(String name) {
        SharedPreferences prefs = getPrefs();
        // An unmigrated file or an absent key falls back to getString, which returns the plain
        // value or an empty string.
        if (prefs.contains(name) && prefs.contains(KEY_VERSION)) {
            String value = DHEncryptUtil.decrypt(prefs.getString(name, ""));
            return value == null ? "" : value;
        }
        return getString(name);
    }

    public void putInt(String name, int value) {
        SharedPreferences prefs = getPrefs();
        // Writes follow the format of the whole file, so a put before or after migration is stored
        // in the matching form.
        if (prefs.contains(KEY_VERSION)) {
            putEncrypted(name, value);
        } else {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(name, value);
            edit.commit();
        }
    }

    public void putString(String name, String value) {
        SharedPreferences prefs = getPrefs();
        if (prefs.contains(KEY_VERSION)) {
            putEncrypted(name, value);
        } else {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(name, value);
            edit.commit();
        }
    }

    public void putBoolean(String name, boolean value) {
        SharedPreferences prefs = getPrefs();
        if (prefs.contains(KEY_VERSION)) {
            putEncrypted(name, value);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(name, value);
            editor.commit();
        }
    }

    public void setImei(String imei) {
        SharedPreferences settings = getPrefs();
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_PHONE_IMEI, imei);
        editor.commit();
    }

    public void migrateToEncrypted() {
        SharedPreferences prefs = getPrefs();
        // This runs only once, because the version key written at the end marks the file as
        // converted and later calls find it.
        if (!prefs.contains(KEY_VERSION)) {
            Map<String, ?> preferences = getPrefs().getAll();
            Iterator<String> itPreferences = preferences.keySet().iterator();
            SharedPreferences.Editor editor = prefs.edit();
            // An empty file has nothing to convert but is still marked as migrated.
            if (!preferences.isEmpty()) {
                while (itPreferences.hasNext()) {
                    String name = itPreferences.next();
                    if (!TextUtils.equals(KEY_PHONE_IMEI, name)) {
                        // Each existing value, whatever its type, is replaced by its encrypted
                        // string under the same key.
                        String encryptedValue = DHEncryptUtil.encrypt(preferences.get(name));
                        editor.putString(name, encryptedValue);
                    }
                }
                editor.commit();
            }
            // The version key is itself stored encrypted; only its presence is ever tested.
            putEncrypted(KEY_VERSION, 1);
        }
    }

    private EncryptedPrefs() {
        // On first launch no id is stored, so a random UUID is generated and persisted before it
        // seeds DHEncryptUtil.
        String imei = getImei();
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString();
            setImei(imei);
        }
        DHEncryptUtil.init(imei);
    }
}
