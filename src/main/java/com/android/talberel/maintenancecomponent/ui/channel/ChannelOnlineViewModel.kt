/*
 * Keeps video and alarm channel statistics in LiveData: fetchOnlineChannel posts one
 * EquipmentStatus per matching channel type from the repository, and setEmpty resets both to a
 * zero placeholder.
 */
package com.android.talberel.maintenancecomponent.ui.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.dahuatech.maintenancecomponent.MaintenanceUtils
import com.android.dahuatech.maintenancecomponent.data.EquipmentStatus
import com.android.talberel.maintenancecomponent.ui.base.BaseViewModel
import repository.AlarmStatisticsRepository

class ChannelOnlineViewModel:BaseViewModel() {

    private val _videoChannel = MutableLiveData<EquipmentStatus>()
    private val _alarmChannel = MutableLiveData<EquipmentStatus>()
    val videoChannel:LiveData<EquipmentStatus> = _videoChannel
    val alarmChannel:LiveData<EquipmentStatus> = _alarmChannel

    // 占位数据
    private val empty = EquipmentStatus("",0,0)

    init {
        // Seeding the placeholder means observers get a value at once, before any fetch completes.
        setEmpty()
    }

    fun fetchOnlineChannel() = launch {
        val data = AlarmStatisticsRepository.queryChannelStatistics()
        data?.forEach {
            val name = MaintenanceUtils.getChannelNameByType(it.channelType)
            val status = EquipmentStatus(name,it.onlineChannelCount.toInt(),it.channelCount.toInt(),it.channelType)
            // The type is compared as text, so 1 goes to video and 2 to alarm; other types and a
            // null result post nothing.
            when("${it.channelType}"){
                "1" -> {
                    _videoChannel.postValue(status)
                }
                "2" -> {
                    _alarmChannel.postValue(status)
                }
            }
        }
    }

    fun setEmpty(){
        _videoChannel.value = empty
        _alarmChannel.value = empty
    }

}
