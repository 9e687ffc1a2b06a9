package com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity

import com.talberel.base.BaseFragmentActivity
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.fragment.PeopleFragment

/**
 * Human detection (video analysis): hosts the human capture search form.
 */
class VideoAnalyseActivity : BaseFragmentActivity<PeopleFragment>() {
    override fun createHostFragment(): PeopleFragment {
        return PeopleFragment()
    }
}
