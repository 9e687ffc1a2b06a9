/*
 * fetchData records the group and start time, converts the start time to seconds for the mode, and
 * hands off to the subclass's startFetch. Subclasses run their work through launch, which joins
 * viewModelScope with the IO dispatcher and an error handler, and publish results with postData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.business.group.GroupModuleImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.permission.util.TimeFormatter

// Base ViewModel that loads data for a time mode and an optional group on the IO dispatcher
// and publishes the result or the failure as LiveData.
abstract class BaseDataViewModel<T> : ViewModel() {

    private val dataLiveData = MutableLiveData<T>()
    val data: LiveData<T> = dataLiveData

    private val errorLiveData = MutableLiveData<Throwable>()
    val errorData: LiveData<Throwable> = errorLiveData

    /**
     * Every coroutine from launch runs with this context, so an exception it does not catch is
     * posted to errorData by ErrorHandler.
     */
    private val scope = Dispatchers.IO + ErrorHandler()

    /**
     * Keeps the last start time, so a later fetchData call without one repeats it; it is -1 until
     * the first call.
     */
    private var defaultStartTime: Long = -1L

    var groupId: String? = null
        private set

    var isStarted: Boolean = false
        private set

    protected fun resolveGroupId(groupId: String?): String {
        return groupId ?: GroupModuleImpl.getInstance().getRootGroupInfo("1").groupId
    }

    protected fun postData(data: T) {
        // postValue lets IO threads publish; observers receive the value on the main thread, and
        // of several quick posts only the latest may arrive.
        dataLiveData.postValue(data)
    }

    /** The forms the statistics view models name resolveGroupId and postData by. */
    protected fun fetchName(groupId: String?): String = resolveGroupId(groupId)

    protected fun updateList(data: T) = postData(data)

    protected fun applyStatistics(data: T) = postData(data)

    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(scope, block = block)
    }

    fun fetchData(
        mode: Int,
        groupId: String? = null,
        startTime: Long = defaultStartTime
    ): Job {
        // These are stored before the mode check, so an unsupported mode still marks the model
        // started.
        this.groupId = groupId
        this.defaultStartTime = startTime
        isStarted = true
        // Milliseconds in, seconds out: mode 2 turns 1700000123456 into 1700000123, while modes 1
        // and 3 first move to the start of that day or month.
        val newStartTime = when (mode) {
            1 -> TimeFormatter.getStartTimeOfDay(startTime).time / 1000
            2 -> startTime / 1000
            3 -> TimeFormatter.getStartTimeOfMonth(startTime).time / 1000
            else -> throw IllegalArgumentException("getStartTime mode: ${mode}为不支持的类型！")
        }
        return startFetch(mode, groupId, newStartTime)
    }

    protected abstract fun startFetch(mode: Int, groupId: String?, startTime: Long): Job

    private inner class ErrorHandler :
        kotlin.coroutines.AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(
            context: kotlin.coroutines.CoroutineContext,
            exception: Throwable
        ) {
            errorLiveData.postValue(exception)
        }
    }
}
