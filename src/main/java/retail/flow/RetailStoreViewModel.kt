/*
 * Holds a retail store screen's selected device and people-flow pressure level as LiveData.
 * Creating the view model starts a background load of the store group tree and publishes the first
 * device found depth-first; setSelectedDevice can replace it later. loadShopPressure separately
 * publishes a shop's pressLevel. Failed loads are printed and leave earlier values unchanged.
 */
package retail.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.store.GroupStoreCache

import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.CustomDevice
import com.android.business.entity.CustomGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RetailStoreViewModel : ViewModel() {
    private val deviceLiveData = MutableLiveData<CustomDevice>()
    val device: LiveData<CustomDevice> = deviceLiveData

    private val pressureLiveData = MutableLiveData<String>()
    val pressure: LiveData<String> = pressureLiveData

    init {
        loadStores()
    }

    /**
     * 尝试在给定分组获取第一个通道，没获取到则在其子节点再获取
     * @param group 分组信息
     * @return 通道信息
     */
    private fun findFirstDevice(group: CustomGroup): CustomDevice? {
        // A group's own devices win over its subgroups, and each child is searched fully before
        // the next. So if the group's children are A (whose child holds X) and B (holding Y), the
        // result is X.
        val deviceList = group.deviceList
        if (!deviceList.isNullOrEmpty()) {
            return deviceList.first()
        }

        val groupList = group.groupList
        if (!groupList.isNullOrEmpty()) {
            groupList.forEach {
                val device = findFirstDevice(it)
                if (device != null) {
                    return device
                }
            }
        }

        return null
    }

    private fun loadStores() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val group = GroupStoreCache.loadStoreGroup()
                val device = findFirstDevice(group)
                if (device != null) {
                    // Uses postValue because this runs off the main thread. If no device is found,
                    // the current value stays.
                    deviceLiveData.postValue(device)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadShopPressure(shopCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pressure = DataAdapterImpl.getInstance().retailSmrtApiPeopleFlowPressure(shopCode);
                pressureLiveData.postValue(pressure.pressLevel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setSelectedDevice(device: CustomDevice) {
        // setValue is synchronous and must be called on the main thread.
        deviceLiveData.setValue(device)
    }
}
