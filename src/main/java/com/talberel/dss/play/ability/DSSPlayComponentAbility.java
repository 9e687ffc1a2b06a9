package com.talberel.dss.play.ability;

import android.content.Context;

import com.android.business.push.PushModuleProxy;
import com.velvara.ability.annotation.AbilityUnit;

import app.playback.adapter.ChannelLoader;
import app.playback.adapter.PlayComponent;
import dss.play.menu.PlaybackMenuItem;
import dss.play.menu.PreviewMenuItem;

/**
 * The play module: live view, playback and record downloads. At start it installs the player's
 * configuration (its controllers and business adapters), waits for the channel list through the
 * push channel and offers its two menu entries to the main frame.
 */
@AbilityUnit(provider = "com.talberel.dss.play.ability.DSSPlayComponentAbilityProvider")
public class DSSPlayComponentAbility {
    private static volatile DSSPlayComponentAbility instance;

    public static DSSPlayComponentAbility getInstance() {
        if (instance == null) {
            synchronized (DSSPlayComponentAbility.class) {
                if (instance == null) {
                    instance = new DSSPlayComponentAbility();
                }
            }
        }
        return instance;
    }

    public void initUnit(Context context, String moduleConfig) {
        PlayComponent.INSTANCE.install();
        PushModuleProxy.getInstance().addEventWatcher(ChannelLoader.INSTANCE);
        new PreviewMenuItem().init(context, moduleConfig);
        new PlaybackMenuItem().init(context, moduleConfig);
    }

    public void unInitUnit() {
        PushModuleProxy.getInstance().removeWatcher(ChannelLoader.INSTANCE);
    }
}
