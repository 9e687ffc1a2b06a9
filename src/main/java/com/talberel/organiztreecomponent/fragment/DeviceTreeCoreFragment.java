/*
 * Shows the device tree under a breadcrumb bar and lets the user re-root it at another group,
 * picked either from a drop-down group popup or by tapping a breadcrumb. Both paths end in
 * switchRoot, which drops the old root's cached node, records the new root in selectedData and
 * reloads. onDataLoaded then resets the bar to the loaded root and hands selectedData to the base
 * class. selectedData is the state every step shares: the first load fills it, the popup is bound
 * to it when first opened, and prepareNode reads it to choose the cache flag. The popup is created
 * once and reused, and on each choice its breadcrumb lists replace breadcrumbItems.
 */
package com.talberel.organiztreecomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.business.entity.DataInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.group.GroupModuleImpl;
import com.talberel.base.business.BusinessException;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.ui.breadcrumb.BreadcrumbsView;

import java.util.ArrayList;
import java.util.List;

import app.breadcrumb.BreadcrumbItem;
import app.breadcrumb.BreadcrumbList;
import app.breadcrumb.BreadcrumbListener;

import app.groupcheck.GroupCheckPopWindow;

import datainfo.DataInfoUtils;

public class DeviceTreeCoreFragment extends TreeCoreFragment implements BreadcrumbListener, View.OnClickListener {
    private BreadcrumbsView breadcrumbsView;
    private ImageView arrowView;
    private View anchorView;
    /**
     * Root the tree shows or is switching to; it is null until the first load, and it is cast to
     * GroupInfo when the popup is bound.
     */
    private DataInfo selectedData;
    private GroupCheckPopWindow groupPopup;

    /**
     * Breadcrumb path last received from the popup; onBreadcrumbClick reads each entry's first
     * item as a group id (title) and a name (subtitle).
     */
    private ArrayList<BreadcrumbList> breadcrumbItems = new ArrayList<>();
    /**
     * Group fetched on the latest breadcrumb tap, kept so the popup can be restored to it.
     */
    private GroupInfo selectedGroup = null;

    private void initViews(View view) {
        breadcrumbsView = view.findViewById(R.id.group_bread_crumbs);
        arrowView = view.findViewById(R.id.group_bread_arrow);
        anchorView = view.findViewById(R.id.view_anchor);

        breadcrumbsView.setup();
        breadcrumbsView.setCallback(this);
    }

    // Moves the breadcrumb bar to the entry whose id matches the group
    private void selectBreadcrumb(GroupInfo groupInfo) {
        int selectIndex = -1;
        for(int i = 0; i < breadcrumbItems.size(); ++i) {
            if (TextUtils.equals(breadcrumbItems.get(i).getItems().get(0).getTitle(), groupInfo.getGroupId())) {
                selectIndex = i;
                break;
            }
        }
        // The bar moves to one past the match, e.g. a match at index 2 navigates to 3; with no
        // match the bar is left as it is.
        if(selectIndex != -1)
            breadcrumbsView.navigateTo(selectIndex+1);
    }

    // Replaces the tree root, dropping the cached nodes of the previous one
    private void switchRoot(DataInfo rootData) {
        // Identity check: re-selecting the very root object shown does nothing, while an equal but
        // distinct object still reloads.
        if(rootData == shownRoot)
            return;

        // The previous root's cached node is removed for this tree's key, and the row list is
        // emptied, before the new root loads.
        if(lastRoot != null) {
            nodeCache.removeNode(treeKey, lastRoot);
        }
        selectedData = rootData;
        nodeList.clear();
        loadRoot(rootData);
    }

    @Override
    protected void onContentViewCreated(View rootView) {
        super.onContentViewCreated(rootView);
        adjustStatusBar(rootView);

        initViews(rootView);
    }

    @Override
    protected void onDataLoaded(DataInfo loaded) {
        // Only the first load fills selectedData; after a switch it already holds the chosen root.
        if(selectedData == null)
            selectedData = loaded;

        // The bar is reset to one entry carrying the loaded data's display name.
        breadcrumbsView.clearItems();
        BreadcrumbItem breadcrumbItem = new BreadcrumbItem();
        breadcrumbItem.setSubtitle(DataInfoUtils.getDisplayName(loaded));
        List<BreadcrumbItem> breadcrumbItemList = new ArrayList<>();
        breadcrumbItemList.add(breadcrumbItem);
        BreadcrumbList breadcrumbList = new BreadcrumbList(breadcrumbItemList);
        breadcrumbsView.addItem(breadcrumbList);

        // An expanded mark on selectedData is cleared first, and the base class then receives
        // selectedData rather than loaded, so after a switch the chosen root is passed on.
        if(isNodeExpanded(treeKey, selectedData)) {
            setNodeExpanded(treeKey, selectedData, false);
        }

        super.onDataLoaded(selectedData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_tree;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // arrowView is found only by initViews in onContentViewCreated, so this needs to run after
        // it.
        arrowView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == arrowView) {
            // The popup is built on the first tap and bound to the root shown at that moment;
            // later taps reuse it.
            if (groupPopup == null) {
                groupPopup =
                        new GroupCheckPopWindow(getActivity(), treeType, treeFilter, new GroupCheckPopWindow.GroupCheckListener() {

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onGroupSelected(GroupInfo groupcheck, ArrayList<BreadcrumbList> breadcrumbItems) {
                                // The popup's path replaces the stored one before switchRoot runs,
                                // and is then shown in the bar.
                                DeviceTreeCoreFragment.this.breadcrumbItems = breadcrumbItems;
                                switchRoot(groupcheck);
                                breadcrumbsView.setItems(DeviceTreeCoreFragment.this.breadcrumbItems);
                            }
                        }).bindRootGroup((GroupInfo)selectedData);

            }
            groupPopup.showAsDropDown(anchorView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoaderName("device_tree_loader");
    }

    @Override
    protected void prepareNode(DataInfo data) {
        // The cache flag is 0 while no root has been chosen yet and -1 afterwards; each prepared
        // node also gets its KEY_ROOTNODEMAKE attribute set to 0.
        nodeCache.putNode(treeKey, data, selectedData == null ? 0 : -1);
        data.setExtandAttributeValue("KEY_ROOTNODEMAKE", 0);
    }

    @Override
    public void onBreadcrumbClick(BreadcrumbsView breadcrumbsView, int position) {
        // Taps past the stored path are ignored, e.g. position 3 when three entries are stored.
        if (breadcrumbItems.size() <= position) {
            return;
        }
        GroupInfo parentGroup = new GroupInfo();
        parentGroup.setGroupName(breadcrumbItems.get(position).getItems().get(0).getSubtitle());
        parentGroup.setGroupId(breadcrumbItems.get(position).getItems().get(0).getTitle());
        try {
            // The stored id is looked up for the full group; on BusinessException the error is
            // printed and the tree is not switched.
            selectedGroup = GroupModuleImpl.getInstance().getGroupInfo(parentGroup.getGroupId());
            selectBreadcrumb(selectedGroup);
            switchRoot(selectedGroup);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // The popup is brought back in line with the tapped group and the current path.
        if(selectedGroup!=null){
            groupPopup.restore(selectedGroup,breadcrumbItems);
        }
    }
}
