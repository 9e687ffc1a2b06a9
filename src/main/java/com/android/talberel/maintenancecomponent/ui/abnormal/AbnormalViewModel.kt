/*
 * Fetches fault statistics from AlarmStatisticsRepository in a coroutine started by launch, sorts
 * them by date and posts them to a LiveData that is exposed read-only.
 */
package com.android.talberel.maintenancecomponent.ui.abnormal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.business.entity.statistics.OmcFaultStatistics
import com.android.talberel.maintenancecomponent.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import repository.AlarmStatisticsRepository

class AbnormalViewModel : BaseViewModel() {
    private val _abnormalList = MutableLiveData<List<OmcFaultStatistics>>()
    val abnormalList: LiveData<List<OmcFaultStatistics>> = _abnormalList
    /**
     * Returns the Job from launch. A null repository result posts nothing, so observers keep the
     * previous list.
     */
    fun fetchAbnormalStatistics(): Job = launch {
        AlarmStatisticsRepository.queryFaultStatistics()?.let {
            // Sorting by date makes list index order, which the chart uses as x, follow date
            // order. postValue can be called from a background thread.
            _abnormalList.postValue(it.sortedBy { statistics -> statistics.date })
        }
    }
}
