/*
 * Loads the retail queue list for a code over a period window. The abstract class has a private
 * constructor, so only the nested Day, Week and Month classes can extend it, and the factory hands
 * out one of them per period from a ViewModelStoreOwner.
 */
package app.retail.queue

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailQueue
import com.talberel.base.common.DefaultViewModelFactory

abstract class QueueListViewModel private constructor() :
    BaseRetailViewModel<List<RetailQueue>>() {

    /**
     * mode goes both into getStartTime, which yields the window start, and unchanged into the
     * adapter call. The adapter's list is returned without mapping.
     */
    override fun fetchRefresh(
        mode: Int,
        code: String,
        timeInMillis: Long
    ): List<RetailQueue> {
        return DataAdapterImpl.getInstance().retailSmrtApiQueueList(
            code,
            getStartTime(mode, timeInMillis),
            mode
        )
    }

    class Day : QueueListViewModel()

    class Week : QueueListViewModel()

    class Month : QueueListViewModel()

    companion object Factory {
        /**
         * 1, 2 and 3 select Day, Week and Month, and any other type, such as 0, throws.
         * ViewModelProvider returns the instance already stored for that class and owner, so
         * repeated calls share state.
         */
        fun create(type: Int, storeOwner: ViewModelStoreOwner): QueueListViewModel {
            val viewModelProvider = ViewModelProvider(storeOwner, DefaultViewModelFactory)
            return when (type) {
                1 -> {
                    viewModelProvider.get(Day::class.java)
                }

                2 -> {
                    viewModelProvider.get(Week::class.java)
                }

                3 -> {
                    viewModelProvider.get(Month::class.java)
                }

                else -> throw IllegalArgumentException("$type not supported!")
            }
        }
    }
}
