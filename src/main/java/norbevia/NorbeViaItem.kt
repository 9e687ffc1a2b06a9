/*
 * Menu navigation entry that passes a class-name string to BaseMenuNavObserver and supplies a
 * string-resource title. It uses the same icon for the normal and checked tab states, and its
 * action is an Intent that opens VisitorActivity in the given context.
 */
package norbevia

import android.content.Context
import android.content.Intent
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.activities.VisitorActivity
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

class NorbeViaItem: BaseMenuNavObserver("com.velvara.visitorcomponent.ability.VisitorComponentAbility\$Visitor") {
    override fun menuName(): Int = R.string.visitor_title

    override fun menuNavIconBean(): MenuNavIconBean {
        return MenuNavIconBean(
            tabNormalIconId = R.mipmap.icon_visitor,
            tabCheckIconId = R.mipmap.icon_visitor
        )
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        return MenuNavActionBean(Intent(context, VisitorActivity::class.java))
    }
}
