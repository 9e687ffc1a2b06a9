package com.talberel.base.brocast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talberel.base.business.BusinessException;

/**
 * Sends an in-app broadcast by action; pages receive it through createBroadCast/onReceive.
 */
public class BroadCase {

    /** Throws (code 1) without a context to send from. */
    public static void send(String action, Bundle bundle, Context context) throws BusinessException {
        if (context == null) {
            throw new BusinessException(1);
        }
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
