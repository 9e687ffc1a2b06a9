/*
 * Sets up the access control component's trees when the unit is initialised. initUnit first
 * initialises the door menu provider. It then registers the door and global row binders under the
 * keys "DOORTREE" and "GLOBALTREE", and attaches a group tree filter for each key. It finishes by
 * registering DoorConfig as the loader configuration for both keys. unInitUnit does nothing.
 */
package com.mm.dss.accesscontrol.ability;

import android.content.Context;

import com.android.business.common.CommonModuleProxy;
import com.android.business.group.GroupModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;
import com.mm.dss.accesscontrol.DoorAdapterChild;
import com.mm.dss.accesscontrol.DoorConfig;
import com.mm.dss.accesscontrol.GlobalAdapterChild;

import filter.DoorTreeFilter;
import filter.GlobalTreeFilter;
import business.cache.TreeRegistry;
import access.menu.DoorMenuProvider;

@AbilityUnit(provider = "com.mm.dss.accesscontrol.ability.AccessComponentAbilityProvider")
public class AccessComponentAbility {
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile AccessComponentAbility instance;

    public static AccessComponentAbility getInstance() {
        if (instance == null) {
            synchronized (AccessComponentAbility.class) {
                if (instance == null) {
                    instance = new AccessComponentAbility();
                }
            }
        }
        return instance;
    }

    public void unInitUnit() {
    }

    public void initUnit(Context context, String str) {
        new DoorMenuProvider().init(context, str);
        TreeRegistry.registerAdapter("DOORTREE", DoorAdapterChild.class);
        TreeRegistry.registerAdapter("GLOBALTREE", GlobalAdapterChild.class);
        GroupModuleProxy doorGroupProxy = GroupModuleProxy.getInstance();
        String doorTree = "DOORTREE";
        // Both filters take the same device-node display setting from CommonModuleProxy, read
        // fresh on each call.
        doorGroupProxy.addGroupTreeFilter(doorTree, CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new DoorTreeFilter());
        GroupModuleProxy globalGroupProxy = GroupModuleProxy.getInstance();
        String globalTree = "GLOBALTREE";
        globalGroupProxy.addGroupTreeFilter(globalTree, CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode(), new GlobalTreeFilter());
        // Both tree keys share DoorConfig as their loader class.
        TreeRegistry.registerLoader(doorTree, DoorConfig.class);
        TreeRegistry.registerLoader(globalTree, DoorConfig.class);
    }
}
