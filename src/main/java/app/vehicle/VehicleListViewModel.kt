/*
 * Keeps the search conditions for a paged vehicle list and turns them into list queries and
 * removal requests. setFilter stores the conditions, turning millisecond times into second strings
 * and the status index into a status code, then reports whether any condition is set. loadVehicles
 * and loadGroupVehicles read that stored state when their request block runs, and hand the fetch
 * to loadSystem, which was given vehicleListLiveData as its target. removeVehicles runs on the IO
 * dispatcher and reports its outcome through resultLive.
 */
package app.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseListViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.vehicles.RemoveVehicleParam
import com.android.business.entity.vehicles.VehicleInfo
import com.android.business.entity.vehicles.VehicleQueryParam
import com.talberel.base.common.DefaultLoadSystem
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.permission.util.AppContext

class VehicleListViewModel : BaseListViewModel() {

    private val vehicleListLiveData = MutableLiveData<List<VehicleInfo>>()
    /**
     * Read-only view of the list; the same pattern is used for resultLive and filterActiveLive.
     */
    val vehicleListLive = vehicleListLiveData as LiveData<List<VehicleInfo>>
    private val resultLiveData = MutableLiveData<Pair<Boolean, Int>>()
    /**
     * The first value is whether the removal call threw nothing; the second is the index given to
     * removeVehicles, or -1 if none was given.
     */
    val resultLive = resultLiveData as LiveData<Pair<Boolean, Int>>

    /**
     * Set only by loadGroupVehicles and then reused by loadVehicles, so calling loadVehicles first
     * sends a null surveyGroupId.
     */
    private var groupId: String? = null

    /** 车牌号搜索条件 */
    var plateNo: String = ""
        private set

    /** 车主姓名搜索条件 */
    var ownerName: String = ""
        private set

    /** 车主单位搜索条件 */
    var companyName: String = ""
        private set

    /** 所属单位名称搜索条件 */
    var orgName: String = ""
        private set

    /** 所属单位编码搜索条件 */
    var orgCode: String = ""
        private set

    /** 有效状态筛选索引，0=全部 */
    var statusIndex: Int = 0
        private set

    private val filterActiveLiveData = MutableLiveData<Boolean>()
    val filterActiveLive = filterActiveLiveData as LiveData<Boolean>

    /**
     * A list position equals statusIndex, and the second value is the code sent as
     * surveyEffectiveStatus, so the "all" entry at index 0 sends "3". Until setFilter runs, the
     * status field keeps its "-1" default instead.
     */
    val statusOptions by lazyFast { listOf(
        Pair(getContextString(R.string.common_all), "3"),
        Pair(getContextString(R.string.intelligent_status_valid), "1"),
        Pair(getContextString(R.string.intelligent_status_inactive), "0"),
        Pair(getContextString(R.string.intelligent_status_expired), "2")
    ) }

    /** 有效状态筛选 */
    private var surveyEffectiveStatus: String = "-1"

    /** 有效期开始时间过滤 */
    private var surveyEffectiveStartTime: String = "-1"
    /** 有效期结束时间过滤 */
    private var surveyEffectiveEndTime: String = "-1"
    /** 失效开始时间过滤 */
    private var surveyFailureStartTime: String = "-1"
    /** 失效结束时间过滤 */
    private var surveyFailureEndTime: String = "-1"

    /**
     * Built on first use with the ViewModel scope, the list LiveData and the error and finish
     * callbacks. startPage is set to 1.
     */
    private val loadSystem by lazyFast {
        DefaultLoadSystem(viewModelScope,
            vehicleListLiveData, { e, retry -> handleError(e, retry) }, { onLoadFinished() }).apply { startPage = 1 }
    }

    fun loadVehicles() {
        // Passes true and pages with loadMorePageNo, while loadGroupVehicles uses the default call
        // and refreshPageNo.
        loadSystem.load(true) {
            val data = VehicleQueryParam().apply {
                page = loadSystem.loadMorePageNo.toString()
                pageSize = "20"
                surveyGroupId = groupId
                this.plateNo = this@VehicleListViewModel.plateNo
                this.personName = ownerName
                this.companyName = this@VehicleListViewModel.companyName
                // 接口的 orgName 字段传单位编码
                this.orgName = this@VehicleListViewModel.orgCode
                this.surveyEffectiveStatus = this@VehicleListViewModel.surveyEffectiveStatus
                this.surveyEffectiveStartTime = this@VehicleListViewModel.surveyEffectiveStartTime
                this.surveyEffectiveEndTime = this@VehicleListViewModel.surveyEffectiveEndTime
                this.surveyFailureStartTime = this@VehicleListViewModel.surveyFailureStartTime
                this.surveyFailureEndTime = this@VehicleListViewModel.surveyFailureEndTime
            }
            // The param is built inside the block, so the filter values in use are those present
            // when loadSystem runs it.
            DataAdapterImpl.getInstance().getVehicleList(data)
        }
    }

