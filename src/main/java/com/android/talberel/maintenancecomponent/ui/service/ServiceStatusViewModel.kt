/*
 * Holds the server statistics list as LiveData and starts it with a one-element placeholder list.
 * fetchServiceStatus queries the repository in a coroutine and posts the result, or the
 * placeholder when the list is empty.
 */
package com.android.talberel.maintenancecomponent.ui.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.business.entity.statistics.OmcServerStatistics
import com.android.talberel.maintenancecomponent.ui.base.BaseViewModel
import com.talberel.base.common.lazyFast

import kotlinx.coroutines.Job

import repository.AlarmStatisticsRepository

class ServiceStatusViewModel : BaseViewModel() {

    private val _serviceStatus = MutableLiveData<List<OmcServerStatistics>>()
    val serviceStatus: LiveData<List<OmcServerStatistics>>
        get() = _serviceStatus

    private val emptyStatus by lazyFast { listOf(OmcServerStatistics.Empty()) }

    init {
        setEmpty()
    }

    fun fetchServiceStatus(): Job = launch {
        // A null result posts nothing, so the last list stays. postValue is used from the
        // coroutine, while setEmpty sets the value directly and so must run on the main thread.
        AlarmStatisticsRepository.queryServerStatistics("1", "1024", "", "")?.let {
            if (it.isNotEmpty()) {
                _serviceStatus.postValue(it)
            } else {
                _serviceStatus.postValue(emptyStatus)
            }
        }
    }

    fun setEmpty() {
        _serviceStatus.value = emptyStatus
    }
}
