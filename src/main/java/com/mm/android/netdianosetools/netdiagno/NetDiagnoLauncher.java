/*
 * Entry point of the diagnosis module, with static state shared between its screens. launch stores
 * the caller's callback and opens the progress screen. That screen later writes lastResult for the
 * detail page.
 */
package com.mm.android.netdianosetools.netdiagno;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import gc.DiagnoseCallback;

public class NetDiagnoLauncher {

    //网络诊断结果，供详情页显示
    public static String lastResult;
    /**
     * Read by the result screen when the help link is clicked. Each call to launch replaces it.
     */
    static DiagnoseCallback listener;

    public static void launch(Context context, String host, int port, int pingCount, DiagnoseCallback listener) {

        NetDiagnoLauncher.listener = listener;

        Intent intent = new Intent(context, NetDiagnoProgressActivity.class);
        // NEW_TASK lets launch be called with a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(host)) {
            intent.putExtra("HOST", host);
        }
        if (port != 0) {
            intent.putExtra("PORT", port);
        }
        if (pingCount != 0) {
            intent.putExtra("PINGCOUNT", pingCount);
        }
        context.startActivity(intent);
    }

    /**
     * The ordinal of each value is sent to onHelpClicked, so NetworkNormal is 0 and
     * NetworkAbnormal is 1.
     */
    public enum NetworkState{
        NetworkNormal,
        NetworkAbnormal,
    }
}
