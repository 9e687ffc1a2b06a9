/*
 * Base for statistic pages that load data through a BaseDataViewModel for a mode taken from the
 * fragment arguments. newInstance and withMode put the mode under "key_mode", and onCreate reads
 * it back, so instances must be built through them. refreshData fetches only when nothing is
 * loaded or the group changed. onDataChanged always fetches and records the group in
 * SharedValueStore. View model errors call onDataError and then the last refresh callback.
 */
package com.talberel.alarm.statistic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import com.talberel.base.BaseFragment
import kotlin.properties.Delegates
import app.viewmodel.BaseDataViewModel
import app.viewmodel.DataListener
import app.viewmodel.SharedValueStore

abstract class BaseAlarmStatisticFragment<VM> : BaseFragment(), DataListener
        where VM : BaseDataViewModel<*> {

    // Reading this before onCreate assigns it throws, because Delegates.notNull has no default.
    protected var mode by Delegates.notNull<Int>()

    abstract val layoutId: Int

    protected var refreshCallback: (() -> Unit)? = null
        private set

    protected abstract val viewModel: VM

    // Taken from the shared store when the fragment is constructed, so a new page starts with the
    // group last chosen elsewhere.
    protected var currentKey: String? = SharedValueStore.currentValue
        private set

    protected open fun onDataError() {}

    @CallSuper
    override fun initListener() {
        // The fragment itself is the owner, so this observer lives until onDestroy removes it.
        viewModel.errorData.observe(this,object :Observer<Throwable>{
            override fun onChanged(t: Throwable) {
                onDataError()
                // Lets the caller of onDataChanged know the request ended, even when it failed.
                refreshCallback?.invoke()
            }
        })
    }

    override fun initData() {}

    fun refreshData(value:Long){
        // Skips the fetch when data exists for the same group; for example, with data loaded for
        // "A" and currentKey still "A", nothing is requested.
        if (viewModel.data.value == null || viewModel.groupId != currentKey) {
            viewModel.fetchData(mode,currentKey,value)
        }
    }

    // Unlike refreshData this always fetches, and it keeps the callback so the error observer or a
    // subclass data observer can run it.
    override fun onDataChanged(groupId: String?, value: Long, callback: () -> Unit) {
        currentKey = groupId
        refreshCallback = callback
        SharedValueStore.currentValue = currentKey
        viewModel.fetchData(mode,currentKey,value)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments.apply {
            // Throws if arguments were never set.
            mode = this!!.getInt("key_mode")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.data.removeObservers(this)
        viewModel.errorData.removeObservers(this)
    }

    companion object {
        fun <T : BaseAlarmStatisticFragment<*>> newInstance(mode: Int, fragment: T): T {
            val bundle = Bundle()
            bundle.putInt("key_mode", mode)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Identical to newInstance.
         */
        fun <T : BaseAlarmStatisticFragment<*>> withMode(mode: Int, fragment: T): T = newInstance(mode, fragment)
    }
}