    fun loadGroupVehicles(id: String) {
        // Stored before loading so later loadVehicles calls query the same group.
        groupId = id
        loadSystem.load {
            val data = VehicleQueryParam().apply {
                page = loadSystem.refreshPageNo.toString()
                pageSize = "20"
                surveyGroupId = id
                this.plateNo = this@VehicleListViewModel.plateNo
                this.personName = ownerName
                this.companyName = this@VehicleListViewModel.companyName
                // 接口的 orgName 字段传单位编码
                this.orgName = this@VehicleListViewModel.orgCode
                this.surveyEffectiveStatus = this@VehicleListViewModel.surveyEffectiveStatus
                this.surveyEffectiveStartTime = this@VehicleListViewModel.surveyEffectiveStartTime
                this.surveyEffectiveEndTime = this@VehicleListViewModel.surveyEffectiveEndTime
                this.surveyFailureStartTime = this@VehicleListViewModel.surveyFailureStartTime
                this.surveyFailureEndTime = this@VehicleListViewModel.surveyFailureEndTime
            }
            DataAdapterImpl.getInstance().getVehicleList(data)
        }
    }

    /**
     * One RemoveVehicleParam per vehicle, each naming only the given group. All of them go in a
     * single adapter call, so the batch has a single outcome.
     */
    fun removeVehicles(groupId: String, vehicleInfos: List<VehicleInfo>, index: Int = -1) {
        viewModelScope.launch (Dispatchers.IO) {
            val params = ArrayList<RemoveVehicleParam>()
            for (vehicle in vehicleInfos) {
                val param = RemoveVehicleParam().apply {
                    vehicleId = vehicle.id
                    groupIds = listOf(groupId)
                }
                params.add(param)
            }
            try {
                DataAdapterImpl.getInstance().removeVehicle(params)
                // postValue is used because this runs off the main thread.
                resultLiveData.postValue(Pair(true, index))
            } catch (e: java.lang.Exception) {
                // Any Exception from the adapter is reported as false with the same index.
                resultLiveData.postValue(Pair(false, index))
            }
        }
    }

    /**
     * 判断当前筛选器中是否存在至少一项激活条件
     */
    private fun hasActiveFilter(): Boolean {
        // Only orgCode counts; orgName alone does not mark the filter active. Status is judged by
        // statusIndex rather than by the stored status code.
        return plateNo.isNotEmpty() || ownerName.isNotEmpty() || companyName.isNotEmpty() || orgCode.isNotEmpty() ||
                statusIndex != 0 || surveyEffectiveStartTime != "-1" || surveyEffectiveEndTime != "-1" ||
                surveyFailureStartTime != "-1" || surveyFailureEndTime != "-1"
    }

    /**
     * 更新筛选条件
     *
     * 各时间参数为毫秒时间戳，-1表示不限
     */
    fun setFilter(
        plateNo: String, ownerName: String, companyName: String, orgName: String, orgCode: String, statusIndex: Int,
        surveyEffectiveStartTime: Long, surveyEffectiveEndTime: Long,
        surveyFailureStartTime: Long, surveyFailureEndTime: Long,
    ) {
        this.plateNo = plateNo
        this.ownerName = ownerName
        this.companyName = companyName
        this.orgName = orgName
        this.orgCode = orgCode
        this.statusIndex = statusIndex
        // statusIndex must be 0 to 3, the range of statusOptions, or this lookup throws.
        this.surveyEffectiveStatus = statusOptions[statusIndex].second

        // Integer division drops the milliseconds, so 1700000000123 becomes "1700000000", and -1
        // is kept as "-1". The three lines below follow the same rule.
        this.surveyEffectiveStartTime = if (surveyEffectiveStartTime != -1L) (surveyEffectiveStartTime / 1000).toString() else "-1"
        this.surveyEffectiveEndTime = if (surveyEffectiveEndTime != -1L) (surveyEffectiveEndTime / 1000).toString() else "-1"
        this.surveyFailureStartTime = if (surveyFailureStartTime != -1L) (surveyFailureStartTime / 1000).toString() else "-1"
        this.surveyFailureEndTime = if (surveyFailureEndTime != -1L) (surveyFailureEndTime / 1000).toString() else "-1"

        // Uses setValue, so setFilter must be called on the main thread.
        this.filterActiveLiveData.value = hasActiveFilter()
    }

    private fun getContextString(id: Int): String {
        // Reads strings through the application context from AppContext.
        return AppContext.getContext().getString(id)
    }
}
