package com.talberel.base.common;

import android.os.Handler;
import android.os.Message;

import com.talberel.base.business.BusinessException;

/**
 * Runs doBusiness on the shared pool as soon as it is built and reports the outcome to the handler.
 */
public abstract class BaseRunnable implements Runnable {
    private final Handler handler;

    public BaseRunnable(Handler handler) {
        this.handler = handler;
        ThreadPool.submit(this);
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        try {
            doBusiness();
            msg.what = 0;
        } catch (BusinessException e) {
            msg.what = 1;
            msg.arg1 = e.errorCode;
            msg.obj = e;
        } catch (RuntimeException e) {
            msg.what = 1;
            msg.obj = e;
        }
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public abstract void doBusiness() throws BusinessException;
}
