package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.permission.util.AppContext
import com.talberel.intelligentsearchcomponent.R

/**
 * A view model of a searchable list: failed queries (with whether the failure should be shown),
 * the end of the list and the closing of its filter drawer reach the screens as events.
 */
open class BaseViewModel : ViewModel() {
    private val mutableErrors = MutableLiveData<Pair<Throwable, Boolean>>()
    /** A failed query and whether it was a next page. */
    val errorLiveData: LiveData<Pair<Throwable, Boolean>> = mutableErrors

    private val mutableQueryResult = MutableLiveData<Pair<Throwable?, Boolean>>()
    /** A query that ended without data: its error and whether to tell the user. */
    val queryResult: LiveData<Pair<Throwable?, Boolean>> = mutableQueryResult

    private val mutableNoMore = MutableLiveData<Boolean>()
    val noMoreEvent: LiveData<Boolean> = mutableNoMore

    private val mutableDrawerClose = MutableLiveData<Boolean>()
    val drawerClose: LiveData<Boolean> = mutableDrawerClose

    fun getErrors(): LiveData<Pair<Throwable, Boolean>> = errorLiveData

    protected fun onError(t: Throwable, isLoadMore: Boolean) {
        mutableErrors.postValue(Pair(t, isLoadMore))
        mutableQueryResult.postValue(Pair(t, true))
    }

    /** The next page came back empty. */
    protected fun onRetry() {
        mutableNoMore.postValue(true)
    }

    /** The "all" entry of a dictionary filter. */
    protected fun defaultLabel(): String = AppContext.getContext().getString(R.string.common_all)

    protected fun closeDrawer() {
        mutableDrawerClose.postValue(true)
    }
}
