/*
 * Hosts a VisitorFragment and ties VisitorPushWatcher registration to the activity's lifetime. It
 * registers during listener setup and unregisters in onDestroy.
 */
package com.velvara.visitorcomponent.activities

import android.content.Intent
import com.velvara.visitorcomponent.fragments.VisitorFragment
import com.talberel.base.BaseFragmentActivity
import visitor2.VisitorPushWatcher

class VisitorActivity : BaseFragmentActivity<VisitorFragment>() {

    override fun createHostFragment(): VisitorFragment = VisitorFragment.newInstance()

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only after the base teardown has run.
        VisitorPushWatcher.getInstance().unregisterWatcher()
    }
    override fun initListener() {
        VisitorPushWatcher.getInstance().registerWatcher()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
