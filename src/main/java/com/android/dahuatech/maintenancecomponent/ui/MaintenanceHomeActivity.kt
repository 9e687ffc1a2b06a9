/*
 * Hosts MaintenanceHomeFragment directly in the activity's content area, so it needs no layout of
 * its own.
 */
package com.android.dahuatech.maintenancecomponent.ui

import com.talberel.base.BaseActivity

class MaintenanceHomeActivity : BaseActivity() {

    private var maintenanceHomeFragment: MaintenanceHomeFragment? = null

    override fun setContentView() {}

    override fun initData() {}

    override fun initView() {
        // After recreation the fragment manager restores the old fragment; reusing it avoids
        // stacking a second copy on top.
        for( fragment in supportFragmentManager.fragments){
            if (fragment is MaintenanceHomeFragment) {
                maintenanceHomeFragment = fragment
            }
        }
        // A new fragment is added only when none was restored.
        if (maintenanceHomeFragment == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MaintenanceHomeFragment().also { maintenanceHomeFragment = it })
                .commit()
        }
    }

    override fun initListener() {}
}
