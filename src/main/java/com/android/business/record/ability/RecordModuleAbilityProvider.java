package com.android.business.record.ability;

import com.android.business.entity.RecordInfo;
import com.android.business.record.RecordModuleImpl;
import com.talberel.base.business.BusinessException;
import com.velvara.ability.annotation.RegMethod;

import java.util.List;

/**
 * The record module's calls for other modules (key AbilityDefine.RECORD_MODULE_ABILITY).
 */
public class RecordModuleAbilityProvider {

    /** The recordings of a channel between two times, device recordings on the device's time line. */
    @RegMethod
    public List<RecordInfo> queryRecordWithoutTimeZone(String channelId, RecordInfo.RecordResource source, RecordInfo.RecordEventType type,
                                                       long startTime, long endTime, RecordInfo.StreamType streamType) throws BusinessException {
        return RecordModuleImpl.getInstance().queryRecordWithoutTimeZone(channelId, source, type, startTime, endTime, streamType);
    }
}
