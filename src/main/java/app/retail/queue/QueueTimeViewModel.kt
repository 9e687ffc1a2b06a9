/*
 * Holds threshold-based queue statistics for one period, plus the queue list and the checked
 * codes. fetchData runs the adapter request in viewModelScope on the IO dispatcher and publishes
 * the result through postData or the failure through postError. setEmpty publishes an empty record
 * instead. fetchRefresh always throws, so callers must load through fetchData.
 */
package app.retail.queue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.retail.base.BaseRetailViewModel
import model.QueueItem
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.retail.RetailQueueByThreshold
import com.talberel.base.common.DefaultViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class QueueTimeViewModel private constructor() :
    BaseRetailViewModel<RetailQueueByThreshold>() {

    private val mutableQueueList = MutableLiveData<List<QueueItem>>()
    val queueList: LiveData<List<QueueItem>> = mutableQueueList

    private val mutableCheckedCodes = MutableLiveData<List<String>>()
    val checkedCodes: LiveData<List<String>> = mutableCheckedCodes

    fun setQueue(queue: List<QueueItem>) {
        // setValue must run on the main thread, and LiveData throws if it is called from another
        // thread.
        mutableQueueList.setValue(queue)
    }

    fun setCheckedCodes(checked: List<String>) {
        mutableCheckedCodes.setValue(checked)
    }

    override fun fetchRefresh(
        type: Int,
        code: String,
        timeInMillis: Long
    ): RetailQueueByThreshold {
        throw IllegalArgumentException("this method not used!")
    }

    fun setEmpty() {
        postData(RetailQueueByThreshold())
    }

    fun fetchData(
        type: Int,
        code: String,
        time: Long,
        queueList: List<String>
    ) {
        // The job is cancelled with viewModelScope when the model is cleared. The adapter call
        // returns synchronously, so it runs on an IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val threshold = DataAdapterImpl.getInstance().retailSmrtApiQueueByThreshold(
                    type,
                    getStartTime(type, time),
                    code,
                    queueList
                )
                postData(threshold)
            } catch (e: Exception) {
                e.printStackTrace()
                postError(e)
            }
        }
    }

    /**
     * There is one subclass per period because ViewModelProvider keys instances by class, so each
     * period keeps its own data.
     */
    class Day : QueueTimeViewModel()

    class Week : QueueTimeViewModel()

    class Month : QueueTimeViewModel()

    companion object Factory {
        /**
         * Type 1, 2 or 3 gives Day, Week or Month for storeOwner, and anything else throws
         * IllegalArgumentException.
         */
        fun create(type: Int, storeOwner: ViewModelStoreOwner): QueueTimeViewModel {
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
