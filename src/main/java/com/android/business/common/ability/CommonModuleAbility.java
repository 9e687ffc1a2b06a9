package com.android.business.common.ability;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;

/**
 * The common module's unit: at start it sets up the business environment (application, version,
 * project, client type, the saved server and http/https setting, the push watcher).
 */
@AbilityUnit(provider = "com.android.business.common.ability.CommonModuleAbilityProvider")
public class CommonModuleAbility {

    public void initUnit(Context context, String moduleConfig) {
        try {
            CommonModuleProxy.getInstance().initEnvironment(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unInitUnit() {
    }
}
