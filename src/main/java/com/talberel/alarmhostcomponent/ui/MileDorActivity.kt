/*
 * Activity that holds one NavHostFragment in the nav_host container and routes fragment switches
 * and back presses through it. initView either adopts a host restored by the fragment manager or
 * creates one, commits it, and only then opens MileDorFragment. The dialog field stops a second
 * offline dialog from stacking on the first.
 */
package com.talberel.alarmhostcomponent.ui

import android.view.View
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.base.NavHostFragment
import com.talberel.alarmhostcomponent.ui.host.MileDorFragment
import com.talberel.base.BaseActivity
import com.talberel.base.BaseFragment
import com.talberel.ui.dialog.CommonDialog

class MileDorActivity : BaseActivity() {

    private var navHostFragment: NavHostFragment? = null
    private var dialog: CommonDialog? = null

    override fun setContentView() {
        setContentView(R.layout.alarm_host_activity_alarm_host)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {
        // After recreation the restored NavHostFragment is reused, so no second host is added and
        // navigation does not restart at MileDorFragment.
        supportFragmentManager.fragments.forEach {
            if (it is NavHostFragment) {
                navHostFragment = it
            }
        }
        if (navHostFragment == null) {
            navHostFragment = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(R.id.nav_host, navHostFragment!!).commitAllowingStateLoss()
            // Runs the commit at once so the new host is attached before navigateTo is called on
            // it.
            supportFragmentManager.executePendingTransactions()
            navHostFragment!!.navigateTo(MileDorFragment())
        }
    }

    fun showFragment(fragment: BaseFragment) {
        // Does nothing if no host exists yet, that is, before initView has run.
        navHostFragment?.replaceFragment(fragment)
    }

    fun showOfflineDialog(onQuit: () -> Unit) {
        // Only the quit button clears the field, so further offline calls are ignored until the
        // user quits.
        if (dialog != null) return
        dialog = CommonDialog().also { commonDialog ->
            commonDialog.isCancelable = false
        }.setMessage(getString(R.string.alarm_host_device_offline))
            .setPositiveButton(R.string.alarm_host_quit, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onQuit()
                    // Clearing the field lets a later offline event show a fresh dialog.
                    this@MileDorActivity.dialog = null
                }
            })
        dialog!!.show(supportFragmentManager, "CommonDialog")
    }

    override fun onBackPressed() {
        // The host returns true when it handled the back press itself; otherwise the default
        // behaviour applies.
        if (navHostFragment?.onBackPressed() == true) return
        super.onBackPressed()
    }
}
