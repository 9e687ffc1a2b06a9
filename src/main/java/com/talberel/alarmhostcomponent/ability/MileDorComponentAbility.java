package com.talberel.alarmhostcomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The alarm-host module: its start-up hook adds the "alarm host" menu entry (key "MileDor").
 */
@AbilityUnit(provider = "com.talberel.alarmhostcomponent.ability.MileDorComponentAbilityProvider")
public class MileDorComponentAbility {

    public void initUnit(Context context, String moduleConfig) {
        new MileDorMenuEntry().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }
}
