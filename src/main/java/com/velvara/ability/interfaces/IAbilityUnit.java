package com.velvara.ability.interfaces;

import android.content.Context;

import java.util.List;

import abilitydata.AbilityParam;
import abilitydata.AbilityResult;

/**
 * One module's entry in the ability framework: AbilityRouter loads every implementation through
 * ServiceLoader, registers it, initialises it and sends calls for its key to onInvokeMethod.
 */
public interface IAbilityUnit {
    String getAbilityKey();

    void initUnit(Context context, String param);

    void registerUnit(Context context);

    void unInitUnit();

    AbilityResult onInvokeMethod(String methodName, List<AbilityParam> params) throws Exception;
}
