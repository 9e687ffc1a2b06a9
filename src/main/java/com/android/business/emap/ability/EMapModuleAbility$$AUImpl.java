/*
 * Adapts the EMap module ability to the IAbilityUnit contract, and @AutoService lists it as a
 * service provider of that interface so it can be loaded without a direct reference. The
 * constructor creates the ability and its transfer only when the process test passes, and
 * initUnit, registerUnit and unInitUnit run the same test before they touch either one.
 * onInvokeMethod hands every call straight to the transfer.
 */
package com.android.business.emap.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.google.auto.service.AutoService;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;

@AutoService({IAbilityUnit.class})
public class EMapModuleAbility$$AUImpl implements IAbilityUnit {
    // The process test passes if this is empty and AbilityRouter.isCurProcess() is true, or if
    // AbilityRouter.isProcess accepts it.
    private static final String mProcess = "";
    private EMapModuleAbility mAbility;
    private EMapModuleAbilityProvider$$ARTransfer mTransfer;

    public EMapModuleAbility$$AUImpl() {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            this.mAbility = new EMapModuleAbility();
            this.mTransfer = new EMapModuleAbilityProvider$$ARTransfer();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key is the name of EMapModuleAbility, not of this adapter class.
        return EMapModuleAbility.class.getName();
    }

    @Override
    public void initUnit(Context context, String targetProcess) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            this.mAbility.initUnit(context, targetProcess);
        }
    }

    @Override
    public AbilityResult onInvokeMethod(String methodSign, List<AbilityParam> params) throws Exception {
        // Runs without the process test, so it depends on the constructor having created
        // mTransfer.
        return this.mTransfer.invokeMethod(methodSign, params);
    }

    @Override
    public void registerUnit(Context context) {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            // Passes this unit on, and the transfer hands it to the AbilityBridge it builds.
            this.mTransfer.registerMethod(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if (TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess() || AbilityRouter.isProcess(mProcess)) {
            this.mAbility.unInitUnit();
        }
    }
}
