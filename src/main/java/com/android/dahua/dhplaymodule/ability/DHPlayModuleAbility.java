package com.android.dahua.dhplaymodule.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The play module's store of what was played: nothing to set up at start; its API is
 * DHPlayModuleAbilityProvider.
 */
@AbilityUnit(provider = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbilityProvider")
public class DHPlayModuleAbility {
    private static volatile DHPlayModuleAbility instance;

    public static DHPlayModuleAbility getInstance() {
        if (instance == null) {
            synchronized (DHPlayModuleAbility.class) {
                if (instance == null) {
                    instance = new DHPlayModuleAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
