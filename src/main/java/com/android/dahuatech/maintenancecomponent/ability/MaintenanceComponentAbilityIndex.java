package com.android.dahuatech.maintenancecomponent.ability;

import androidx.fragment.app.Fragment;

import com.android.business.AbilityDefine;
import com.velvara.ability.AbilityRouter;

/**
 * The maintenance module's calls to other modules, through the ability router.
 */
public class MaintenanceComponentAbilityIndex {

    /** Adds the fragment to the main page's widgets under the module key. */
    public static void registerCustomWidgetFragment(String moduleKey, Fragment fragment) throws Exception {
        AbilityRouter.call(AbilityDefine.MAIN_PAGE_COMPONENT_ABILITY, "registerCustomWidgetFragment", moduleKey, fragment);
    }
}
