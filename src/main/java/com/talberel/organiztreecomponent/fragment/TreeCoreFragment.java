/*
 * Shows an organisation tree as a flat RecyclerView list, where the user can expand groups and
 * devices, page through a group's children and select nodes. treeItems holds the visible rows in
 * display order, while nodeManager keeps each node's level, expanded, loading and checked flags
 * under treeKey. A row click stores the clicked position, row, unwrapped node and expanded flag in
 * fields and starts a loader from dataSource. The matching callback reads those fields back and
 * splices the children in after the row, ending each opened node's children with a LoadDataInfo
 * row held in loadInfoMap. loadTree fetches the root, and loadRoot rebuilds the list from it and
 * resets the selection; broadcasts, pull-to-refresh and the sort label start reloads. Selection
 * changes go through updateSelect, resetSelection and clearAllSelected, which keep nodeManager,
 * the adapter and SelectData in step.
 */
package com.talberel.organiztreecomponent.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LoadDataInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.group.GroupModuleImpl;
import com.android.business.groupsource.GroupLoadDriver;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.base.business.BusinessException;
import com.talberel.organiztreecomponent.fragment.base.BaseTreeListFragment;
import com.talberel.organiztreecomponent.widget.SelectChannelDialog;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.ui.loading.LoadRefreshLayout;
import com.talberel.ui.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.grouptree.TreeAdapter;
import asyncbuilder.AsyncBuilder;
import app.permission.util.EncryptedPrefs;
import app.permission.util.ViewUtils;
import business.cache.AdapterInitParams;
import business.cache.TreeExtraSink;
import business.cache.TreeItemBinder;
import business.cache.TreeLoader;
import business.cache.TreeDataSource;
import datainfo.DataInfoListener;
import factory.TreeFactory;
import selection.CheckedState;
import selection.SelectData;
import datainfo.DataInfoQuery;
import datainfo.DataInfoUtils;

/**
 * 树组件核心Fragment
 *
 */
