/*
 * Describes the PersonArchives navigation entry: a label string resource, a single drawable used
 * for both tab states, and an explicit intent that opens WelvaTraActivity. It also has a key test
 * that claims only ModuleInfo objects whose moduleKey is PersonArchives.
 */
package vallenor.menu

import android.content.Context
import android.content.Intent

import com.talberel.base.entity.ModuleInfo
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.WelvaTraActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean

import menu.nav.BaseMenuNavObserver

class PersonArchivesMenuAbility : BaseMenuNavObserver("com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbility\$PersonArchives") {
    override fun menuName(): Int {
        return R.string.intelligent_archives_person
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // A new intent is built per call and only wrapped in the bean, not launched here.
        val intent = Intent(context, WelvaTraActivity::class.java)
        return MenuNavActionBean(intent)
    }

    /**
     * Normal and checked icons are the same drawable, so the tab does not change look on
     * selection.
     */
    override fun menuNavIconBean() = MenuNavIconBean(tabNormalIconId = R.drawable.icon_person_archive, tabCheckIconId = R.drawable.icon_person_archive)

    /**
     * 模块是否匹配
     * @param moduleInfo
     */
    override fun moduleMatch(moduleInfo: ModuleInfo): Boolean {
        // This is an exact, case-sensitive comparison, and a null moduleKey yields false.
        return "PersonArchives" == moduleInfo.moduleKey
    }
}
