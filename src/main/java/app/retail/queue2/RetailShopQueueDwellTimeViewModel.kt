/*
 * Loads queue dwell-time pie data through the base refresh path, and also reads and edits a shop's
 * dwell threshold. Both threshold calls run on the IO dispatcher and post to LiveData, so
 * observers get the results on the main thread.
 */
package app.retail.queue2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailQueuePie
import com.android.business.entity.retail.RetailShopThresholdInfo
import com.talberel.base.business.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RetailShopQueueDwellTimeViewModel : BaseRetailViewModel<List<RetailQueuePie>>() {
    private val loadingLiveData = MutableLiveData<Boolean?>()
    val isLoading: LiveData<Boolean?> = loadingLiveData

    private val thresholdData = MutableLiveData<RetailShopThresholdInfo>()
    val thresholdInfo: LiveData<RetailShopThresholdInfo> = thresholdData

    /**
     * The edit result goes to isLoading; on failure the error is printed and isLoading gets false.
     */
    fun editThreshold(shopCode: String, type: String, time: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val editThreshold = DataAdapterImpl.getInstance().retailSmrtApiShopThresholdEdit(shopCode, type, time, null)
                // isLoading stays null until the first edit finishes, then holds whatever the edit
                // call returned.
                loadingLiveData.postValue(editThreshold)
            } catch (e: Exception) {
                e.printStackTrace()
                loadingLiveData.postValue(false)
            }
        }
    }

    fun getThreshold(shopCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val thresholdInfo = DataAdapterImpl.getInstance().retailSmrtApiShopThresholdInfo(shopCode)
                thresholdData.postValue(thresholdInfo)
            } catch (e: Exception) {
                // A failed read posts nothing, so thresholdInfo keeps any earlier value.
                e.printStackTrace()
            }
        }
    }

    /**
     * page and retType are not used, and only the shop code reaches the request.
     */
    @Throws(BusinessException::class)
    override fun fetchRefresh(page: Int, code: String, retType: Long): List<RetailQueuePie> {
        return DataAdapterImpl.getInstance().retailSmrtApiQueueThresholdPie(code)
    }
}
