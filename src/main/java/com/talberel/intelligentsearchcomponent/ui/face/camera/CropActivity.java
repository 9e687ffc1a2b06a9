/*
 * Hosts a CropFragment under a black status bar and forwards the image URI that the caller put
 * into the intent extras.
 */
package com.talberel.intelligentsearchcomponent.ui.face.camera;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.talberel.base.BaseFragmentActivity;

import app.permission.util.StatusBarUtil;

/**
 * 视图截图页面
 *
 */
public class CropActivity extends BaseFragmentActivity<CropFragment> {

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.BLACK, false);
    }
    @Override
    protected CropFragment createHostFragment() {
        // A missing intent, missing extras or a value that is not a Uri all give null, which
        // builds the fragment without arguments, so no image is loaded.
        Intent intent = getIntent();
        Uri imageUri = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Parcelable parcelable = extras.getParcelable(CropFragment.PARAM_KEY_IMAGE_URI);
                if (parcelable instanceof Uri) {
                    imageUri = (Uri) parcelable;
                }
            }
        }
        return CropFragment.newInstance(imageUri);
    }
}
