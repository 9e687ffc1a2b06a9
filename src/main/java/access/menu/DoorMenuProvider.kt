/*
 * Supplies the door access entry for the navigation menu: a title string resource, an Intent that
 * opens DoorActivity, and a normal and a checked tab icon.
 */
package access.menu

import android.content.Context
import android.content.Intent
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import com.mm.dss.accesscontrol.R
import com.mm.dss.accesscontrol.activity.DoorActivity
import menu.nav.BaseMenuNavObserver

class DoorMenuProvider(): BaseMenuNavObserver("com.mm.dss.accesscontrol.ability.AccessComponentAbility\$Door") {
    override fun menuName(): Int {
        return R.string.access_name
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        return MenuNavActionBean(Intent(context, DoorActivity::class.java))
    }

    override fun menuNavIconBean(): MenuNavIconBean {
        return MenuNavIconBean(tabNormalIconId = R.mipmap.door_access_n,
            tabCheckIconId = R.mipmap.door_access_h)
    }

    /**
     * The body is empty, so nothing extra runs here when the menu right is allowed.
     */
    override fun onMenuRightAllowed() {

    }
}
