package com.talberel.dss.play.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The play module: live view, playback and record downloads.
 */
@AbilityUnit(provider = "com.talberel.dss.play.ability.DSSPlayComponentAbilityProvider")
public class DSSPlayComponentAbility {
    private static volatile DSSPlayComponentAbility instance;

    public static DSSPlayComponentAbility getInstance() {
        if (instance == null) {
            synchronized (DSSPlayComponentAbility.class) {
                if (instance == null) {
                    instance = new DSSPlayComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
    }

    public void unInitUnit() {
    }
}
