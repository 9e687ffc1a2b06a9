package com.talberel.organiztreecomponent.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.talberel.base.BaseFragment;
import com.talberel.base.brocast.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import app.grouptree.TreeAdapter;
import business.cache.AdapterInitParams;
import business.cache.TreeLoaderConfig;
import business.cache.TreeViewModel;
import datainfo.DataInfoUtils;
import search.viewmodel.SelectViewModel;
import search.viewmodel.SelectViewModelFactory;
import selection.SelectData;
import treeutil.TreeFragmentFactory;

/**
 * Base of the tree pages. The arguments name the tree (KEY_TREETYPE, KEY_MESSAGETYPE and the
 * tree key key_tree_key that the pages of one tree share); the tree's config is the one
 * registered for its type. The selection lives in the activity's view model under the tree
 * key; confirming sends the chosen ids to the caller under the tree type, and the caller reads
 * the chosen nodes from TreeViewModel under the type and message type.
 */
public abstract class BaseTreeListFragment extends BaseFragment {
    protected String treeKey;
    protected String treeType;
    protected String messageType;
    protected String treeFilter;
    protected Bundle searchParam;
    protected TreeLoaderConfig treeConfig;
    protected TreeLoaderConfig config;
    protected int maxSelect = Integer.MAX_VALUE;
    protected SelectViewModel treeViewModel;
    protected SelectViewModel defaultSelectViewModel;
    protected AdapterInitParams nodeManager;
    protected TreeAdapter adapter;
    /** The search page's names of the tree key, the message type, the node store and the view model. */
    protected String treeTag;
    protected String treeSubType;
    protected AdapterInitParams selectState;
    protected SelectViewModel selectionHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        treeType = args.getString("KEY_TREETYPE");
        messageType = args.getString("KEY_MESSAGETYPE");
        treeFilter = messageType;
        searchParam = args;
        if (TextUtils.isEmpty(treeKey)) {
            treeKey = args.getString("key_tree_key", treeType);
        }
        treeConfig = TreeFragmentFactory.createConfig(treeType, args);
        config = treeConfig;
        treeViewModel = new ViewModelProvider(requireActivity(), new SelectViewModelFactory()).get(SelectViewModel.class);
        treeViewModel.results = TreeViewModel.of(requireActivity());
        defaultSelectViewModel = treeViewModel;
        treeViewModel.initSelectData(treeKey);
        nodeManager = treeViewModel.selectHelper;
        treeTag = treeKey;
        treeSubType = messageType;
        selectState = nodeManager;
        selectionHelper = treeViewModel;
        if (args.getBoolean("KEY_TREE_SINGLE_CHOICE")) {
            maxSelect = 1;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        initView(view);
        onContentViewCreated(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected void bindViews(View view) {
    }

    protected void initView(View view) {
    }

    protected void onContentViewCreated(View rootView) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /** The key of the binder and data source registered for this tree. */
    protected String getSourceType() {
        return treeType;
    }

    protected LiveData<SelectData> getSelectLiveData() {
        return treeViewModel.getSelectData(treeKey);
    }

    protected SelectData getSelectData() {
        return getSelectLiveData().getValue();
    }

    protected SelectData obtainSelectData() {
        return getSelectLiveData().getValue();
    }

    /** The selection changed: the tree's pages (and through them the caller) are told. */
    protected void notifySelectChanged(SelectData selectData) {
        treeViewModel.setSelectData(treeKey, selectData);
    }

    /** Sends the chosen ids (a channel's serial code, else the node's uuid) and closes the tree. */
    public void confirmSelect() {
        ArrayList<String> ids = new ArrayList<>();
        List<DataInfo> selected = getSelectData().getSelectedList();
        for (DataInfo data : selected) {
            DataInfo node = DataInfoUtils.unwrap(data);
            ids.add(node instanceof ChannelInfo ? ((ChannelInfo) node).getChnSncode() : node.getUuid());
        }
        treeViewModel.setList(treeType, treeFilter, selected);
        sendChoice(treeConfig.getConfirmValue(ids));
    }

    /** Sends the user's pick to the tree's caller under the tree type and closes the tree. */
    protected void sendChoice(Object value) {
        MessageEvent event = new MessageEvent();
        event.putObject(treeType, value);
        BaseTreeListFragment host = getParentFragment() instanceof BaseTreeListFragment ? (BaseTreeListFragment) getParentFragment() : this;
        sendMessage(event);
        TreeFragmentFactory.onClose(host, treeConfig);
    }

    /** The node a search looks below; null: the whole organisation. */
    protected DataInfo getRootData() {
        return null;
    }

    public List<DataInfo> getSelectedList() {
        return getSelectData().getSelectedList();
    }

    /** The choice made on a page over the tree (the search) becomes the tree's choice. */
    protected void updateSelected(List<DataInfo> selected) {
        notifySelectChanged(getSelectData());
    }

    /** Nodes loaded on a page over the tree are added to the choice (or taken out). */
    protected void handleSelectedList(List<? extends DataInfo> list, boolean selected) {
        for (DataInfo data : list) {
            if (selected) {
                getSelectData().add(data);
            } else {
                getSelectData().remove(data);
            }
        }
    }

    /** The choice of a page over the tree is done: the tree's pages are told. */
    protected void finishSelection() {
        notifySelectChanged(getSelectData());
    }

    /** A door push (CHANNEL_ACTION_PUSH_OPRATE_DOOR) reached a page of the tree. */
    protected void handlePushExtras(Bundle extras) {
        onDoorChanged(extras);
    }

    /** Tells the tree's pages the choice changed; the number of nodes now chosen. */
    protected int updateSelectCount(List<? extends DataInfo> items) {
        notifySelectChanged(getSelectData());
        return getSelectData().size();
    }

    /** The list of chosen nodes (shown by the core tree). */
    public void showSelectedList() {
    }

    public void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A door of the tree opened or closed (CHANNEL_ACTION_PUSH_OPRATE_DOOR). */
    protected void onDoorChanged(Bundle extras) {
    }

    /** The tree's root node was loaded. */
    protected void onDataLoaded(DataInfo root) {
    }
}
