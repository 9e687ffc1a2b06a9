/*
 * Sets up the shared DHPushManager at app start. inject first stores the application, which
 * registerModule needs. It then fixes the push type at 1, registers the FCM handler only when
 * running in the main process, and stores a config carrying the notification icon.
 */
package com.talberel.dhpush;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.push.FcmPushHandler;

import java.util.List;

public class DHPushModuleProxy {

    private DHPushManager mDHPushManager;
    private int pushType;

    private DHPushModuleProxy() {
        mDHPushManager = DHPushManager.getInstance();
    }


    private static volatile DHPushModuleProxy sInstance;

    public static DHPushModuleProxy getInstance() {
        if (sInstance == null) {
            synchronized (DHPushManager.class) {
                if (sInstance == null) {
                    sInstance = new DHPushModuleProxy();
                }
            }
        }
        return sInstance;
    }

    public int getPushType() {
        return pushType;
    }

    public void inject(Application application, int pushIconRes) {

        mDHPushManager.setApplication(application);

        // pushType reads 0 until inject runs, then 1.
        pushType = 1;

        // Secondary processes of the app skip module registration.
        if (isCurProcessName(application)) {
            mDHPushManager.registerModule(FcmPushHandler.class);
        }


        mDHPushManager.setConfig(new DHPushManager.PushConfig()
                .setIconRes(pushIconRes));
    }

    /**
     * Finds the running-process entry whose pid matches this one and compares its name with the
     * package name; it returns false when the service, the list or a match is missing.
     */
    protected boolean isCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        if (appProcessInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfoList) {
            if (appProcess != null) {
                if (appProcess.pid == pid) {
                    return TextUtils.equals(context.getPackageName(), appProcess.processName);
                }
            }
        }
        return false;

    }
}
