package com.android.business.group;

import com.android.business.user.UserModuleImpl;

/**
 * The user's rights on a channel, from the menu rights.
 */
public class PrivilegeModuleProxy {
    private static final PrivilegeModuleProxy INSTANCE = new PrivilegeModuleProxy();
    private static final String PLAYBACK = "com.talberel.dss.play.ability.DSSPlayComponentAbility$DSSPlayback";

    public static PrivilegeModuleProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the user may play back the channel's recordings.
     */
    public boolean hasRecordPlayRight(String channelId) {
        return UserModuleImpl.getInstance().hasMenuRight(PLAYBACK) && UserModuleImpl.getInstance().hasMenuRight("Record");
    }
}
