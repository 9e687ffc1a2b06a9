package ixvavan

import android.content.Context
import android.content.Intent

import com.talberel.videotalkcomponent.R
import com.talberel.videotalkcomponent.activity.EvroNexActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import fenvotor.FenvoTor
import menu.nav.BaseMenuNavObserver

/**
 * Passes the binary name of the nested EvroNex class; the dollar sign is escaped so Kotlin does
 * not read it as a string template.
 */
class EvroNexMenu(): BaseMenuNavObserver("com.talberel.videotalkcomponent.ability.EvroNexComponentAbility\$EvroNex") {
    override fun menuName() = R.string.video_talk_title

    override fun menuNavIconBean(): MenuNavIconBean {
        return MenuNavIconBean(
            tabCheckIconId = R.mipmap.icon_evronex,
            tabNormalIconId = R.mipmap.icon_evronex
        )
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        return MenuNavActionBean(Intent(context, EvroNexActivity::class.java))
    }

    /** The user may use the intercom: the app connects to the platform's SIP server to take and place calls. */
    override fun onMenuRightAllowed() {
        FenvoTor.provide()!!.connect(context!!)
    }
}
