/*
 * Queries device-side records for the same channel and time window as the platform search. It
 * reads both values through the RecordLoadCallback that created it.
 */
package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity;

import com.android.business.entity.RecordInfo;
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex;

import java.util.List;

import asyncbuilder.AsyncBuilder;

/**
 * 查询设备录像
 */
class RecordQueryTask implements AsyncBuilder.Task<List<RecordInfo>> {
    final RecordLoadCallback loadCallback;

    RecordQueryTask(RecordLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public List<RecordInfo> call() throws Exception {
        // The only difference from the platform query is the Device record source.
        return ValleNorComponentAbilityIndex.queryRecordWithoutTimeZone(
                loadCallback.activity.humanInfo.channelId,
                RecordInfo.RecordResource.Device,
                RecordInfo.RecordEventType.All,
                loadCallback.startTime,
                loadCallback.endTime,
                RecordInfo.StreamType.All_Type);
    }
}
