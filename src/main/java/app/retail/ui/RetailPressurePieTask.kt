/*
 * Fetches the people-flow pressure pie entries from the data adapter singleton and returns that
 * list as is; a BusinessException from the call propagates to the caller.
 */
package app.retail.ui

import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailPressurePie
import com.talberel.base.business.BusinessException

class RetailPressurePieTask : BaseRetailViewModel<List<RetailPressurePie>>() {
    @Throws(BusinessException::class)
    override fun fetchRefresh(
        mode: Int,
        code: String,
        timeInMillis: Long
    ): List<RetailPressurePie> {
        return DataAdapterImpl.getInstance().retailSmrtApiPeopleFlowPressurePie()
    }
}
