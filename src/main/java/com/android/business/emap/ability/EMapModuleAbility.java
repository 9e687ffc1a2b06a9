package com.android.business.emap.ability;

import android.content.Context;

/**
 * The map module's unit: its provider gives other modules a channel's map position.
 */
public class EMapModuleAbility {

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
