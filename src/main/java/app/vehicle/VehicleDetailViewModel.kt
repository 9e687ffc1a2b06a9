/*
 * Fills a LiveData list with the vehicles belonging to one vehicle's owner. If the vehicle has no
 * owner id, the list is just that vehicle. Otherwise the first page of the owner's vehicles in the
 * given group is fetched on the IO dispatcher. Failures go to onLoadError as a non-load-more
 * error.
 */
package app.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseListViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.vehicles.VehicleInfo
import com.android.business.entity.vehicles.VehicleQueryParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 车辆详情界面的数据加载。
 */
class VehicleDetailViewModel : BaseListViewModel() {

    private val mutableVehicles = MutableLiveData<List<VehicleInfo>>()

    val vehicles: LiveData<List<VehicleInfo>> = mutableVehicles

    fun loadData(vehicleInfo: VehicleInfo, groupId: String) {
        val person = vehicleInfo.personInfo
        // A null person and a null or empty personId both take this branch; it uses setValue, so
        // loadData must be called on the main thread.
        if (person?.personId.isNullOrEmpty()) {
            mutableVehicles.value = listOf(vehicleInfo)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Only page "1" with up to 20 entries is requested; no further pages are
                    // fetched.
                    val queryParam = VehicleQueryParam().apply {
                        this.page = "1"
                        this.pageSize = "20"
                        this.personId = vehicleInfo.personInfo?.personId
                        this.surveyGroupId = groupId
                    }
                    mutableVehicles.postValue(
                        DataAdapterImpl.getInstance().getVehicleList(queryParam)
                    )
                } catch (ex: Exception) {
                    onLoadError(ex, false)
                }
            }
        }
    }
}
