/*
 * Holds one shared instance that registers push modules and intent factories and counts live
 * activities so incoming push events can be routed. setApplication must come before
 * registerModule, and setConfig before getConfig. trackActivity and untrackActivity keep per-class
 * lists of weak references. The static handlers check those lists to choose between sending a
 * broadcast, bringing the login screen forward, or relaunching the app and killing the current
 * process.
 */
package com.talberel.dhpush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import logging.AppLogger;
import app.permission.util.EncryptedPrefs;

import com.talberel.base.brocast.BroadCase;
import com.talberel.base.business.BusinessException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public final class DHPushManager {

    /**
     * Keys are a fixed prefix plus the class's simple name, so there is at most one instance per
     * simple name.
     */
    private final Map<String, PushModule> modules = new HashMap<>(4);
    private final Map<String, PushIntentFactory> intentFactories = new HashMap<>(2);
    private List<String> names = new ArrayList<>();
    private PushConfig config;

    /**
     * Maps a class name to one weak reference per tracked instance; an entry exists only while its
     * list is non-empty.
     */
    private Map<String, List<WeakReference<Activity>>> activityRefs = new HashMap<>();
    private static Application application;

    /**
     * Double-checked locking on the volatile instance field creates the singleton once across
     * threads.
     */
    public static DHPushManager getInstance() {
        if (instance == null) {
            synchronized (DHPushManager.class) {
                if (instance == null) {
                    instance = new DHPushManager();
                }
            }
        }
        return instance;
    }

    public PushConfig getConfig() {
        Objects.requireNonNull(config, "please init DHPushManager Config first!");
        return config;
    }

    public void setApplication(Application application) {
        DHPushManager.application = application;
    }

    public DHPushManager setConfig(PushConfig config) {
        this.config = config;
        return this;
    }

    public DHPushManager registerModule(Class<? extends PushModule> clazz) {
        Objects.requireNonNull(application, "please call DHPushManager#inject method first!");
        String name = "com.talberel.dhpush_" + clazz.getSimpleName();
        PushModule module = modules.get(name);
        // Registering the same class again returns without creating a second instance.
        if (module != null) return this;
        try {
            // This needs an accessible no-arg constructor; on instantiation failure the error is
            // printed and nothing is stored. The module is stored before initialize runs.
            module = clazz.newInstance();
            modules.put(name, module);
            module.initialize(application);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Nullable
    public PushModule getModule(Class<? extends PushModule> clazz) {
        String name = "com.talberel.dhpush_" + clazz.getSimpleName();
        return modules.get(name);

    }

    public PushIntentFactory getIntentFactory(String name) {
        return intentFactories.get(name);
    }

    public void registerIntentFactory(String name, PushIntentFactory intentFactory) {
        intentFactories.put(name, intentFactory);
    }

    /**
     * 判断当前活动状态
     */
    public boolean hasActivity(String name) {
        // An entry exists only while its list has references, so this counts tracked instances and
        // does not check whether the weak referents were collected.
        if (activityRefs.get(name) != null) {
            return true;
        }
        return false;
    }

    public void trackActivity(Activity activity) {
        // The key must match the names that the static handlers pass to hasActivity.
        String className = activity.getLocalClassName();


        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        List<WeakReference<Activity>> refs;
        if (activityRefs.containsKey(className)) {
            refs = activityRefs.get(className);
        } else {
            refs = new ArrayList<>();
            activityRefs.put(className, refs);
        }
        // Each call appends one reference, so two live instances of the same class leave a list of
        // size two.
        refs.add(activityRef);

    }

    public void untrackActivity(Activity activity) {
        String className = activity.getLocalClassName();

        List<WeakReference<Activity>> refs = activityRefs.get(className);

        if (refs == null) return;
        // The oldest reference is removed, not the one for this activity, so tracking works as a
        // count: with two tracked, one untrack leaves one and a second removes the key.
        if (refs.size() > 0) refs.remove(0);

        if (refs.size() == 0) {
            activityRefs.remove(className);
        }
    }


    private DHPushManager() {

    }


    public static class PushConfig {
        @DrawableRes
        private int iconRes;

        public int getIconRes() {
            return iconRes;
        }

        public PushConfig setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }

    private static volatile DHPushManager instance;


    /**
     * 通知离线推送到前台界面处理
     */
    public static void notifyOfflineAlarm(Context context, String alarmID, String captureTime) {
        DHPushManager mDHPushManager = DHPushManager.getInstance();

        // When the main screen is tracked, the alarm code and date go out as a broadcast; a
        // BusinessException from sending is printed and dropped.
        if (mDHPushManager.hasActivity("com.talberel.framecomponent.MainActivity")) {

            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_ALARM_CODE", alarmID);
            mBundle.putString("KEY_ALARM_DATE", captureTime);
            try {
                BroadCase.send("MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE", mBundle, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

        } else if (mDHPushManager.hasActivity("com.talberel.login.LoginActivity")) {
            // When only the login screen is tracked, it is brought forward with the alarm extras;
            // NEW_TASK allows starting it from a non-activity context.
            Intent intent = new Intent();
            intent.setClassName(context, "com.talberel.login.LoginActivity");
            intent.putExtra("KEY_ALARM_CODE", alarmID);
            intent.putExtra("KEY_ALARM_DATE", captureTime);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);

        } else {
            // With neither screen tracked, the launcher intent is started with CLEAR_TASK and the
            // current process is then killed; if there is no launch intent, nothing happens.
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.putExtra("KEY_ALARM_CODE", alarmID);
                intent.putExtra("KEY_ALARM_DATE", captureTime);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        }
    }

    /**
     * 处理可视对讲推送消息
     */
    public static void handleCallPush(Context context, String type, String deviceId, String uuid) {
        // Only type "9" is handled; every other type returns at once.
        if (!TextUtils.equals(type, "9")) {
            return;
        }
        DHPushManager mDHPushManager = DHPushManager.getInstance();

        if (mDHPushManager.hasActivity("com.talberel.framecomponent.MainActivity")) {

            try {
                BroadCase.send("MESSAGE_ACTION_VT_CALL", null, context);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

        } else if (mDHPushManager.hasActivity("com.talberel.login.LoginActivity")) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.talberel.login.LoginActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);

        } else {
            // No tracked activity: remember the call and restart the app from its launcher
            String did = deviceId;
            // An empty device id or the literal text "null" is stored as an empty string.
            if (TextUtils.isEmpty(did) || did.equals("null")){
                did = "";
            }
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // Both values are written before the activity starts and the process is killed.
                EncryptedPrefs.getInstance(context).putBoolean("KEY_OFFLINE", true);
                EncryptedPrefs.getInstance(context).putString("KEY_DEVICE_ID",did);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        }
    }

    /**
     * 保存token
     */
    public static void saveDeviceToken(Context context, String pushType, String deviceToken) {
        AppLogger.log("DHPushManager---", "pushType---" + pushType + "------setDeviceToken---" + deviceToken);
        try {
            // The token is stored under the push type string as its key; any exception is printed
            // and swallowed.
            EncryptedPrefs.getInstance(context).putString(pushType, deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
