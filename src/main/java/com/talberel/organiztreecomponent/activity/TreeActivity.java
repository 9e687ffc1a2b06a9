package com.talberel.organiztreecomponent.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talberel.base.BaseFragment;
import com.talberel.base.BaseFragmentActivity;

import business.cache.TreeRegistry;

/**
 * The tree of a type opened from an activity (TreeNav.activityNav): the registered tree page with
 * the intent's extras (KEY_TREETYPE) as its arguments. Confirming closes the screen.
 */
public class TreeActivity extends BaseFragmentActivity<BaseFragment> {

    @Override
    protected BaseFragment createHostFragment() {
        Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), getFragmentClass().getName());
        fragment.setArguments(args);
        return fragment;
    }

    protected Class<? extends Fragment> getFragmentClass() {
        return TreeRegistry.fragmentClass;
    }
}
