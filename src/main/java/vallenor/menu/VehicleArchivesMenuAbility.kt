/*
 * Describes the VehicleArchives navigation entry: a label string resource, one drawable for both
 * tab states, and an explicit intent that opens VehicleArchiveActivity. It also has a key test
 * that accepts a ModuleInfo only when its moduleKey equals VehicleArchives.
 */
package vallenor.menu

import android.content.Context
import android.content.Intent

import com.talberel.base.entity.ModuleInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.VehicleArchiveActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import menu.nav.BaseMenuNavObserver

class VehicleArchivesMenuAbility : BaseMenuNavObserver("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility\$VehicleArchives") {
    override fun menuName(): Int {
        return R.string.intelligent_archives_vehicle
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // Each call builds a new intent, which is only wrapped in the bean and not started here.
        val intent = Intent(context, VehicleArchiveActivity::class.java)
        return MenuNavActionBean(intent)
    }

    /**
     * The same drawable is given for the normal and checked states, so the icon stays the same
     * when the tab is selected.
     */
    override fun menuNavIconBean() = MenuNavIconBean(tabNormalIconId = R.drawable.icon_vehicle_archive, tabCheckIconId = R.drawable.icon_vehicle_archive)

    /**
     * 模块是否匹配
     * @param moduleInfo
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        // The match is exact and case-sensitive, and a null moduleKey compares as false.
        return "VehicleArchives" == moduleInfo.moduleKey
    }
}
