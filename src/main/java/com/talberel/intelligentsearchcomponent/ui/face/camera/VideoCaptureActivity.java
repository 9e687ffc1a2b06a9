/*
 * Hosts FacePreviewFragment under a black status bar, passing it the camera type and album flag
 * taken from the launching intent.
 */
package com.talberel.intelligentsearchcomponent.ui.face.camera;

import android.graphics.Color;
import android.os.Bundle;

import com.talberel.base.BaseActivity;
import com.talberel.base.BaseFragment;
import com.talberel.intelligentsearchcomponent.R;

import app.permission.util.StatusBarUtil;

public class VideoCaptureActivity extends BaseActivity {

    BaseFragment fragment;

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.BLACK,false);
    }

    @Override
    protected void initData() {
        // Missing extras default to camera type 0 and to showing the album.
        int cameraType = getIntent().getIntExtra("CAMERA_TYPE",0);
        boolean showAlbum = getIntent().getBooleanExtra("CAMERA_SHOW_ALBUM",true);
        // Checking the container as well as the field means a fragment the fragment manager has
        // already restored is not replaced by a second one.
        if (fragment == null && getSupportFragmentManager().findFragmentById(R.id.fl_face_preview) == null) {
            fragment = FacePreviewFragment.newInstance(0);
            Bundle arguments = fragment.getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putInt("CAMERA_TYPE", cameraType);
            arguments.putBoolean("CAMERA_SHOW_ALBUM", showAlbum);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_face_preview, fragment).commit();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_preview);
    }
}
