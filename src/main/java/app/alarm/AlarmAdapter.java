/*
 * Binds alarm messages to rows of R.layout.item_alarm_message, looking up the icon, level, status
 * text and colour through AlarmManager and type names through AlarmTypeCache. Clicks and long
 * clicks go to the listeners held by BaseRecyclerAdapter, with the row's current position and the
 * bound recycler id.
 */
package app.alarm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.business.entity.AlarmMessageInfo;
import com.talberel.alarm.R;
import com.talberel.base.BaseRecyclerAdapter;

import java.util.List;

import alarmui.AlarmManager;
import app.alarm2.AlarmTypeCache;
import app.permission.util.TimeFormatter;

/**
 * Rows of the alarm lists: the alarm group's icon, source, type, time, level and handle status.
 * A list of one source (bySource) leaves the source out, as its title already names it.
 */
public class AlarmAdapter extends BaseRecyclerAdapter {
    private final List<AlarmMessageInfo> messages;
    private final boolean bySource;

    public AlarmAdapter(Context context, List<AlarmMessageInfo> messages) {
        this(context, messages, false);
    }

    public AlarmAdapter(Context context, List<AlarmMessageInfo> messages, boolean bySource) {
        super(context);
        this.messages = messages;
        this.bySource = bySource;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToParent false because the RecyclerView adds it itself;
        // the holder then finds the six views once.
        return new AlarmHolder(mInflater.inflate(R.layout.item_alarm_message, parent, false));
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, int position) {
        AlarmHolder alarmHolder = (AlarmHolder) holder;
        AlarmMessageInfo message = messages.get(position);
        // A message without group info yields a null group id instead of throwing, and that null
        // is passed on to getIconResByType as it is.
        String groupId = message.getMsgGroupInfo() == null ? null : message.getMsgGroupInfo().getId();
        alarmHolder.coverImage.setImageResource(AlarmManager.getInstance().getIconResByType(groupId));
        // With bySource, the name slot shows the alarm type name instead of the message name, and
        // the separate type view is emptied and gone; otherwise the name slot shows the message
        // name and the type view shows the type name.
        alarmHolder.nameText.setText(bySource ? AlarmTypeCache.getAlarmName(mContext, message.getAlarmType()) : message.getName());
        alarmHolder.typeText.setText(bySource ? "" : AlarmTypeCache.getAlarmName(mContext, message.getAlarmType()));
        alarmHolder.typeText.setVisibility(bySource ? View.GONE : View.VISIBLE);
        // getTime is multiplied by 1000 before formatting, so it is treated as seconds: 90 becomes
        // 90000 ms. The 1000L literal keeps the product in long arithmetic.
        alarmHolder.timeText.setText(TimeFormatter.formatTime(message.getTime() * 1000L));
        alarmHolder.levelText.setText(AlarmManager.getLevelStringRes(message.getLevel()));
        alarmHolder.levelText.setBackgroundResource(AlarmManager.getLevelBackground(message.getLevel()));
        alarmHolder.statusText.setText(AlarmManager.getDealTypeStringRes(message.getDealWith()));
        alarmHolder.statusText.setTextColor(ContextCompat.getColor(mContext, AlarmManager.getProcessStatusColorRes(message.getDealWith())));
        // The listener reads holder.getAdapterPosition() at click time rather than capturing
        // position, so a row that moved since binding reports where it is now; nothing happens
        // while no listener is set.
        alarmHolder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onRecyclerItemClick(holder.getAdapterPosition(), mBindRecyclerId);
            }
        });
        alarmHolder.itemView.setOnLongClickListener(v -> {
            if (mLongClickListener != null) {
                mLongClickListener.onRecyclerItemLongClick(holder.getAdapterPosition(), mBindRecyclerId);
            }
            // Returning true marks the long click as consumed even when no listener is set.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return messages == null ? 0 : messages.size();
    }

    static class AlarmHolder extends BaseViewHolder {
        final ImageView coverImage;
        final TextView nameText;
        final TextView typeText;
        final TextView timeText;
        final TextView levelText;
        final TextView statusText;

        AlarmHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.img_cover);
            nameText = itemView.findViewById(R.id.tx_name);
            typeText = itemView.findViewById(R.id.tx_alarm_type);
            timeText = itemView.findViewById(R.id.tx_alarm_date);
            levelText = itemView.findViewById(R.id.tx_alarm_level);
            statusText = itemView.findViewById(R.id.tx_alarm_handle_status);
        }
    }
}
