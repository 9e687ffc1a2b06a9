/*
 * Lists the user's favourite channels as a flat list in which group rows are followed by their
 * children, all fetched through a FavoriteDataLoader built in onCreate. loadRootData fills the top
 * level. Tapping a row selects a leaf, collapses an expanded group, or loads and expands a
 * collapsed one, judged by the expand state kept in selectHandler. The adapter passes selection
 * changes to the core tree's DataInfoListener, and a KEY_ADD_FAVORITE_CHANNEL broadcast refreshes
 * the list.
 */
package com.talberel.organiztreecomponent.fragment;

import android.os.Bundle;

import com.android.business.entity.DataInfo;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.organiztreecomponent.fragment.base.SimpleTreeFragment;

import java.util.ArrayList;
import java.util.List;

import business.cache.TreeItemBinder;
import business.cache.TreeLoader;

import app.grouptree.TreeAdapter;

import datainfo.DataInfoListener;

import favorite.data.FavoriteDataLoader;

import datainfo.DataInfoUtils;

public class FavoriteTreeFragment extends SimpleTreeFragment {
    /**
     * coreTree is read only in createAdapter, so setCoreFragment has to be called before the
     * adapter is built.
     */
    private DataInfoListener coreTree;
    private FavoriteDataLoader favoriteLoader;

    @Override
    protected TreeAdapter createAdapter(TreeItemBinder<DataInfo> binder) {
        TreeAdapter adapter = new TreeAdapter(getContext(), treeKey, treeType, binder, selectHandler);
        adapter.setHasStableIds(true);
        adapter.setMaxSelect(maxSelect);
        adapter.setDataInfoListener(coreTree);
        adapter.setTreeFilter(treeFilter);
        adapter.setOnRecyclerItemClickListener(-1, this);
        return adapter;
    }

    @Override
    public void loadRootData() {
        // The rows are emptied first, and the top level is expanded at position 0 with no parent;
        // a null or empty result shows the empty view.
        treeNodes.clear();
        favoriteLoader.load(null, null, new TreeLoader.LoadCallback<DataInfo>() {
            @Override
            public void onSuccess(List<? extends DataInfo> list) {
                hideLoading();
                if (list != null && !list.isEmpty()) {
                    showContent();
                    expandNode(null, 0, list);
                } else {
                    showEmpty();
                }
            }
        });
    }

    public void setCoreFragment(DataInfoListener listener) {
        coreTree = listener;
    }

    /**
     * 单独设置显示模式
     *
     * @param maxSelect 可多选
     */
    public void setDisplayMode(int maxSelect) {
        this.maxSelect = maxSelect;
        if (treeAdapter != null) {
            treeAdapter.setMaxSelect(maxSelect);
        }
    }

    @Override
    protected void initData() {
        // Applies a limit set before the adapter existed, since setDisplayMode reaches only an
        // adapter that is already built.
        treeAdapter.setMaxSelect(maxSelect);
        super.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loader is tied to this tree's key and given the current selection data.
        favoriteLoader = new FavoriteDataLoader(requireActivity(), treeKey);
        favoriteLoader.setDataSource(getSelectData());
    }

    @Override
    protected boolean isUseBrocast(){
        return true;
    }

    @Override
    protected void onMessageCallback(MessageEvent event) {
        super.onMessageCallback(event);
        // A newly added favourite triggers a full refresh of the list.
        if(event.containsKey("KEY_ADD_FAVORITE_CHANNEL")) {
            refreshLayout.refresh();
        }
    }

    @Override
    public void onRecyclerItemClick(int position, int actionType) {
        // Leaves go to the select handler; any other row is either marked expanded, which
        // collapses it, or not, in which case its children are loaded.
        DataInfo clickData = DataInfoUtils.toDataInfo(treeNodes.get(position));
        if(DataInfoUtils.isLeaf(clickData)) {
            selectHandler.onItemClick(clickData, treeAdapter);
        } else if(isFavoriteGroup(clickData)){
            // Collapse: remove the children up to the next group node
            int groupIndex = treeNodes.indexOf(clickData);
            int lastIndex = treeNodes.size();
            int firstIndex = groupIndex + 1;
            // E.g. rows [G1, a, b, G2, c] and a tap on G1 give firstIndex 1; the scan stops at G2,
            // so lastIndex is 3 and a and b are collapsed. With no later group the run reaches the
            // end of the list, and with no children nothing happens.
            for(int i = firstIndex; i < treeNodes.size(); ++i) {
                if(DataInfoUtils.isGroupNode(treeNodes.get(i))) {
                    lastIndex = i;
                    break;
                }
            }
            if(lastIndex > firstIndex) {
                // The run is copied because a subList is only a view of treeNodes.
                collapseNode(clickData, new ArrayList<>(treeNodes.subList(firstIndex, lastIndex)));
            }
        } else {
            loadFavoriteChildren(position, clickData);
        }
    }

    private boolean isFavoriteGroup(DataInfo clickData) {
        // True when the node is marked expanded for this tree in selectHandler's expand state,
        // whatever kind of node it is.
        return selectHandler.expandState.isExpanded(treeKey, clickData);
    }

    private void loadFavoriteChildren(int position, DataInfo clickData) {
        favoriteLoader.load(clickData, null, new TreeLoader.LoadCallback<DataInfo>() {
            @Override
            public void onSuccess(List<? extends DataInfo> list) {
                hideLoading();
                // Expansion is checked again when the result arrives rather than at the tap, while
                // the row position is still the one captured at the tap.
                if(isFavoriteGroup(clickData)) {
                    collapseNode(clickData, list);
                } else {
                    expandNode(clickData, position, list);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, leaving back handling to the caller.
        return false;
    }


}
