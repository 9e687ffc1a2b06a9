/*
 * Hosts a freshly created VelvoVelHomeFragment in a BaseFragmentActivity and answers false to
 * backPressForceFinish.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.velvovel

import com.talberel.base.BaseFragmentActivity
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.home.VelvoVelHomeFragment

class VelvoVelActivity : BaseFragmentActivity<VelvoVelHomeFragment>() {
    override fun backPressForceFinish(): Boolean {
        return false
    }

    override fun createHostFragment(): VelvoVelHomeFragment {
        return VelvoVelHomeFragment()
    }


}
