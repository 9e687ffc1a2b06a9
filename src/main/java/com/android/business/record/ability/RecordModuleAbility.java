package com.android.business.record.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The record module's unit: its provider answers other modules' record queries.
 */
@AbilityUnit(provider = "com.android.business.record.ability.RecordModuleAbilityProvider")
public class RecordModuleAbility {

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
