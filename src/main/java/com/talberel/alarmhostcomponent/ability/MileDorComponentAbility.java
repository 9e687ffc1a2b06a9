package com.talberel.alarmhostcomponent.ability;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;

import app.devicematch.MileDorMatcher;

/**
 * The alarm-host module: its start-up hook adds the "alarm host" menu entry (key "MileDor") and
 * the filter of its group pages (tree "ALARM_HOST": alarm hosts only).
 */
@AbilityUnit(provider = "com.talberel.alarmhostcomponent.ability.MileDorComponentAbilityProvider")
public class MileDorComponentAbility {

    public void initUnit(Context context, String moduleConfig) {
        new MileDorMenuEntry().init(context, moduleConfig);
        GroupModuleProxy.getInstance().addGroupTreeFilter("ALARM_HOST", CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new MileDorMatcher());
    }

    public void unInitUnit() {
    }
}
