/*
 * Wraps MileDorComponentAbility as an IAbilityUnit found through AutoService, so the router can
 * set it up, tear it down and forward named calls to it. The ability and its AbilityTransfer are
 * created together in the constructor, and registerUnit later hands this unit to the transfer.
 * initUnit passes the context and app id to the ability, which adds the menu entry and the group
 * tree filter.
 */
package com.talberel.alarmhostcomponent.ability;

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
public class MileDorComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private MileDorComponentAbility mAbility;
    private AbilityTransfer mTransfer;

    public MileDorComponentAbility$$AUImpl() {
        // The same check guards initUnit, registerUnit and unInitUnit, so the ability is created,
        // started and stopped only in the process this check accepts.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new MileDorComponentAbility();
            mTransfer = new AbilityTransfer();
        }
    }

    @Override
    public void initUnit(Context context, String appId) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, appId);

        }
    }

    @Override
    public AbilityResult onInvokeMethod(String methodName, List<AbilityParam> params) throws Exception {
        // Named calls reach MileDorComponentAbilityProvider through the transfer; this method only
        // relays them.
        return mTransfer.invokeMethod(methodName, params);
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

        // Matches the full class name of MileDorComponentAbility, which is the string other
        // modules pass to reach this unit.
        return "com.talberel.alarmhostcomponent.ability.MileDorComponentAbility";
    }
}
