/*
 * Holds the lazily created process-wide instance the unit wrapper uses; both lifecycle hooks do
 * nothing.
 */
package com.android.dahua.verifycomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

/**
 * The gesture-lock module: nothing to set up at start; its API is VerifyComponentAbilityProvider.
 */
@AbilityUnit(provider = "com.android.dahua.verifycomponent.ability.VerifyComponentAbilityProvider")
public class VerifyComponentAbility {
    /**
     * volatile makes sure a thread reading outside the lock sees a fully built instance.
     */
    private static volatile VerifyComponentAbility instance;

    public static VerifyComponentAbility getInstance() {
        if (instance == null) {
            // The second null check under the lock stops two racing threads from each creating an
            // instance.
            synchronized (VerifyComponentAbility.class) {
                if (instance == null) {
                    instance = new VerifyComponentAbility();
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
