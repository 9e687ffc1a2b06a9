/*
 * Lists favorite folder names. Each row's text colour and icon depend only on the
 * vertical/horizontal flag fixed at construction, not on the folder. The folder list is null until
 * setFolders, which does not refresh the list.
 */
package favorite.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.user.favorite.FolderDBO;
import com.talberel.favoritecomponent.R;

import java.util.List;

public class FavoriteFolderAdapter extends BaseAdapter {

    private Context context;
    private List<FolderDBO> folders;
    private boolean isVertical;

    public FavoriteFolderAdapter(Context context,boolean isVertical) {
        this.context = context;
        this.isVertical = isVertical;
    }

    @Override
    public int getCount() {
        // Before setFolders the adapter reports no rows.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public FolderDBO getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setFolders(List<FolderDBO> folders) {
        this.folders = folders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FolderViewHolder holder;

        if(convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_favorite_list, null);
            holder = new FolderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder)convertView.getTag();
        }

        // Styling is applied on every bind, so a recycled row always matches this adapter's
        // orientation.
        if(isVertical){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.C_T1));
            holder.iconView.setImageResource(R.mipmap.icon_ver_favourite_online);
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.tab_text_selected));
            holder.iconView.setImageResource(R.mipmap.icon_hor_favourite_online);
        }

        FolderDBO folderDBO = getItem(position);
        holder.nameView.setText(folderDBO.getFolderName());

        return convertView;
    }

    class FolderViewHolder {
        private LinearLayout layout;
        private TextView nameView;
        private ImageView iconView;

        public FolderViewHolder(View convertView) {
            layout = convertView.findViewById(R.id.favorite_layout);
            nameView = convertView.findViewById(R.id.favorite_name);
            iconView = convertView.findViewById(R.id.favorite_icon);
        }
    }
}
