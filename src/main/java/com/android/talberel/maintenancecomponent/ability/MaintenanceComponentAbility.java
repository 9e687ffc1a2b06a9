/*
 * Maintenance module unit whose initUnit passes the context and module configuration to a new
 * HOCContainerMaintenanceObserver.
 */
package com.android.talberel.maintenancecomponent.ability;

import android.content.Context;

import com.android.dahuatech.maintenancecomponent.ability.hoc.HOCContainerMaintenanceObserver;
import com.velvara.ability.annotation.AbilityUnit;

/**
 * The maintenance module: its start-up hook adds the "maintenance overview" menu entry.
 */
@AbilityUnit(provider = "com.android.talberel.maintenancecomponent.ability.MaintenanceComponentAbilityProvider")
public class MaintenanceComponentAbility {

    public void initUnit(Context context, String moduleConfig) {
        // A new observer is created on every initUnit call, and none is kept or released by
        // unInitUnit.
        new HOCContainerMaintenanceObserver().init(context, moduleConfig);
    }

    public void unInitUnit() {
    }
}
