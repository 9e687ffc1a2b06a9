package com.talberel.organiztreecomponent.activity;

import androidx.fragment.app.Fragment;

import com.talberel.base.BaseFragment;

import business.cache.TreeRegistry;

/**
 * The search of a tree opened from an activity (TreeNav.activityNavSecondary): the registered
 * search page, told that it was opened from an activity (back closes the screen).
 */
public class TreeSearchActivity extends TreeActivity {

    @Override
    protected BaseFragment createHostFragment() {
        BaseFragment fragment = super.createHostFragment();
        fragment.requireArguments().putBoolean("key_search_from_activity", true);
        return fragment;
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass() {
        return TreeRegistry.secondaryFragmentClass;
    }
}
