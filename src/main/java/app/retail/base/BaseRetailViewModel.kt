/*
 * Base view model that runs a subclass's blocking fetch on the IO dispatcher and publishes either
 * the result or the caught exception through two separate LiveData streams. refresh and loadMore
 * launch in viewModelScope, so their work is cancelled when the ViewModel is cleared. Subclasses
 * must implement fetchRefresh, may override fetchMore, and can publish values themselves with
 * postData and postError. getStartTime turns a mode and epoch millis into a yyyy-MM-dd date
 * string.
 */
package app.retail.base

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.permission.util.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseRetailViewModel<T> : ViewModel() {

    //业务数据
    private val mutableData: MutableLiveData<T> = MutableLiveData()

    /**
     * Read-only view fed only through postValue, so observers get values on the main thread, and
     * several quick posts may collapse into the last one.
     */
    val data: LiveData<T> = mutableData

    //错误信息
    private val mutableError: MutableLiveData<Throwable> = MutableLiveData()

    private val error: LiveData<Throwable> = mutableError

    /**
     * Each failed fetch posts its exception here, while data keeps its last successful value.
     */
    val errorData: LiveData<Throwable>
        get() = error

    /**
     * The getter builds a new SimpleDateFormat on every access, so concurrent IO coroutines never
     * share one formatter instance.
     */
    private val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun loadMore(
        mode: Int, code: String,
        timeInMillis: Long = System.currentTimeMillis()
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // With the default fetchMore, this posts null to data.
                val data = fetchMore(mode, code, timeInMillis)
                mutableData.postValue(data)
            } catch (e: Exception) {
                e.printStackTrace()
                mutableError.postValue(e)
            }
        }
    }

    fun refresh(
        mode: Int, code: String,
        timeInMillis: Long = System.currentTimeMillis()
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = fetchRefresh(mode, code, timeInMillis)
                mutableData.postValue(data)
            } catch (e: Exception) {
                e.printStackTrace()
                mutableError.postValue(e)
            }
        }
    }

    /**
     * Called on a Dispatchers.IO thread and may block; any Exception it throws is posted to
     * errorData instead of data.
     */
    @WorkerThread
    @Throws(Exception::class)
    protected abstract fun fetchRefresh(mode: Int, code: String, timeInMillis: Long): T

    @WorkerThread
    @Throws(Exception::class)
    protected open fun fetchMore(mode: Int, code: String, timeInMillis: Long): T? = null

    /**
     * Lets subclasses publish from any thread, for example from callbacks outside refresh and
     * loadMore.
     */
    protected fun postError(throwable: Throwable) {
        mutableError.postValue(throwable)
    }

    protected fun postData(data: T) {
        mutableData.postValue(data)
    }

    /**
     * Mode 1 with -1 gives an empty result; modes 2 and 4 format the day of timeInMillis; mode 3
     * formats TimeFormatter.getStartTimeOfMonth of it; any other mode, such as 5, throws
     * IllegalArgumentException. Dates use the default locale and time zone.
     */
    protected fun getStartTime(mode: Int, timeInMillis: Long): String {
        return when (mode) {
            1 -> {
                if (timeInMillis == -1L) {
                    ""
                } else {
                    dateFormat.format(timeInMillis)
                }
            }
            2, 4 -> {
                dateFormat.format(timeInMillis)
            }
            3 -> {
                dateFormat.format(
                    TimeFormatter.getStartTimeOfMonth(timeInMillis).time
                )
            }
            else -> throw IllegalArgumentException("getStartTime mode: $mode" + "为不支持的类型！")
        }
    }
}
