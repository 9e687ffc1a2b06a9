/*
 * Renders favorite channel records as list rows. Each row shows the channel name and an icon
 * picked from the stored type and capability, then from the live channel when the channel module
 * knows it. A check mark is set when the channel id is a key in the selection map. That map comes
 * from the caller and is kept as the same object, so clearSelection also empties the caller's map.
 */
package favorite.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.user.favorite.ChannelDBO;
import com.talberel.base.business.BusinessException;
import com.talberel.favoritecomponent.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteChannelAdapter extends BaseAdapter {
    private Context context;
    private List<ChannelDBO> channels;
    /**
     * Replaced by the map passed to the constructor; its keys are channel ids.
     */
    private Map<String,ChannelDBO> selectedChannels = new HashMap<String, ChannelDBO>();

    public FavoriteChannelAdapter(Context context, List<ChannelDBO> channels,Map<String,ChannelDBO> selectedChannels) {
        this.context = context;
        this.channels = channels;
        this.selectedChannels = selectedChannels;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return channels == null ? 0 : channels.size();
    }

    @Override
    public ChannelDBO getItem(int position) {
        return channels == null ? null : channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearSelection(){
        selectedChannels.clear();
        notifyDataSetChanged();
    }

    public void setChannels(List<ChannelDBO> channels) {
        // Does not refresh the list; callers must call notifyDataSetChanged afterwards.
        this.channels = channels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favorite_channel, null);
            holder = new ChannelViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder)convertView.getTag();
        }
        //根据数据刷新
        ChannelDBO channelDBO = getItem(position);
        ChannelInfo channelInfo = null;
        try {
            // On BusinessException channelInfo stays null and the row takes the not-previewable
            // branch below.
            channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        //设置通道类型图标
        if (TextUtils.equals(channelDBO.getChannelType(), ChannelInfo.CameraType.CameraPtz.toString())) {//云台图标
            holder.coverView.setImageResource(R.drawable.selector_channel_icon_ptz);
        } else if (TextUtils.equals(channelDBO.getChannelType(), ChannelInfo.CameraType.HalfSD.toString())) {//半球图标
            holder.coverView.setImageResource(R.drawable.selector_channel_boolhalf);
        } else {//普通通道图标
            holder.coverView.setImageResource(R.drawable.selector_channel_icon_normal);
        }
        //设置鱼眼
        if ((channelDBO.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0) {
            holder.coverView.setImageResource(R.drawable.selector_channel_icon_fisheye);
        }

        if (channelInfo != null) {
            if (context != null) {
                // For low-power 4G channels, a sleeping device shows the sleep icon whatever the
                // channel's online state.
                if (channelInfo.is4GLowPower()) {
                    if (channelInfo.getDeviceState() == DeviceInfo.DeviceState.Sleep) {
                        holder.coverView.setImageResource(R.mipmap.icon_grouptree_4g_device_sleep);
                    } else {
                        holder.coverView.setImageResource(channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.mipmap.icon_grouptree_4g_device_online : R.mipmap.icon_grouptree_4g_device_offline);
                    }
                }
                // The icon's selected state and the name colour (C_T1 or C_T2) both follow whether
                // the channel can be previewed.
                holder.coverView.setSelected(channelInfo.canPreivew());
                holder.nameView.setTextColor(channelInfo.canPreivew() ? context.getResources().getColor(R.color.C_T1) : context.getResources().getColor(R.color.C_T2));
            }
        } else {
            // A channel the module can't return is drawn as not previewable.
            holder.coverView.setSelected(false);
            if (context != null) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.C_T2));
            }
        }
        holder.nameView.setText(channelDBO.getChannelName());
        // Rebinding resets the check mark every time, so recycled rows never keep another
        // channel's mark.
        holder.checkView.setSelected(selectedChannels.containsKey(channelDBO.getChannelId()));
        return convertView;
    }

    private class ChannelViewHolder {
        private ImageView checkView;
        private ImageView coverView;
        private TextView nameView;

        public ChannelViewHolder(View convertView) {
            checkView = convertView.findViewById(R.id.favorite_channel_check);
            coverView = convertView.findViewById(R.id.favorite_channel_cover);
            nameView = convertView.findViewById(R.id.favorite_channel_name);
        }
    }
}