public class TreeCoreFragment extends BaseTreeListFragment implements LoadRefreshLayout.RefreshListener, BaseRecyclerAdapter.OnRecyclerItemClickListener
        , DataInfoListener, SelectChannelDialog.OnChannelRemoveListener, TreeExtraSink {

    /**
     * 设备级相关消息。
     */
    private static final List<String> DEVICE_PUSH_ACTIONS = Arrays.asList(
            "DEVICE_ACTION_PUSH_UPDATE_DEVICE",
            "DEVICE_ACTION_PUSH_ADD_DEVICE",
            "DEVICE_ACTION_PUSH_DELETE_DEVICE",
            "DEVICE_ACTION_PUSH_MODIFY_DEVICE"
    );

    /**
     * 树数据源.
     */
    private TreeDataSource<DataInfo> dataSource;

    /**
     * 树组件 Adapter.
     */
    protected TreeItemBinder<DataInfo> itemBinder;

    /**
     * 树组件 Items
     */
    @NonNull
    protected final List<DataInfo> treeItems = new ArrayList<>();

    /** The device tree's names of the rows and the node store; the root shown and the one before. */
    protected final List<DataInfo> nodeList = treeItems;
    /**
     * Set in onCreate to the same nodeManager object that stores levels and flags, so both names
     * refer to one store from then on.
     */
    protected AdapterInitParams nodeCache;
    /**
     * Both start null, and each loadRoot call moves the current root into lastRoot before storing
     * the new one, so lastRoot stays null after the first load.
     */
    protected DataInfo shownRoot, lastRoot;

    /**
     * 树组件节点的缓存.
     */
    private final Map<String, LoadDataInfo> loadInfoMap = new HashMap<>();

    /**
     * Overwritten in onCreate by config.getLoaderKey() and read only in onActivityCreated to build
     * dataSource, so setLoaderKey only changes the loader if it is called between those two steps.
     */
    private String loaderKey = "default_tree_loader";

    //刷新控件
    private LoadRefreshLayout refreshLayout;
    //空视图
    private LoadingLayout loadingLayout;

    //排序
    private TextView sortText;

    //分组源变化提示
    private View groupChangedLayout;
    //点击刷新树
    private View refreshTreeView;

    //当前分组
    DataInfo currentItem;

    //当前展开的子分组（点击的分组）
    DataInfo currentData;
    /**
     * 0 is default order, 1 is ascending and any other value is descending, as mapped by
     * getSortResIds; the sort label cycles it 0, 1, 2, 0.
     */
    private int sortMode = 0;
    /**
     * Created lazily by getCachedItems; refreshItems copies the current selection into it, and
     * onBackPressed unchecks its items.
     */
    private List<DataInfo> cachedItems;

    /**
     * 点击节点时使用的内部状态：是否展开.
     */
    private boolean isExpanded;

    /**
     * 点击节点时使用的内部状态：当前点击位置（树中的位置）.
     */
    private int currentPosition;

    /**
     * 每次分页加载多少数据（分组除外）.
     */
    private int pageSize;


    /**
     * 加载数据的回调 - 用于加载分组.
     */
    private final TreeLoader.LoadCallback<DataInfo> groupCallback = new TreeLoader.LoadCallback<DataInfo>() {
        // Handles a page fetched from a load-more row. Here currentData is that LoadDataInfo row
        // itself, and its getDataInfo() is the group whose uuid keys loadInfoMap.
        @Override
        public void onSuccess(List<? extends DataInfo> result) {
            dismissProgressDialog();

            // The loading flag cleared next is the one handleItemClick set on this load row.
            DataInfo openItem = currentData;

            //设置展开状态
            nodeManager.setLoading(treeKey, openItem, false);

            //获取旧的loadInfo
            String openUuid = ((LoadDataInfo) openItem).getDataInfo().getUuid();
            // On an empty page the load node stays in treeItems, hidden, so it still ends the
            // group's subtree.
            LoadDataInfo oldLoadInfo = loadInfoMap.get(openUuid);

            //子集如果为空，则刷新列表
            if (result == null || result.isEmpty()) {
                if (oldLoadInfo != null) {
                    oldLoadInfo.setIsShow(false);
                }
                // No rows change; the list is handed to the adapter again so the now hidden load
                // row is redrawn.
                adapter.setItems(treeItems);
                return;
            }

            //删除旧的loadInfo
            treeItems.remove(oldLoadInfo);

            // The copy gets the load row appended, so it ends the group's rows again. Every entry
            // gets level (load row level - 1) + 1: a group at level 2 has its load row at level 3,
            // so the new children also land on level 3. They are inserted at currentPosition,
            // where the removed load row stood, and the load row is then marked expanded.
            final List<DataInfo> childList = new ArrayList<>(result);

            //设置loadInfo显示状态
            if (!childList.isEmpty() && oldLoadInfo != null) {
                // The last child becomes the cursor sent as key_last_data on the next load-more
                // click. The row stays visible only for a full page: with pageSize 20, 20 results
                // keep it and 12 hide it.
                oldLoadInfo.setLastDataInfo(childList.get(childList.size() - 1));
                oldLoadInfo.setIsShow(childList.size() >= pageSize);
            } else if (oldLoadInfo != null) {
                //子数据为空，设为不显示
                oldLoadInfo.setIsShow(false);
            }

            //加载节点都放到末尾
            childList.add(oldLoadInfo);

            //添加子节点到正确位置
            addNodes(childList, getNodeIndex(currentItem) - 1);

            //更新列表
            insertNodes(currentPosition - 1, openItem, childList, false);
        }

        // Clears the loading flag so the load row can be clicked again; the list is left as it
        // was.
        @Override
        public void onError(Exception exception) {
            dismissProgressDialog();
            nodeManager.setLoading(treeKey, currentData, false);
        }
    };

    /**
     * 加载数据的回调 - 用于加载设备、未分配.
     */
    private final TreeLoader.LoadCallback<DataInfo> childCallback = new TreeLoader.LoadCallback<DataInfo>() {
        // Handles the first page of children requested by loadMoreChildren for a collapsed group.
        @Override
        public void onSuccess(List<? extends DataInfo> result) {
            dismissProgressDialog();

            //设置当前节点的展开状态
            final DataInfo openItem = currentData;
            nodeManager.setLoading(treeKey, openItem, false);

            // An empty result returns before insertNodes, so the group is not marked expanded and
            // gets no load row.
            if (result == null || result.isEmpty()) {
                //子集如果为空，则刷新列表
                adapter.setItems(treeItems);
                return;
            }

            // Each child gets the clicked row's uuid as its parent id and a level one above the
            // clicked row's, e.g. children of the root at level 0 get level 1.
            List<DataInfo> childList = new ArrayList<>(result);

            //设置父ID
            setParentKeys(childList, currentItem.getUuid());

            //获取子节点loadInfo
            LoadDataInfo loadInfo = getOrCreateLoadInfo(openItem);

            //设置loadInfo显示状态
            if (!childList.isEmpty()) {
                // The last child becomes the cursor for the next page of this group.
                loadInfo.setLastDataInfo(childList.get(childList.size() - 1));
            }

            // A full page keeps the load row visible: with pageSize 20, 20 children show it and 19
            // hide it. A reused load row was already taken out of treeItems by
            // getOrCreateLoadInfo, so appending it here puts it after the new children. isExpanded
            // is false on this path, because handleItemClick only loads a collapsed group, so
            // insertNodes inserts rather than removes.
            loadInfo.setIsShow(childList.size() >= pageSize);

            //加载节点都放到末尾
            childList.add(loadInfo);

            //添加子节点到正确位置
            addNodes(childList, getNodeIndex(currentItem));

            //更新列表
            insertNodes(currentPosition, openItem, childList, isExpanded);
        }

        // Clears the loading flag so the group can be clicked again.
        @Override
        public void onError(Exception exception) {
            dismissProgressDialog();
            nodeManager.setLoading(treeKey, currentData, false);
        }
    };

    /**
     * 加载数据的回调 -用于加载设备二级目录.
     */
    private final TreeLoader.LoadCallback<DataInfo> deviceCallback = new TreeLoader.LoadCallback<DataInfo>() {
        // Handles a device's second-level rows. Device clicks set no loading flag, so none is
        // cleared here, and an empty result changes nothing.
        @Override
        public void onSuccess(List<? extends DataInfo> result) {
            dismissProgressDialog();

            if (result == null || result.isEmpty()) {
                return;
            }

            // Children get a level one above the device row. The load row is kept hidden, so its
            // only role is to mark where the device's rows end for collapseNode.
            DataInfo openItem = currentData;
            List<DataInfo> childList = new ArrayList<>(result);

            //添加数据
            addNodes(childList, getNodeIndex(currentItem));

            //获取子节点loadInfo
            LoadDataInfo loadInfo = getOrCreateLoadInfo(openItem);

            //设置loadInfo显示状态
            loadInfo.setIsShow(false);

            //加载节点都放到末尾
            childList.add(loadInfo);

            //更新列表
            insertNodes(currentPosition, openItem, childList, isExpanded);
        }

        // Only the dialog is dismissed; device expansion keeps no loading flag to reset.
        @Override
        public void onError(Exception exception) {
            dismissProgressDialog();
        }
    };

    /**
     * 加载分组的子节点.
     */
    private void loadGroupChildren(GroupInfo groupInfo, DataInfo lastDataInfo) {
        // key_last_data carries the last child already shown, so the child loader continues after
        // it; the result goes to groupCallback.
        Map<String, Object> params = new HashMap<>();
        params.put("key_tree_type", DataInfoQuery.getTreeType(treeType, messageType));
        params.put("key_last_data", lastDataInfo);
        params.put("key_tree_key", treeKey);
        dataSource.getChildLoader().load(groupInfo, params, groupCallback);
    }

    /**
     * Forces a pull-to-refresh whenever updateSelectCount returns 1.
     */
    private void refreshIfSingle(List<? extends DataInfo> items) {
        int root = updateSelectCount(items);
        if (1 == root) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Unchecks each selected node in nodeManager while iterating and clears selectData only after
     * the loop, since the entries come from it; the adapter rows are then unchecked from the saved
     * list. An empty selection does nothing, not even a redraw.
     */
    private void clearAllSelected(boolean isRefresh) {
        SelectData selectData = getSelectData();
        if (!selectData.isEmpty()) {
            List<DataInfo> selectedItems = new ArrayList<>();
            Set<Map.Entry<String, DataInfo>> entries = selectData.entrySet();
            Iterator<Map.Entry<String, DataInfo>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DataInfo> next = iterator.next();
                DataInfo dataInfo = next.getValue();
                updateSelectState(dataInfo, false);
                selectedItems.add(dataInfo);
            }
            selectData.clear();
            for (DataInfo selectedItem : selectedItems) {
                adapter.setItemChecked(selectedItem, false, isRefresh, false);
            }
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * This clears the whole selection and every row's checked flag. Items of the given list are
     * then checked and selected (the default selection) or unchecked (back without keeping the
     * selection), and their adapter rows refreshed. The list is copied so the loop runs on a
     * snapshot.
     */
    private void resetSelection(boolean isRefresh, List<DataInfo> defaultSelect, boolean checked) {
        List<DataInfo> checkedList = new ArrayList<>(defaultSelect);
        SelectData selectData = getSelectData();
        selectData.clear();
        notifySelectChanged(selectData);
        // Only rows currently in treeItems are unchecked; a node outside the visible list keeps
        // its nodeManager flag unless it is in the given list.
        for (DataInfo item : treeItems) {
            nodeManager.setChecked(treeKey, item, false);
        }
        // updateSelect also adds or removes each node in selectData and notifies listeners, so
        // with checked true the selection ends up holding the given items, and with false it stays
        // empty.
        for (DataInfo dataInfo : checkedList) {
            updateSelect(dataInfo, checked);
            adapter.setItemChecked(dataInfo, checked, isRefresh, false);
        }
        adapter.notifyDataSetChanged();
    }

    private void updateSelectState(DataInfo dataInfo, boolean selected) {
        nodeManager.setChecked(treeKey, dataInfo, selected);
    }


    /**
     * Sets each node's level in nodeManager to index + 1 and does not touch treeItems; the rows
     * are placed later by insertNodes.
     */
    private void addNodes(List<DataInfo> nodes, int index) {
        //添加所有子节点
        for (DataInfo node : nodes) {
            addNodeAt(node, index + 1);
        }
    }

    /**
     * Writes parentCode into each node as its parent id.
     */
    private void setParentKeys(List<DataInfo> result, String parentCode) {
        for (DataInfo dataInfo : result) {
            DataInfoUtils.setParentId(dataInfo, parentCode);
        }
    }

    /**
     * 更新排序条件Label
     *
     */
    private void setSortLabel(@StringRes int stringId, @DrawableRes int drawableId) {
        sortText.setText(stringId);
        sortText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    /**
     * A null node is ignored, which onChannelsRemoved relies on when a removed item is no longer
     * selected. For a channel the adapter's own checked state is updated before selectData changes
     * and listeners are told.
     */
    private void updateSelect(DataInfo dataInfo, boolean selected) {
        if (null == dataInfo) {
            return;
        }
        updateSelectState(dataInfo, selected);
        SelectData selectData = getSelectData();
        final boolean isLogic = dataInfo instanceof ChannelInfo;
        if (isLogic) {
            adapter.setChannelChecked((ChannelInfo) dataInfo, selected);
        }
        if (!selected) {
            //取消选中
            selectData.remove(dataInfo);
        } else {
            //选中
            selectData.add(dataInfo);
        }
        notifySelectChanged(getSelectData());
    }

    /**
     * With isExpand true (collapsing), the given rows are removed from nodeManager, with
     * LogicalInfo unwrapped to its DataInfo, and from treeItems. With false they are inserted
     * after index, clamped to the end of the list. The opened node's expanded flag becomes the
     * opposite of isExpand, and the adapter receives the whole list again.
     */
    private void insertNodes(int index, DataInfo openItem, List<DataInfo> dataList, boolean isExpand) {
        if (isExpand) {
            //删除子节点
            for (DataInfo dataInfo : dataList) {
                DataInfo deleteInfo = dataInfo;
                if (deleteInfo instanceof LogicalInfo) {
                    LogicalInfo item = (LogicalInfo) dataInfo;
                    deleteInfo = item.getDataInfo();
                }
                nodeManager.removeNode(treeKey, deleteInfo);
            }
        }

        if (isExpand) {
            treeItems.removeAll(dataList);
        } else {
            //展开
            treeItems.addAll(Math.min(treeItems.size(), index + 1), dataList);
        }

        //设置展开状态
        setNodeExpanded(treeKey, openItem, !isExpand);

        //更新列表
        adapter.setItems(treeItems);
    }

        /**
         * 应用默认选中状态，可选择是否刷新列表.
         *
         * @param isRefresh true：立即刷新列表；false：只更新选中状态数据.
         */
       private void applyDefaultSelection(boolean isRefresh) {
            // Nothing happens while the adapter or the value is null, for example before initView.
            List<DataInfo> defaultSelect = defaultSelectViewModel.getDefaultSelect(treeType, messageType).getValue();
            // 1. 检查 Adapter 是否存在。如果不存在，就什么都不做。
            if (adapter != null && defaultSelect != null) {
                resetSelection(isRefresh, defaultSelect, true);
            }

        }

    /**
     * 收缩树节点.
     */
    private void collapseNode(DataInfo openItem, int index) {
        // The node's load row marks the end of its descendants, so every row from the one after
        // the clicked row through the load row is removed. For a group at 4 whose load row is at
        // 9, rows 5 to 9 go. A load row not in treeItems gives indexOf -1 and toIndex 0, so
        // nothing is removed. A node that never got a load row only has its expanded flag cleared.
        LoadDataInfo loadInfo = loadInfoMap.get(openItem.getUuid());
        if (loadInfo != null) {
            //收缩子节点
            int fromIndex = index + 1;
            int toIndex = treeItems.indexOf(loadInfo) + 1;

            if (fromIndex < toIndex) {
                insertNodes(index, openItem, new ArrayList<>(treeItems.subList(fromIndex, toIndex)), true);
            }
        } else {
            //设置展开状态
            setNodeExpanded(treeKey, openItem, false);
        }
    }

    /**
     * 处理item点击事件.
     *
     * @param position 点击位置.
     */
    private void handleItemClick(int position) {
        // Positions past the last row are ignored.
        if (position >= treeItems.size()) {
            return;
        }

        //记录点击的位置
        this.currentPosition = position;

        //获取对象
        this.currentItem = treeItems.get(position);
        // LogicalInfo rows are unwrapped so that type checks and loaders see the underlying node.
        // The load callbacks read back the position, row, node and expanded flag stored here when
        // their results arrive.
        if (currentItem instanceof LogicalInfo) {
            //逻辑分区，需要获取DataInfo
            this.currentData = ((LogicalInfo) currentItem).getDataInfo();
        } else {
            this.currentData = currentItem;
        }

        //分组是否正在加载
        boolean isLoading = nodeManager.isLoading(treeKey, currentData);

        //是否展开，根据是否展开来确定点击后操作
        isExpanded = isNodeExpanded(treeKey, currentItem);

        // A collapsed group starts one child load, guarded by the loading flag so that repeated
        // taps do not start another. An expanded group collapses up to its load row, and the
        // binder is told.
        if (DataInfoUtils.isGroup(currentData)) {
            if (!isExpanded) {
                //已经加载中，就不再进行此操作
                if (isLoading) {
                    return;
                }

                //设置为加载中，避免重复操作
                nodeManager.setLoading(treeKey, currentData, true);

                showProgressDialog();
                //展开子节点，加载更多
                loadMoreChildren();
            } else {
                collapseNode(currentItem, position);
                adapter.getItemBinder().onGroupCollapsed(currentItem);
            }
        } else if (DataInfoUtils.isDevice(currentData)) {
            //判断是否在子类中定义了点击后的操作
            int type = itemBinder.getClickType(currentData);
            // -1 means the binder has no special handling; any other value goes to
            // handleSpecialType instead of expanding the device.
            if (type != -1) {
                handleSpecialType(type);
                return;
            }

            if (!isExpanded) {
                // A device expands only when the shared setting shows device nodes and the binder
                // does not disable device expansion.
                if (!CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()) {
                    return;
                }
                //加载设备列表
                if (adapter.getItemBinder().isDeviceExpandDisabled()) {
                    return;
                }
                loadDeviceChildren();
            } else {
                //展开二级目录
                collapseNode(currentItem, position);
                adapter.getItemBinder().onDeviceCollapsed(currentItem);
            }
        } else if (DataInfoUtils.isChannel(currentData)) {
            //子类实现了内容的构建，直接发送消息
            skipItem(currentData, adapter);
        } else if (DataInfoUtils.isLoadMore(currentData)) {
            //加载完成后，记录展开状态
            LoadDataInfo loadData = (LoadDataInfo) treeItems.get(position);
            // The load row wraps the group it pages, and its last shown child is the cursor. The
            // loading flag is only checked and set while the load row is not marked expanded.
            GroupInfo groupInfo = (GroupInfo) loadData.getDataInfo();

            //获取最后一个数据项
            DataInfo lastItem = loadData.getLastDataInfo();

            if (!isExpanded) {
                //已经加载中，就不再进行此操作
                if (isLoading) {
                    return;
                }

                //设置为加载中，避免重复操作
                nodeManager.setLoading(treeKey, currentData, true);
            }

            showProgressDialog();

            //加载分组
            loadGroupChildren(groupInfo, lastItem);

        }
    }

    /**
     * For a node seen the first time, creates a load row of node type 4 and registers it under the
     * node's uuid. An existing one is taken out of treeItems so the caller can append it after the
     * new children. The map keeps one load row per uuid.
     */
    private LoadDataInfo getOrCreateLoadInfo(DataInfo openItem) {
        LoadDataInfo loadInfo = loadInfoMap.get(openItem.getUuid());
        String openUuid = openItem.getUuid();
        if (loadInfo == null) {
            //创建一个新的
            loadInfo = new LoadDataInfo();
            loadInfo.setDataInfo(openItem);
            loadInfo.setNodeType(4);
            loadInfoMap.put(openUuid, loadInfo);
        } else {
            //已经加载过，则移除再添加到最后
            treeItems.remove(loadInfo);
        }
        return loadInfo;
    }

    /**
     * 获取选中相关数据的方法.
     *
     * @return 当前使用的选择数据对象.
     */
    protected SelectData getSelectData() {
        // All selection reads and writes in this class go through this method.
        return obtainSelectData();
    }

    /**
     * Returns {string, drawable} for the sort label: 0 is default, 1 is ascending and any other
     * value is descending.
     */
    private int[] getSortResIds(int sortMode) {
        if (sortMode == 0) {
            return new int[]{R.string.tree_sort_default, R.drawable.sort_default};
        } else if (sortMode == 1) {
            return new int[]{R.string.tree_sort_ascending, R.drawable.sort_ascending};
        } else {
            return new int[]{R.string.tree_sort_descending, R.drawable.sort_descending};
        }
    }

    /**
     * 刷新树按钮的点击事件的回调.
     *
     * @param view 视图对象.
     */
    private void onRetryClick(View view) {
        refreshLayout.autoRefresh();
    }

    /**
     * 通道选中状态变更回调.
     */
    private void onChannelChecked(CheckedState checked) {
        // Ignored until initView has created the adapter.
        if (null != adapter) {
            adapter.onCheckedChanged(checked.getKey(), checked.isChecked());
        }
    }

    /**
     * 默认选中状态回调.
     */
    private void onDefaultSelect(List<DataInfo> list) {
        // Null or empty values are ignored. Otherwise the selection is reset from the view model's
        // current value, with the adapter's immediate-refresh flag off.
        if (null == list || list.isEmpty()) return;
        final List<DataInfo> selectedList = new ArrayList<>();
        for (DataInfo dataInfo : list) {
            selectedList.add(dataInfo);
        }
        applyDefaultSelection(false);
    }

    /**
     * 发送选中信息的回调（适用于单选模式）.
     */
    private void onSelectPair(Pair<DataInfo, TreeAdapter> pair) {
        //点击并发送消息
        skipItem(pair.first, pair.second);
    }

    /**
     * Loads the first page of currentData's children with no last-data cursor; childCallback
     * handles the result.
     */
    protected void loadMoreChildren() {
        Map<String, Object> params = new HashMap<>();
        params.put("key_tree_type", DataInfoQuery.getTreeType(treeType, messageType));
        params.put("key_tree_key", treeKey);
        dataSource.getChildLoader().load(currentData, params, childCallback);
    }

    /**
     * 初始化视图.
     *
     * @param view 当前视图
     */
    @Override
    protected void initView(View view) {
        // The item binder must be created before createAdapter, which throws if it is missing.
        loadingLayout = view.findViewById(R.id.loading_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.load_refresh_layout);

        itemBinder = createItemBinder();
        adapter = createAdapter();
        adapter.setHasStableIds(true);
        adapter.setItemListener(this);
        adapter.setMaxSelect(maxSelect);
        adapter.setMessageType(messageType);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(recyclerView.getId(), this);

        sortText = view.findViewById(R.id.tv_sort);

        // The saved sort mode is read from EncryptedPrefs, pushed to GroupLoadDriver and shown on
        // the label before the first load.
        if (config.isSortEnable()) {
            //需要开启排序功能，默认排序
            sortMode = EncryptedPrefs.getInstance(requireContext()).getInt(DataInfoQuery.buildKey("TREE_SORT"));
            GroupLoadDriver.getInstance().setSortMode(sortMode);
            ViewUtils.setVisible(sortText, true);
            int[] sortData = getSortResIds(sortMode);
            setSortLabel(sortData[0], sortData[1]);
        }

        if (null != loadingLayout) {
            loadingLayout.setOnLoadRetryListener(this::onRefresh);
            // -1 means no custom empty image.
            if (config.getEmptyImg() != -1) {
                loadingLayout.setEmptyImg(config.getEmptyImg());
            }
        }

        groupChangedLayout = view.findViewById(R.id.layout_group_changed);
        refreshTreeView = view.findViewById(R.id.tv_refresh_tree);
    }

    /**
     * 根据传入的实体发送通知.
     *
     * @param dataInfo 实体对象
     * @param baseAdapter   TreeAdapter 实例.
     */
    public void skipItem(DataInfo dataInfo, TreeAdapter baseAdapter) {
        //发送消息
        if (!TextUtils.isEmpty(treeType)) {
            //通知
            TreeItemBinder<DataInfo> dataInfoTreeItemBinder = baseAdapter.getItemBinder();
            // A tree without its own confirm button hands a channel ticked by the tap on at once;
            // the playback trees (not enabled) are confirmed by their page.
            if (null != dataInfoTreeItemBinder && dataInfoTreeItemBinder.sendItem(dataInfo)
                    && !treeConfig.hasChildren() && treeConfig.isEnabled() && !getSelectData().isEmpty()) {
                confirmSelect();
            }
        }
    }

    @Override
    public void onDataLoaded(List<? extends DataInfo> channelInfos) {
        // Each delivered node is unselected first. The picks are then sent as channel codes for
        // channels and as the nodes themselves otherwise, and nothing is sent for an empty list.
        if (channelInfos != null) {
            // 取消选中
            for (DataInfo dataInfo : channelInfos) {
                updateSelect(dataInfo, false);
            }
            adapter.notifyDataSetChanged();
            // The nodes the binder hands on (a view's windows, a store) are the user's pick: a
            // channel goes by its code, another node as it is.
            ArrayList<Object> picked = new ArrayList<>();
            for (DataInfo dataInfo : channelInfos) {
                picked.add(dataInfo instanceof ChannelInfo ? ((ChannelInfo) dataInfo).getChnSncode() : dataInfo);
            }
            if (!picked.isEmpty()) {
                sendChoice(picked);
            }
        }
    }

    @NonNull
    protected TreeItemBinder<DataInfo> createItemBinder() {
        return TreeFactory.createItemBinder(requireContext(), nodeManager, treeKey, getSourceType(), getArguments());
    }

    @NonNull
    protected TreeAdapter createAdapter() {
        // initView creates the binder first, so this only throws when createAdapter is called
        // before createItemBinder.
        if (itemBinder == null) {
            throw new RuntimeException("please call onCreateAdapterChild method first!");
        }
        return new TreeAdapter(getActivity(), treeKey, treeType, itemBinder, treeViewModel);
    }

    /**
     * 显示顶层分组.
     */
    protected void showRootItem(DataInfo dataInfo) {
        // Passes the root to the DataInfo overload of onDataLoaded, which rebuilds the list
        // through loadRoot.
        onDataLoaded(dataInfo);
    }



    /**
     * 刷新选中列表.
     */
    void refreshItems() {
        // Unless selections are kept, the cached list becomes a copy of the current selection,
        // which onBackPressed later unchecks.
        final List<DataInfo> items = getCurrentItems();
        if (items != null) {
            if (!config.isKeepSelect()) {
                getCachedItems().clear();
                getCachedItems().addAll(items);
            }
            refreshIfSingle(items);
        }
    }

    /**
     * 设置展开状态.
     *
     * @param treeKey        tree的key
     * @param dataInfo  实体
     * @param isExpand       是否展开状态
     */
    protected void setNodeExpanded(String treeKey, DataInfo dataInfo, boolean isExpand) {
        nodeManager.setExpanded(treeKey, dataInfo, isExpand);
    }

    @Override
    protected void onDataLoaded(DataInfo root) {
        loadRoot(root);
    }

    protected void setLoaderName(String loaderKey) {
        setLoaderKey(loaderKey);
    }

    /** Places the root row (level 0). */
    protected void prepareNode(DataInfo rootItem) {
        addNodeAt(rootItem, 0);
    }

    protected void setLoaderKey(String loaderKey) {
        this.loaderKey = loaderKey;
    }

    /**
     * 设置最大单选/多选值.
     *
     * @param maxSelected 最大选择数量.
     */
    void setMaxSelect(int maxSelected) {
        // Stored for adapter creation in initView, and pushed to an adapter that already exists.
        this.maxSelect = maxSelected;
        //设置最大值(主要是子类修改后变更)
        if (adapter != null) {
            adapter.setMaxSelect(maxSelected);
        }
    }

    /**
     * The position argument is stored as the node's level in nodeManager; treeItems is not
     * touched.
     */
    protected void addNodeAt(DataInfo dataInfo, int position) {
        nodeManager.setLevel(treeKey, dataInfo, position);
    }

    @Override
    public void onChannelsRemoved(List<DataInfo> selectedList) {
        // Each removed item is matched to a selected node by uuid rather than by reference. If no
        // match is found, target stays null and updateSelect ignores it; the cache is then
        // refreshed from what remains.
        if (null == selectedList) return;
        for (DataInfo dataInfo : selectedList) {
            //取消选中
            DataInfo target = null;
            Set<Map.Entry<String, DataInfo>> entries = getSelectData().entrySet();
            Iterator<Map.Entry<String, DataInfo>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DataInfo> next = iterator.next();
                DataInfo selected = next.getValue();
                if (selected.getUuid().equals(dataInfo.getUuid())) {
                    target = selected;
                    break;
                }
            }
            updateSelect(target, false);
        }
        adapter.notifyDataSetChanged();
        refreshItems();
    }

    /**
     * 显示通道选择对话框.
     */
    void showChannelDialog() {
        // Opens only when something is selected; the dialog reports removals back through
        // onChannelsRemoved.
        List<DataInfo> channelInfos = getCurrentItems();
        if (channelInfos != null && !channelInfos.isEmpty()) {
            SelectChannelDialog selectChannelDialog = SelectChannelDialog.newInstance(treeKey, maxSelect);
            selectChannelDialog.setSelectType(config.getSelectType()).setCount(channelInfos.size()).setListener(this);
            selectChannelDialog.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Shows the list (and the sort label when sorting is enabled) and hides the loading view, or
     * hides both and shows the empty state.
     */
    protected void setContentVisible(boolean visible) {
        if (visible) {
            if (config.isSortEnable()) {
                ViewUtils.show(sortText);
            }
            ViewUtils.show(refreshLayout);
            ViewUtils.hide(loadingLayout);
        } else {
            ViewUtils.hide(refreshLayout);
            ViewUtils.hide(sortText);
            ViewUtils.show(loadingLayout);
            loadingLayout.showEmpty();
        }
    }

    @Override
    protected void sendMessage(MessageEvent messageEvent) {
        // The base send is posted to run later on the UI thread and is dropped when the fragment
        // has no view.
        final View view = getView();
        if (null != view) {
            view.post(new Runnable() {
                public void run() {
                    TreeCoreFragment.super.sendMessage(messageEvent);
                }
            });
        }
    }

    @Override
    public void putExtra(String key, Object extra) {
        // itemBinder is created in initView, so extras can only be stored after that.
        itemBinder.putExtra(key, extra);
    }

    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        //分组数据修改时，组织树完全刷新
        intentFilter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP");
        if (config.isDoorListen()) {
            //记录门禁更新事件
            intentFilter.addAction("CHANNEL_ACTION_PUSH_OPRATE_DOOR");
        }

        //只有物理通道才需要监听设备级别消息
        // the broadcasts are set up in onCreate, before the data source exists
        if (dataSource == null || !dataSource.isLogicTree()) {
            for (String action : DEVICE_PUSH_ACTIONS) {
                intentFilter.addAction(action);
            }
        }
        return intentFilter;
    }

    public void dismissProgressDialog() {
        baseUiProxy.dismissProgressDialog();
    }

    @Override
    public void onItemsLoaded(List<? extends DataInfo> items) {
        refreshIfSingle(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tree_core;
    }

    @Override
    public void onRefresh2() {
        // Only select mode 1 refreshes the selection cache on this callback.
        if (1 == itemBinder.getSelectMode()) {
            refreshItems();
        }
    }

    @Override
    public void onItemSelected(DataInfo item, boolean isSelected) {
        updateSelect(item, isSelected);
        adapter.notifyDataSetChanged();
    }

    public void saveTreeState(boolean viewModelClear) {
        // viewModelClear is true when saving on destruction and false when saving before a reload.
        treeViewModel.saveTree(treeKey, treeItems, viewModelClear);
    }

    @Override
    protected void initData() {
        //加载树形图数据
        loadTree(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //禁止上拉刷新功能
        refreshLayout.setLoadMoreEnable(false);

        refreshLayout.setRefreshLayoutListener(this);

        if (config.isSortEnable()) {
            sortText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cycles 0 → 1 → 2 → 0. The choice is saved to prefs and passed to
                    // GroupLoadDriver, and the current rows are saved before the tree is rebuilt.
                    if (sortMode == 0) {
                        sortMode = 1;
                    } else if (sortMode == 1) {
                        sortMode = 2;
                    } else {
                        sortMode = 0;
                    }
                    int[] sortData = getSortResIds(sortMode);
                    setSortLabel(sortData[0], sortData[1]);
                    EncryptedPrefs.getInstance(requireContext()).putInt(DataInfoQuery.buildKey("TREE_SORT"), sortMode);
                    GroupLoadDriver.getInstance().setSortMode(sortMode);
                    saveTreeState(false);
                    loadTree(false);
                }
            });
        }

        if (null != refreshTreeView) {
            refreshTreeView.setOnClickListener(this::onRetryClick);
        }

        if (Objects.equals(getClass().getCanonicalName(), TreeCoreFragment.class.getCanonicalName())) {
            //非子类时注册
            treeViewModel.channelChecked.observe(this, checked -> {
                onChannelChecked(checked);
            });
        }

        //监听默认选中状态
        defaultSelectViewModel.getDefaultSelect(treeType, messageType).observe(this, list -> {
            onDefaultSelect(list);
        });

        treeViewModel.itemSelected.observe(this, pair -> {
            onSelectPair(pair);
        });
    }

    /**
     * 加载顶层分组.
     *
     */
    protected void loadRoot(DataInfo dataInfo) {
        // The tree is rebuilt from the root at level 0. All selections are cleared and then the
        // default selection is applied, and clicking row 0 expands the root.
        lastRoot = shownRoot;
        shownRoot = dataInfo;
        treeItems.clear();

        //准备根节点
        prepareRoot(dataInfo);

        //根节点显示
        treeItems.add(dataInfo);

        boolean isRefresh = true;
        //清除已选中项
        clearAllSelected(isRefresh);

        //设置默认选中项
        applyDefaultSelection(isRefresh);

        //显示子节点
        handleItemClick(0);

        //关闭刷新控件
        refreshLayout.finishRefresh();
    }

    public List<DataInfo> getCachedItems() {
        if (null == cachedItems) {
            cachedItems = new ArrayList<>();
        }
        return cachedItems;
    }

    @Override
    public void onSuccessLoadMore() {
        //提示信息
        String msg = config.getTextFor(maxSelect);
        // Shows a toast only when config supplies text for the current maxSelect.
        if (!TextUtils.isEmpty(msg)) {
            baseUiProxy.toast(msg);
        }
    }

    /**
     * 获取节点层级.
     */
    protected int getNodeIndex(DataInfo dataInfo) {
        // The root has level 0, and each child is stored one level above its parent.
        return nodeManager.getLevel(treeKey, dataInfo);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Built before the base call, using the loaderKey set in onCreate or by setLoaderKey.
        dataSource = TreeFactory.createDataSource(getSourceType(), loaderKey, this, nodeManager);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 处理返回还是back键.
     *
     * @return 是否已经处理返回按键
     */
    @Override
    @CallSuper
    public boolean onBackPressed() {
        //退出前重置选中
        if (null != config && !config.isKeepSelect()) {
            // Unchecks the cached selection and clears the selection; the method always returns
            // false, meaning the back press is not handled here.
            resetSelection(false, getCachedItems(), false);
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nodeCache = nodeManager;
        // pageSize decides whether a load row stays visible after a page; loaderKey is read later
        // in onActivityCreated.
        pageSize = config.getPageSize();
        loaderKey = config.getLoaderKey();
    }

    @Override
    public void onDestroy() {
        // 判断是否需要保存
        if (isCacheEnabled()) {
            saveTreeState(true);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With save mode 0 the tree is also saved when only the view is destroyed, not just the
        // fragment.
        if (config.getSaveMode() == 0 && isCacheEnabled()) {
            saveTreeState(true);
        }
    }

        @Override
        protected void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null == action) {
                return;
            }

            // A group change reloads the tree only while a refresh is running and is otherwise
            // ignored. Device actions show the change banner, which onRefresh hides again.
            if (action.equals("GROUP_ACTION_PUSH_MODIFY_GROUP")) {
                //分组修改事件时完全刷新
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                    initData();
                }
            } else if (DEVICE_PUSH_ACTIONS.contains(action)) {
                //设备事件时显示分组变化提示
                ViewUtils.show(groupChangedLayout);
            } else if (action.equals("CHANNEL_ACTION_PUSH_OPRATE_DOOR")) {
                //门禁状态变更，用于刷新列表
                adapter.setItems(treeItems);
                // The list is set again first so that door states redraw, then subclasses receive
                // the intent extras.
                onDoorChanged(intent.getExtras());
            }
        }

    @Override
    public void onRecyclerItemClick(int position, int viewTypeId) {
        handleItemClick(position);
    }

    @Override
    public void onLoadMore() {
        // 用不到这个方法
    }

    @Override
    public void onRefresh() {
        // With loaderRefresh, the tree loader reloads with force refresh. Otherwise the current
        // rows are saved, all groups are reloaded off the UI thread with sorting turned off, and
        // the tree is rebuilt only if the refresh is still running when that finishes.
        ViewUtils.hide(groupChangedLayout);
        if (config.isLoaderRefresh()) {
            boolean needLoading = true;
            loadTree(needLoading);
        } else {
            saveTreeState(false);
            AsyncBuilder.create(new AsyncBuilder.Task2<Integer>() {
                @Override
                public Integer call() throws Exception {
                    GroupLoadDriver.getInstance().setSortEnable(false);
                    GroupModuleImpl.getInstance().reloadAllGroup(true);
                    return 0;
                }
            }).execute(this, new AsyncBuilder.ResultListener<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                        initData();
                    }
                }

                @Override
                public void onError(@NonNull BusinessException e) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                }
            });
        }
    }

    /**
     * 加载树形图
     */
    protected void loadTree(boolean isRefresh) {

        // On success the dialog is not dismissed here; a child load started by the root click
        // dismisses it in its callback. Empty results and errors dismiss it below.
        showProgressDialog();

        //设置额外数据
        Map<String, Object> params = new HashMap<>();
        params.put("key_tree_key", treeKey);
        params.put("KEY_TREETYPE", treeType);
        params.put("KEY_MESSAGETYPE", messageType);
        params.put("key_tree_default_select", defaultSelectViewModel.getDefaultSelect(treeType, messageType).getValue());
        params.put("key_tree_force_refresh", isRefresh);
        // Only the first returned node is used, as the root.
        dataSource.getTreeLoader().load(null, params, new TreeLoader.LoadCallback<DataInfo>() {
            @Override
            public void onSuccess(List<? extends DataInfo> result) {
                boolean success = result != null && !result.isEmpty();
                setContentVisible(success);
                if (success) {
                    showRootItem(result.get(0));
                } else {
                    dismissProgressDialog();
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                setContentVisible(false);
                dismissProgressDialog();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDataChanged() {
        // 刷新列表
        adapter.notifyDataSetChanged();
    }

        @Override
        public void onItemChanged(DataInfo dataInfo, int position) {
            notifySelectChanged(getSelectData());
            // A tree of one choice without the confirm button (no bottom panel) hands the pick back as it is made.
            if (!config.hasChildren() && !config.isMultiSelect() && !getSelectData().isEmpty()) {
                confirmSelect();
            }
        }

    public List<DataInfo> getCurrentItems() {
        // Returns null until initView has created the adapter, so callers check for null.
        if (null != adapter) {
            return getSelectData().getSelectedList();
        }
        return null;
    }

    /**
     * 显示加载框提示.
     */
    public void showProgressDialog() {
        baseUiProxy.showProgressDialog();
    }

    /**
     * 准备根节点
     *
     * @param rootItem 根节点
     */
    protected void prepareRoot(DataInfo rootItem) {
        // Initialises the root and stores level 0 for it.
        DataInfoUtils.initRoot(rootItem);
        //添加到根位置
        prepareNode(rootItem);
    }

    /**
     * 当前节点是否展开状态.
     *
     * @param treeKey        传入的tree的key
     * @param currentItem 当前节点
     */
    protected boolean isNodeExpanded(String treeKey, DataInfo currentItem) {
        return nodeManager.isExpanded(treeKey, currentItem);
    }

    /**
     * 加载子节点.
     */
    protected void loadDeviceChildren() {
        Map<String, Object> params = new HashMap<>();
        //设置子类型
        params.put("KEY_TREETYPE", treeType);
        params.put("KEY_MESSAGETYPE", messageType);
        params.put("key_tree_key", treeKey);
        dataSource.getDeviceLoader().load(currentData, params, deviceCallback);
    }

    /**
     * Receives any binder click type other than -1 and does nothing in this class.
     */
    protected void handleSpecialType(int type) {
        //子类定义哪些点击
    }

    /**
     * When true, onDestroy saves the tree, and onDestroyView also saves it under save mode 0.
     */
    protected boolean isCacheEnabled() {
        return true;
    }
    @Override
    protected boolean isUseBrocast() {
        return true;
    }

}
