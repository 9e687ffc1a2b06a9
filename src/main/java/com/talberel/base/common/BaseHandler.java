package com.talberel.base.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the outcome of a {@link BaseRunnable}: what 0 on success, 1 on failure (arg1 the
 * error code, obj the exception).
 */
public abstract class BaseHandler extends Handler {

    public BaseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        handleBusiness(msg);
    }

    public abstract void handleBusiness(Message msg);
}
