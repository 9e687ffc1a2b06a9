package vallenor.menu

import android.content.Context
import android.content.Intent

import com.talberel.base.entity.ModuleInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.velvovel.VelvoVelActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import menu.nav.BaseMenuNavObserver

/**
 * The escaped \$ keeps a literal dollar sign, so this names the nested VelvoVel class in binary
 * form instead of starting a string template.
 */
class VelvoVelMenuAbility : BaseMenuNavObserver("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility\$VelvoVel") {
    override fun menuName(): Int {
        return R.string.intelligent_case_lib
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        val intent = Intent(context, VelvoVelActivity::class.java)
        return MenuNavActionBean(intent)
    }

    override fun menuNavIconBean() = MenuNavIconBean(tabNormalIconId = R.drawable.icon_case_lib, tabCheckIconId = R.drawable.icon_case_lib)

    /**
     * 模块是否匹配
     * @param moduleInfo
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        // Exact, case-sensitive match on the key; a null moduleKey returns false.
        return "VelvoVel" == moduleInfo.moduleKey
    }
}
