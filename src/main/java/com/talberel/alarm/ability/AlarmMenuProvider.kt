/*
 * Adds the main frame's "Alarm" tab for modules whose key is "Alarm". Its action carries no
 * Intent. Instead it supplies a factory that builds the tab's AlarmFragment, and the menu
 * framework calls it when it needs the page.
 */
package com.talberel.alarm.ability

import android.content.Context
import androidx.fragment.app.Fragment
import com.talberel.alarm.R
import com.talberel.alarm.fragment.AlarmFragment
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

/**
 * The "Alarm" tab of the main frame, allowed by the menu right of the Alarm module key.
 */
class AlarmMenuProvider : BaseMenuNavObserver("com.talberel.alarm.ability.AlarmComponentAbility\$Alarm") {
    override fun menuName(): Int = R.string.alarm_title

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // The Intent is null, so the tab is shown as an embedded fragment, and each initFragment
        // call returns a new AlarmFragment.
        return MenuNavActionBean(null, object : MenuNavActionBean.IInitFragment {
            override fun initFragment(): Fragment = AlarmFragment()
        })
    }

    /**
     * Same drawable for both states, plus a tipImg that the alarm centre entry does not set.
     */
    override fun menuNavIconBean(): MenuNavIconBean = MenuNavIconBean(
        tabNormalIconId = R.drawable.home_tab_alarm_selector,
        tabCheckIconId = R.drawable.home_tab_alarm_selector,
        tabIconUrl = "",
        tipImg = R.drawable.home_tab_tip)

    /**
     * Exact, case-sensitive match; a null key never matches.
     */
    override fun moduleMatch(moduleInfo: com.talberel.base.entity.ModuleInfo): Boolean = "Alarm" == moduleInfo.moduleKey
}
