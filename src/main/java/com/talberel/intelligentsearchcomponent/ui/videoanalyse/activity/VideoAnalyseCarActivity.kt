package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity

import com.talberel.base.BaseFragmentActivity
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.fragment.VehicleFragment

/**
 * Vehicle capture (video analysis): hosts the vehicle capture search form.
 */
class VideoAnalyseCarActivity : BaseFragmentActivity<VehicleFragment>() {
    override fun createHostFragment(): VehicleFragment {
        return VehicleFragment()
    }
}
