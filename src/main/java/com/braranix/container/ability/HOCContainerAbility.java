package com.braranix.container.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The menu container's unit: its provider takes the platform's menu rights and hands the menus the
 * modules contributed to the frame.
 */
@AbilityUnit(provider = "com.braranix.container.ability.HOCContainerAbilityProvider")
public class HOCContainerAbility {

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
