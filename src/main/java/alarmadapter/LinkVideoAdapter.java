/*
 * Lists the video channels linked to an alarm message, with each channel's id as its label. Taps
 * go to the base adapter's click listener with the holder's current position and the bound
 * recycler id; what happens to the channel is up to that listener.
 */
package alarmadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.business.entity.AlarmMessageInfo;
import com.talberel.alarm.R;
import com.talberel.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * The video channels linked to an alarm; a tap plays the channel live.
 */
public class LinkVideoAdapter extends BaseRecyclerAdapter {
    private final List<AlarmMessageInfo.LinkVideoChannel> channels;

    public LinkVideoAdapter(Context context, List<AlarmMessageInfo.LinkVideoChannel> channels) {
        super(context);
        this.channels = channels;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_alarm_link_video, parent, false));
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, int position) {
        AlarmMessageInfo.LinkVideoChannel channel = channels.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tx_channel_name)).setText(channel.channelId);
        holder.itemView.setOnClickListener((View v) -> {
            if (mClickListener != null) {
                // The position is read when tapped rather than stored during bind, so it follows
                // item moves.
                mClickListener.onRecyclerItemClick(holder.getAdapterPosition(), mBindRecyclerId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null channel list shows as an empty list.
        return channels == null ? 0 : channels.size();
    }
}
