/*
 * Loads vehicles for a group into a LiveData list and lets the screen hide and later restore that
 * list. loadVehiclesByGroup saves the group and filter, then loads the refresh page.
 * loadOtherVehicles reuses those saved values with the load-more page. It therefore depends on
 * loadVehiclesByGroup having run first. addVehicle sends the chosen ids on the IO dispatcher and
 * reports the outcome through loading.
 */
package app.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseListViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.vehicles.VehicleInfo
import com.talberel.base.common.DefaultLoadSystem
import com.talberel.base.common.lazyFast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 选择车辆界面的数据加载与状态管理。
 */
class AddVehicleViewModel : BaseListViewModel() {

    private var groupId: String? = null
    private var filterText: String? = null

    private val mutableVehicles = MutableLiveData<List<VehicleInfo>>()
    private val mutableLoading = MutableLiveData<Boolean>()

    private var cachedVehicles: List<VehicleInfo>? = null

    val vehicles: LiveData<List<VehicleInfo>> = mutableVehicles
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Pages here start at 1, and each request asks for 20 items.
     */
    private val loadSystem by lazyFast {
        DefaultLoadSystem(
            viewModelScope,
            mutableVehicles,
            { throwable, loadMore -> onLoadError(throwable, loadMore) },
            { onLoadFinished() }
        ).apply {
            startPage = 1
        }
    }

    /**
     * Only the vehicle ids are sent; loading becomes true after the call returns and false if it
     * throws, so it reports the result, not progress.
     */
    fun addVehicle(groupId: String, vehicles: List<VehicleInfo>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                DataAdapterImpl.getInstance().addVehicle(
                    groupId,
                    vehicles.map { it.id }
                )
                mutableLoading.postValue(true)
            }catch (e : Exception){
                mutableLoading.postValue(false)
            }
        }
    }

    fun restoreVehicles() {
        // With nothing cached, for example before any hideVehicles, an empty list is shown.
        mutableVehicles.value = cachedVehicles ?: emptyList()
    }

    /**
     * Uses the groupId and filterText saved by the last loadVehiclesByGroup; before that call both
     * are null.
     */
    fun loadOtherVehicles() {
        loadSystem.load(true) {
            DataAdapterImpl.getInstance().getOtherVehicleList(
                loadSystem.loadMorePageNo,
                20,
                groupId,
                filterText
            )
        }
    }

    fun loadVehiclesByGroup(groupId: String, filter: String?) {
        this.groupId = groupId
        filterText = filter
        loadSystem.load {
            DataAdapterImpl.getInstance().getOtherVehicleList(
                loadSystem.refreshPageNo,
                20,
                groupId,
                filter
            )
        }
    }

    /**
     * Calling this twice in a row caches the empty list set by the first call, losing the original
     * list.
     */
    fun hideVehicles() {
        cachedVehicles = mutableVehicles.value
        mutableVehicles.value = emptyList()
    }
}
