package com.mm.dss.accesscontrol.activity;

import android.os.Bundle;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.PlatformInfo;
import com.mm.dss.accesscontrol.fragment.DoorAreaFragment;
import com.mm.dss.accesscontrol.fragment.DoorFragment;
import com.talberel.base.BaseFragment;
import com.talberel.base.BaseFragmentActivity;

/**
 * The access-control screen (menu "Door"): door list and global control, or, on platforms of
 * 8.3.0 and newer, the door area control. j is true while the screen exists; the door fragment
 * refreshes on pushes only then.
 */
public class DoorActivity extends BaseFragmentActivity<BaseFragment> {
    public static boolean j;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        j = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseFragment createHostFragment() {
        PlatformInfo platform = DataAdapterImpl.getInstance().getPlatform();
        return platform != null && platform.overV830Platform() ? new DoorAreaFragment() : new DoorFragment();
    }

    @Override
    protected void onDestroy() {
        j = false;
        super.onDestroy();
    }
}
