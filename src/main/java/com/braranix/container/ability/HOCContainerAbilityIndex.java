/*
 * Holds the container's router key and asks the user module whether a menu right is granted.
 */
package com.braranix.container.ability;

import com.android.business.AbilityDefine;
import com.velvara.ability.AbilityRouter;

import org.aspectj.runtime.internal.Conversions;

/**
 * The menu container's calls to other modules.
 */
public class HOCContainerAbilityIndex {
    public static final String HOC_CONTAINER_ABILITY = "com.braranix.container.ability.HOCContainerAbility";

    public static boolean hasMenuRightByKey(String key) throws Exception {
        // The router returns an Object; Conversions.booleanValue unboxes it.
        return Conversions.booleanValue(AbilityRouter.call(AbilityDefine.USER_MODULE_ABILITY, "hasMenuRightByKey", key));
    }
}
