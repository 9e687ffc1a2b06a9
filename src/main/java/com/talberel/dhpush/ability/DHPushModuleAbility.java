package com.talberel.dhpush.ability;

import android.app.Application;

import com.talberel.dhpush.DHPushModuleProxy;
import com.talberel.dhpush.R;
import com.talberel.soa.android.base.AppModule;

/**
 * The push module's start-up: when the application is created it connects the app to
 * DHPushManager, which picks the FCM channel and shows pushes with the app's notification icon.
 */
public class DHPushModuleAbility implements AppModule {
    @Override
    public void onCreate(Application application, boolean isMainProcess) {
        DHPushModuleProxy.getInstance().inject(application, R.drawable.icon_push_notification);
    }
}
