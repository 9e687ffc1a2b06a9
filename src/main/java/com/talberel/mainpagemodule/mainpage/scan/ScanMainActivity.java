/*
 * Hosts a single fragment supplied by MainPageComponentAbilityIndex on a screen with a black
 * status bar, and closes the progress dialog when a broadcast with a "face_module_status" value
 * arrives. BaseActivity drives the lifecycle hooks: initView swaps the fragment into fl_content,
 * and isUseBrocast returning true routes broadcasts to onMessageCallback.
 */
package com.talberel.mainpagemodule.mainpage.scan;

import android.graphics.Color;

import com.talberel.base.BaseActivity;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;

import app.permission.util.StatusBarUtil;

public class ScanMainActivity extends BaseActivity {

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, Color.BLACK, false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scan_main);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        try {
            // getFacePreviewFragment is called twice here. If it yields null, nothing is placed in
            // fl_content. Any exception from the transaction is only printed, which leaves the
            // container empty.
            if (MainPageComponentAbilityIndex.getFacePreviewFragment() != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, MainPageComponentAbilityIndex.getFacePreviewFragment()).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected boolean isUseBrocast() {
        return true;
    }

    @Override
    protected void onMessageCallback(MessageEvent message) {
        // Messages without a face_module_status value are ignored. The value itself is never
        // inspected, so any non-null value dismisses the dialog.
        if( message.getObjectValue("face_module_status")==null){
            return;
        }
        baseUiProxy.dismissProgressDialog();
    }
}
