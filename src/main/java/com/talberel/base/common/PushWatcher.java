package com.talberel.base.common;

import android.content.Context;
import android.content.Intent;

import com.talberel.base.business.BusinessException;

/**
 * Receives server push messages (code, message, data) from the push dispatcher.
 */
public abstract class PushWatcher {

    public abstract void notify(Context context, Intent intent, int code, String msg, String data) throws BusinessException;
}
