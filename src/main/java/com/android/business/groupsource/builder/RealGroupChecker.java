package com.android.business.groupsource.builder;

import com.android.business.entity.ChannelInfo;
import com.android.business.user.UserModuleImpl;

/**
 * Whether the user may watch a channel live: the live-view right of the menu rights.
 */
public class RealGroupChecker {
    private static final String LIVE_VIEW = "com.talberel.dss.play.ability.DSSPlayComponentAbility$PlayPreview";

    public boolean channelHasRight(ChannelInfo channel) {
        return channel != null && UserModuleImpl.getInstance().hasMenuRight(LIVE_VIEW);
    }
}
