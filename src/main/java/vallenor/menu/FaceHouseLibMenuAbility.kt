/*
 * Describes the FaceHouseLib navigation entry: a label string resource, an icon pair, and an
 * explicit intent that opens FaceDBManagerActivity. It also has a test that claims a ModuleInfo
 * when its key is exactly FaceHouseLib.
 */
package vallenor.menu

import android.content.Context
import android.content.Intent

import com.talberel.base.entity.ModuleInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.db.FaceDBManagerActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import menu.nav.BaseMenuNavObserver

class FaceHouseLibMenuAbility : BaseMenuNavObserver("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility\$FaceHouseLib") {
    override fun menuName(): Int {
        return R.string.intelligent_face_repository
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // A fresh intent is built on each call and is only wrapped in the bean here, never
        // started.
        val intent = Intent(context, FaceDBManagerActivity::class.java)
        return MenuNavActionBean(intent)
    }

    /**
     * Normal and checked states share one drawable, so the tab icon looks the same when selected.
     */
    override fun menuNavIconBean() = MenuNavIconBean(tabNormalIconId = R.drawable.icon_person_repository, tabCheckIconId = R.drawable.icon_person_repository)

    /**
     * 模块是否匹配
     * @param moduleInfo
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        // The comparison is exact and case-sensitive, and a null moduleKey compares as false.
        return "FaceHouseLib" == moduleInfo.moduleKey
    }
}
