/*
 * Runs one soft-trigger alarm request for a channel and alarm type through DataAdapterImpl as an
 * AsyncBuilder task, returning its Boolean result or throwing BusinessException.
 */
package com.talberel.dss.play.ui.dialog

import asyncbuilder.AsyncBuilder
import com.android.business.adapter.DataAdapterImpl
import com.talberel.base.business.BusinessException

class SoftTriggerAlarmTask(
    private val channelId: String,
    private val alarmTypeId: String,
    private val extra: String,
) : AsyncBuilder.Task2<Boolean> {
    @Throws(BusinessException::class)
    override fun call(): Boolean {
        return DataAdapterImpl.getInstance().generateSoftTriggerAlarm(channelId, alarmTypeId, extra)
    }
}
