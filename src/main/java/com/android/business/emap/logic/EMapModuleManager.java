/*
 * Lazily created singleton that answers channel-position queries by calling queryEMapChannel on
 * the interface taken from EMapMoudleImpl.getInstance(). That interface is fixed once, when the
 * manager is constructed.
 */
package com.android.business.emap.logic;

import com.android.business.emap.EMapModuleInterface;
import com.android.business.emap.EMapMoudleImpl;
import com.android.business.entity.emap.EMapChannelPoint;
import com.talberel.base.business.BusinessException;

public class EMapModuleManager {
    private static volatile EMapModuleManager instance;

    private final EMapModuleInterface mapModuleInterface = EMapMoudleImpl.getInstance();

    public static EMapModuleManager getInstance() {
        if (instance == null) {
            synchronized (EMapModuleManager.class) {
                if (instance == null) {
                    instance = new EMapModuleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询通道电子地图点位信息
     */
    public EMapChannelPoint getPositionByChannelId(String channelId) throws BusinessException {
        // The three flags are the same for every lookup, so callers of this path cannot change
        // them.
        return mapModuleInterface.queryEMapChannel(channelId, true, true, false);
    }
}
