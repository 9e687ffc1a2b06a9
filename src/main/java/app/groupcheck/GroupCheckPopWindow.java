/*
 * Full-screen popup for drilling down a group tree: a list shows the children of the current
 * group, and breadcrumbs show the path to it. Tapping a row or a breadcrumb makes that group
 * current and fetches its children through AsyncBuilder; on success the trail is updated and the
 * list refilled. Dismissing the popup reports currentGroup and a copy of the shown trail to the
 * GroupCheckListener, then calls its onDismiss. bindRootGroup creates the adapter that loadGroups
 * notifies, so it must run before any load, including the one in restore.
 */
package app.groupcheck;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.GroupInfo;
import com.android.business.group.GroupModuleImpl;
import com.talberel.base.BasePopwindow;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.base.business.BusinessException;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.ui.breadcrumb.BreadcrumbsView;

import java.util.ArrayList;
import java.util.List;

import asyncbuilder.AsyncBuilder;
import app.breadcrumb.BreadcrumbItem;
import app.breadcrumb.BreadcrumbList;
import app.breadcrumb.BreadcrumbListener;
import datainfo.DataInfoQuery;
import app.grouptree.GroupListAdapter;

public class GroupCheckPopWindow extends BasePopwindow
        implements BaseRecyclerAdapter.OnRecyclerItemClickListener, BreadcrumbListener {
    private BreadcrumbsView breadcrumbs;
    private RecyclerView groupList;
    private GroupListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<GroupInfo> groups = new ArrayList<>();
    /**
     * Given to the breadcrumbs view at creation; confirmSelection later replaces it with a copy of
     * what the view shows.
     */
    private ArrayList<BreadcrumbList> breadcrumbItems = new ArrayList<>();
    private ImageView arrow;
    private GroupCheckListener listener;
    private String serverId;

    /**
     * Set by bindRootGroup, row taps, crumb clicks and restore, and reported whenever the popup is
     * dismissed.
     */
    private GroupInfo currentGroup;
    private String userId;

    public GroupCheckPopWindow(Context context, String userId, String serverId, GroupCheckListener listener) {
        super(context);
        this.userId = userId;
        this.listener = listener;
        this.serverId = serverId;
        setAdjustStatusBar(true);
        initViews();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // No background drawable and no outside touches; the full-size content view's own click
        // listener does the dismissing.
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        setTouchable(true);
    }

    /**
     * Each crumb wraps a single item that stores the group id as its title and the name as its
     * subtitle; selectGroup and onBreadcrumbClick read the id back from that first item's title.
     */
    private  void addBreadcrumb(GroupInfo group) {
        BreadcrumbItem gi = new BreadcrumbItem();
        gi.setSubtitle(group.getGroupName());
        gi.setTitle(group.getGroupId());
        List<BreadcrumbItem> lists = new ArrayList<>();
        lists.add(gi);
        BreadcrumbList crumb = new BreadcrumbList(lists);
        breadcrumbs.addItem(crumb);
    }

    /**
     * The trail is changed only after the fetch succeeds; onFailure is empty, so a failed fetch
     * leaves the list and crumbs as they were.
     */
    private void loadGroups(GroupInfo group, final boolean selectInCrumbs, final boolean confirmWhenEmpty) {
        AsyncBuilder.create(new AsyncBuilder.Task2<List<GroupInfo>>() {
            @Override
            public List<GroupInfo> call() throws Exception {
                return GroupModuleImpl.getInstance().getGroupList(DataInfoQuery.build(userId, serverId),group.getGroupId());
            }
        }).execute(null, new AsyncBuilder.ResultListener<List<GroupInfo>>() {
            @Override
            public void onSuccess(List<GroupInfo> result) {
                if(selectInCrumbs) {
                    selectGroup(group);
                }
                groups.clear();
                groups.addAll(result);
                adapter.notifyDataSetChanged();
                if(confirmWhenEmpty) {
                    // Confirms at once for a group marked childless that has a parent, or for any
                    // group whose fetch returned no children.
                    if(!currentGroup.isHasChild() && currentGroup.getParentUuid() != null){
                        confirmSelection(currentGroup);
                    }else if (result.isEmpty()) { //没有子节点
                        confirmSelection(currentGroup);
                    }

                }
            }

            @Override
            public void onFailure(BusinessException e) {
            }

        });
    }

    private void initViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_group_check_pop_window, null, false);
        breadcrumbs = view.findViewById(R.id.group_bread_crumbs);
        groupList = view.findViewById(R.id.recycler_groups);
        arrow = view.findViewById(R.id.group_bread_arrow);
        arrow.setSelected(true);
        groupList.setLayoutManager(new LinearLayoutManager(mContext));


        // 列表高度取屏幕高度的一半
        Activity activity = (Activity) mContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        //注意此处ViewGroup.LayoutParams而不是RelativeLayout.LayoutParams
        ViewGroup.LayoutParams params = groupList.getLayoutParams();
        Point point = new Point();
        display.getSize(point);
        if (params == null) params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the display height, for example 960 px on a 1920 px tall display.
        params.height = point.y / 2;
        groupList.setLayoutParams(params);

        setContentView(view);

        breadcrumbs.reset();
        breadcrumbs.setItems(breadcrumbItems);
        breadcrumbs.setCallback(this);

        // The root view fills the popup, so a tap anywhere outside the list dismisses it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whatever closes the popup, the current group is reported before onDismiss.
                confirmSelection(currentGroup);
                listener.onDismiss();
            }
        });
    }

    private void selectCrumb(int index) {
        // Keeps crumbs 0 to index; for example, with four crumbs and index 1, crumbs 2 and 3 are
        // removed and two remain.
        breadcrumbs.removeItemsFrom(index+1);
    }

    private void confirmSelection(GroupInfo group) {
        // the trail as shown (the view keeps its own list of crumbs)
        breadcrumbItems = new ArrayList<>(breadcrumbs.getItems());
        listener.onGroupSelected(group, breadcrumbItems);
        dismiss();
    }

    public void selectGroup(GroupInfo group) {
        int findIndex = -1;
        // Looks for a crumb whose first item's title equals the group id, so revisiting an
        // ancestor trims the trail back to it.
        List<BreadcrumbList> shown = new ArrayList<>(breadcrumbs.getItems());
        for (int i=0; i<shown.size(); i++) {
            BreadcrumbList crumb = shown.get(i);
            if(TextUtils.equals(crumb.getItems().get(0).getTitle(), group.getGroupId())) {
                findIndex = i;
                break;
            }
        }
        if(findIndex != -1) {
            selectCrumb(findIndex);
        } else {
            // A group not yet in the trail is appended as a new last crumb.
            addBreadcrumb(group);
        }
    }

    public void restore(GroupInfo group, ArrayList<BreadcrumbList> crumbItems) {
        try {
            // If the lookup throws, currentGroup keeps its previous value, which is null in a
            // freshly built window.
            currentGroup = GroupModuleImpl.getInstance().getGroupInfo(group.getGroupId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // Passing false keeps the crumbs untouched, and the saved trail is then put into the view
        // as it was given.
        loadGroups(group, false,false);
        breadcrumbs.setItems(crumbItems);
    }

    public GroupCheckPopWindow bindRootGroup(GroupInfo root) {
        adapter = new GroupListAdapter(mContext, groups);
        adapter.setOnRecyclerItemClickListener(groupList.getId(), this);
        groupList.setAdapter(adapter);
        loadGroups(root,true, false);
        currentGroup = root;
        return this;
    }

    @Override
    public void onRecyclerItemClick(int pos, int viewType) {
        // pos indexes the same groups list the adapter shows.
        currentGroup = groups.get(pos);
        loadGroups(currentGroup, true, false);
    }

    @Override
    public void onBreadcrumbClick(BreadcrumbsView breadcrumb, int index) {
        // Builds a minimal group from the crumb's id and name just for the fetch; currentGroup is
        // refreshed separately and keeps its old value if that lookup throws.
        GroupInfo group = new GroupInfo();
        BreadcrumbList clicked = new ArrayList<BreadcrumbList>(breadcrumbs.getItems()).get(index);
        group.setGroupName(clicked.getItems().get(0).getSubtitle());
        group.setGroupId(clicked.getItems().get(0).getTitle());
        try {
            currentGroup = GroupModuleImpl.getInstance().getGroupInfo(group.getGroupId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        loadGroups(group, true, false);
    }

    public interface GroupCheckListener{
        void onGroupSelected(GroupInfo group, ArrayList<BreadcrumbList> crumbItems);
        void onDismiss();
    }
}
