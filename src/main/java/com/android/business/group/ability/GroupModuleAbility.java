package com.android.business.group.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The group module's unit: its provider takes the device-tree settings of other modules.
 */
@AbilityUnit(provider = "com.android.business.group.ability.GroupModuleAbilityProvider")
public class GroupModuleAbility {

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
