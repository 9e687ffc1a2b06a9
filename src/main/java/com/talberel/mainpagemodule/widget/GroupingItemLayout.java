/*
 * Builds a vertical list of titled module groups, each with a check-all toggle and a four-column
 * grid of checkable items, and keeps the selection in one map keyed by item key. bindGroups must
 * run first: it inflates one section per group through addGroup, marks the given keys as checked,
 * then recomputes every header. Item clicks and check-all clicks both go through setItemChecked,
 * which updates the map and notifies the callback only on real changes. The header text then shows
 * "title(checked/total)".
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.mainpagemodule.R;

import model.ModuleItem;

import java.util.List;

public class GroupingItemLayout extends LinearLayout {

    /**
     * One map serves all groups, so a key that appears in two groups has a single checked state.
     * addGroup resets each key of its group to false. Nothing clears this map, so keys from
     * earlier bindGroups calls remain.
     */
    private ArrayMap<String, Boolean> checkedStates = new ArrayMap<>();

    private List<ModuleGroup> groups;

    private OnGroupingItemModifyCallback modifyCallback;

    /**
     * Keyed by the group's index in groups, which is how refreshGroupHeader finds its title and
     * check-all views.
     */
    private ArrayMap<Integer, GroupHeaderHolder> groupHolders = new ArrayMap<>();

    public GroupingItemLayout(Context context) {
        this(context,null,0);
    }

    public GroupingItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GroupingItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    private void addGroup(int groupIndex, ModuleGroup moduleGroup) {
        ModuleGroup group = moduleGroup;
        for (ModuleItem item : moduleGroup.items) {

            checkedStates.put(item.getKey(), false);
        }
        // With a null root, the XML root's layout attributes are dropped. addView then applies
        // this vertical LinearLayout's defaults: match_parent width and wrap_content height.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.item_modules_grouping,null,false);
        TextView tGroupName = layout.findViewById(R.id.tx_module_group_name);
        View iCheckAll = layout.findViewById(R.id.iv_module_check_all);
        groupHolders.put(groupIndex, new GroupHeaderHolder(tGroupName, iCheckAll));

        RecyclerView recycler = layout.findViewById(R.id.recycler_modules);
        recycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        ModuleItemAdapter adapter = new ModuleItemAdapter(groupIndex, moduleGroup.items);
        recycler.setAdapter(adapter);
        // The click toggles the check-all state and pushes it to every item, so the header shows
        // either the full count or zero. For example, a 5-item group showing "Tools(2/5)" is not
        // selected; a click selects it and it becomes "Tools(5/5)".
        iCheckAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
                int count = group.items.size();
                for (ModuleItem item : group.items) {
                    setItemChecked(item.getKey(),view.isSelected());
                }
                int checkedItemCount = view.isSelected()?count:0;
                tGroupName.setText(formatGroupTitle(group, count, checkedItemCount));
                // Rebinds every cell so each check icon re-reads checkedStates.
                adapter.notifyDataSetChanged();
            }
        });
        addView(layout);

        // An empty group keeps its section and its holder but is hidden. Its header would read
        // "title(0/0)" with check-all selected, because 0 == 0 in refreshGroupHeader.
        if(group.items.size()==0){
            layout.setVisibility(GONE);
        }
    }

    private void setItemChecked(String key, boolean check) {
        // The Boolean from the map is unboxed here, so a key with no entry would throw
        // NullPointerException; addGroup puts every item key first. The early return means the
        // callback fires only on real transitions, so check-all reports nothing for items already
        // in the target state.
        if (checkedStates.get(key) == check) {
            return;
        }
        checkedStates.put(key, check);
        if (modifyCallback != null) {
            modifyCallback.onItemChecked(key, check);
        }
    }

    private void refreshGroupHeader(int groupIndex) {
        ModuleGroup group = groups.get(groupIndex);
        int count = group.items.size();
        int checkedItemCount = 0;
        for (ModuleItem item : group.items) {
            // Boolean.TRUE.equals counts a missing key as unchecked instead of unboxing null.
            if (Boolean.TRUE.equals(checkedStates.get(item.getKey()))) {
                checkedItemCount += 1;
            }
        }
        GroupHeaderHolder holder = groupHolders.get(groupIndex);
        holder.titleView.setText(formatGroupTitle(group, count, checkedItemCount));
        // Check-all appears selected only when every item in the group is checked.
        holder.checkAllView.setSelected(checkedItemCount == count);
    }

    @NonNull
    private String formatGroupTitle(ModuleGroup group, int count, int checkedItemCount) {
        // For example, title "Tools" with 2 of 5 items checked gives "Tools(2/5)".
        return group.title + "(" + checkedItemCount + "/" + count + ")";
    }

    /**
     * Both lists must be non-null. Order matters: sections are built first, which resets their
     * keys to false; then checkedModules sets saved keys to true; headers are refreshed last so
     * their counts include those keys. Keys that belong to no group are stored but counted in no
     * header.
     */
    public void bindGroups(List<ModuleGroup> groups, List<String> checkedModules) {
        this.groups = groups;

        removeAllViews();

        for (int i = 0; i < groups.size(); i++) {
            ModuleGroup moduleGroup = groups.get(i);
            addGroup(i, moduleGroup);
        }

        for (String m: checkedModules) {
            checkedStates.put(m, true);
        }

        for (int i = 0; i < groups.size(); i++) {
            refreshGroupHeader(i);
        }
    }


    public void setOnGroupingItemModifyCallback(OnGroupingItemModifyCallback listener) {
        this.modifyCallback = listener;
    }

    /**
     * Grid adapter for one group. groupIndex tells the click handler which header to refresh.
     */
    private class ModuleItemAdapter extends RecyclerView.Adapter {

        int groupIndex;

        List<ModuleItem> items;

        public ModuleItemAdapter(int groupIndex, List<ModuleItem> items) {
            this.groupIndex = groupIndex;
            this.items = items;
        }
        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ModuleItemHolder itemHolder = (ModuleItemHolder) holder;
            itemHolder.iconView.setImageResource(this.items.get(position).getIconRes());
            itemHolder.checkView.setVisibility(View.VISIBLE);
            // The map value is unboxed for setSelected, which relies on addGroup having stored
            // every key of this group.
            itemHolder.checkView.setSelected(checkedStates.get(this.items.get(position).getKey()));
            itemHolder.nameView.setText(this.items.get(position).getName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon is flipped first and its new state is written to the map before the
                    // rebind queued by notifyItemChanged runs. That rebind therefore reads the
                    // updated value.
                    itemHolder.checkView.setSelected(!itemHolder.checkView.isSelected());
                    notifyItemChanged(position);
                    setItemChecked(items.get(position).getKey(), itemHolder.checkView.isSelected());
                    refreshGroupHeader(groupIndex);
                }
            });
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_view_item, parent, false);
            return new ModuleItemHolder(view);
        }

        class ModuleItemHolder extends BaseRecyclerAdapter.BaseViewHolder {
            public ModuleItemHolder(View itemview) {
                super(itemview);
                iconView = itemview.findViewById(R.id.ivModuleIcon);
                checkView = itemview.findViewById(R.id.ivModuleExIcon);
                nameView = itemview.findViewById(R.id.tvModuleName);
                // The selector drawable makes setSelected switch the check image.
                checkView.setImageResource(R.drawable.selector_common_check_status);
            }

            private ImageView iconView,checkView;
            private TextView nameView;
        }
    }

    public static interface OnGroupingItemModifyCallback {
        void onItemChecked(String key, boolean checked);
    }

    static class GroupHeaderHolder {
        final TextView titleView;
        final View checkAllView;

        GroupHeaderHolder(TextView titleView, View checkAllView) {
            this.titleView = titleView;
            this.checkAllView = checkAllView;
        }
    }

    public static class ModuleGroup {

        public String title;

        @DrawableRes
        public int iconRes;

        public List<ModuleItem> items;

    }
}
