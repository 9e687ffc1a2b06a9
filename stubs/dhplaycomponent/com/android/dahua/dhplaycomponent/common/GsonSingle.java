/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.common;

import com.google.gson.Gson;

/** The one Gson the SDK writes its cameras with. */
public final class GsonSingle {
    private static final Gson GSON = new Gson();

    private GsonSingle() {
    }

    public static Gson getGsonInstance() { return GSON; }
}
