package com.talberel.alarm.ability;

import android.content.Context;

import com.android.business.message.MessageModuleImpl;
import com.android.business.push.PushModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;

/**
 * The alarm module's unit: at start-up it adds the "Alarm" tab to the main frame's menu and the
 * alarm centre card to the home page, and the message module watches the pushes of new alarms.
 */
@AbilityUnit(provider = "com.talberel.alarm.ability.AlarmComponentAbilityProvider")
public class AlarmComponentAbility {

    public void initUnit(Context context, String moduleConfig) {
        new AlarmMenuProvider().init(context, moduleConfig);
        new AlarmCenterMenuProvider().init(context, moduleConfig);
        PushModuleProxy.getInstance().addEventWatcher(MessageModuleImpl.getInstance());
    }

    public void unInitUnit() {
    }
}
