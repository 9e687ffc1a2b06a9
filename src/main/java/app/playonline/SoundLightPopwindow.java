/*
 * Popup that lists a device's sound and light channels, grouped by type, with a switch for each
 * row and buttons to turn all of them on or off. initView wires the buttons, builds the adapter
 * and starts an asynchronous query that fills it. Single toggles and the all-on and all-off
 * buttons all end in controlChannels, which sends one request for a list of channel codes. Only
 * the load reports failure; control results are ignored.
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
import com.talberel.base.BasePopwindow;
import com.talberel.base.business.BusinessException;
import com.talberel.dss.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alarm.softtrigger.ChannelAdapter;
import asyncbuilder.AsyncBuilder;

public class SoundLightPopwindow extends BasePopwindow implements View.OnClickListener {

    private final String channelId;

    private final LifecycleOwner lifecycleOwner;

    private ChannelAdapter adapter;

    public SoundLightPopwindow(Context context, LifecycleOwner lifecycleOwner, String channelId) {
        super(context);
        this.channelId = channelId;
        this.lifecycleOwner = lifecycleOwner;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_hor_play_online_sound_light, null);
        setContentView(view);
        initView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);
        setFocusable(true);
        setOutsideTouchable(false);
    }

    /**
     * Only the all-on and all-off buttons are registered with this listener, and any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_on_all) {
            turnOnAll();
        } else if (viewId == R.id.iv_off_all) {
            turnOffAll();
        }
    }

    private void initView(View view){
        view.findViewById(R.id.iv_on_all).setOnClickListener(this);
        view.findViewById(R.id.iv_off_all).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_channel);
        recyclerView.setHasFixedSize(true);
        // Sound and Light each get their own icon, matching the two types queryChannels keeps.
        HashMap<ChannelInfo.ChannelType, Integer> iconMap = new HashMap<>();
        iconMap.put(ChannelInfo.ChannelType.Sound, R.drawable.full_screen_list_voice_n);
        iconMap.put(ChannelInfo.ChannelType.Light, R.drawable.full_screen_list_light_n);
        adapter = new ChannelAdapter(R.layout.item_hor_channel_control, iconMap, (channelId, status) -> onChannelToggle(channelId, status));
        recyclerView.setAdapter(adapter);
        loadChannels(channelId);
    }

    private void loadChannels(String channelId) {
        AsyncBuilder.fromSupplier(() -> queryChannels(channelId)).observe(lifecycleOwner, new AsyncBuilder.ResultListener<List<ChannelInfo>>() {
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
     * Keeps Sound and Light channels and sorts them by enum ordinal. Collections.sort is stable,
     * so channels of the same type keep the order the channel list gave them.
     */
    private static List<ChannelInfo> queryChannels(String channelId) throws Exception {
        List<ChannelInfo> result = new ArrayList();
        List<ChannelInfo> channels = ChannelModuleImpl.getInstance().getChannelList(channelId);
        if (channels == null || channels.isEmpty()) {
            return result;
        }
        for (ChannelInfo channel : channels) {
            if (ChannelInfo.ChannelType.Sound == channel.getType() || ChannelInfo.ChannelType.Light == channel.getType()) {
                result.add(channel);
            }
        }
        Collections.sort(result, (o1, o2) -> compareByType(o1, o2));
        return result;
    }

    private void onChannelToggle(String channelId, boolean checked) {
        // Checked sends "1" and unchecked sends "0", the same codes as the all-on and all-off
        // buttons.
        String status = checked ? "1" : "0";
        controlChannels(Collections.singletonList(channelId), status);
    }

    private void controlChannels(List<String> channelIds, String status) {
        // An empty list sends nothing, so the all-on and all-off buttons do nothing while the
        // adapter holds no codes.
        if (channelIds.isEmpty()) {
            return;
        }
        // Both callbacks are empty, so the user gets no feedback whether the command succeeds or
        // fails.
        AsyncBuilder.fromSupplier(() -> controlSoundLight2(channelIds, status)).observe(lifecycleOwner, new AsyncBuilder.ResultListener<Void>() {

            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onError(@NonNull BusinessException exception) {

            }
        });
    }

    /**
     * Returns null only to fit the Void result type that AsyncBuilder expects.
     */
    private static Void controlSoundLight2(List channelIds, String status) throws Exception {
        DataAdapterImpl.getInstance().controlSoundLight(channelIds, status);
        return null;
    }

    private void turnOnAll() {
        // Sends every code the adapter reports in one request.
        List<String> channelCodes = adapter.getChannelCodes();
        controlChannels(channelCodes, "1");
    }

    private void turnOffAll() {
        List<String> channelCodes = adapter.getChannelCodes();
        controlChannels(channelCodes, "0");
    }

    private static int compareByType(ChannelInfo o1, ChannelInfo o2) {
        // The sign of the ordinal difference puts the type declared earlier in the enum first.
        // Ordinals are small, so the subtraction cannot overflow.
        return o1.getType().ordinal() - o2.getType().ordinal();
    }
}
