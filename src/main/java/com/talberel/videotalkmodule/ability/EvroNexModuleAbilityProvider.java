package com.talberel.videotalkmodule.ability;

import com.talberel.base.business.BusinessException;
import com.velvara.ability.annotation.RegMethod;

import evronex.EvroNexImpl;

/** The intercom module's API: whether the user gets calls while the app is closed. */
public class EvroNexModuleAbilityProvider {
    @RegMethod
    public boolean getEvroNexOfflineSubscribeStatus() throws BusinessException {
        return "1".equals(EvroNexImpl.getInstance().getVtTalkUserSubscribeStatus());
    }

    @RegMethod
    public void setEvroNexOfflineSubscribeStatus(boolean subscribe) throws BusinessException {
        EvroNexImpl.getInstance().setVtTalkUserSubscribeStatus(subscribe ? "1" : "0");
    }
}
