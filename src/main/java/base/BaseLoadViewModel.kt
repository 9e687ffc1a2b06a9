package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.permission.util.AppContext
import com.talberel.intelligentsearchcomponent.R

/**
 * A paged list view model whose filters offer an "all" entry; errors and the end of the list
 * reach the screen as events.
 */
open class BaseLoadViewModel : BaseListViewModel() {
    private val mutableErrors = MutableLiveData<Pair<Throwable, Boolean>>()

    /** A failed load and whether it was a next page. */
    fun errorLiveData(): LiveData<Pair<Throwable, Boolean>> = mutableErrors

    override fun onLoadError(t: Throwable, isLoadMore: Boolean) {
        super.onLoadError(t, isLoadMore)
        mutableErrors.postValue(Pair(t, isLoadMore))
    }

    protected fun onReloadRequested() {
        onLoadFinished()
    }

    protected fun getAllText(): String = AppContext.getContext().getString(R.string.common_all)
}
