/*
 * Binds recent-play history entries into RecyclerView cards. In each HistoryItem, coverFiles and
 * states are read by the same index, so the i-th cover uses the i-th online state. A card has four
 * cover slots. Slots past the number of cover files are hidden. A missing file falls back to a
 * default cover, and a slot without a true state is dimmed to 40% opacity. A tap reports the
 * card's current position and its cover layout to both click listeners, if set. hasMore is only
 * stored here for the caller to read.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.entity.ChannelInfo;
import com.bumptech.glide.Glide;
import com.talberel.mainpagemodule.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The recent-play history: one card per play, with the covers of up to four of its channels (an
 * offline channel's cover is dimmed), the channel names and the play time.
 */
public class RecentPlayAdapter extends RecyclerView.Adapter<RecentPlayAdapter.HistoryHolder> {
    private final Context context;
    private final List<HistoryItem> items;
    /**
     * Card width in pixels, applied to each newly created view; 0 or less keeps the layout's own
     * width. Holders that already exist are not resized, so set this before views are created.
     */
    private int itemWidth;
    private boolean hasMore;
    private ItemClickListener itemClickListener;
    private OnItemClickListener onItemClickListener;

    public RecentPlayAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_recent_play, parent, false);
        if (itemWidth > 0) {
            view.getLayoutParams().width = itemWidth;
        }
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        HistoryItem item = items.get(position);
        for (int i = 0; i < holder.covers.length; i++) {
            ImageView cover = holder.covers[i];
            // With two cover files, slots 0 and 1 show and slots 2 and 3 are hidden. Files past
            // the fourth are never shown.
            boolean shown = item.getCoverFiles() != null && i < item.getCoverFiles().size();
            cover.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                File file = item.getCoverFiles().get(i);
                if (file != null && file.exists()) {
                    Glide.with(context).load(file).into(cover);
                } else {
                    cover.setImageResource(R.drawable.icon_recent_cover_main);
                }
                // A missing, short or false state entry counts as offline. For example, with
                // states [true] and two covers, the second cover is dimmed.
                boolean online = item.getStates() != null && i < item.getStates().size() && item.getStates().get(i);
                cover.setAlpha(online ? 1f : 0.4f);
            }
        }
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getTime());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the card is tapped, not when it is bound, so a card that
            // moved since binding reports its current index. NO_POSITION, such as during a
            // removal, is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Both listeners get the same tap, in this order. Each receives the cover layout as
            // the target view.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(adapterPosition, holder.coverLayout);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(adapterPosition, holder.coverLayout);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HistoryItem {
        /**
         * The lists start empty rather than null. The setters may replace them with null; the
         * binder handles null for covers and states.
         */
        private ArrayList<ChannelInfo> channelInfos = new ArrayList<>();
        private ArrayList<File> coverFiles = new ArrayList<>();
        private ArrayList<Boolean> states = new ArrayList<>();
        private String time;
        private String title;

        public ArrayList<ChannelInfo> getChannelInfos() {
            return channelInfos;
        }

        public void setChannelInfos(ArrayList<ChannelInfo> channelInfos) {
            this.channelInfos = channelInfos;
        }

        public ArrayList<File> getCoverFiles() {
            return coverFiles;
        }

        public void setCoverFiles(ArrayList<File> coverFiles) {
            this.coverFiles = coverFiles;
        }

        public ArrayList<Boolean> getStates() {
            return states;
        }

        public void setStates(ArrayList<Boolean> states) {
            this.states = states;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, View targetView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View playView);
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final View coverLayout;
        final ImageView[] covers;
        final TextView title;
        final TextView time;

        HistoryHolder(View itemView) {
            super(itemView);
            coverLayout = itemView.findViewById(R.id.layout_recent_covers);
            // The four slots are in display order, so cover index i goes to the i-th slot.
            covers = new ImageView[]{itemView.findViewById(R.id.img_recent_cover1), itemView.findViewById(R.id.img_recent_cover2),
                    itemView.findViewById(R.id.img_recent_cover3), itemView.findViewById(R.id.img_recent_cover4)};
            title = itemView.findViewById(R.id.tx_recent_title);
            time = itemView.findViewById(R.id.tx_recent_time);
        }
    }
}
