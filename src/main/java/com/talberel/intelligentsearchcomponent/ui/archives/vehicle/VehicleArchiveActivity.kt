/*
 * Gives BaseFragmentActivity a new VehicleArchiveHomeFragment as its host fragment each time
 * createHostFragment is called, and answers false to backPressForceFinish.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.vehicle

import com.talberel.base.BaseFragmentActivity
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.home.VehicleArchiveHomeFragment

class VehicleArchiveActivity : BaseFragmentActivity<VehicleArchiveHomeFragment>() {

    override fun backPressForceFinish(): Boolean {
        return false
    }

    override fun createHostFragment(): VehicleArchiveHomeFragment {
        return VehicleArchiveHomeFragment()
    }
}
