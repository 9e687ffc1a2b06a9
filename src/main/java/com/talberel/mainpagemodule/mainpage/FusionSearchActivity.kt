/*
 * Hosts a MainFusionSearchFragment, which initView places into R.id.container of
 * activity_fusion_search, and tints the status bar with C_B0.
 */
package com.talberel.mainpagemodule.mainpage

import androidx.core.content.ContextCompat
import com.talberel.base.BaseActivity
import com.talberel.mainpagemodule.R
import app.permission.util.DarkModeUtil
import app.permission.util.StatusBarUtil

class FusionSearchActivity : BaseActivity() {

    override fun initStatusBar() {
        super.initStatusBar()
        // Dark status-bar icons are requested only when dark mode is off, so the icons stay
        // readable on the tinted bar.
        StatusBarUtil.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.C_B0),
            !DarkModeUtil.isDarkModeActive(this)
        )
    }

    override fun setContentView() {
        setContentView(R.layout.activity_fusion_search)
    }

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, MainFusionSearchFragment())
            .commit()
    }
}
