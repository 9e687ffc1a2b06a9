/*
 * Adds the passenger-flow menu entry, which opens PassengerFlowActivity. The base observer gets
 * the nested DorreVio class name as its right key, written with \$ because that is how a nested
 * class's binary name reads.
 */
package com.talberel.passengerflowcomponent.menu

import android.content.Context
import android.content.Intent
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.activity.PassengerFlowActivity
import menu.nav.BaseMenuNavObserver

/** The "Passenger flow" entry: shown with either tab right, it opens the passenger-flow home. */
class DorreVioMenuEntry : BaseMenuNavObserver("com.talberel.passengerflowcomponent.ability.DorreVioComponentAbility\$DorreVio") {
    override fun menuName(): Int = R.string.passenger_flow_title

    override fun menuNavActionBean(context: Context): MenuNavActionBean =
        MenuNavActionBean(Intent(context, PassengerFlowActivity::class.java))

    override fun menuNavIconBean(): MenuNavIconBean = MenuNavIconBean()
}
