/*
 * Adds the maintenance center to the navigation menu. It supplies the menu's title string, normal
 * and selected icons, and an intent that opens MaintenanceHomeActivity. When the menu right is
 * allowed, it first runs the base handling and then registers a new MaintenanceCenterFragment as a
 * custom widget. That widget is keyed by the maintenance ability class name.
 */
package com.android.dahuatech.maintenancecomponent.ability.hoc

import android.content.Context
import android.content.Intent
import com.android.dahuatech.maintenancecomponent.R
import com.android.dahuatech.maintenancecomponent.ability.MaintenanceComponentAbilityIndex
import com.android.dahuatech.maintenancecomponent.ui.MaintenanceHomeActivity
import com.android.talberel.maintenancecomponent.ui.device.MaintenanceCenterFragment
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

class HOCContainerMaintenanceObserver : BaseMenuNavObserver("MaintenanceOverview") {
    override fun menuName(): Int {
        return R.string.maintenance_center
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        return MenuNavActionBean(Intent(context, MaintenanceHomeActivity::class.java))
    }

    override fun menuNavIconBean(): MenuNavIconBean {
        return MenuNavIconBean(tabNormalIconId = R.drawable.tool_icon_maintenance, tabCheckIconId = R.drawable.tool_icon_maintenance_s)
    }

    override fun onMenuRightAllowed() {
        super.onMenuRightAllowed()
        // Each call creates a fresh fragment instance for the registration.
        MaintenanceComponentAbilityIndex.registerCustomWidgetFragment(
            "com.android.dahuatech.maintenancecomponent.ability.MaintenanceComponentAbility",
            MaintenanceCenterFragment(),
        )
    }
}
