package com.android.business.user.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The user module's unit: its provider answers other modules' questions about the logged-in user.
 */
@AbilityUnit(provider = "com.android.business.user.ability.UserModuleAbilityProvider")
public class UserModuleAbility {

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
