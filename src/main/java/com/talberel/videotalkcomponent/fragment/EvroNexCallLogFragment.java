/*
 * Builds a call-log query form with a device picker, start and end time items and a query button.
 * Tapping the device item opens TreeNav under eventKey. The chosen SN list comes back as a
 * broadcast in onMessageCallback, which shows the device names and keeps the SNs in deviceCodes.
 * Time items open HDTimePickerDialog seeded from their current text and write the picked string
 * back. queryRecords checks that a device is chosen and that start is not after end, converts both
 * times to seconds and opens EvroNexCallLogResultActivity with an EvroNexRequestInfo. initListener
 * and the click handlers use the views bound in onViewCreated.
 */
package com.talberel.videotalkcomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.EvroNexRequestInfo;
import com.talberel.base.BaseFragment;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.huadesign.button.HDButton;
import com.talberel.huadesign.picker.HDTimePickerDialog;
import com.talberel.ui.itemview.MultiItemView;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.tree.nav.TreeNav;
import com.talberel.videotalkcomponent.R;
import com.talberel.videotalkcomponent.activity.EvroNexCallLogResultActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.permission.util.TimeFormatter;

public class EvroNexCallLogFragment extends BaseFragment implements View.OnClickListener {
    private CommonTitle titleBar;
    private MultiItemView deviceItem;
    private MultiItemView startTimeItem;
    private MultiItemView endTimeItem;
    private HDButton queryButton;

    /**
     * SNs from the last TreeNav selection; it is empty until one arrives and is replaced
     * wholesale, not merged, on each selection.
     */
    private List<String> deviceCodes = new ArrayList<>();
    /**
     * Passed to TreeNav and used again to read the result out of MessageEvent, so both uses must
     * share this one value.
     */
    private String eventKey = "video_talk_call_log_custom";

    /**
     * Prefills both times from the current calendar. queryRecords parses these texts back with
     * TimeFormatter.toMillis, so both must use the same format.
     */
    private void setDefaultTimes() {
        // The default range runs from the start to the end of the current day.
        Calendar startCalendar = TimeFormatter.toDayStart(Calendar.getInstance());
        Calendar endCalendar = TimeFormatter.toDayEnd(Calendar.getInstance());
        startTimeItem.setRightText(TimeFormatter.format(startCalendar));
        endTimeItem.setRightText(TimeFormatter.format(endCalendar));
    }

    private void showTimePicker(final boolean isStartTime) {
        final String title = getString(isStartTime ? R.string.common_start_time:R.string.common_end_time);
        final MultiItemView multiItemView = isStartTime ? startTimeItem:endTimeItem;
        // The dialog opens at the time parsed from the item's current text, so it starts on the
        // default or on the last picked value.
        HDTimePickerDialog.newInstance(title, TimeFormatter.toMillis(multiItemView.getRightText()))
                .setListener(result -> setTimeValue(isStartTime, result))
                .show(getChildFragmentManager(), null);
    }

    /**
     * The picker's result string is stored as is; queryRecords later parses it with
     * TimeFormatter.toMillis, so the picker's format must be one that toMillis reads.
     */
    private void setTimeValue(boolean isStartTime, String time){
        if(isStartTime){
            startTimeItem.setRightText(time);
        }else{
            endTimeItem.setRightText(time);
        }
    }

    private void queryRecords() {
        // Whether a device is chosen is judged by the displayed names, not by deviceCodes.
        if (TextUtils.isEmpty(deviceItem.getRightText())) {
            baseUiProxy.toast(R.string.video_talk_query_message);
            return;
        }

        String starttime = startTimeItem.getRightText();
        String endtime = endTimeItem.getRightText();
        long startMillis = TimeFormatter.toMillis(starttime);
        long endMillis = TimeFormatter.toMillis(endtime);
        // Equal start and end times pass; only a start later than the end is rejected.
        if (startMillis > endMillis) {
            baseUiProxy.toast(R.string.common_start_time_before_end_time);
            return;
        }
        EvroNexRequestInfo info = new EvroNexRequestInfo();
        // Integer division turns milliseconds into whole seconds and truncates, e.g. 90500 ms
        // becomes "90".
        info.setCallStartTime(TimeFormatter.toMillis(startTimeItem.getRightText()) / 1000 +"");
        info.setCallEndTime(TimeFormatter.toMillis(endTimeItem.getRightText()) / 1000 + "");
        info.setDeviceCodes(deviceCodes);
        EvroNexCallLogResultActivity.start(requireContext(), info);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int i) {
                // Title index 0 finishes the host activity; other indexes are ignored.
                if(i == 0){
                    requireActivity().finish();
                }
            }
        });
        deviceItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        // Defaults are written here, so each run of initListener resets both times to the current
        // day.
        setDefaultTimes();
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated without a parent; the child views are looked up afterwards in onViewCreated.
        return inflater.inflate(R.layout.fragment_evronex_calllog, null, false);
    }

    @Override
    public void onClick(View view) {
        if (view == startTimeItem) {
            showTimePicker(true);
        } else if (view == endTimeItem) {
            showTimePicker(false);
        } else if (view == deviceItem) {
            // The selection is not returned here; it arrives later through onMessageCallback under
            // the same eventKey.
            TreeNav.obtain(this, eventKey).start();
        } else if (view == queryButton) {
            queryRecords();
        }
    }

    @Override
    protected boolean isUseBrocast() {
        // Turns on broadcast delivery, which onMessageCallback needs in order to receive the
        // TreeNav result.
        return true;
    }

    @Override
    protected void onMessageCallback(MessageEvent event) {
        super.onMessageCallback(event);
        // Events that carry no value under eventKey are ignored.
        if (event.getObjectValue(eventKey) != null) {
            List<DeviceInfo> deviceInfos = new ArrayList<>();
            // Unchecked cast: the value under eventKey is taken to be a list of SN strings.
            List<String> snList = (List<String>) event.getObjectValue(eventKey);
            for (String sn : snList) {
                // A failed lookup is printed and skipped, so fewer names can be shown than SNs are
                // kept in deviceCodes.
                try {
                    deviceInfos.add(DeviceModuleImpl.getInstance().getDeviceBySnCode(sn));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            StringBuilder info = new StringBuilder();
            // Joins names with commas and no trailing comma, e.g. A, B and C give "A,B,C".
            for (int i = 0; i < deviceInfos.size(); i++) {
                if (i != deviceInfos.size() - 1) {
                    info.append(deviceInfos.get(i).getName()).append(",");
                }else {
                    info.append(deviceInfos.get(i).getName());
                }
            }
            deviceItem.setRightText(info.toString());
            // The list received in the event becomes the request's device codes.
            deviceCodes = snList;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = $(view, R.id.title_evronex);
        deviceItem = $(view, R.id.item_device);
        startTimeItem = $(view, R.id.item_start_time);
        endTimeItem = $(view, R.id.item_end_time);
        queryButton = $(view, R.id.btn_query);
    }

    /**
     * Nothing to load; the default times come from initListener.
     */
    @Override
    protected void initData() {

    }
}
