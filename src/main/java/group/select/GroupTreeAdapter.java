/*
 * Renders a list of groups as rows, or a single placeholder row when the list is empty. It keeps
 * the caller's list by reference, so changes the caller makes show up after a notify. A tap on a
 * group row forwards its position and the bound recycler id to the click listener.
 */
package group.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.GroupInfo;
import com.talberel.base.BaseRecyclerAdapter;
import com.mm.dss.accesscontrol.R;

import java.util.List;

import app.permission.util.DensityUtils;

/**
 * 选择组织树
 */
public class GroupTreeAdapter extends BaseRecyclerAdapter {

    List<? extends GroupInfo> groups ;

    public GroupTreeAdapter(Context context, List<? extends GroupInfo> treeData) {
        super(context);
        this.groups = treeData ;
        this.density = DensityUtils.getDensity(context);
    }

    private float density;


    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder appears: 0 groups give a count
        // of 1, and 3 groups give 3.
        return groups.size() == 0 ? 1 : groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position: 0 means
        // placeholder, 1 means group row.
        return groups.size() == 0 ?  0 : 1 ;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {

        int layout = viewType == 0 ? R.layout.item_group_empty_layout : R.layout.item_grouptree ;
        View contentView = mInflater.inflate(layout, parent, false);
        return viewType == 0 ? new EmptyViewHolder(contentView) : new GroupViewHolder(contentView) ;
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof GroupViewHolder) {

            GroupViewHolder groupViewHolder = ((GroupViewHolder) holder);
            groupViewHolder.nameText.setText(groups.get(position).getGroupName());
            groupViewHolder.iconView.setImageResource(R.mipmap.icon_grouptree_organize_online2);
            groupViewHolder.pathText.setVisibility(View.GONE);
            // Converts 12 dp to pixels with rounding; at density 2.0 this is 24.5, which truncates
            // to 24.
            int red = (int) (12.0F * density + 0.5F);
            groupViewHolder.itemView.setPadding(red, 0, 0, 0);

            // Only group rows get this listener, so a click never reports an index into an empty
            // list; mClickListener must be set before the first tap.
            groupViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onRecyclerItemClick(position, mBindRecyclerId);
                }
            });
        }
    }

    class GroupViewHolder extends BaseViewHolder {


        TextView nameText ;
        ImageView iconView ;
        TextView pathText;

        public GroupViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.txt_name);
            iconView = (ImageView) itemView.findViewById(R.id.iv_left);
            pathText = (TextView) itemView.findViewById(R.id.txt_path);

        }
    }


    class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


}
