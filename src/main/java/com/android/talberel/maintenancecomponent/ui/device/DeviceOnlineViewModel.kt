/*
 * Holds the list of per-category online device counts that the maintenance screens observe.
 * fetchOnlineDevice reads device statistics from AlarmStatisticsRepository inside launch and turns
 * each entry into an EquipmentStatus of name, online count, total count and category. The result
 * is then posted to onlineDevice. The list starts empty, so observers get a value before the first
 * fetch completes.
 */
package com.android.talberel.maintenancecomponent.ui.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.dahuatech.maintenancecomponent.MaintenanceUtils
import com.android.dahuatech.maintenancecomponent.data.EquipmentStatus
import com.android.talberel.maintenancecomponent.ui.base.BaseViewModel
import repository.AlarmStatisticsRepository

class DeviceOnlineViewModel : BaseViewModel() {

    private val _onlineDevice = MutableLiveData<List<EquipmentStatus>>()
    val onlineDevice: LiveData<List<EquipmentStatus>> = _onlineDevice

    init {
        setEmpty()
    }

    fun fetchOnlineDevice() = launch {
        // When getDeviceStatistics returns null, the safe calls skip both map and apply, so
        // nothing is posted and observers keep the previous list.
        AlarmStatisticsRepository.getDeviceStatistics()?.map {
            EquipmentStatus(
                if (MaintenanceUtils.getOver830()) it.deviceCategoryName else MaintenanceUtils.getDeviceNameByCategory(
                    it.deviceCategory
                ),
                it.onlineDeviceCount.toInt(),
                it.deviceCount.toInt(),
                it.deviceCategory
            )
        }?.apply {
            // postValue is used because the coroutine started by launch may not run on the main
            // thread.
            _onlineDevice.postValue(this)
        }
    }

    /**
     * Setting value directly must happen on the main thread; it is called from init, so the first
     * observer receives an empty list.
     */
    fun setEmpty() {
        _onlineDevice.value = emptyList()
    }


}
