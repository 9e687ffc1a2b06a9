package com.talberel.dhpush.ability;

import android.app.Application;
import android.content.Context;

import com.talberel.dhpush.DHPushModuleProxy;
import com.talberel.dhpush.R;
import com.talberel.soa.android.base.AppModule;
import com.velvara.ability.annotation.AbilityUnit;

/**
 * The push module's start-up: when the application is created it connects the app to
 * DHPushManager, which picks the FCM channel and shows pushes with the app's notification icon.
 * As an ability unit it lets other modules watch the platform's pushes (DHPushModuleAbilityProvider).
 */
@AbilityUnit(provider = "com.talberel.dhpush.ability.DHPushModuleAbilityProvider")
public class DHPushModuleAbility implements AppModule {
    @Override
    public void onCreate(Application application, boolean isMainProcess) {
        DHPushModuleProxy.getInstance().inject(application, R.drawable.icon_push_notification);
    }

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
