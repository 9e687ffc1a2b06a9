/*
 * Receives the platform record query started by VehicleDetailActivity and decides playback: found
 * recordings open the player, while an empty result falls back to querying the device, handing the
 * same time window to DeviceRecordTask and PlaybackCallback through this object.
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

class RecordQueryCallback implements AsyncBuilder.ResultListener<List<RecordInfo>>{
  final VehicleDetailActivity activity;
  /**
   * The same seconds-based window the platform query used, kept so the device fallback searches
   * exactly that range.
   */
  final long startTime, endTime;
  
  RecordQueryCallback(VehicleDetailActivity activity, long startTime, long endTime){
    this.activity = activity;
    this.startTime = startTime;
    this.endTime = endTime;
  }
  
  @Override
  public void onError(BusinessException e) {
    if (activity.isFinishing()) return;
    activity.baseUiProxy.dismissProgressDialog();
    activity.baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e.errorCode));
  }

  @Override
  public void onSuccess(List<RecordInfo> recordInfos) {
    if (activity.isFinishing()) return;
    activity.baseUiProxy.dismissProgressDialog();
    if (recordInfos == null) return;
    if (recordInfos.size() == 0) {
      try {
        // An offline device cannot be searched, so the fallback stops with a toast; if the state
        // lookup throws a BusinessException it is only logged and the device query still goes
        // ahead.
        if (!(ChannelModuleProxy.getInstance().getDevicByChnlID(activity.vehicleInfo.channelId).getState()==DeviceInfo.DeviceState.Online)) {
          activity.baseUiProxy.toast(R.string.play_record_null_by_channel_offline);
          return;
        }
      } catch (BusinessException e) {
        e.printStackTrace();
      }
      // The dialog was dismissed above, so it is shown again for the second query.
      activity.baseUiProxy.showProgressDialog();
      AsyncBuilder.fromTask(new DeviceRecordTask(this)).execute(activity,
        new PlaybackCallback(this));
    } else {
      try {
        ValleNorComponentAbilityIndex.startPlayRecordActivity(activity, recordInfos);
      } catch (Exception ex) {
        ex.printStackTrace();
        activity.baseUiProxy.toast(ErrorCodeParser.getErrorDesc(ex));
      }
    }
  }
}
