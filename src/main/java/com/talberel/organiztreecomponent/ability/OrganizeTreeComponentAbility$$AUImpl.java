/*
 * Adapts OrganizeTreeComponentAbility to the IAbilityUnit service interface, and AutoService lists
 * it for discovery. The constructor gets the singleton and a new AbilityTransfer only when
 * AbilityRouter's process check passes. initUnit, registerUnit and unInitUnit repeat that check
 * before they delegate. Calls by method name go to the transfer, which registerUnit has registered
 * with this unit.
 */
package com.talberel.organiztreecomponent.ability;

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
 * Registers OrganizeTreeComponentAbility as an IAbilityUnit; it sets up the trees at start.
 */
@AutoService(IAbilityUnit.class)
public class OrganizeTreeComponentAbility$$AUImpl implements IAbilityUnit {
    /**
     * Process name used with AbilityRouter.isCurProcess to decide whether this process gets the
     * delegate and the transfer.
     */
    private static final String mProcess = "";
    private OrganizeTreeComponentAbility mAbility;
    private AbilityTransfer mTransfer;

    public OrganizeTreeComponentAbility$$AUImpl() {
        // When the check fails, both fields stay null; the lifecycle methods below repeat the same
        // test so they only use the fields in a process where they were set.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = OrganizeTreeComponentAbility.getInstance();
            mTransfer = new AbilityTransfer();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key callers pass to AbilityRouter.call: the delegate's fully qualified class name,
        // the same form OrganizeTreeComponentAbilityIndex uses for its targets.
        return "com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbility";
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
