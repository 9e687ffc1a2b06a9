/*
 * Describes the VehicleWatch navigation entry: a label string resource, one drawable shared by
 * both tab states, and an explicit intent that opens VehicleWatchActivity. It also has a key test
 * that claims a ModuleInfo only when its moduleKey is VehicleWatch.
 */
package vallenor.menu

import android.content.Context
import android.content.Intent

import com.talberel.base.entity.ModuleInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.vehicle_watch.VehicleWatchActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import menu.nav.BaseMenuNavObserver

class VehicleWatchMenuAbility : BaseMenuNavObserver("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility\$VehicleWatch") {
    override fun menuName(): Int {
        return R.string.intelligent_vehicle_watch_list
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // A fresh intent is made on every call and is only wrapped in the bean, not started here.
        val intent = Intent(context, VehicleWatchActivity::class.java)
        return MenuNavActionBean(intent)
    }

    /**
     * Normal and checked states use one drawable, so selecting the tab leaves its icon unchanged.
     */
    override fun menuNavIconBean() = MenuNavIconBean(tabNormalIconId = R.drawable.icon_vehiclecontrol, tabCheckIconId = R.drawable.icon_vehiclecontrol)

    /**
     * 模块是否匹配
     * @param moduleInfo
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        // This is an exact, case-sensitive key comparison, and a null moduleKey gives false.
        return "VehicleWatch" == moduleInfo.moduleKey
    }
}
