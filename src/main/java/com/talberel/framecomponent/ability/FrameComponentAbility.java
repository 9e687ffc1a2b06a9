/*
 * Registers the main frame as a scene in initUnit; each time the scene builds its component it
 * makes a new FrameFragment with empty alarm values. MainActivity can then find it through
 * SceneManager. A lazily built singleton exists beside the public constructor, and unInitUnit does
 * nothing.
 */
package com.talberel.framecomponent.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;
import com.talberel.framecomponent.FrameFragment;
import com.talberel.framecomponent.R;

import scene.manager.Scene;
import scene.manager.SceneManager;

@AbilityUnit(provider = "com.talberel.framecomponent.ability.FrameComponentAbilityProvider")
public class FrameComponentAbility {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile FrameComponentAbility instance;

    private String getDHServiceKey() {
        // Returns the runtime class name, which for this exact class equals the unit's ability
        // key.
        return FrameComponentAbility.this.getClass().getName();
    }

    public static FrameComponentAbility getInstance() {
        if (instance == null) {
            synchronized (FrameComponentAbility.class) {
                if (instance == null) {
                    instance = new FrameComponentAbility();
                }
            }
        }
        return instance;
    }

    public FrameComponentAbility() {

    }

    public void initUnit(Context context, String process) {
        // The factory passes empty alarm values; MainActivity sets the real ones as arguments when
        // it creates this component.
        Scene securityScene = new Scene("dss_agile", R.string.main_scene_dss_agile,
                R.mipmap.home_select_agile, 0, () -> FrameFragment.newInstance("",""));
        SceneManager.register(securityScene, true);
    }

    public void unInitUnit() {
    }
}
