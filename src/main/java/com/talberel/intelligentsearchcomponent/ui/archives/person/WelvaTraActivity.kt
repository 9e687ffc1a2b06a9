package com.talberel.intelligentsearchcomponent.ui.archives.person

import com.talberel.base.BaseFragmentActivity
import com.talberel.intelligentsearchcomponent.ui.archives.person.home.WelvaTraHomeFragment

/**
 * Person archives: hosts the query form; result list and detail are stacked on it.
 */
class WelvaTraActivity : BaseFragmentActivity<WelvaTraHomeFragment>() {
    override fun backPressForceFinish(): Boolean {
        return false
    }

    override fun createHostFragment(): WelvaTraHomeFragment {
        return WelvaTraHomeFragment()
    }
}
