/*
 * Supplies the refresh fetch for queue table data: it asks the shared data adapter for rows by
 * panel type and code.
 */
package app.retail.queue

import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.talberel.autonet.dataadapterexpress.bean.RetailSmrtApiQueueQueueTableResp
import com.talberel.base.business.BusinessException

internal class QueueTableLoader : BaseRetailViewModel<List<RetailSmrtApiQueueQueueTableResp.DataBean?>>() {
    @Throws(BusinessException::class)
    override fun fetchRefresh(
        penalType: Int,
        code: String,
        timeInMillis: Long
    ): List<RetailSmrtApiQueueQueueTableResp.DataBean> {
        // penalType is used twice, as the request type and in getStartTime, so the query's start
        // time depends on it too.
        return DataAdapterImpl.getInstance()
            .retailSmrtApiQueueQueueTable(penalType, getStartTime(penalType, timeInMillis), code)
    }
}
