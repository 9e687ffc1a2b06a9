/*
 * Publishes the channel-position lookup as a @RegMethod ability and forwards it unchanged to
 * EMapModuleManager. getInstance offers a lazily created shared instance through double-checked
 * locking.
 */
package com.android.business.emap.ability;

import com.android.business.emap.logic.EMapModuleManager;
import com.android.business.entity.emap.EMapChannelPoint;
import com.velvara.ability.annotation.RegMethod;
import com.talberel.base.business.BusinessException;

public class EMapModuleAbilityProvider {
    /**
     * volatile makes the unlocked read in getInstance see a fully constructed instance.
     */
    private static volatile EMapModuleAbilityProvider instance;

    public static EMapModuleAbilityProvider getInstance() {
        if (instance == null) {
            synchronized (EMapModuleAbilityProvider.class) {
                if (instance == null) {
                    instance = new EMapModuleAbilityProvider();
                }
            }
        }
        return instance;
    }

    @RegMethod
    public EMapChannelPoint getPositionByChannelId(String channelId) throws BusinessException {
        return EMapModuleManager.getInstance().getPositionByChannelId(channelId);
    }

}
