/*
 * Shows an alarm's handling records as rows of R.layout.item_alarm_handle_info, one per
 * AlarmHandleInfo, with user, date, status text and message; a null list shows no rows.
 */
package app.alarm;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.business.entity.AlarmDealwithType;
import com.android.business.entity.AlarmHandleInfo;
import com.talberel.alarm.R;
import com.talberel.base.BaseRecyclerAdapter;

import java.util.List;

import alarmui.AlarmManager;

/**
 * The handling history of an alarm: who did what, when, with which remark.
 */
public class AlarmHandleInfoAdapter extends BaseRecyclerAdapter {
    private final List<AlarmHandleInfo> handleInfos;

    public AlarmHandleInfoAdapter(Context context, List<AlarmHandleInfo> handleInfos) {
        super(context);
        this.handleInfos = handleInfos;
    }

    @Override
    protected BaseViewHolder onCreateGeneralHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_alarm_handle_info, parent, false));
    }

    @Override
    protected void onBindGeneralHolder(BaseViewHolder holder, int position) {
        // The plain BaseViewHolder caches no views, so each bind looks up the four text views
        // again. The numeric handle status goes through AlarmDealwithType.getValue before
        // AlarmManager picks its string resource.
        AlarmHandleInfo info = handleInfos.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tx_handle_user)).setText(info.getHandleUser());
        ((TextView) holder.itemView.findViewById(R.id.tx_handle_date)).setText(info.getHandleDate());
        ((TextView) holder.itemView.findViewById(R.id.tx_handle_status)).setText(
                AlarmManager.getDealTypeStringRes(AlarmDealwithType.getValue(info.getHandleStatus())));
        ((TextView) holder.itemView.findViewById(R.id.tx_handle_message)).setText(info.getHandleMessage());
    }

    @Override
    public int getItemCount() {
        return handleInfos == null ? 0 : handleInfos.size();
    }
}
