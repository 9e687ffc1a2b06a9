package com.talberel.intelligentsearchcomponent.ability;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velvara.ability.annotation.RegMethod;

import com.talberel.intelligentsearchcomponent.ui.face.camera.FacePrecautionsActivity;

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

    /** The face photo screen (camera or album); its picture comes back under "key_image_url". */
    @RegMethod
    public void startCaptureActivity(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), FacePrecautionsActivity.class), requestCode);
    }
}
