/*
 * Adapts MapComponentAbility to the router's IAbilityUnit interface, registered as a service
 * through AutoService. The unit and its AbilityTransfer are created only when the process test
 * passes. The initUnit, registerUnit and unInitUnit calls repeat that test before using them.
 */
package com.android.dahua.map.ability;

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
 * Registers the map unit with the ability router; calls reach MapComponentAbilityProvider.
 */
@AutoService(IAbilityUnit.class)
public class MapComponentAbility$$AUImpl implements IAbilityUnit {
    private static final String mProcess = "";
    private MapComponentAbility mAbility;
    private AbilityTransfer mTransfer;

    public MapComponentAbility$$AUImpl() {
        // With an empty process name, the unit exists wherever isCurProcess accepts; otherwise it
        // exists only in the named process. If the test fails, both fields stay null.
        if ((TextUtils.isEmpty(mProcess) && AbilityRouter.isCurProcess()) || AbilityRouter.isProcess(mProcess)) {
            mAbility = new MapComponentAbility();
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
        // Must match the key that other modules pass to AbilityRouter.call. MapMenuProvider's key
        // is this string followed by "$Map".
        return "com.android.dahua.map.ability.MapComponentAbility";
    }
}
