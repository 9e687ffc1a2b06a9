package com.talberel.base.brocast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends an in-app broadcast by action; pages receive it through createBroadCast/onReceive.
 */
public class BroadCase {

    public static void send(String action, Bundle bundle, Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
