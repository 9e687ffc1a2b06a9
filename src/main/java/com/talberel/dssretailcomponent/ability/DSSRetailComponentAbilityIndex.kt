package com.talberel.dssretailcomponent.ability

import android.content.Context
import com.android.business.AbilityDefine
import com.velvara.ability.AbilityRouter

/** The calls the retail module makes into other modules. */
object DSSRetailComponentAbilityIndex {
    /** Opens the account page of the settings module. */
    @JvmStatic
    fun startUserMessageActivity(context: Context) {
        AbilityRouter.call(AbilityDefine.SETTING_COMPONENT_ABILITY, "startUserMessageActivity", context)
    }
}
