/*
 * Shows the installed version name in a TextView that is built at run time and added to the
 * layout's root. Title button 0 closes the screen.
 */
package com.talberel.settingcomponet;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.base.BaseActivity;
import com.talberel.ui.title.CommonTitle;

import app.permission.util.AppVersionUtils;

/**
 * Version history: the installed version.
 */
public class VersionActivity extends BaseActivity {
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_version);
    }

    @Override
    protected void initView() {
        TextView versionText = new TextView(this);
        // The padding is in pixels, so its size on screen changes with screen density.
        versionText.setPadding(48, 48, 48, 48);
        versionText.setText(AppVersionUtils.getVersionName(this));
        LinearLayout rootView = findViewById(R.id.layout_version_rootview);
        rootView.addView(versionText);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        CommonTitle title = findViewById(R.id.title_version);
        // Only index 0 is handled, and the other title buttons do nothing.
        title.setOnTitleClickListener(index -> {
            if (index == 0) {
                finish();
            }
        });
    }
}
