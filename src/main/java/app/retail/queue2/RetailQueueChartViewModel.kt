/*
 * Loads queue chart data for a shop code and sends the type flag only when the platform reports
 * overV830Platform. Otherwise it sends an empty type. setMode maps mode 1 to type "0" and any
 * other mode to "1", and getTypeCode maps "0" back to 1 and anything else to 0.
 */
package app.retail.queue2

import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailQueueByQueue
import com.talberel.base.business.BusinessException

class RetailQueueChartViewModel : BaseRetailViewModel<RetailQueueByQueue>() {
    private var mode = 0

    private var type = "1"

    fun getTypeCode() = if (type == "0") 1 else 0

    fun setMode(newMode: Int) {
        type = if (newMode == 1) "0" else "1"
        mode = newMode
    }

    @Throws(BusinessException::class)
    override fun fetchRefresh(page: Int, code: String, retType: Long): RetailQueueByQueue {
        val ver830 = DataAdapterImpl.getInstance().platform.overV830Platform()
        val requestType = if (ver830) {
            type
        } else ""
        return DataAdapterImpl.getInstance().retailSmrtApiQueueQueueChart(code, requestType)
    }
}
