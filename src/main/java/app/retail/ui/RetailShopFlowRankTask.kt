/*
 * Fetches the shop people-flow ranking for the given mode. The start time is computed by the base
 * class's getStartTime from the mode and timeInMillis before being passed on.
 */
package app.retail.ui

import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailShopFlowRank
import com.talberel.base.business.BusinessException

class RetailShopFlowRankTask : BaseRetailViewModel<List<RetailShopFlowRank>>() {
    @Throws(BusinessException::class)
    override fun fetchRefresh(
        mode: Int,
        code: String,
        timeInMillis: Long
    ): List<RetailShopFlowRank> {
        return DataAdapterImpl.getInstance().retailSmrtApiPeopleFlowRank(
            mode,
            getStartTime(mode, timeInMillis)
        )
    }
}
