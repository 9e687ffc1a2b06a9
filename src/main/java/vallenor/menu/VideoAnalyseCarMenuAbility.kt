/*
 * Describes the VideoAnalyseCar navigation entry: a label string resource, one drawable used for
 * both tab states, and an explicit intent that opens VideoAnalyseCarActivity. It also has a key
 * test that claims a ModuleInfo only when its moduleKey equals VideoAnalyseCar.
 */
package vallenor.menu

import android.content.Context
import android.content.Intent

import com.talberel.base.entity.ModuleInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseCarActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import menu.nav.BaseMenuNavObserver

class VideoAnalyseCarMenuAbility : BaseMenuNavObserver("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility\$VideoAnalyseCar") {
    override fun menuName(): Int {
        return R.string.intelligent_archives_vehicle_capture
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // A new intent is built on each call and only wrapped in the bean, so launching it is left
        // to whoever receives it.
        val intent = Intent(context, VideoAnalyseCarActivity::class.java)
        return MenuNavActionBean(intent)
    }

    /**
     * The normal and checked icons are one drawable, so the tab looks the same whether selected or
     * not.
     */
    override fun menuNavIconBean() = MenuNavIconBean(tabNormalIconId = R.drawable.icon_videoanalyse_car, tabCheckIconId = R.drawable.icon_videoanalyse_car)

    /**
     * 模块是否匹配
     * @param moduleInfo
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        // This is an exact, case-sensitive comparison, so VideoAnalyse alone does not match here,
        // and a null moduleKey yields false.
        return "VideoAnalyseCar" == moduleInfo.moduleKey
    }
}
