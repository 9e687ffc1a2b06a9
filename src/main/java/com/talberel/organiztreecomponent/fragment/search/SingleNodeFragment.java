package com.talberel.organiztreecomponent.fragment.search;

import android.os.Bundle;

import com.android.business.entity.DataInfo;
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment;

/**
 * The tree below one node found by a search (a device and its channels), opened over the search.
 */
public class SingleNodeFragment extends TreeCoreFragment {
    public static SingleNodeFragment newInstance(DataInfo node, Bundle args) {
        Bundle bundle = args == null ? new Bundle() : new Bundle(args);
        bundle.putSerializable("key_root_node", node);
        SingleNodeFragment fragment = new SingleNodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadTree(boolean isRefresh) {
        setContentVisible(true);
        showRootItem((DataInfo) requireArguments().getSerializable("key_root_node"));
    }
}
