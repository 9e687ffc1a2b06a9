/*
 * Shows favorite channels with a toggle on the right of each row. The adapter keeps its own copy
 * of the given list. Each toggle starts from the channel's isSelect() flag. A tap flips the
 * toggle, reports the channel and its new state to the listener, then refreshes the list.
 */
package favorite.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.user.favorite.ChannelDBO;
import com.talberel.favoritecomponent.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritePreviewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<ChannelDBO> channels = new ArrayList<>();

    public interface OnSelectChangeListener {
        void onSelectChanged(ChannelDBO channel, boolean isSelect);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    private OnSelectChangeListener listener;

    public FavoritePreviewAdapter(Context c, List<ChannelDBO> channals) {
        context = c;
        if (channals != null) {
            // Copies the entries, so later changes to the caller's list are not seen; a null list
            // gives an empty adapter.
            channels.addAll(channals);
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels == null ? null : channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // An out-of-range position returns no view.
        if (channels == null || i < 0 || i >= channels.size()) {
            return null;
        }

        ChannelDBO channel = channels.get(i);

        PreviewViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_favorite_preview, null);
            holder = new PreviewViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PreviewViewHolder) view.getTag();
        }

        holder.nameView.setText(channel.getChannelName());
        // The adapter never writes the flag back to the record; after each refresh the toggle is
        // drawn from isSelect() again.
        holder.rightView.setSelected(channel.isSelect());
        // A new click listener is set on every bind and captures this row's channel, so a recycled
        // view reports its current channel.
        holder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean nextSelected = !view.isSelected();
                view.setSelected(nextSelected);

                if (listener != null) {
                    // Reports the state after the flip.
                    listener.onSelectChanged(channel, view.isSelected());
                }

                notifyDataSetChanged();
            }
        });

        return view;
    }

    private class PreviewViewHolder {

        public ImageView lineView;
        public ImageView rightView;
        public TextView nameView;

        public PreviewViewHolder(View view) {
            lineView = view.findViewById(R.id.iv_line);
            rightView = view.findViewById(R.id.iv_right);
            nameView = view.findViewById(R.id.txt_name);
        }
    }
}
