/*
 * Lets maintenance fragments supply only a layout id. The view is inflated from it without
 * attaching to the container, and the data and listener hooks do nothing by default.
 */
package com.android.talberel.maintenancecomponent.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talberel.base.BaseFragment

abstract class MaintenanceBaseFragment:BaseFragment() {

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), container,false)
    }

    abstract fun getLayoutId(): Int

    override fun initData() { }

    override fun initListener() { }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
