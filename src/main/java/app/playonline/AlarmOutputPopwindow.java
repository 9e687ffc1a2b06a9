/*
 * Popup that lists a device's alarm output channels with a switch for each and sends an on or off
 * command when one is flipped. initView builds the list adapter and starts an asynchronous query.
 * The query's result fills the adapter, and each switch change goes through onSwitchChanged to
 * controlAlarmOutput. Both background calls run through AsyncBuilder and report back to observers
 * tied to lifecycleOwner, showing a toast on failure.
 */
package app.playonline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.OpAlarmOutputStatus;
import com.talberel.base.BasePopwindow;
import com.talberel.base.business.BusinessException;
import com.talberel.dss.play.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alarm.softtrigger.ChannelAdapter;
import asyncbuilder.AsyncBuilder;

public class AlarmOutputPopwindow extends BasePopwindow {

    private final String channelId;

    private final LifecycleOwner lifecycleOwner;

    private ChannelAdapter adapter;

    /**
     * The content view is inflated and initView runs, which also starts loading channels, before
     * the window's size and background are set.
     */
    public AlarmOutputPopwindow(Context context, LifecycleOwner lifecycleOwner, String channelId) {
        super(context);
        this.channelId = channelId;
        this.lifecycleOwner = lifecycleOwner;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_hor_play_online_alarm_output, null);
        setContentView(view);
        initView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is fully transparent, so only the content layout is visible.
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);
        // The popup takes focus, and touches outside it are not delivered as outside touches.
        setFocusable(true);
        setOutsideTouchable(false);
    }

    private void controlAlarmOutput(String channelId, String status) {
        // The control call runs off the calling thread through AsyncBuilder, and its result is
        // delivered to a listener observed against lifecycleOwner.
        AsyncBuilder.fromSupplier(() -> requestControlAlarmOutput(channelId,status)).observe(lifecycleOwner, new AsyncBuilder.ResultListener<OpAlarmOutputStatus>() {

            @Override
            public void onSuccess(OpAlarmOutputStatus result) {
                // The toast follows result.success; errors show the failure message.
                baseUiProxy.toast(result.success ? R.string.common_operation_succeeded : R.string.common_operation_failed);
            }

            @Override
            public void onError(@NonNull BusinessException exception) {
                baseUiProxy.toast(R.string.common_operation_failed);
            }
        });
    }

    private static OpAlarmOutputStatus requestControlAlarmOutput(String channelId, String status) throws Exception {
        // Forwards the channel id, a fixed "0" and the status code to the data adapter.
        return DataAdapterImpl.getInstance().controlAlarmOutput(channelId, "0", status);
    }

    private void loadChannels(String channelId) {
        AsyncBuilder.fromSupplier(() -> queryAlarmOutputs(channelId)).observe(lifecycleOwner, new AsyncBuilder.ResultListener<List<ChannelInfo>>() {
            @Override
            public void onSuccess(List<ChannelInfo> result) {
                adapter.setData(result);
            }

            @Override
            public void onError(@NonNull BusinessException exception) {
                baseUiProxy.toast(R.string.common_operation_failed);
            }
        });
    }

    /**
     * Keeps only AlarmOut channels from the channel list of the given id. A null or empty list
     * gives an empty, non-null result.
     */
    private static List<ChannelInfo> queryAlarmOutputs(String channelId) throws Exception {
        List<ChannelInfo> outputs = new ArrayList<>();
        List<ChannelInfo> channels = ChannelModuleImpl.getInstance().getChannelList(channelId);
        if (channels == null || channels.isEmpty()) {
            return outputs;
        }
        for (ChannelInfo channel : channels) {
            if (ChannelInfo.ChannelType.AlarmOut == channel.getType()) {
                outputs.add(channel);
            }
        }
        return outputs;
    }

    private void initView(View view){
        RecyclerView recyclerView = view.findViewById(R.id.rv_channel);
        recyclerView.setHasFixedSize(true);
        HashMap<ChannelInfo.ChannelType, Integer> iconMap = new HashMap<>();
        iconMap.put(ChannelInfo.ChannelType.AlarmOut, R.drawable.full_screen_list_alarmoutput);
        // Only AlarmOut has an icon. Inside the lambda, channelId is the toggled row's id, which
        // shadows the field of the same name.
        adapter = new ChannelAdapter(R.layout.item_hor_channel_control, iconMap, (channelId, status) -> onSwitchChanged(channelId, status));
        recyclerView.setAdapter(adapter);
        loadChannels(channelId);
    }

    private void onSwitchChanged(String channelId, boolean checked) {
        // Checked sends "1" and unchecked sends "2". SoundLightPopwindow uses "0" for off instead.
        controlAlarmOutput(channelId, checked ? "1" : "2");
    }

}
