/*
 * Connects the alarm unit to the ability router. The constructor creates the AlarmComponentAbility
 * and its AbilityTransfer only when the process check passes. initUnit, registerUnit and
 * unInitUnit repeat that check before they touch either field. onInvokeMethod hands incoming
 * method calls to the transfer, which registerUnit has given this unit.
 */
package com.talberel.alarm.ability;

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
 * Registers the alarm unit with the ability router; calls reach AlarmComponentAbilityProvider.
 */
@AutoService(IAbilityUnit.class)
public class AlarmComponentAbility$$AUImpl implements IAbilityUnit {
    /**
     * Empty, so the check reduces to AbilityRouter.isCurProcess(), with isProcess("") only as a
     * fallback.
     */
    private static final String mProcess = "";
    private AlarmComponentAbility mAbility;
    private AbilityTransfer mTransfer;

    public AlarmComponentAbility$$AUImpl() {
        // If the check fails, mAbility and mTransfer stay null, and each guarded method below then
        // does nothing.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new AlarmComponentAbility();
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
        // Unlike the other callbacks, this one has no process check, so it depends on the
        // constructor having created mTransfer.
        return mTransfer.invokeMethod(methodName, params);
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // Passes this unit to the transfer, which forwards later onInvokeMethod calls.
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
        // A fixed key: the fully qualified name of the wrapped AlarmComponentAbility class.
        return "com.talberel.alarm.ability.AlarmComponentAbility";
    }
}
