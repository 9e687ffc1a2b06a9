/*
 * Searches, refreshes and batch-updates zone status entries for one subsystem and device, on top
 * of BaseSearchViewModel. refresh stores the subsystem, device and filter values in fields and
 * queries the adapter on an IO thread, then posts the mapped list to resultsLiveData on the main
 * thread. search later reuses those stored fields with its own key. The three batch actions go
 * through updateAreasStatus, which marks pageRangeState as loading and hands a status code and the
 * zones to the config use case. notifySydaZaStatusChanged patches matching items in place and
 * calls triggerRefresh when something changed.
 */
package app.sydaza

import androidx.lifecycle.viewModelScope
import miledor.BaseSearchViewModel
import miledor.usecase.ConfigRequest
import miledor.usecase.SydaZaConfigUseCase
import app.miledor.MileDorStatus
import app.selbelia.toDefenceList
import resource.Resource
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.alarmhost.SubSystemsInfo
import com.talberel.base.business.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DefenceViewModel:BaseSearchViewModel<MileDorStatus>() {
    private val dataAdapter = DataAdapterImpl.getInstance()
    private val repository = SydaZaConfigUseCase(dataAdapter)

    /**
     * refresh resets these to page 1 of up to 1000 entries, and pageNo is never advanced in this
     * class, so each query asks for that first page only.
     */
    private var pageNo = 1
    private var deviceCode = ""
    private var pageSize = 1000
    private var keyword = ""
    /**
     * The status filters start at "-1", and refreshByDevice sets all three back to that value.
     */
    private var bypassStatus: String = "-1"
    private var faultStatus: String = "-1"
    private var realTimeStatus: String = "-1"
    /**
     * This stays null until refresh runs, so a search before then sends a null subsystem and a
     * null id.
     */
    private var subSystemInfo: SubSystemsInfo? = null

    /**
     * Sends status code "9" with every given zone in one batch request.
     */
    override suspend fun isolateAll(zones: List<MileDorStatus>): Resource<Pair<Int, Int>> {
        return updateAreasStatus("9",zones)
    }

    override suspend fun normalAll(zones: List<MileDorStatus>): Resource<Pair<Int, Int>> {
        return updateAreasStatus("7",zones)
    }

    /**
     *  批量修改防区状态
     */
    private suspend fun updateAreasStatus(status:String,list:List<MileDorStatus>):Resource<Pair<Int,Int>>{
        // Loading is flagged before the request, and pageRangeState is not updated again here; the
        // use case result is returned untouched.
        pageRangeState.value = Resource.ResourceLoading
        return repository.execute(ConfigRequest(status,list))
    }

    /**
     * Runs the same adapter query as refresh with the stored fields, except that the caller's
     * searchKey replaces the stored keyword. The result is always wrapped as success, and adapter
     * exceptions are not caught here.
     */
    override fun search(searchKey: String): Resource<List<MileDorStatus>> {
        val info = dataAdapter.mileDorQuerySubSystem(
            subSystemInfo,
            pageNo,
            pageSize,
            searchKey,
            deviceCode,
            subSystemInfo?.id,
            bypassStatus,
            faultStatus,
            realTimeStatus
        )
        val toDefenceList = info.defenceAreasInfos.toDefenceList()
        return Resource.ResourceSuccess(toDefenceList)
    }



    /**
     * Stores every argument for later search calls and loads the first page. An empty result
     * yields an empty success list rather than an error.
     */
    fun refresh(
        subSystemInfo: SubSystemsInfo,
        deviceCode: String,
        keyword: String,
        bypassStatus: String,
        faultStatus: String,
        realTimeStatus: String
    ) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // The fields are assigned on the IO thread inside the coroutine, so a search
                    // that runs before this coroutine starts still sees the previous filters.
                    this@DefenceViewModel.subSystemInfo = subSystemInfo
                    this@DefenceViewModel.deviceCode = deviceCode
                    pageNo = 1
                    pageSize = 1000
                    this@DefenceViewModel.keyword = keyword
                    this@DefenceViewModel.bypassStatus = bypassStatus
                    this@DefenceViewModel.faultStatus = faultStatus
                    this@DefenceViewModel.realTimeStatus = realTimeStatus
                    val body = dataAdapter.mileDorQuerySubSystem(
                        subSystemInfo,
                        pageNo,
                        pageSize,
                        keyword,
                        deviceCode,
                        subSystemInfo.id,
                        bypassStatus,
                        faultStatus,
                        realTimeStatus
                    )
                    withContext(Dispatchers.Main) {
                        if (body.defenceAreasInfos.isEmpty()) {
                            resultsLiveData.value = Resource.ResourceSuccess(emptyList())
                        } else {
                            resultsLiveData.value = Resource.ResourceSuccess(
                                body.defenceAreasInfos.toDefenceList()
                            )
                        }
                    }
                } catch (e: BusinessException) {
                    // Only a BusinessException becomes a ResourceError; any other exception from
                    // the query is not turned into a result here.
                    withContext(Dispatchers.Main) {
                        resultsLiveData.value = Resource.ResourceError(e)
                    }
                }
            }


    }

    /**
     * Reloads with an empty keyword and all three status filters reset to "-1".
     */
    fun refreshByDevice(subSystemInfo: SubSystemsInfo, deviceCode: String) {
        refresh(subSystemInfo,deviceCode,"","-1","-1","-1")
    }

    /**
     * Patches the zones whose id equals zoneId directly in the given list, applying only the first
     * non-empty status in the order bypass, real-time, fault. For example, byPassStatus "1" with
     * realTimeStatus "0" sets only bypassStatus. Every item with a matching id is updated.
     */
    fun notifySydaZaStatusChanged(
        zoneId: String,
        byPassStatus: String,
        realTimeStatus: String,
        faultStatus: String,
        data: List<MileDorStatus>
    ) {
        viewModelScope.launch {
            // Filtering and mutation run on Default, and the Boolean result decides afterwards,
            // back on viewModelScope's dispatcher, whether triggerRefresh is called.
            val notifyChanged = withContext(Dispatchers.Default) {
                var hasChanged = false
                val zones = data.filter { item -> item.id == zoneId }
                if (zones.isNotEmpty()) {

                    hasChanged = if (byPassStatus.isNotEmpty()) {
                        zones.forEach {
                            it.bypassStatus = byPassStatus
                        }
                        true
                    } else if (realTimeStatus.isNotEmpty()) {
                        zones.forEach {
                            it.realTimeStatus = realTimeStatus
                        }
                        true
                    } else if (faultStatus.isNotEmpty()) {
                        // A comma-separated value is split into a list, so "2,5" becomes ["2",
                        // "5"].
                        zones.forEach {
                            // zoneIds carries the fault status, as in toDefenceModel.
                            it.zoneIds = faultStatus.split(",")
                        }
                        true
                    } else {
                        // With no non-empty status nothing changes and no refresh is triggered;
                        // the same holds when no zone matches.
                        false
                    }
                }
                hasChanged
            }
            if (notifyChanged) {
                triggerRefresh()
            }
        }
    }

    /**
     * Sends status code "8" through the same loading path as isolateAll and normalAll.
     */
    override suspend fun bypassAll(zones: List<MileDorStatus>): Resource<Pair<Int, Int>> {
        return updateAreasStatus("8",zones)

    }

}
