/*
 * Holds disk statistics as a LiveData pair of net and local parts, starting from an empty pair. A
 * fetch posts the pair from the repository result and keeps the last value when that result is
 * null.
 */
package com.android.talberel.maintenancecomponent.ui.disk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.business.entity.statistics.OmcDiskStatistics
import com.android.talberel.maintenancecomponent.ui.base.BaseViewModel

import repository.AlarmStatisticsRepository

class DiskStatusViewModel() : BaseViewModel() {

    /**
     * Pairs net statistics first and local second, which is the order the fragment reads.
     */
    private val _diskStatistics =
        MutableLiveData<Pair<OmcDiskStatistics.NetDiskStatistics, OmcDiskStatistics.LocalDiskStatistics>>()
    val diskStatistics: LiveData<Pair<OmcDiskStatistics.NetDiskStatistics, OmcDiskStatistics.LocalDiskStatistics>> =
        _diskStatistics

    private val empty =
        Pair(OmcDiskStatistics.NetDiskStatistics.Empty(), OmcDiskStatistics.LocalDiskStatistics.Empty())


    /**
     * Seeds the empty pair so observers get a value at once, before any fetch completes.
     */
    init {
        setEmpty()
    }

    /**
     * 获取磁盘用量
     */
    fun fetchDiskStatistics() = launch {

        AlarmStatisticsRepository.getDiskStatistics().let {
            if (it != null) {
                // postValue is used because this runs inside the launched coroutine.
                _diskStatistics.postValue(Pair(it.netDiskStatistics, it.localDiskStatistics))
            }
        }
    }


    fun setEmpty() {
        // Sets the value synchronously, so it must be called on the main thread.
        _diskStatistics.value = empty
    }


}
