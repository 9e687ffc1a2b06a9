/*
 * Wraps one call to the playback module, addressed by its key string, to open online play for the
 * given channel ids. Router failures reach the caller as exceptions.
 */
package com.talberel.favoritecomponent.ability;

import android.content.Context;

import com.velvara.ability.AbilityRouter;

import java.util.ArrayList;

/**
 * The calls of the favourites module into other modules.
 */
public class FavouriteComponentAbilityIndex {
    private static final String DSS_PLAY = "com.talberel.dss.play.ability.DSSPlayComponentAbility";

    public static void startPlayOnlineActivity(Context context, ArrayList<String> channelIds) throws Exception {
        AbilityRouter.call(DSS_PLAY, "startPlayOnlineActivity", context, channelIds);
    }
}
