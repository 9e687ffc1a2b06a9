/*
 * Shows SettingCommonFragment full screen in android.R.id.content instead of inflating a layout.
 * The back key goes to the hosted fragments before the activity handles it.
 */
package com.talberel.settingcomponet

import com.talberel.base.BaseActivity
import com.talberel.base.BaseFragment
import com.talberel.settingcomponet.fragment.SettingCommonFragment

/**
 *Description  通用
 */
class SettingCommonActivity : BaseActivity() {
    override fun setContentView() {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingCommonFragment()).commit()
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    /**
     * The first BaseFragment whose onBackPressed returns true consumes the event. If none does,
     * the default back behaviour runs.
     */
    override fun onBackPressed() {
        var fragments = supportFragmentManager.fragments
        // topmost fragment gets the back press first
        fragments.reverse()
        fragments?.let {
            for (item in it) {
                if (item is BaseFragment) {
                    if (item.onBackPressed())
                        return
                }
            }
        }
        super.onBackPressed()
    }


}
