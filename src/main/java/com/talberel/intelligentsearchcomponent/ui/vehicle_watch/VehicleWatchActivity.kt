/*
 * Shows VehicleWatchGroupsFragment as the host fragment of a BaseFragmentActivity and returns
 * false from backPressForceFinish.
 */
package com.talberel.intelligentsearchcomponent.ui.vehicle_watch

import com.talberel.base.BaseFragmentActivity
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.groups.VehicleWatchGroupsFragment

/**
 * @描述: 车布控主页面
 */
class VehicleWatchActivity : BaseFragmentActivity<VehicleWatchGroupsFragment>() {

    override fun createHostFragment() = VehicleWatchGroupsFragment()

    override fun backPressForceFinish() = false
}
