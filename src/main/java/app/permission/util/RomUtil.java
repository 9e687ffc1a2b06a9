/*
 * Identifies the phone's ROM by reading system properties through the getprop shell command and
 * caches the detected name in a static field after the first check. OPPO and VIVO are recognised
 * by their own version properties; any other device uses the upper-cased build manufacturer.
 */
package app.permission.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {
    private static String romName;
    private static String lastProp;

    public static boolean isRom(String rom) {
        // After the first call, the cached name answers every query without running getprop again.
        if (romName != null) {
            return TextUtils.equals(romName, rom);
        }

        String prop = getSystemProperty("ro.build.version.opporom");
        lastProp = prop;
        if (!TextUtils.isEmpty(prop)) {
            romName = "OPPO";
        } else {
            prop = getSystemProperty("ro.vivo.os.version");
            lastProp = prop;
            if (!TextUtils.isEmpty(prop)) {
                romName = "VIVO";
            } else {
                lastProp = "unknown";
                // For example, manufacturer "samsung" becomes "SAMSUNG", which isSamsung matches.
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }

        return TextUtils.equals(romName, rom);
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is read; an unset property gives an empty or null line,
            // and isRom treats both as absent.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static boolean isSamsung() {
        return isRom("SAMSUNG");
    }
}
