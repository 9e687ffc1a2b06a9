/*
 * Hosts the alarm statistics in a FrameLayout created in code. initData adds
 * AlarmStatisticHomeFragment to it only if the container is empty. Back presses go to that
 * fragment first.
 */
package com.talberel.alarm.statistic

import android.widget.FrameLayout
import com.talberel.alarm.R
import com.talberel.base.BaseActivity
import com.talberel.base.BaseFragment

/**
 * Hosts the alarm statistics (daily / weekly / monthly pages), opened from the alarm centre card.
 */
class AlarmStatisticHomeActivity : BaseActivity() {
    override fun setContentView() {
        // The container gets R.id.container in code, so the fragment manager can find and restore
        // the fragment in it.
        setContentView(FrameLayout(this).apply { id = R.id.container })
    }

    override fun initView() {
    }

    override fun initData() {
        // After recreation the fragment manager has already restored the fragment, and this check
        // stops a second one from stacking on top.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // commitNow adds the fragment at once, so findFragmentById can see it immediately
            // afterwards.
            supportFragmentManager.beginTransaction().add(R.id.container, AlarmStatisticHomeFragment()).commitNow()
        }
    }

    override fun initListener() {
    }

    override fun onBackPressed() {
        // If the fragment is missing, is not a BaseFragment, or returns false, the activity's
        // default back handling runs.
        val home = supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment
        if (home?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }
}
