/*
 * Adapts SettingComponentAbility to the ability framework's IAbilityUnit contract; @AutoService
 * lists it as an IAbilityUnit service so a ServiceLoader can find it. The constructor, initUnit,
 * registerUnit and unInitUnit act only when the process check passes, and the constructor's pass
 * is what creates the singleton ability and the bridge. Lifecycle calls go to the ability.
 * registerUnit hands this unit to SettingAbilityBridge, and each onInvokeMethod passes the method
 * name and parameters to that bridge's dispatch.
 */
package com.talberel.settingcomponet.ability;

import android.content.Context;
import android.text.TextUtils;

import com.velvara.ability.AbilityRouter;
import com.velvara.ability.interfaces.IAbilityUnit;
import com.google.auto.service.AutoService;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;
import settings.ability.SettingAbilityBridge;

/**
 * Registers SettingComponentAbility as an IAbilityUnit; SettingAbilityBridge dispatches its calls to the provider.
 */
@AutoService(IAbilityUnit.class)
public class SettingComponentAbility$$AUImpl implements IAbilityUnit {
    /**
     * The process this unit belongs to. When it is empty, the check falls back to
     * AbilityRouter.isCurProcess().
     */
    private static final String mProcess = "";
    private SettingComponentAbility mAbility;
    private SettingAbilityBridge mTransfer;

    public SettingComponentAbility$$AUImpl() {
        // Gates creation of mAbility and mTransfer; when the check fails both stay null.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = SettingComponentAbility.getInstance();
            mTransfer = new SettingAbilityBridge();
        }
    }

    @Override
    public String getAbilityKey() {
        // The key callers pass to AbilityRouter to reach this unit.
        return "com.talberel.settingcomponet.ability.SettingComponentAbility";
    }

    @Override
    public void initUnit(Context context, String moduleConfig) {
        // Same check as the constructor, which is what set mAbility.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility.initUnit(context, moduleConfig);
        }
    }

    @Override
    public void registerUnit(Context context) {
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            // Passes this unit to the bridge, which dispatches the calls that arrive through
            // onInvokeMethod.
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
        // No process check here; the bridge maps the name and params to a provider method and
        // wraps its result.
        return mTransfer.dispatch(methodName, params);
    }
}
