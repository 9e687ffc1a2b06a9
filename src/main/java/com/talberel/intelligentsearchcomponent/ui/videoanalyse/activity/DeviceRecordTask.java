/*
 * Supplies the fallback record query: when the platform holds no recordings, RecordQueryCallback
 * runs this task to search the device's own storage for the same channel and time window, and
 * PlaybackCallback receives the result.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import com.android.business.entity.RecordInfo;
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex;

import java.util.List;

import asyncbuilder.AsyncBuilder;

class DeviceRecordTask implements AsyncBuilder.Task2<List<RecordInfo>>{
  final RecordQueryCallback callback;
  DeviceRecordTask(RecordQueryCallback callback){
    this.callback = callback;
  }
  
  @Override
  public List<RecordInfo> call() throws Exception {
    return ValleNorComponentAbilityIndex.queryRecordWithoutTimeZone(callback.activity.vehicleInfo.channelId, RecordInfo.RecordResource.Device,
      RecordInfo.RecordEventType.All, callback.startTime, callback.endTime, RecordInfo.StreamType.All_Type);
  }
}
