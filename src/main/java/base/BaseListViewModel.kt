package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model of a paged list: a failed load (with whether it was a next page) and "no more
 * pages" reach the screen as events.
 */
open class BaseListViewModel : ViewModel() {
    private val mutableLoadError = MutableLiveData<Pair<Throwable?, Boolean>>()
    val loadError: LiveData<Pair<Throwable?, Boolean>> = mutableLoadError

    private val mutableNoMoreData = MutableLiveData<Unit>()
    val noMoreData: LiveData<Unit> = mutableNoMoreData

    fun getLoadErrorLive(): LiveData<Pair<Throwable?, Boolean>> = loadError

    fun getNoMoreLive(): LiveData<Unit> = noMoreData

    /** A load failed; isLoadMore tells a next page from a refresh. */
    open fun onLoadError(t: Throwable, isLoadMore: Boolean) {
        mutableLoadError.postValue(Pair(t, isLoadMore))
    }

    /** A next page came back empty. */
    fun onLoadFinished() {
        mutableNoMoreData.postValue(Unit)
    }

    fun handleError(t: Throwable, isLoadMore: Boolean) {
        onLoadError(t, isLoadMore)
    }
}
