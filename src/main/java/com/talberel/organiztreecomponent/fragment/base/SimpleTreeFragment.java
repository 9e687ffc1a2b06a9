/*
 * Base for tree pages that load their own rows. Subclasses supply the adapter and loadRootData.
 * initView builds the adapter from TreeFactory's item binder, using the node manager and tree key
 * set in the base onCreate. initData and pull-to-refresh both call loadRootData. Subclasses feed
 * rows back through expandNode and collapseNode, which edit the flat treeNodes list, record the
 * expanded state under the tree key, and hand the whole list to the adapter.
 */
package com.talberel.organiztreecomponent.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.DataInfo;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.ui.loading.LoadRefreshLayout;
import com.talberel.ui.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import app.grouptree.TreeAdapter;
import app.permission.util.ViewUtils;
import business.cache.TreeItemBinder;
import factory.TreeFactory;
import search.viewmodel.SelectViewModel;

/**
 * A tree page whose rows its subclass loads itself (loadRootData, then expandNode and
 * collapseNode as rows are opened and closed); a tapped node goes to the tree's select handler.
 */
public abstract class SimpleTreeFragment extends BaseTreeListFragment implements BaseRecyclerAdapter.OnRecyclerItemClickListener,
        LoadRefreshLayout.RefreshListener {
    /**
     * Flat list of the rows shown, in display order; children sit directly after their parent.
     */
    protected final List<DataInfo> treeNodes = new ArrayList<>();
    protected SelectViewModel selectHandler;
    protected TreeAdapter treeAdapter;
    protected LoadRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;

    protected abstract TreeAdapter createAdapter(TreeItemBinder<DataInfo> binder);

    public abstract void loadRootData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, because the base class creates treeViewModel there.
        selectHandler = treeViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tree_core;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.load_refresh_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);
        ViewUtils.hide(view.findViewById(R.id.tv_sort));
        // Needs nodeManager and treeKey from the base onCreate, and the recycler view found below.
        treeAdapter = createAdapter(TreeFactory.createItemBinder(requireContext(), nodeManager, treeKey, getSourceType(), getArguments()));
        adapter = treeAdapter;
        ((RecyclerView) view.findViewById(R.id.recyclerView)).setAdapter(treeAdapter);
    }

    @Override
    protected void initData() {
        loadRootData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Load-more is off, so only a refresh reloads the root rows.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setRefreshLayoutListener(this);
    }

    @Override
    public void onRefresh() {
        // expandNode with a null parent appends, so a reload that should replace the rows has to
        // clear treeNodes first.
        loadRootData();
    }

    @Override
    public void onLoadMore() {
    }

    protected void hideLoading() {
        refreshLayout.finishRefresh();
    }

    protected void showContent() {
        ViewUtils.show(refreshLayout);
        ViewUtils.hide(loadingLayout);
    }

    /**
     * Hides the list and shows the loading layout's empty state; showContent reverses both.
     */
    protected void showEmpty() {
        ViewUtils.hide(refreshLayout);
        ViewUtils.show(loadingLayout);
        loadingLayout.showEmpty();
    }

    /** Shows the rows below a node (after its position), or the top rows when parent is null. */
    protected void expandNode(DataInfo parent, int position, List<? extends DataInfo> nodes) {
        if (parent == null) {
            treeNodes.addAll(nodes);
        } else {
            // Children go right after the parent's row: with 5 rows and the parent at position 2
            // they start at index 3; a position of 9 is clamped to 5, so they are appended.
            treeNodes.addAll(Math.min(treeNodes.size(), position + 1), nodes);
            selectHandler.expandState.setExpanded(treeKey, parent, true);
        }
        treeAdapter.setData(treeNodes);
    }

    protected void collapseNode(DataInfo parent, List<? extends DataInfo> nodes) {
        // Removes only the entries equal to the given nodes; rows of deeper expanded levels stay
        // unless the caller includes them.
        treeNodes.removeAll(nodes);
        selectHandler.expandState.setExpanded(treeKey, parent, false);
        treeAdapter.setData(treeNodes);
    }
}
