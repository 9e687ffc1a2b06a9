package com.talberel.videotalkmodule.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The intercom's business module: its API (the offline-call subscription) answers through its
 * provider; nothing to start.
 */
@AbilityUnit(provider = "com.talberel.videotalkmodule.ability.EvroNexModuleAbilityProvider")
public class EvroNexModuleAbility {
    private static final EvroNexModuleAbility instance = new EvroNexModuleAbility();

    public static EvroNexModuleAbility getInstance() {
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
