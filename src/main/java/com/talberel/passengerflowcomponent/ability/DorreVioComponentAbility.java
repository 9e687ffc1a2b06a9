package com.talberel.passengerflowcomponent.ability;

import android.content.Context;

import com.talberel.passengerflowcomponent.common.PassengerTreeConfig;
import com.talberel.passengerflowcomponent.menu.DorreVioMenuEntry;
import com.velvara.ability.annotation.AbilityUnit;

import business.cache.TreeRegistry;

/**
 * The passenger-flow module: at start-up it registers its menu entry (live and history tabs, each
 * behind its own right) and the loader of its channel tree "PASSENGER_FLOW".
 */
@AbilityUnit(provider = "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbilityProvider")
public class DorreVioComponentAbility {
    private static volatile DorreVioComponentAbility instance;

    public static DorreVioComponentAbility getInstance() {
        if (instance == null) {
            synchronized (DorreVioComponentAbility.class) {
                if (instance == null) {
                    instance = new DorreVioComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        TreeRegistry.registerLoader("PASSENGER_FLOW", PassengerTreeConfig.class);
        new DorreVioMenuEntry().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }

    /** The module's menu right (live or history). */
    public static class DorreVio {
    }

    /** The right of the live tab. */
    public static class DorreVioLive {
    }

    /** The right of the history tab. */
    public static class DorreVioHistory {
    }
}
