/*
 * Registers the access component as an ability unit through AutoService. It forwards lifecycle
 * calls and method invocations to an AccessComponentAbility and its transfer object. Both are
 * created only when the process check in the constructor passes. initUnit, registerUnit and
 * unInitUnit repeat that check before touching them. The ability key returned is the ability
 * class's qualified name.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.google.auto.service.AutoService;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import transfer.AccessComponentAbilityTransfer;

@AutoService({IAbilityUnit.class})
public class AccessComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    // A separate instance created with new, not the getInstance singleton.
    private AccessComponentAbility mAbility;
    private AccessComponentAbilityTransfer mTransfer;

    @Override
    public String getAbilityKey() {
        return "com.mm.dss.accesscontrol.ability.AccessComponentAbility";
    }

    public AccessComponentAbility$$AUImpl() {
        // Only when this check passes are mAbility and mTransfer assigned; otherwise both stay
        // null.
        if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess("")) {
            this.mAbility = new AccessComponentAbility();
            this.mTransfer = new AccessComponentAbilityTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String str) {
        if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess("")) {
            this.mAbility.initUnit(context, str);
        }
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess("")) {
            // Registers this unit, not the ability, with the transfer.
            this.mTransfer.register(context, this);
        }
    }

    @Override
    public void unInitUnit() {
        if ((TextUtils.isEmpty("") && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess("")) {
            this.mAbility.unInitUnit();
        }
    }

    @Override
    public AbilityResult onInvokeMethod(String str, List<AbilityParam> list) throws Exception {
        // Dispatch by method name and parameter list goes entirely to the transfer, with no
        // process check here.
        return this.mTransfer.invoke(str, list);
    }
}
