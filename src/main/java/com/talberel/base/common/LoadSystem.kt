package com.talberel.base.common

/**
 * load returns before loading finishes; results arrive later through LiveData or callbacks.
 */
interface LoadSystem<T> {
    /**
     * 自动切线程
     * 当数据为空时, 自动填入LiveData
     * 当值非空时, 如果是加载更多, 自动合并LiveData的数据
     * 当发生异常时, 自动调用 onError 回调
     * 此方法会自动捕获异常
     */
    fun load(
        isLoadMore: Boolean = false,
        loader: () -> List<T>?
    )
}
