package com.talberel.intelligentsearchcomponent.ability;

import androidx.fragment.app.Fragment;

import com.velvara.ability.annotation.RegMethod;

import q6.FaceHouseComponentManager;

/**
 * What the intelligent search screens offer other modules.
 */
public class ValleNorComponentAbilityProvider {

    /** The face camera for the main page's scan screen. */
    @RegMethod
    public Fragment getFacePreviewFragment() {
        return FaceHouseComponentManager.getInstance().getFragment();
    }
}
