/*
 * Shows a bottom-anchored dialog that lists one device's alarm-output channels and lets the user
 * switch each one on or off. The steps run in this order. newInstance stores the device id and the
 * window height in the arguments. onCreateView styles the window, and onStart sizes it.
 * onViewCreated builds the adapter and then starts an asynchronous channel load whose result fills
 * that adapter. Each row toggle runs a control request through AsyncBuilder and reports the
 * outcome with a toast.
 */
package com.talberel.dss.play.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.device.ChannelModuleImpl;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.OpAlarmOutputStatus;
import com.talberel.base.BaseDialogFragment;
import com.talberel.base.business.BusinessException;
import com.talberel.dss.play.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import alarm.softtrigger.ChannelAdapter;
import asyncbuilder.AsyncBuilder;

public class AlarmOutputDialog extends BaseDialogFragment implements View.OnClickListener {

    private ChannelAdapter channelAdapter;

    /**
     * The argument keys written here must match the ones read back in onStart and onViewCreated.
     * The height is later assigned directly to the window's LayoutParams.height, so it is a pixel
     * value.
     */
    public static AlarmOutputDialog newInstance(String deviceId, int dialogHeight) {
        AlarmOutputDialog fragment = new AlarmOutputDialog();
        Bundle arguments = new Bundle();
        arguments.putString("key_device_id", deviceId);
        arguments.putInt("key_height", dialogHeight);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which is why the
        // title is removed here and not in onStart.
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        // The layout is inflated with no parent. The window's width and height come from onStart,
        // not from the layout root.
        return inflater.inflate(R.layout.dialog_ver_play_online_alarm_output, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog window exists by then. The
        // window gets the full screen width and the caller-supplied height.
        Dialog dialog = Objects.requireNonNull(getDialog());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        int dialogHeight = requireArguments().getInt("key_height");
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = dialogHeight;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView rvChannel = view.findViewById(R.id.rv_channel);
        rvChannel.setHasFixedSize(true);
        // This maps a channel type to its row icon. Only AlarmOut needs an entry because
        // queryAlarmOutputChannels returns nothing else.
        Map<ChannelInfo.ChannelType, Integer> mapping = new HashMap<>();
        mapping.put(ChannelInfo.ChannelType.AlarmOut, R.drawable.list_alarmoutput);
        channelAdapter = new ChannelAdapter(R.layout.item_ver_channel_control, mapping,
                (channelCode, on) -> onAlarmItemToggled(channelCode, on));
        rvChannel.setAdapter(channelAdapter);
        // The load starts only after channelAdapter is assigned, because the success callback
        // writes into it.
        loadAlarmChannels(requireArguments().getString("key_device_id"));
        super.onViewCreated(view, savedInstanceState);
    }

    // Switching on sends "1", switching off sends "2".
    private void onAlarmItemToggled(String channelCode, boolean on) {
        sendAlarmOutputCommand(channelCode, on ? "1" : "2");
    }

    /**
     * Two cases show the failure toast: a returned status whose success flag is false, and an
     * error delivered to onError. The success toast appears only when the flag is true.
     */
    private void sendAlarmOutputCommand(String channelCode, String status) {
        AsyncBuilder.fromCallable(() -> requestAlarmOutput(channelCode, status)).execute(this, new AsyncBuilder.ResultListener<OpAlarmOutputStatus>() {
            @Override
            public void onSuccess(OpAlarmOutputStatus status) {
                baseUiProxy.toast(status.success ? R.string.common_operation_succeeded : R.string.common_operation_failed);
            }

            @Override
            public void onError(@NonNull BusinessException error) {
                baseUiProxy.toast(R.string.common_operation_failed);
            }
        });
    }

    private void loadAlarmChannels(String deviceId) {
        AsyncBuilder.fromCallable(() -> queryAlarmOutputChannels(deviceId)).execute(this, new AsyncBuilder.ResultListener<List<ChannelInfo>>() {
            @Override
            public void onSuccess(List<ChannelInfo> channels) {
                channelAdapter.setData(channels);
            }

            @Override
            public void onError(@NonNull BusinessException error) {
                baseUiProxy.toast(R.string.common_operation_failed);
            }
        });
    }

    /**
     * The channel code and the status string pass through unchanged, with a fixed "0" as the
     * middle argument. Any exception is declared rather than caught, so it leaves the callable.
     */
    private static OpAlarmOutputStatus requestAlarmOutput(String channelCode, String status) throws Exception {
        return DataAdapterImpl.getInstance().controlAlarmOutput(channelCode, "0", status);
    }

    /**
     * The result is a new list in the module's order, holding only the AlarmOut channels. For
     * example, [AlarmOut A, Video B, AlarmOut C] gives [A, C]. A null or empty module result gives
     * an empty list, so setData never receives null.
     */
    private static List<ChannelInfo> queryAlarmOutputChannels(String deviceId) throws Exception {
        List<ChannelInfo> result = new ArrayList<>();
        List<ChannelInfo> channels = ChannelModuleImpl.getInstance().getChannelList(deviceId);
        if (channels == null || channels.isEmpty()) {
            return result;
        }

        for (ChannelInfo channel : channels) {
            if (ChannelInfo.ChannelType.AlarmOut == channel.getType()) {
                result.add(channel);
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other views never reach here.
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }
}
