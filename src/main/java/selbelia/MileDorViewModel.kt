/*
 * Loads a device list into resultsLiveData and sends batch config requests for the search screen.
 * Building the view model starts a load through refreshHost on viewModelScope. armAll and
 * disarmAll mark pageRangeState as loading and return the config use case's result, while
 * searchAsync passes the keyword to the refresh use case; both use cases share one DataAdapterImpl
 * instance.
 */
package selbelia

import miledor.BaseSearchViewModel
import androidx.lifecycle.viewModelScope
import com.android.business.adapter.DataAdapterImpl
import com.android.business.device.DeviceModuleImpl
import com.android.business.device.DeviceModuleInterface
import kotlinx.coroutines.launch
import app.miledor.SimpleStatusInfo
import resource.Resource
import miledor.usecase.MileDorConfigUseCase
import miledor.usecase.MileDorListUseCase
import miledor.usecase.ConfigRequest
import miledor.usecase.RefreshMileDorUseCase

class MileDorViewModel : BaseSearchViewModel<SimpleStatusInfo>() {

    private val deviceModule: DeviceModuleInterface = DeviceModuleImpl.getInstance()
    private val mileDorModule = DataAdapterImpl.getInstance()
    private val deviceRepository = MileDorListUseCase(deviceModule)
    private val alarmRepository = MileDorConfigUseCase(mileDorModule)
    private val alarmStatusRepository = RefreshMileDorUseCase(mileDorModule)

    init {
        // Runs as soon as the view model is built, so the first list load starts without any call
        // from the screen.
        refreshHost("001")
    }

    override suspend fun armAll(data: List<SimpleStatusInfo>): Resource<Pair<Int, Int>> {
        val SRC_ARM = "1"
        // Loading is posted before the suspend call, so observers see it while the request runs;
        // disarmAll does the same.
        pageRangeState.value = Resource.ResourceLoading
        return alarmRepository.execute(ConfigRequest(SRC_ARM, data))
    }

    override suspend fun disarmAll(data: List<SimpleStatusInfo>): Resource<Pair<Int, Int>> {
        val SRC_DISARM = "5"
        pageRangeState.value = Resource.ResourceLoading
        return alarmRepository.execute(ConfigRequest(SRC_DISARM, data))
    }

    override suspend fun searchAsync(keyWord: String): Resource<Pair<Int, Int>> {
        return alarmStatusRepository.execute(keyWord)
    }

    fun refreshHost(group: String) {
        viewModelScope.launch {
            currentKey = group
            resultsLiveData.value = Resource.ResourceLoading
            // currentKey is set just above on the same coroutine, so the non-null assertion holds,
            // and any result that is not a success is cast to ResourceError.
            when (val result = deviceRepository.execute(currentKey!!)) {
                is Resource.ResourceSuccess -> {
                    resultsLiveData.value = result
                }
                else -> {
                    resultsLiveData.value = result as Resource.ResourceError
                }
            }
        }
    }
}
