package com.android.dahua.localfilemodule.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

import app.localfile.LocalFileMenuEntry;

/**
 * The local files module (snapshots, recordings, record downloads): at start it offers its menu
 * entry to the main frame.
 */
@AbilityUnit(provider = "com.android.dahua.localfilemodule.ability.LocalFileComponentAbilityProvider")
public class LocalFileComponentAbility {
    private static volatile LocalFileComponentAbility instance;

    public static LocalFileComponentAbility getInstance() {
        if (instance == null) {
            synchronized (LocalFileComponentAbility.class) {
                if (instance == null) {
                    instance = new LocalFileComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        new LocalFileMenuEntry().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }
}
