/*
 * Adds playback as a navigation menu entry. The base observer gets the component ability class
 * name, and the overrides supply the title, one icon for both tab states, and an intent that opens
 * PlaybackActivity.
 */
package dss.play.menu

import android.content.Context
import android.content.Intent
import com.talberel.base.entity.ModuleInfo
import com.talberel.dss.play.R
import com.talberel.dss.play.ui.PlaybackActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

class PlaybackMenuItem : BaseMenuNavObserver("com.talberel.dss.play.ability.DSSPlayComponentAbility\$DSSPlayback") {
    override fun menuName(): Int = R.string.play_back_title

    override fun menuNavIconBean(): MenuNavIconBean = MenuNavIconBean(
        tabNormalIconId = R.drawable.icon_playback,
        tabCheckIconId = R.drawable.icon_playback)

    override fun menuNavActionBean(context: Context): MenuNavActionBean = MenuNavActionBean(
        Intent(context, PlaybackActivity::class.java))

    /**
     * The key match is exact and case-sensitive, and a null moduleKey gives false.
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean ="DSSPlayback" == moduleInfo.moduleKey
}
