/*
 * Connects the ability router to DorreVioComponentAbility. @AutoService lists the class as an
 * IAbilityUnit so ServiceLoader can find it, and getAbilityKey names the ability. Lifecycle calls
 * go to the singleton, while calls by name go through an AbilityTransfer. The singleton and the
 * transfer are created only when the process check passes, and the same check guards init,
 * register and uninit.
 */
package com.talberel.passengerflowcomponent.ability;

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
 * Registers DorreVioComponentAbility as an IAbilityUnit; calls by name go to its provider.
 */
@AutoService(IAbilityUnit.class)
public class DorreVioComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private DorreVioComponentAbility mAbility;
    private AbilityTransfer mTransfer;

    public DorreVioComponentAbility$$AUImpl() {
        // The check passes when no process is named and the router reports the current process, or
        // when the router matches the named process.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = DorreVioComponentAbility.getInstance();
            mTransfer = new AbilityTransfer();
        }
    }

    @Override
    public String getAbilityKey() {
        return "com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility";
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

    /**
     * Passes the method name and parameters to the transfer and returns its result.
     */
    @Override
    public AbilityResult onInvokeMethod(String methodName, List<AbilityParam> params) throws Exception {
        return mTransfer.invoke(methodName, params);
    }
}
