/*
 * Shows a MapSignFragment under a title bar and passes the launching intent's extras to it as
 * arguments; a tap on any title item closes the screen.
 */
package com.android.dahua.map.gis;

import android.os.Bundle;

import com.android.dahua.map.R;
import com.talberel.base.BaseActivity;
import com.talberel.ui.title.CommonTitle;

/**
 * 地图重新标定
 */
public class MapSignActivity extends BaseActivity {

    CommonTitle titleBar;

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        MapSignFragment fragment = new MapSignFragment();
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_map_sign, fragment).commit();
    }

    @Override
    protected void initListener() {
        // Every title click finishes the activity, whatever position is reported; titleBar must
        // already be set by initView.
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.title_map_sign);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_map_sign);
    }
}
