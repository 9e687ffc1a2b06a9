/*
 * Handles the platform record search started by PeopleDetailActivity. An error shows a toast. An
 * empty result shows a toast if the device is found offline. Otherwise the progress dialog is
 * shown again and device records are queried through RecordQueryTask and RecordResultCallback,
 * which read this callback's activity and time window. A non-empty result opens record playback.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import com.android.business.common.ErrorCodeParser;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.RecordInfo;
import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex;

import java.util.List;

import asyncbuilder.AsyncBuilder;

class RecordLoadCallback implements AsyncBuilder.ResultListener<List<RecordInfo>> {
    /**
     * The query window, in the same units as captureTime. It is reused unchanged for the device
     * query.
     */
    final long startTime;
    final long endTime;
    final PeopleDetailActivity activity;

    RecordLoadCallback(PeopleDetailActivity activity, long startTime, long endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onError(BusinessException businessException) {
        // Once the activity is finishing, all UI work is skipped, including dismissing the dialog.
        if (activity.isFinishing()) {
            return;
        }
        activity.baseUiProxy.dismissProgressDialog();
        activity.baseUiProxy.toast(ErrorCodeParser.getErrorDesc(businessException.errorCode));
    }

    @Override
    public void onSuccess(List<RecordInfo> data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.baseUiProxy.dismissProgressDialog();
        // A null list ends the flow silently, after the dialog is already dismissed.
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            // 平台无录像时，除非设备离线，否则再查询设备录像
            boolean deviceOffline = false;
            // If the device lookup throws, deviceOffline stays false and the device query is still
            // attempted.
            try {
                deviceOffline = ChannelModuleProxy.getInstance().getDevicByChnlID(activity.humanInfo.channelId).getState()
                        != DeviceInfo.DeviceState.Online;
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (deviceOffline) {
                activity.baseUiProxy.toast(R.string.play_record_null_by_channel_offline);
            } else {
                activity.baseUiProxy.showProgressDialog();
                AsyncBuilder.create(new RecordQueryTask(this))
                        .execute(activity, new RecordResultCallback(this));
            }
        } else {
            try {
                // A failure to open playback is shown as a toast and is not rethrown.
                ValleNorComponentAbilityIndex.startPlayRecordActivity(activity, data);
            } catch (Exception e) {
                e.printStackTrace();
                activity.baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e));
            }
        }
    }
}
