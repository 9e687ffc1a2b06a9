/*
 * Connects RecordModuleAbility to the ability router under the key getAbilityKey returns. The unit
 * and an AbilityTransfer are built only when the process check passes. registerUnit then hands
 * this unit to the transfer, and onInvokeMethod passes each method name and its parameters to it.
 */
package com.android.business.record.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.google.auto.service.AutoService;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import transfer.AbilityTransfer;

/**
 * Registers RecordModuleAbility with the ability router (the service file is written by AutoService).
 */
@AutoService(IAbilityUnit.class)
public class RecordModuleAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private RecordModuleAbility mAbility;
    private AbilityTransfer mTransfer;

    public RecordModuleAbility$$AUImpl() {
        // The same check guards each lifecycle method. The unit acts only when no process name is
        // set and the router reports the current process, or when the router matches the named
        // process; otherwise mAbility and mTransfer stay null.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new RecordModuleAbility();
            mTransfer = new AbilityTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String moduleConfig) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, moduleConfig);
        }
    }

    @Override
    public AbilityResult onInvokeMethod(String methodName, List<AbilityParam> params) throws Exception {
        // Method names are the ones callers pass to AbilityRouter.call with this unit's key.
        return mTransfer.invoke(methodName, params);
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mTransfer.register(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        return "com.android.business.record.ability.RecordModuleAbility";
    }
}
