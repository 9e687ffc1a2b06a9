package com.talberel.dhpush.ability;

import com.android.business.push.PushModuleProxy;
import com.talberel.base.common.PushWatcher;
import com.velvara.ability.annotation.RegMethod;

/**
 * What other modules may ask of the push module: watching the platform's pushes (alarms among
 * them) and posting the app's own messages, all through the one push fan-out.
 */
public class DHPushModuleAbilityProvider {

    @RegMethod
    public void addEventWatcher(PushWatcher watcher) {
        PushModuleProxy.getInstance().addEventWatcher(watcher);
    }

    @RegMethod
    public void addAlarmWatcher(PushWatcher watcher) {
        PushModuleProxy.getInstance().addEventWatcher(watcher);
    }

    @RegMethod
    public void removeWatcher(PushWatcher watcher) {
        PushModuleProxy.getInstance().removeWatcher(watcher);
    }

    @RegMethod
    public void addMsg(String msg) {
        PushModuleProxy.getInstance().addMsg(msg);
    }
}
