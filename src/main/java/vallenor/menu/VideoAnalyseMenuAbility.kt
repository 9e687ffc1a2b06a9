/*
 * Describes the VideoAnalyse navigation entry: a label string resource, one drawable for both tab
 * states, and an explicit intent that opens VideoAnalyseActivity. It also has a key test that
 * claims a ModuleInfo only when its moduleKey is exactly VideoAnalyse.
 */
package vallenor.menu

import android.content.Context
import android.content.Intent

import com.talberel.base.entity.ModuleInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.videoanalyse.activity.VideoAnalyseActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import menu.nav.BaseMenuNavObserver

class VideoAnalyseMenuAbility : BaseMenuNavObserver("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility\$VideoAnalyse") {
    override fun menuName(): Int {
        return R.string.intelligent_human_detection
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // Each call creates a fresh intent, which is only wrapped in the bean and not started
        // here.
        val intent = Intent(context, VideoAnalyseActivity::class.java)
        return MenuNavActionBean(intent)
    }

    /**
     * Normal and checked states share the same drawable, so selection does not alter the icon.
     */
    override fun menuNavIconBean() = MenuNavIconBean(tabNormalIconId = R.drawable.icon_videoanalyse_body, tabCheckIconId = R.drawable.icon_videoanalyse_body)

    /**
     * 模块是否匹配
     * @param moduleInfo
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        // Whole-string equality means VideoAnalyseCar does not match this entry, and a null
        // moduleKey compares as false.
        return "VideoAnalyse" == moduleInfo.moduleKey
    }
}
