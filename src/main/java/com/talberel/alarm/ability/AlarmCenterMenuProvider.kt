/*
 * Adds a menu entry for the "MessageCenter" module key that opens the alarm statistics screen.
 * When the base observer reports that the menu right is allowed, it also offers a new
 * AlarmCenterFragment to the home page. The fragment is registered under the same key string that
 * is passed to the base constructor.
 */
package com.talberel.alarm.ability

import android.content.Context
import android.content.Intent
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import com.talberel.alarm.R
import com.talberel.alarm.statistic.AlarmStatisticHomeActivity
import com.talberel.alarm.statistic.summary.AlarmCenterFragment
import menu.nav.BaseMenuNavObserver

/**
 * The alarm centre ("MessageCenter" right): once the right is granted, its card (AlarmCenterFragment)
 * is offered to the home page; the entry opens the alarm statistics.
 */
class AlarmCenterMenuProvider : BaseMenuNavObserver("com.talberel.alarm.ability.AlarmComponentAbility\$MessageCenter") {
    override fun menuName(): Int = R.string.alarm_statistics

    override fun menuNavActionBean(context: Context): MenuNavActionBean =
        MenuNavActionBean(Intent(context, AlarmStatisticHomeActivity::class.java))

    /**
     * The same selector drawable serves as both the normal and the checked icon, and the icon URL
     * is empty, so only the local drawable is used.
     */
    override fun menuNavIconBean(): MenuNavIconBean = MenuNavIconBean(
        tabNormalIconId = R.drawable.home_tab_alarm_selector,
        tabCheckIconId = R.drawable.home_tab_alarm_selector,
        tabIconUrl = "")

    /**
     * Matches only the exact, case-sensitive key "MessageCenter"; the literal is on the left, so a
     * null moduleKey gives false instead of throwing.
     */
    override fun moduleMatch(moduleInfo: com.talberel.base.entity.ModuleInfo): Boolean = "MessageCenter" == moduleInfo.moduleKey

    override fun onMenuRightAllowed() {
        // The base handling runs before the card is registered.
        super.onMenuRightAllowed()
        // Each grant registers a fresh fragment. The key must stay identical to the constructor's
        // key, and a failed router call is caught and printed inside registerCustomWidgetFragment,
        // so it never reaches this callback.
        AlarmComponentAbilityIndex.registerCustomWidgetFragment(
            "com.talberel.alarm.ability.AlarmComponentAbility\$MessageCenter", AlarmCenterFragment())
    }
}
