/*
 * Dials an intercom extension number typed on the keypad. The keyboard reports each change of the
 * typed number through onNumberChanged, which stores it, shows it and switches the call button's
 * text color between an empty and a non-empty color. Pressing the call button with a non-empty
 * number runs startCallByNumber, which looks the number up among all devices from DeviceFactory.
 * It then either toasts that the number does not exist or that the device is offline, or starts
 * EvroNexCallOutActivity with the matched device's SN code. initData and initListener use the
 * views bound in initView.
 */
package com.talberel.videotalkcomponent.fragment;

import popup.PopupEvent;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.business.device.DeviceFactory;
import com.android.business.entity.DeviceInfo;
import com.talberel.base.BaseFragment;
import com.talberel.ui.keyboard.KeyboardView;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.activity.EvroNexCallOutActivity;

import java.util.List;

/**
 * 描述：对讲分机拨号
 */
public class EvroNexCallCenterFragment extends BaseFragment implements View.OnClickListener, KeyboardView.KeyboardClickListener {

    private TextView numberText;
    private KeyboardView keyboard;
    private Button callButton;
    /**
     * SN code of the device last matched in startCallByNumber; it is set even when the call is
     * then refused because the device is offline.
     */
    private String snCode;
    /**
     * Latest number reported by the keyboard; it stays null until the first onNumberChanged, so a
     * call click before any key press does nothing.
     */
    private String number;

    /**
     * 开始呼叫
     */
    private void startCallByNumber(Context context, String number) {
        try {
            //获取当前所有对讲设备
            List<DeviceInfo> deviceInfoList = DeviceFactory.getInstance().getAllDeviceList().toInfoList();
            boolean isHaveDevice = false;
            boolean isOffline = false;
            //设备分机是否存在
            for (DeviceInfo deviceInfo : deviceInfoList) {
                // Exact string match on the call number; the first matching device wins because of
                // the break below.
                if (TextUtils.equals(deviceInfo.getCallNumber(), number)) {
                    isHaveDevice = true;
                    snCode = deviceInfo.getSnCode();
                    if (deviceInfo.getState() == DeviceInfo.DeviceState.Offline) {
                        isOffline = true;
                    }
                    break;
                }
            }
            if (!isHaveDevice) {
                baseUiProxy.toast(R.string.video_talk_number_not_exist);
                return;
            }
            if (isOffline) {
                baseUiProxy.toast(R.string.common_device_offline);
                return;
            }
            // Reached only when a device matched and is not offline.
            EvroNexCallOutActivity.startCall(context, snCode, number);
        } catch (Exception ex) {
            // Any exception from the device lookup or the activity start is printed and dropped,
            // so the user sees no message.
            ex.printStackTrace();
        }
    }

    /**
     * Left empty; this fragment reacts only to onNumberChanged.
     */
    @Override
    public void onDeleteKey() {

    }

    @Override
    public void onKeyClick(String key) {

    }

    @Override
    public void onNumberChanged(String num) {
        number = num;
        numberText.setText(num);
        // An empty number gets the same color that initData sets, which marks the button as having
        // nothing to call.
        if(TextUtils.isEmpty(num)){
            callButton.setTextColor(Color.parseColor("#4dffffff"));
        }else{
            callButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void initData() {
        // No number is typed yet, so the button starts in the empty-number color.
        callButton.setTextColor(Color.parseColor("#4dffffff"));
    }

    @Override
    protected void initListener() {
        callButton.setOnClickListener(this);
        keyboard.setKeyboardClickListener(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_evronex_callcenter, null);
        numberText = $(root, R.id.txt_number);
        callButton = $(root, R.id.btn_call);
        keyboard = $(root, R.id.keyboardView);
        return root;
    }

    @Override
    public void onClick(View view) {
        // Only the call button is registered with this listener, in initListener.
        if (view == callButton) {
            if(TextUtils.isEmpty(number)){
                return;
            }
            startCallByNumber(getContext(),number);
        }
    }

    /**
     * Empty handler; it is not an override, so nothing in this class calls it.
     */
    public void onPopupEvent(PopupEvent popupBean) {

    }
}
