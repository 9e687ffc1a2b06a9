/*
 * Holds the settings module as one shared instance; at startup initUnit hands the context and
 * module config to a new SettingMenuProvider, and unInitUnit does nothing.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

import setting.menu.SettingMenuProvider;

/**
 * The settings module: at start it offers its "Mine" tab to the main frame's menu.
 */
@AbilityUnit(provider = "com.talberel.settingcomponet.ability.SettingComponentAbilityProvider")
public class SettingComponentAbility {
    private static volatile SettingComponentAbility instance;

    /**
     * Double-checked locking: volatile on instance makes the fully built object visible to threads
     * that skip the lock.
     */
    public static SettingComponentAbility getInstance() {
        if (instance == null) {
            synchronized (SettingComponentAbility.class) {
                if (instance == null) {
                    instance = new SettingComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        // A new provider on each call, so calling initUnit twice runs init twice.
        new SettingMenuProvider().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }
}
