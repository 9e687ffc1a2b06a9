/*
 * Calls other modules by key and method name through AbilityRouter.call, passing arguments in
 * order and casting any result. Each method name must match a method the target unit registers. No
 * method catches anything, so whatever AbilityRouter.call throws reaches the caller.
 */
package com.android.business.user.ability;

import com.android.business.AbilityDefine;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.MenuItem;
import com.braranix.container.ability.HOCContainerAbilityIndex;
import com.braranix.entity.NotifyAction;
import com.talberel.base.common.PushWatcher;
import com.velvara.ability.AbilityRouter;

import java.util.List;

/**
 * The user module's calls to other modules, through the ability router.
 */
public class UserModuleAbilityIndex {

    /**
     * If the router returns any other type, the cast throws ClassCastException.
     */
    public static EnvironmentInfo getEnvironmentInfo() throws Exception {
        return (EnvironmentInfo) AbilityRouter.call(AbilityDefine.COMMON_MODULE_ABILITY, "getEnvironmentInfo");
    }

    /**
     * These calls return nothing; the router's result is dropped.
     */
    public static void setPlatform(String platform) throws Exception {
        AbilityRouter.call(AbilityDefine.COMMON_MODULE_ABILITY, "setPlatform", platform);
    }

    public static void addEventWatcher(PushWatcher watcher) throws Exception {
        AbilityRouter.call(AbilityDefine.DHPUSH_MODULE_ABILITY, "addEventWatcher", watcher);
    }

    public static void addMsg(String msg) throws Exception {
        AbilityRouter.call(AbilityDefine.DHPUSH_MODULE_ABILITY, "addMsg", msg);
    }

    /**
     * This key comes from HOCContainerAbilityIndex rather than AbilityDefine.
     */
    public static void refreshPltMenuList(List<MenuItem> menuList) throws Exception {
        AbilityRouter.call(HOCContainerAbilityIndex.HOC_CONTAINER_ABILITY, "refreshPltMenuList", menuList);
    }

    public static void sendAction(NotifyAction action) throws Exception {
        AbilityRouter.call(HOCContainerAbilityIndex.HOC_CONTAINER_ABILITY, "sendAction", action);
    }
}
