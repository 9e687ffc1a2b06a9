/*
 * Pages through the vehicle watch group list 20 items at a time and exposes the results as
 * groupsData. refresh and loadMore share one load system, which sends errors and completion to the
 * base list hooks onLoadError and onLoadFinished.
 */
package vehicle.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.vehicles.VehicleWatchGroup
import com.talberel.base.common.DefaultLoadSystem
import com.talberel.base.common.lazyFast

import base.BaseListViewModel

class VehicleWatchViewModel : BaseListViewModel() {
    private val vehicleWatchLiveData = MutableLiveData<List<VehicleWatchGroup>>()
    val groupsData: LiveData<List<VehicleWatchGroup>> = vehicleWatchLiveData

    private val loadSystem: DefaultLoadSystem<VehicleWatchGroup> by lazyFast {
        DefaultLoadSystem(viewModelScope, vehicleWatchLiveData, { t, more ->
            onLoadError(t, more)
        }, {
            onLoadFinished()
        }).apply {
            // Page numbers start at 1.
            startPage = 1
        }
    }

    fun loadMore() {
        // The true argument marks this as a load-more, and the page number comes from
        // loadMorePageNo.
        loadSystem.load(true) {
            DataAdapterImpl.getInstance()
                .getVehicleWatchList(loadSystem.loadMorePageNo, 20, "")
        }
    }

    fun refresh() {
        loadSystem.load {
            DataAdapterImpl.getInstance()
                .getVehicleWatchList(loadSystem.refreshPageNo, 20, "")
        }
    }
}
