package com.android.dahua.map.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The map module's unit: at start-up it adds the "Map" tab to the main frame's menu.
 */
@AbilityUnit(provider = "com.android.dahua.map.ability.MapComponentAbilityProvider")
public class MapComponentAbility {

    public void initUnit(Context context, String moduleConfig) {
        new MapMenuProvider().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }
}
