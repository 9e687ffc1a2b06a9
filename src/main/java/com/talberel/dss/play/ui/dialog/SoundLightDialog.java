/*
 * Shows a bottom-anchored dialog that lists a device's sound and light channels. Each channel can
 * be switched on its own, or all of them together. The setup follows the same order as the
 * alarm-output dialog: arguments, window styling in onCreateView, sizing in onStart, then the
 * adapter and an asynchronous load in onViewCreated. All commands go through sendSoundLightCommand
 * as a list of channel codes with status "1" or "0". A single toggle sends a one-element list, and
 * the all-on and all-off buttons send every code the adapter holds.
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
import com.talberel.base.BaseDialogFragment;
import com.talberel.base.business.BusinessException;
import com.talberel.dss.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import alarm.softtrigger.ChannelAdapter;
import asyncbuilder.AsyncBuilder;

public class SoundLightDialog extends BaseDialogFragment implements View.OnClickListener {

    private ChannelAdapter channelAdapter;

    /**
     * The argument keys must match the ones read in onStart and onViewCreated, and the height is
     * used as a pixel value for the window.
     */
    public static SoundLightDialog newInstance(String deviceId, int dialogHeight) {
        SoundLightDialog fragment = new SoundLightDialog();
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
        Dialog dialog = getDialog();
        // The title feature has to be requested before the dialog's content is set, so it happens
        // here rather than in onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        return inflater.inflate(R.layout.dialog_ver_play_online_sound_light, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is resized each time the dialog starts: full width, with the height taken
        // from the arguments.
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
        view.findViewById(R.id.iv_on_all).setOnClickListener(this);
        view.findViewById(R.id.iv_off_all).setOnClickListener(this);
        RecyclerView rvChannel = view.findViewById(R.id.rv_channel);
        rvChannel.setHasFixedSize(true);
        // Both icons are needed because the loaded list mixes Sound and Light channels.
        Map<ChannelInfo.ChannelType, Integer> mapping = new HashMap<>();
        mapping.put(ChannelInfo.ChannelType.Sound, R.drawable.list_voice_n);
        mapping.put(ChannelInfo.ChannelType.Light, R.drawable.list_light_n);
        channelAdapter = new ChannelAdapter(R.layout.item_ver_channel_control, mapping,
                (channelCode, on) -> onSoundLightToggled(channelCode, on));
        rvChannel.setAdapter(channelAdapter);
        // The load starts after channelAdapter is assigned, because its success callback calls
        // setData on it.
        loadSoundLightChannels(getArguments().getString("key_device_id"));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A single row toggle is sent as a one-element list so that it uses the same batch request as
     * the all-on and all-off buttons.
     */
    private void onSoundLightToggled(String channelCode, boolean on) {
        String status = on ? "1" : "0";
        sendSoundLightCommand(Collections.singletonList(channelCode), status);
    }

    /**
     * This sends every code the adapter currently holds. If that list is empty, for example before
     * loading finishes, sendSoundLightCommand returns without a request.
     */
    private void turnAllOn() {
        sendSoundLightCommand(channelAdapter.getChannelCodes(), "1");
    }

    private void turnAllOff() {
        sendSoundLightCommand(channelAdapter.getChannelCodes(), "0");
    }

    /**
     * An empty code list returns early, so no request is made with nothing to control.
     */
    private void sendSoundLightCommand(List<String> channelCodes, String status) {
        if (channelCodes.isEmpty()) {
            return;
        }
        // Both callbacks are empty, so the user gets no feedback on success or failure.
        AsyncBuilder.fromCallable(() -> requestSoundLight(channelCodes, status)).execute(this, new AsyncBuilder.ResultListener<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(@NonNull BusinessException error) {
            }
        });
    }

    private void loadSoundLightChannels(String deviceId) {
        AsyncBuilder.fromCallable(() -> querySoundLightChannels(deviceId)).execute(this, new AsyncBuilder.ResultListener<List<ChannelInfo>>() {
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
     * The return value is null because the callable must produce a value for the Void result
     * listener.
     */
    private static Void requestSoundLight(List<String> channelCodes, String status) throws Exception {
        DataAdapterImpl.getInstance().controlSoundLight(channelCodes, status);
        return null;
    }

    /**
     * This keeps only Sound and Light channels, and returns an empty list rather than null when
     * the module has no channels.
     */
    private static List<ChannelInfo> querySoundLightChannels(String deviceId) throws Exception {
        List<ChannelInfo> result = new ArrayList<>();
        List<ChannelInfo> channels = ChannelModuleImpl.getInstance().getChannelList(deviceId);
        if (channels == null || channels.isEmpty()) {
            return result;
        }

        for (ChannelInfo channel : channels) {
            if (ChannelInfo.ChannelType.Sound == channel.getType() || ChannelInfo.ChannelType.Light == channel.getType()) {
                result.add(channel);
            }
        }

        // Channels are grouped by their type's declaration order in ChannelType. List.sort is
        // stable, so channels of the same type keep the module's order. For example, if Sound is
        // declared before Light, [L1, S1, L2] becomes [S1, L1, L2].
        result.sort(Comparator.comparingInt(value -> value.getType().ordinal()));

        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.iv_on_all) {
            turnAllOn();
        } else if (id == R.id.iv_off_all) {
            turnAllOff();
        }
    }
}
