/*
 * Builds a RetailOrganizationTotal. It first calls GroupStoreCache.getServerDate(true) and
 * swallows any exception from it, then copies the shop and area totals from the data adapter's
 * organization-total call. Failures of that second call propagate to the caller.
 */
package app.retail.ui

import app.retail.base.BaseRetailViewModel
import app.store.GroupStoreCache
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailOrganizationTotal
import com.talberel.base.business.BusinessException

class RetailOrganizationTotalTask : BaseRetailViewModel<RetailOrganizationTotal>() {
    @Throws(BusinessException::class)
    override fun fetchRefresh(
        mode: Int,
        code: String,
        timeInMillis: Long
    ): RetailOrganizationTotal {
        return RetailOrganizationTotal().apply {
            try {
                GroupStoreCache.getServerDate(true)
            } catch (ignore: Exception) {
            }
            val rule = DataAdapterImpl.getInstance().retailSmrtApiOrganizationTotal()
            totalShop = rule.totalShop
            totalArea = rule.totalArea
        }
    }
}
