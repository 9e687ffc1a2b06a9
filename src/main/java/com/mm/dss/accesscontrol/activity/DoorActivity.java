package com.mm.dss.accesscontrol.activity;

import android.os.Bundle;

import com.mm.dss.accesscontrol.fragment.DoorFragment;
import com.talberel.base.BaseFragmentActivity;

/**
 * The access-control screen (menu "Door"): door list and global control. j is true while the
 * screen exists; the door fragment refreshes on pushes only then.
 */
public class DoorActivity extends BaseFragmentActivity<DoorFragment> {
    public static boolean j;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        j = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DoorFragment createHostFragment() {
        return new DoorFragment();
    }

    @Override
    protected void onDestroy() {
        j = false;
        super.onDestroy();
    }
}
