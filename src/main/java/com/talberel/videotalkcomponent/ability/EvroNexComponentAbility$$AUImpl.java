/*
 * Adapts the singleton EvroNexComponentAbility and an EvroNexController to the IAbilityUnit
 * interface, which AutoService registers for service loading. Construction and the init, register
 * and uninit calls are each gated by the same process check, so outside the matching process the
 * fields stay null and those calls do nothing. Method invocations are handed to the controller's
 * dispatch.
 */
package com.talberel.videotalkcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.google.auto.service.AutoService;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import evronex.EvroNexController;

/**
 * Registers EvroNexComponentAbility as an IAbilityUnit; EvroNexController declares its methods
 * and routes the calls to the provider.
 */
@AutoService(IAbilityUnit.class)
public class EvroNexComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private EvroNexComponentAbility mAbility;
    private EvroNexController mTransfer;

    public EvroNexComponentAbility$$AUImpl() {
        // The check is repeated in each lifecycle method rather than stored, so each call asks
        // AbilityRouter again.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = EvroNexComponentAbility.getInstance();
            mTransfer = new EvroNexController();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key is the ability class's full name.
        return "com.talberel.videotalkcomponent.ability.EvroNexComponentAbility";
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
        return mTransfer.dispatch(methodName, params);
    }
}
