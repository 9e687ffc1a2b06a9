package com.talberel.intelligentsearchcomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The intelligent search screens as a unit: other modules ask it for the face camera fragment.
 * Its menu entries are registered by the module unit (ValleNorModuleAbility).
 */
@AbilityUnit(provider = "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityProvider")
public class ValleNorComponentAbility {

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
