/*
 * Shows a popup for picking a group from an in-memory tree, with a breadcrumb trail of the path
 * above a list of the current group's children. setInitialGroup must run after construction and
 * before any loading, since it creates the adapter that loadGroups refreshes. Tapping a row or a
 * crumb makes that group current, reloads the list from its child list, and appends or trims
 * crumbs. Crumb titles carry group ids, so crumbs map back to groups through findGroupById from
 * rootGroup. Closing the popup in any way reports currentGroup and the crumb list to the listener,
 * then signals the dismissal.
 */
package group.select;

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

import app.breadcrumb.BreadcrumbItem;
import app.breadcrumb.BreadcrumbList;
import app.breadcrumb.BreadcrumbListener;
import asyncbuilder.AsyncBuilder;

import com.android.business.entity.CustomGroup;
import com.android.business.entity.GroupInfo;
import com.talberel.base.BasePopwindow;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.base.business.BusinessException;
import com.talberel.ui.breadcrumb.BreadcrumbsView;
import com.mm.dss.accesscontrol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description：组织树弹出选择框
 */
public class GroupSelectPopWindow
        extends BasePopwindow implements BaseRecyclerAdapter.OnRecyclerItemClickListener , BreadcrumbListener {

    //当前加载的组织树列表
    private List<CustomGroup> groupList = new ArrayList<>();

    //面包屑
    private BreadcrumbsView breadcrumbsView ;
    //加载组织树的Recycler
    private RecyclerView groupRecyclerView ;


    /**
     * Created in setInitialGroup over groupList; it is null until then.
     */
    private GroupTreeAdapter groupAdapter ;
    //面包屑的标题
    private ArrayList<BreadcrumbList> crumbItems = new ArrayList<>();

    //当前的组织
    private CustomGroup currentGroup ;
    /**
     * Root of every id lookup made for crumb clicks and tree updates; set by setInitialGroup or
     * setRootGroup.
     */
    private CustomGroup rootGroup;


    private OnGroupSelectListener groupSelectListener;
    private ImageView arrowView;

    public GroupSelectPopWindow(Context context , OnGroupSelectListener listener) {
        super(context);
        this.groupSelectListener = listener ;


        setAdjustStatusBar(true);
        initView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);

        // Focusable so the popup receives input; outside touches do not close it, but a tap on the
        // content view does (see initView).
        setFocusable(true);
        setOutsideTouchable(false);
        setTouchable(true);
    }


    /**
     * The title stores the group id and the subtitle the name; selectGroup and onBreadcrumbClick
     * match on the title, so the id must stay there.
     */
    private void addCrumb(GroupInfo groupInfo){
        BreadcrumbItem breadcrumbItem = new BreadcrumbItem();
        breadcrumbItem.setSubtitle(groupInfo.getGroupName());
        breadcrumbItem.setTitle(groupInfo.getGroupId());
        List<BreadcrumbItem> list = new ArrayList<>();
        list.add(breadcrumbItem);
        BreadcrumbList breadcrumbList = new BreadcrumbList(list);
        breadcrumbsView.addItem(breadcrumbList);
    }


    /**
     * Loads the group's direct children asynchronously into the shared list, and ignores a null
     * group. changeCurrentGroup also syncs the breadcrumbs; pollingIfGroupIsEmpty confirms and
     * closes at once when the new level has nothing deeper to pick.
     */
    private void loadGroups(final CustomGroup group , final boolean changeCurrentGroup,
                            final boolean pollingIfGroupIsEmpty ){
        if (group == null){
            return;
        }

        AsyncBuilder.create(new AsyncBuilder.Task2<List<CustomGroup>>() {
            @Override
            public List<CustomGroup> call() throws Exception {
                // A missing child list becomes empty, which the adapter shows as its placeholder
                // row.
                return group.groupList == null ? Collections.emptyList() : group.groupList;
            }
        }).start(null, new AsyncBuilder.ResultListener<List<CustomGroup>>() {
            @Override
            public void onSuccess(List<CustomGroup> result) {


                if (changeCurrentGroup){
                    selectGroup(group);
                }

                // Refilled in place because the adapter holds this same list object; assigning a
                // new list would leave the adapter showing the old rows.
                groupList.clear();
                groupList.addAll(result);
                groupAdapter.notifyDataSetChanged();

                //当前组织没有子组织 并且 需要轮询子组织的数据， 则直接回调选中
                if (pollingIfGroupIsEmpty
                        && (!currentGroup.isHasChild() && currentGroup.getParentUuid() != null || result.isEmpty())
                    ){

                    // && binds tighter than ||, so this fires when currentGroup is a leaf with a
                    // parent id, or when the loaded list is empty whatever hasChild says.
                    confirmSelection(currentGroup);

                }

            }

            @Override
            public void onError(BusinessException t) {
                // On failure the list and crumbs stay as they were.
                t.printStackTrace();
            }
        });
    }

    private void initView(){

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_group_check_pop_window, null, false);
        breadcrumbsView = contentView.findViewById(R.id.group_bread_crumbs);
        groupRecyclerView = contentView.findViewById(R.id.recycler_groups);
        arrowView = contentView.findViewById(R.id.group_bread_arrow);
        arrowView.setSelected(true);



        //选择组织树时，设置最大高度为半屏
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        // mContext must be an Activity, or this cast throws ClassCastException.
        Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams params = groupRecyclerView.getLayoutParams();
        Point point = new Point();
        defaultDisplay.getSize(point);
        if (params == null) {

            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // For example, a display 1920 pixels tall gives the list a height of 960 pixels.
        params.height = point.y / 2;
        groupRecyclerView.setLayoutParams(params);


        setContentView(contentView);
        breadcrumbsView.reset();
        breadcrumbsView.setItems(crumbItems);
        breadcrumbsView.setCallback(this);

        // A tap on the content area itself closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Any dismissal reports currentGroup as the choice, and only then sends onDismiss.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                confirmSelection(currentGroup);
                groupSelectListener.onDismiss();
            }
        });
    }


    /**
     * 根据组织id查找
     */
    public static CustomGroup findGroupById(String id, CustomGroup current) {
        // Depth-first pre-order search that checks current, then each child and its subtree in
        // list order; the first match wins. For example, with root A whose children are B (with
        // child C) and D, a search for D checks A, B, C, then D. A null id or tree gives null.
        if (id == null || current == null) {
            return null;
        }
        if (id.equals(current.getGroupId())) {
            return current ;
        }
        if (current.groupList != null) {
            for (CustomGroup group : current.groupList) {
                if (id.equals(group.getGroupId())) {
                    return group ;
                } else {
                    CustomGroup tmp = findGroupById(id, group);
                    if (tmp != null) {
                        return tmp ;
                    }
                }
            }
        }
        return null ;
    }

    private void highlightCrumb(int position){
        // Crumb positions are zero-based; the removal call gets the index one past the matched
        // crumb.
        final int realPosition = position + 1;
        breadcrumbsView.removeItemsFrom(realPosition);
    }

    private void confirmSelection(GroupInfo group){

        // The listener receives the live crumb list, not a snapshot of it.
        groupSelectListener.onGroupSelected(group , crumbItems);
        dismiss();
    }

    public void selectGroup(GroupInfo group){

        // Finds the first crumb whose title equals the group id. A match trims the trail back to
        // that crumb; otherwise the group is appended as a new crumb. TextUtils.equals treats two
        // nulls as equal.
        int groupPosition = -1 ;

        for (int i = 0 ; i < crumbItems.size() ; i++){
            List<?> items = crumbItems.get(i).getItems();
            if (TextUtils.equals(((BreadcrumbItem) items.get(0)).getTitle(), group.getGroupId() )){
                groupPosition = i ;
                break;
            }
        }

        if (groupPosition != -1){
            highlightCrumb(groupPosition);
        }else {
            addCrumb(group);
        }
    }

    public void updateGroupTree(CustomGroup group, List<BreadcrumbList> crumbItems){
        // currentGroup changes only if the id is found under rootGroup. The list still loads from
        // the passed group either way, and the crumbs are replaced by the caller's list rather
        // than derived from it.
        final CustomGroup currGroup = findGroupById(group.getGroupId(), rootGroup);
        if (currGroup != null) {
            currentGroup = currGroup ;
        }

        loadGroups(group,  false , false);
        breadcrumbsView.setItems(crumbItems);

    }

    public List<BreadcrumbList> getCrumbItems() {
        return crumbItems;
    }

    public GroupSelectPopWindow setInitialGroup(CustomGroup group) {

        // Must run before any loadGroups call, since loadGroups refreshes this adapter.
        groupAdapter = new GroupTreeAdapter(mContext, groupList);
        groupAdapter.setOnRecyclerItemClickListener(groupRecyclerView.getId(), this);
        groupRecyclerView.setAdapter(groupAdapter);

        loadGroups(group , true , false);

        currentGroup = group ;
        rootGroup = group ;

        return this ;
    }

    public void setRootGroup(CustomGroup root) {
        this.rootGroup = root;
    }


    @Override
    public void onRecyclerItemClick(int i, int id) {

        // The empty placeholder row has no click listener, so i always indexes a real group here.
        currentGroup = groupList.get(i);
        loadGroups( currentGroup, true , false);

    }

    @Override
    public void onBreadcrumbClick(BreadcrumbsView view, int position) {
        // Crumb titles hold the group ids written by addCrumb.
        CustomGroup group = findGroupById(crumbItems.get(position).getItems().get(0).getTitle(), rootGroup);

        if (group != null) {
            currentGroup = group ;
        }
        // If the id is not found, group is null and loadGroups does nothing.
        loadGroups(group, true, false );

    }

    /**
     * On each close, onGroupSelected fires before onDismiss.
     */
    public interface OnGroupSelectListener{


        void onDismiss();

        void onGroupSelected(GroupInfo group , ArrayList<BreadcrumbList> crumbItems);

    }

}
