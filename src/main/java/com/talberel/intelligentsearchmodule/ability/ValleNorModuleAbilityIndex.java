package com.talberel.intelligentsearchmodule.ability;

import com.android.business.AbilityDefine;
import com.talberel.base.common.PushWatcher;
import com.velvara.ability.AbilityRouter;

/**
 * What the intelligent search module asks of the push module: to be told of platform events and
 * alarms (such as a changed person type), and to stop.
 */
public class ValleNorModuleAbilityIndex {

    public static void addEventWatcher(PushWatcher watcher) throws Exception {
        AbilityRouter.call(AbilityDefine.DHPUSH_MODULE_ABILITY, "addEventWatcher", watcher);
    }

    public static void addAlarmWatcher(PushWatcher watcher) throws Exception {
        AbilityRouter.call(AbilityDefine.DHPUSH_MODULE_ABILITY, "addAlarmWatcher", watcher);
    }

    public static void removeWatcher(PushWatcher watcher) throws Exception {
        AbilityRouter.call(AbilityDefine.DHPUSH_MODULE_ABILITY, "removeWatcher", watcher);
    }
}
