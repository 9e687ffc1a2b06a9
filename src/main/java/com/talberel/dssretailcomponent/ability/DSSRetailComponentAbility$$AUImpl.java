/*
 * Adapts the retail ability singleton to the router's IAbilityUnit contract, found through
 * AutoService. The constructor fetches the singleton and an AbilityTransfer only when the process
 * check passes. initUnit, registerUnit and unInitUnit repeat the same check before forwarding, and
 * registerUnit hands this unit to the transfer so that onInvokeMethod can route method names and
 * params through it.
 */
package com.talberel.dssretailcomponent.ability;

import android.content.Context;
import android.text.TextUtils;
import com.google.auto.service.AutoService;
import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;
import java.util.List;
import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import transfer.AbilityTransfer;

/**
 * Registers DSSRetailComponentAbility as an IAbilityUnit; calls by name go to its provider.
 */
@AutoService(IAbilityUnit.class)
public class DSSRetailComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private DSSRetailComponentAbility mAbility;
    private AbilityTransfer mTransfer;

    public DSSRetailComponentAbility$$AUImpl() {
        // When this check fails both fields stay null, and the guarded methods below skip every
        // use of them.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = DSSRetailComponentAbility.getInstance();
            mTransfer = new AbilityTransfer();
        }
    }

    @Override
    public String getAbilityKey() {
        // Returns the ability class's full name as its routing key.
        return "com.talberel.dssretailcomponent.ability.DSSRetailComponentAbility";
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
        return mTransfer.invoke(methodName, params);
    }
}
