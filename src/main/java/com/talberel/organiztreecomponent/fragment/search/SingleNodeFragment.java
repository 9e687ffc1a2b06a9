package com.talberel.organiztreecomponent.fragment.search;

import android.os.Bundle;

import com.android.business.entity.DataInfo;
import com.talberel.organiztreecomponent.fragment.TreeCoreFragment;

import java.util.Collections;
import java.util.List;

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
        DataInfo node = (DataInfo) requireArguments().getSerializable("key_root_node");
        showRootItem(node);
        onDataLoaded(Collections.singletonList(node));
    }

    /** The node found is shown here, not picked; the home search's page plays a found channel. */
    @Override
    public void onDataLoaded(List<? extends DataInfo> nodes) {
    }
}
