package com.android.dahua.map.ability;

import android.os.Bundle;

import com.android.dahua.map.MapBriefFragment;
import com.talberel.base.BaseFragment;
import com.velvara.ability.annotation.RegMethod;

/**
 * What other modules may ask of the map module.
 */
public class MapComponentAbilityProvider {

    /** The strip under the player with the current channel's location (KEY_CHANNEL_ID). */
    @RegMethod
    public BaseFragment getMapBriefFragment(Bundle args) {
        MapBriefFragment fragment = new MapBriefFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
