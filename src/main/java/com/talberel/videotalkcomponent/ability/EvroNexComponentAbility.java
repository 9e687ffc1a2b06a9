package com.talberel.videotalkcomponent.ability;

import android.content.Context;

import com.talberel.videotalkcomponent.adapter.EvroNexDeviceAdapterChild;
import com.velvara.ability.annotation.AbilityUnit;

import ab.EvroNexComponentManager;
import business.cache.TreeRegistry;
import fenvotor.FenvoTor;
import ixvavan.EvroNexMenu;

/**
 * The video intercom: at start it offers its menu entry, takes the SIP side's incoming calls and
 * gives the call log's device tree its rows.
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
        TreeRegistry.registerAdapter("video_talk_call_log_custom", EvroNexDeviceAdapterChild.class);
    }

    public void unInitUnit() {
        FenvoTor.getInstance().unRegisterSipSignalListener(EvroNexComponentManager.getInstance());
        FenvoTor.getInstance().release();
    }
}
