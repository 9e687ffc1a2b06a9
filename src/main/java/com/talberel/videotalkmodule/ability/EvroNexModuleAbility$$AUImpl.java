/*
 * Plugs the intercom module into AbilityRouter, which finds this class through its service
 * registration. The router first calls registerUnit so the transfer binds the provider's methods,
 * then calls initUnit, and it routes calls for the key to onInvokeMethod. Each lifecycle method
 * forwards only when the process gate holds. The constructor uses that same test to decide whether
 * to create the ability and the transfer.
 */
package com.talberel.videotalkmodule.ability;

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
 * Registers EvroNexModuleAbility as an IAbilityUnit; its provider's @RegMethod methods answer by name.
 */
@AutoService(IAbilityUnit.class)
public class EvroNexModuleAbility$$AUImpl implements IAbilityUnit {
    /**
     * The process the gate checks: when empty, the gate passes in the app's main process;
     * otherwise it passes only in the process of that name.
     */
    private static final String mProcess = "";
    private EvroNexModuleAbility mAbility;
    private AbilityTransfer mTransfer;

    public EvroNexModuleAbility$$AUImpl() {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = EvroNexModuleAbility.getInstance();
            mTransfer = new AbilityTransfer();
        }
    }

    @Override
    public String getAbilityKey() {
        // The router stores the unit under this key, and callers pass it to reach the unit, so it
        // must stay the ability class's full name.
        return "com.talberel.videotalkmodule.ability.EvroNexModuleAbility";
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
    public AbilityResult onInvokeMethod(String methodName, List<AbilityParam> params) throws Exception {
        return mTransfer.invokeMethod(methodName, params);
    }
}
