/*
 * Holds the views of one tree row. Each is looked up once by id when the holder is built, so
 * binders can set them directly without searching again.
 */
package business.cache;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.base.BaseRecyclerAdapter;
import com.talberel.corelib.R;

public class TreeItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public LinearLayout contentLayout;
    public TextView nameText;
    public TextView pathText;
    public TextView tvPath, tvName;
    public TextView countText;
    public ImageView lineIcon;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView doorStatusText;

    public TreeItemViewHolder(View itemView) {
        super(itemView);
        contentLayout = itemView.findViewById(R.id.lly_content);
        leftIcon = itemView.findViewById(R.id.iv_left);
        rightIcon = itemView.findViewById(R.id.iv_right);
        nameText = itemView.findViewById(R.id.txt_name);
        pathText = itemView.findViewById(R.id.txt_path);
        // tvPath and tvName refer to the same TextView objects as pathText and nameText, so text
        // set through either pair changes the same view. A view missing from the row layout leaves
        // its field null.
        tvPath = pathText;
        tvName = nameText;
        lineIcon = itemView.findViewById(R.id.iv_line);
        countText = itemView.findViewById(R.id.txt_count);
        doorStatusText = itemView.findViewById(R.id.txt_door_status);
    }
}
