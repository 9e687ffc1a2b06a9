package com.talberel.alarm.ability;

import android.content.Context;

import com.android.business.message.MessageModuleImpl;
import com.android.business.push.PushModuleProxy;
import com.talberel.alarm.AlarmStatisticAdapterChild;
import com.talberel.alarm.AlarmStatisticConfig;
import com.velvara.ability.annotation.AbilityUnit;

import business.cache.TreeRegistry;

/**
 * The alarm module's unit: at start-up it adds the "Alarm" tab to the main frame's menu and the
 * alarm centre card to the home page, the message module watches the pushes of new alarms, and the
 * statistics' organisation tree is registered.
 */
@AbilityUnit(provider = "com.talberel.alarm.ability.AlarmComponentAbilityProvider")
public class AlarmComponentAbility {

    public void initUnit(Context context, String moduleConfig) {
        new AlarmMenuProvider().init(context, moduleConfig);
        new AlarmCenterMenuProvider().init(context, moduleConfig);
        PushModuleProxy.getInstance().addEventWatcher(MessageModuleImpl.getInstance());
        TreeRegistry.registerAdapter("key_alarm_statistic_tree", AlarmStatisticAdapterChild.class);
        TreeRegistry.registerLoader("key_alarm_statistic_tree", AlarmStatisticConfig.class);
    }

    public void unInitUnit() {
        PushModuleProxy.getInstance().removeWatcher(MessageModuleImpl.getInstance());
    }
}
