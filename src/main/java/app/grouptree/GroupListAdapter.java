/*
 * Shows a flat list of groups as clickable rows, and a single placeholder row when the list is
 * empty. The item count and the view type both depend only on whether groups is empty, and
 * onCreateGeneralHolder picks the layout and holder from that type. Only group rows are bound:
 * each gets its name, the group icon, a start padding and a click that reports its position to the
 * base adapter's listener.
 */
package app.grouptree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.business.entity.GroupInfo;
import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.padgrouptreecomponent.R;

import java.util.List;

import app.permission.util.DensityUtils;
import app.treeutil.TreeStyleUtils;

public class GroupListAdapter extends BaseRecyclerAdapter {

    List<GroupInfo> groups;
    private float density;

    public GroupListAdapter(Context context, List<GroupInfo> groups) {
        super(context);
        this.groups = groups;
        density = DensityUtils.getDensity(context);
    }

    @Override
    public int getItemCount() {
        // With no groups one row is still counted so the empty layout can be shown; three groups
        // give a count of three.
        return groups.size() == 0 ? 1 : groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty placeholder and 1 is every group row; position is not consulted
        // because the list is either all placeholder or all groups.
        return groups.size()==0?0:1;
    }

    class GroupViewHolder extends BaseViewHolder {
        TextView nameView;
        TextView pathView;
        ImageView iconView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_name);
            iconView = itemView.findViewById(R.id.iv_left);
            pathView = itemView.findViewById(R.id.txt_path);
        }
    }

    class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onBindGeneralHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            viewHolder.nameView.setText(groups.get(position).getGroupName());
            viewHolder.iconView.setImageResource(TreeStyleUtils.getGroupIcon());
            viewHolder.pathView.setVisibility(View.GONE);
            // Converts 12 density-independent units to pixels, rounding to the nearest: at density
            // 2.0, 12 * 2.0 + 0.5 = 24.5, cast to 24.
            int paddingStart = (int) (12 * density + 0.5f);
            viewHolder.itemView.setPadding(paddingStart, 0, 0, 0);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Forwards the adapter position and the bound recycler id so the listener can
                    // tell which list and which row were tapped.
                    mClickListener.onRecyclerItemClick(position,mBindRecyclerId);
                }
            });
        }
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutRes = viewType == 0 ? R.layout.item_group_empty_layout : R.layout.item_grouptree;
        View itemView = mInflater.inflate(layoutRes, parent, false);
        return viewType == 0 ? new EmptyViewHolder(itemView) : new GroupViewHolder(itemView);
    }
}
