/*
 * Loads a device's subsystems into LiveData, applies pushed status changes to matching items, and
 * sends arm and disarm commands. A load publishes a loading state, then the use case result, then
 * caches its data in subSystems. All four arm and disarm operations go through one helper that
 * marks pageRangeState as loading before running the config use case.
 */
package subsystem

import miledor.BaseSearchViewModel
import miledor.usecase.ConfigRequest
import miledor.usecase.SubSystemConfigUseCase
import miledor.usecase.SubSystemListUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.miledor.ZoneStatus
import com.android.business.adapter.DataAdapterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import resource.ResourceUtils

class SubSystemViewModel : BaseSearchViewModel<ZoneStatus>() {

    val subSystemResult = MutableLiveData<Resource<List<ZoneStatus>>>()

    private val dataAdapter = DataAdapterImpl.getInstance()
    private val dataSource = SubSystemListUseCase(dataAdapter)
    private val repository = SubSystemConfigUseCase(dataAdapter)

    var subSystems: List<ZoneStatus>? = null

    fun notifySubsystemStatusChanged(
        subSystemId: String,
        status: String,
        alarmStatus: String,
        data: List<ZoneStatus>
    ) {
        // 更新与子系统id匹配的条目状态，有变化时触发刷新
        viewModelScope.launch {
            // Filtering runs on Dispatchers.Default. Matching items are changed in place, so any
            // list sharing those objects sees the new values.
            val isRefresh = withContext(Dispatchers.Default) {
                //与子系统id匹配的条目
                val items = data.filter { it.id == subSystemId }
                if (!items.isNullOrEmpty()) {
                    // Status wins: when both strings are non-empty, only status is written and
                    // alarmStatus is dropped. An empty string means no change.
                    if (status.isNotEmpty()) {
                        items.forEach { item -> item.status = status }
                        return@withContext true
                    }
                    if (alarmStatus.isNotEmpty()) {
                        items.forEach { item -> item.alarmStatus = alarmStatus }
                        return@withContext true
                    }
                }
                return@withContext false
            }
            // This runs back on viewModelScope's main dispatcher. For example, no id match returns
            // false, so nothing refreshes.
            if (isRefresh) {
                triggerRefresh()
            }
        }
    }

    fun refreshData(deviceCode: String) {
        viewModelScope.launch {
            // Both assignments run on the main thread, so observers see loading before the suspend
            // call returns.
            subSystemResult.value = Resource.ResourceLoading
            subSystemResult.value = dataSource.execute(deviceCode)
            // value cannot be null here because it was just assigned.
            subSystems = ResourceUtils.getData(subSystemResult.value!!)
        }
    }

    /**
     * The four operations differ only in the type code string they pass.
     */
    override suspend fun disarmAll(list: List<ZoneStatus>): Resource<Pair<Int, Int>>{
        return sendRequest("5",list)
    }

    override suspend fun armAll(list: List<ZoneStatus>): Resource<Pair<Int, Int>>{
        return sendRequest("1",list)
    }
    override suspend fun armOneAsync(list: List<ZoneStatus>): Resource<Pair<Int, Int>>{
        return sendRequest("2",list)
    }

    override suspend fun armTwoAsync(list: List<ZoneStatus>): Resource<Pair<Int, Int>>{
        return sendRequest("3",list)
    }


    private suspend fun sendRequest(type: String, list: List<ZoneStatus>):Resource<Pair<Int, Int>>{
        // Only the loading state is set here. The result is returned to the caller, and any later
        // update to pageRangeState happens outside this method.
        pageRangeState.value = Resource.ResourceLoading
        return repository.execute(
            ConfigRequest(
                type,
                list
            )
        )
    }
}
