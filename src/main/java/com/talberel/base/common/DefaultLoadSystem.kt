/*
 * Runs a list loader on the IO dispatcher and publishes the result into a LiveData, paging with a
 * counter. Callers read refreshPageNo or loadMorePageNo to get the page to fetch, then call load.
 * An empty or failed load-more rolls the counter back, and merging happens on the main thread.
 */
package com.talberel.base.common

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 数据加载系统: 加载数据 -> 正常数据/空数据 -> 分页 -> 更新LiveData
 * 注意 加载更多时发生错误, pageNo 会被还原
 */
class DefaultLoadSystem<T>(
    private val scope: CoroutineScope,
    liveData: MutableLiveData<List<T>>,
    private val onError: (t: Throwable, isLoadMore: Boolean) -> Unit,
    private var norMore: (() -> Unit)? = null
) : LoadSystem<T> {
    private var pageNo: Int = 0
    val loadMorePageNo: Int
        get() = ++pageNo
    val refreshPageNo: Int
        get() {
            pageNo = startPage
            return pageNo
        }
    //改变此 field 需要 make sure不是异步操作
    var startPage: Int = 0
        set(value) {
            pageNo = value
            field = value
        }
    private var _isLoadMore = false
    val isLoadMore get() = _isLoadMore
    private val resultEmpty by lazy { emptyList<T>() }
    private val liveData: MutableLiveData<List<T>> = liveData
    override fun load(
        isLoadMore: Boolean,
        loader: () -> List<T>?
    ) {
        _isLoadMore = isLoadMore
        scope.launch(Dispatchers.IO) {
            try {
                val result = loader()
                if (result.isNullOrEmpty()) {
                    if (isLoadMore) {
                        withContext(Dispatchers.Main) {
                            // Undoes the advance from loadMorePageNo, so the next load-more asks
                            // for the same page again.
                            pageNo--
                            norMore?.invoke()
                        }
                    } else {
                        // An empty refresh replaces the shown data with an empty list; postValue
                        // is used because this runs on the IO thread.
                        liveData.postValue(resultEmpty)
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    val allData = ArrayList<T>()
                    if (isLoadMore) {
                        // Read and set on the main thread, so each merge sees the previous result.
                        val old = this@DefaultLoadSystem.liveData.value
                        if (!old.isNullOrEmpty()) allData.addAll(old)
                    }
                    allData.addAll(result)
                    this@DefaultLoadSystem.liveData.value = allData
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                withContext(Dispatchers.Main) {
                    // Only a load-more advanced the page, so only it is rolled back before
                    // onError.
                    if (isLoadMore) pageNo--
                    onError(t, isLoadMore)
                }
            }
        }
    }
}
