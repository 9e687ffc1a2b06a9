/*
 * Gives fragments view binding and a one-shot lazy load. loadData runs only after the view is
 * created and the fragment is marked visible, and only if no load has happened since the view was
 * last created. onViewCreated and setUserVisibleHint both try the load, so whichever comes second
 * starts it. onDestroyView resets all three flags, so a recreated view loads again. Back presses
 * go to child fragments before this fragment.
 */
package com.talberel.dssretailcomponent.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.android.business.adapter.DataAdapterImpl
import com.talberel.base.BaseFragment

abstract class BaseRetailFragment<T : ViewBinding> : BaseFragment() {

    protected lateinit var binding: T
    private var viewCreated = false
    private var userVisible = false
    private var needsLoad = true
    var rootView: View? = null

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Reuses the cached root, so binding is created once per instance, even when the view is
     * recreated.
     */
    final override fun initView(inflater: LayoutInflater, container: ViewGroup?): View = rootView
        ?: createViewBinding(inflater, container).also {
            binding = it
            rootView = it.root
        }.root

    override fun initData() {
    }

    override fun initListener() {
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before viewCreated is set, so subclasses can prepare views before any loadData
        // call.
        afterViewCreatedBeforeLoadData()
        viewCreated = true
        lazyLoad()
    }

    open fun afterViewCreatedBeforeLoadData() {
    }

    protected open fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        needsLoad = true
        viewCreated = false
        userVisible = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            userVisible = true
            lazyLoad()
        } else {
            userVisible = false
        }
    }

    private fun lazyLoad() {
        if (viewCreated && needsLoad && userVisible) {
            loadData()
            needsLoad = false
        }
    }

    override fun onBackPressed(): Boolean {
        val fragments = childFragmentManager.fragments
        // Last added child fragments get the back press first
        fragments.reverse()
        for (fragment in fragments) {
            // Stops at the first child that consumes the press; only if none does is the press
            // handled here.
            if (fragment is BaseFragment && fragment.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    protected fun checkOverV130Platform(): Boolean {
        val dataAdapter = DataAdapterImpl.getInstance()
        return dataAdapter.retailVersionInfo.overV130Platform()
    }
}
