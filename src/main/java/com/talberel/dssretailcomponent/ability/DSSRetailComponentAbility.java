package com.talberel.dssretailcomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

import retail.menu.RetailMenuEntry;

/**
 * The retail module: at start-up it registers the retail menu entry (which adds the "dss_retail"
 * scene once the user holds the retail right).
 */
@AbilityUnit(provider = "com.talberel.dssretailcomponent.ability.DSSRetailComponentAbilityProvider")
public class DSSRetailComponentAbility {
    private static volatile DSSRetailComponentAbility instance;

    public static DSSRetailComponentAbility getInstance() {
        if (instance == null) {
            synchronized (DSSRetailComponentAbility.class) {
                if (instance == null) {
                    instance = new DSSRetailComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        new RetailMenuEntry().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }

    /** The retail menu right; its name is the right key of RetailMenuEntry. */
    public static class Retail {
    }
}
