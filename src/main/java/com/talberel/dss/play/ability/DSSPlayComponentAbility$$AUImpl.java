/*
 * Connects the router's unit lifecycle to the play module. initUnit and unInitUnit forward to the
 * shared DSSPlayComponentAbility, while registerUnit initialises a PlaybackBridge with this unit,
 * and onInvokeMethod dispatches method names and parameters through that bridge. Both objects are
 * set only when the process check in the constructor passes, and the lifecycle methods repeat that
 * check.
 */
package com.talberel.dss.play.ability;

import android.content.Context;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import app.playback.bridge.PlaybackBridge;

/**
 * Registers DSSPlayComponentAbility as an IAbilityUnit; PlaybackBridge dispatches its calls to the provider.
 */
@AutoService(IAbilityUnit.class)
public class DSSPlayComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private DSSPlayComponentAbility mAbility;
    private PlaybackBridge mTransfer;

    public DSSPlayComponentAbility$$AUImpl() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // This uses getInstance rather than new, so the unit drives the same object that
            // getInstance gives any other caller; its initUnit installs the player and adds the
            // channel watcher.
            mAbility = DSSPlayComponentAbility.getInstance();
            mTransfer = new PlaybackBridge();
        }
    }

    @Override
    public String getAbilityKey() {
        return "com.talberel.dss.play.ability.DSSPlayComponentAbility";
    }

    @Override
    public void initUnit(Context context, String moduleConfig) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, moduleConfig);
        }
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mTransfer.init(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public AbilityResult onInvokeMethod(String methodName, List<AbilityParam> params) throws Exception {
        // Dispatches through the bridge from the constructor, with no process check.
        return mTransfer.dispatch(methodName, params);
    }
}
