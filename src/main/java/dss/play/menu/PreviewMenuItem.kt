/*
 * Adds live preview as a navigation menu entry bound to the PlayPreview ability class name,
 * supplying its title, icon and an intent for LiveViewActivity.
 */
package dss.play.menu

import android.content.Context
import android.content.Intent
import com.talberel.base.entity.ModuleInfo
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.LiveViewActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

class PreviewMenuItem : BaseMenuNavObserver("com.talberel.dss.play.ability.DSSPlayComponentAbility\$PlayPreview") {


    override fun menuName(): Int = R.string.play_preview_title

    /**
     * The same drawable is used for normal and checked, so the icon looks alike in both states.
     */
    override fun menuNavIconBean(): MenuNavIconBean = MenuNavIconBean(
        tabNormalIconId = R.drawable.icon_play_preview,
        tabCheckIconId = R.drawable.icon_play_preview)

    override fun menuNavActionBean(context: Context): MenuNavActionBean = MenuNavActionBean(
        Intent(context, LiveViewActivity::class.java))

    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean ="PlayPreview" == moduleInfo.moduleKey
}
