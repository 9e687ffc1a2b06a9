/*
 * Adds the menu entry for the "MileDor" key, which opens MileDorActivity. It overrides no
 * moduleMatch or right callback, so matching and right handling come from BaseMenuNavObserver.
 */
package com.talberel.alarmhostcomponent.ability

import android.content.Context
import android.content.Intent
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.MileDorActivity
import menu.nav.BaseMenuNavObserver

/**
 * Menu entry "MileDor" (right 004002004): opens the alarm-host screen.
 */
class MileDorMenuEntry : BaseMenuNavObserver("com.talberel.alarmhostcomponent.ability.MileDorComponentAbility\$MileDor") {
    override fun menuName(): Int = R.string.alarm_host

    /**
     * The same drawable is used for the normal and the checked state, and no icon URL or tip image
     * is set.
     */
    override fun menuNavIconBean(): MenuNavIconBean =
        MenuNavIconBean(tabNormalIconId = R.drawable.miledor_n, tabCheckIconId = R.drawable.miledor_n)

    /**
     * Each tap builds an explicit Intent from the given context.
     */
    override fun menuNavActionBean(context: Context): MenuNavActionBean =
        MenuNavActionBean(Intent(context, MileDorActivity::class.java))
}
