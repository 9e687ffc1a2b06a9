/*
 * Holds a shop's area list and selected area codes as LiveData, and fetches the shop's people-flow
 * report filtered by those codes. loadShopAreaList builds the area items with their selection
 * flags. loadAreas and fetchRefresh both call it and publish the result, while selectAreas
 * replaces the selection directly. When supportSelectAreas is true, each refresh reloads the areas
 * and recomputes the selection before querying; otherwise the query uses whatever selection is
 * stored. loadPeopleFlowType separately publishes a flow type derived from the shop and dataType.
 */
package retail.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailArea
import com.android.business.entity.retail.RetailPeopleFlowByShop
import com.android.business.entity.retail.RetailPeopleFlowParam
import com.talberel.base.business.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AreaItem

class RenbeLioViewModel(private val supportSelectAreas: Boolean = false) :
    BaseRetailViewModel<RetailPeopleFlowByShop>() {
    // 用于保存区域列表和选择状态
    private val _areaList = MutableLiveData<List<AreaItem>>()
    val areaList: LiveData<List<AreaItem>>
        get() = _areaList

    // 维护被选择的区域编码列表用于刷新数据
    private val _areaNames = MutableLiveData<List<String>>()
    val areaNames: LiveData<List<String>>
        get() = _areaNames

    private val _flowType = MutableLiveData(-1)
    val flowType: LiveData<Int> = _flowType

    var shopName = ""

    /**
     * -1 means unset: the query then leaves it out, and loadPeopleFlowType falls back to 0.
     */
    var dataType = -1

    companion object {
        /**
         * The factory always builds the instance with area selection enabled, and a later call
         * with the same owner gets the stored instance.
         */
        fun obtain(owner: ViewModelStoreOwner): RenbeLioViewModel {
            return ViewModelProvider(
                owner,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return RenbeLioViewModel(true) as T
                    }
                }).get(RenbeLioViewModel::class.java)
        }
    }

    // 加载店铺区域列表并生成各区域的选择状态
    private fun loadShopAreaList(code: String, selectAreaNames: List<String>?, autoCheck: Boolean): List<AreaItem> {
        val list = DataAdapterImpl.getInstance().getShopAreaList(code)
        // 最多保留前10个区域
        val areas = if (list.size > 10) {
            // Keeps the first 10 areas in the order returned, so a previously selected code beyond
            // them is no longer marked.
            list.subList(0, 10)
        } else {
            list
        }
        val array = arrayListOf<AreaItem>()
        var selectedCount = 0
        for (areaInfo in areas) {
            // 已有选择区域列表时，根据该列表来设置选择
            val selected = if (null != selectAreaNames && selectAreaNames.isNotEmpty()) {
                var checked = false
                for (al in selectAreaNames) {
                    if (al == areaInfo.code) {
                        checked = true
                    }
                }
                checked
            } else {
                // 默认则最多取前5个区域
                null == selectAreaNames && autoCheck && selectedCount < 5
            }
            // This count caps the default pick. With no list, autoCheck on and 8 areas, the first
            // 5 are checked and the other 3 are not. An empty but non-null list checks nothing.
            if (selected) selectedCount ++
            array.add(AreaItem(areaInfo.code, areaInfo.name, selected))
        }
        return array
    }

    // 加载当前所有的区域列表，并用于重新生成选择列表
    fun loadAreas(shopCode: String) {
        viewModelScope.launch {
            val previousSelectedArea = areaNames.value
            val items = try {
                withContext(Dispatchers.IO) {
                    // autoCheck is false here, so with no stored selection nothing is checked and
                    // an empty list is stored below.
                    loadShopAreaList(shopCode, previousSelectedArea, false)
                }
            } catch (ex: Exception) {
                // 加载失败时保留当前的区域列表和选择
                return@launch
            }
            val selected = mutableListOf<String>()
            items.forEach {
                if (it.isChecked) {
                    selected.add(it.code)
                }
            }
            // 保存当前已经选择的区域列表
            _areaNames.value = selected
            _areaList.value = items
        }
    }

    // 加载店铺的客流类型
    fun loadPeopleFlowType(shopCode: String) {
        viewModelScope.launch{
            val flowType = withContext(Dispatchers.IO){
                try {
                    val shop = DataAdapterImpl.getInstance().retailSmrtApiShopMngGetShop(shopCode)
                    shop.peopleFlowType
                }catch (ex : Exception){
                    -1
                }
            }
            // A failed lookup also lands here as -1. Otherwise the shop value is used only for
            // this check: for example, peopleFlowType 2 with dataType -1 publishes 0.
            if (flowType < 1) {
                _flowType.value = -1
            } else {
                _flowType.value = if (dataType != -1) {
                    dataType
                }else {
                    0
                }
            }
        }
    }

    // 选择当前要查询的区域列表
    fun selectAreas(checked: List<String>) {
        _areaNames.value = checked
    }

    @Throws(BusinessException::class)
    override fun fetchRefresh(
        type: Int,
        code: String,
        time: Long
    ): RetailPeopleFlowByShop {
        // 用于筛选的参数需要在这里维护和查询
        var codes: List<String>? = null
        if (supportSelectAreas) {
            // 重新加载区域列表
            val areaArray = loadShopAreaList(code, _areaNames.value, true)
            // 同步区域信息到livedata，并记录被选择的区域编码
            _areaList.postValue(areaArray)
            // Once created, checkedCodes and codes point to the same list. So codes stays null
            // when no area is checked, and the query then sends no area codes.
            var checkedCodes: MutableList<String>? = null
            for (areaItem in areaArray) {
                if (areaItem.isChecked) {
                    if (null == checkedCodes) {
                        checkedCodes = mutableListOf()
                        codes = checkedCodes
                    }
                    checkedCodes.add(areaItem.code)
                }
            }
            // Once this null is applied, a later refresh that reads it sees no stored selection
            // and checks the first five areas again.
            _areaNames.postValue(codes)
        } else {
            // Without area support, the selection comes only from selectAreas or loadAreas.
            codes = _areaNames.value
        }

        val peopleFlowParam = RetailPeopleFlowParam()
        peopleFlowParam.countType = type
        peopleFlowParam.date = getStartTime(type, time)
        // Sent as a string, and only when set.
        if(dataType > -1){
            peopleFlowParam.dataType = dataType.toString()
        }
        peopleFlowParam.shopCode = code
        // 需要多个区域，如果未选中不传
        peopleFlowParam.shopAreaCodes = codes
        peopleFlowParam.shopName = shopName
        return DataAdapterImpl.getInstance()
            .retailSmrtApiPeopleFlowByShop(peopleFlowParam)
    }
}
