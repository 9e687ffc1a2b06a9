package com.velvara.visitorcomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

import norbevia.NorbeViaItem;

/**
 * The visitor module: at start it offers its menu entry (the visitor pass screen) to the main
 * frame.
 */
@AbilityUnit(provider = "com.velvara.visitorcomponent.ability.VisitorComponentAbilityProvider")
public class VisitorComponentAbility {
    private static volatile VisitorComponentAbility instance;

    public static VisitorComponentAbility getInstance() {
        if (instance == null) {
            synchronized (VisitorComponentAbility.class) {
                if (instance == null) {
                    instance = new VisitorComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        new NorbeViaItem().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }
}
