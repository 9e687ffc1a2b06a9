/*
 * Defers a fragment's data load until its view exists and it is visible, then runs loadData once
 * per view. onViewCreated and setUserVisibleHint each set a flag and call lazyLoad, so whichever
 * comes last triggers the load; onDestroyView resets the flags for the next view.
 */
package com.talberel.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper

/**
 * 实现了预加载过程的Fragment
 * 使用时, 不要实现 initView 与 initData 方法, 但要实现 loadData
 * 根据需要, 实现 afterViewCreatedBeforeLoadData 方法
 */
abstract class BaseLazyLoadFragment : BaseFragment() {

    private var isFirstLoad = true
    private var isPrepared = false
    private var isVisibleToUser = false
    @JvmField
    var rootView: View? = null
    private fun lazyLoad() {
        // Example: a true hint before the view exists only sets the flag; the later onViewCreated
        // finds all three flags true and loads.
        if (isPrepared && isFirstLoad && isVisibleToUser) {
            loadData()
            isFirstLoad = false
        }
    }

    protected final override fun initData() {
        // 因为有预加载过程, 而这个initData不可控,所以, 子类不要实现这个过程
    }

    override fun initListener() {}
    final override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates once and keeps the view in rootView, so later calls return that same view
        // instead of inflating again.
        val view = rootView ?: inflater.inflate(getLayoutId(), container, false).also {
            rootView = it
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLoad = true
        isPrepared = false
        isVisibleToUser = userVisibleHint
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterViewCreatedBeforeLoadData()
        isPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            this.isVisibleToUser = true
            lazyLoad()
        } else {
            this.isVisibleToUser = false
        }
    }

    /**
     * 视图创建后, 在加载数据前, 被执行 的方法. 如 RecyclerView 的各种配置
     */
    open fun afterViewCreatedBeforeLoadData() {}

    /**
     * 加载数据
     */
    abstract fun loadData()

    abstract fun getLayoutId(): Int
}
