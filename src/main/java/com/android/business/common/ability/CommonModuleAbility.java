package com.android.business.common.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The common module's unit: its provider gives other modules the business environment (set up at
 * start by com.mm.dss.app.EnvironmentModule) and takes the platform kind and link state.
 */
@AbilityUnit(provider = "com.android.business.common.ability.CommonModuleAbilityProvider")
public class CommonModuleAbility {

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
