/*
 * Adapts ValleNorComponentAbility to the IAbilityUnit interface, which AutoService lists as a
 * service implementation. The wrapped ability and its AbilityTransfer are created only in the
 * process named by mProcess (empty means the main process), and the init, register and uninit
 * calls check that process again before reaching them. Method calls are passed on by name to the
 * transfer.
 */
package com.talberel.intelligentsearchcomponent.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.google.auto.service.AutoService;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import transfer.AbilityTransfer;

@AutoService(IAbilityUnit.class)
public class ValleNorComponentAbility$$AUImpl implements IAbilityUnit {
    // 标记该能力运行在哪个进程(子进程请设置对应的进程id)，默认为空代表主进程
    private static final String mProcess = "";

    private ValleNorComponentAbility mAbility;
    private AbilityTransfer mTransfer;

    public ValleNorComponentAbility$$AUImpl() {
        // Outside the chosen process both fields stay null, so each later use sits behind the same
        // process check.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess())
                || AbilityRouter.isProcess(mProcess)) {
            this.mAbility = new ValleNorComponentAbility();
            this.mTransfer = new AbilityTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String abilityKey) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, abilityKey);
        }
    }

    @Override
    public AbilityResult onInvokeMethod(String methodName, List<AbilityParam> params) throws Exception {
        return mTransfer.invoke(methodName, params);
    }

    @Override
    public void registerUnit(Context context) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()
                || AbilityRouter.isProcess(mProcess)) {
            // The transfer is registered against this unit, and onInvokeMethod later dispatches
            // through it.
            mTransfer.register(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            mAbility.unInitUnit();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key is the wrapped class's full name.
        return "com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility";
    }
}
