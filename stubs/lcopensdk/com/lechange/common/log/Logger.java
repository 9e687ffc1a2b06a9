/* Stand-in for the LC OpenSDK (native record download and talk library, not rebuilt): called members only. */
package com.lechange.common.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
}
