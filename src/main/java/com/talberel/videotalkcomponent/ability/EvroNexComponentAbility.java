package com.talberel.videotalkcomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

import ab.EvroNexComponentManager;
import fenvotor.FenvoTor;
import ixvavan.EvroNexMenu;

/**
 * The video intercom: at start it offers its menu entry and takes the SIP side's incoming calls.
 */
@AbilityUnit(provider = "com.talberel.videotalkcomponent.ability.EvroNexComponentAbilityProvider")
public class EvroNexComponentAbility {
    private static final EvroNexComponentAbility instance = new EvroNexComponentAbility();

    public static EvroNexComponentAbility getInstance() {
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        new EvroNexMenu().init(context, moduleConfig);
        FenvoTor.getInstance().registerSipSignalListener(EvroNexComponentManager.getInstance());
    }

    public void unInitUnit() {
        FenvoTor.getInstance().unRegisterSipSignalListener(EvroNexComponentManager.getInstance());
        FenvoTor.getInstance().release();
    }
}
