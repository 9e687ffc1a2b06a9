package selbelia

import miledor.BaseSearchViewModel
import androidx.lifecycle.viewModelScope
import com.android.business.adapter.DataAdapterImpl
import com.android.business.device.DeviceModuleImpl
import com.android.business.device.DeviceModuleInterface
import kotlinx.coroutines.launch
import app.miledor.SimpleStatusInfo
import result.Resource
import miledor.usecase.MileDorConfigUseCase
import miledor.usecase.MileDorListUseCase
import miledor.usecase.ConfigRequest
import miledor.usecase.RefreshMileDorUseCase

class MileDorViewModel : BaseSearchViewModel() {

    private val deviceModule: DeviceModuleInterface = DeviceModuleImpl.getInstance()
    private val mileDorModule = DataAdapterImpl.getInstance()
    private val deviceRepository = MileDorListUseCase(deviceModule)
    private val alarmRepository = MileDorConfigUseCase(mileDorModule)
    private val alarmStatusRepository = RefreshMileDorUseCase(mileDorModule)

    init {
        refreshHost("001")
    }

    override suspend fun armAll(data: MutableList<SimpleStatusInfo>): Resource<Any> {
        val SRC_ARM = "1"
        // Only the first item is sent to arm, and an empty list throws IndexOutOfBoundsException
        // here.
        val first = data[0]
        // Loading is set before the request, but the result is only returned and never written
        // back to pageRangeState here.
        pageRangeState.value = Resource.Loading
        return alarmRepository.execute(ConfigRequest(SRC_ARM, listOf(first)))
    }

    override suspend fun disarmAll(data: MutableList<SimpleStatusInfo>): Resource<Any> {
        val SRC_DISARM = "5"
        pageRangeState.value = Resource.Loading
        // Disarm sends every item in data.
        return alarmRepository.execute(ConfigRequest(SRC_DISARM, data))
    }

    override suspend fun searchAsync(keyWord: String?): Resource<MutableList<SimpleStatusInfo>> {
        return alarmStatusRepository.execute(keyWord)
    }

    fun refreshHost(group: String) {
        viewModelScope.launch {
            // currentKey is set before the request, so the !! below cannot see null.
            currentKey = group
            resultsLiveData.value = Resource.Loading
            when (val result = deviceRepository.execute(currentKey!!)) {
                is Resource.Success -> {
                    resultsLiveData.value = result
                }
                else -> {
                    // Any result that is not Success is cast to Error, and any other Resource
                    // subtype would throw ClassCastException.
                    resultsLiveData.value = result as Resource.Error
                }
            }
        }
    }
}
