/*
 * Lets maintenance activities build their screen from a single layout id, with empty data and
 * listener setup.
 */
package com.android.talberel.maintenancecomponent.ui.base

import com.talberel.base.BaseActivity

abstract class MaintenanceBaseActivity: BaseActivity() {

    override fun setContentView() {
        setContentView(layoutId)
    }

    abstract val layoutId:Int

    override fun initData() { }

    override fun initListener() { }
}
