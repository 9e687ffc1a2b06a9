/*
 * Supplies the retail tab for the menu navigation: its title string, an action holding an empty
 * Intent and a default icon bean. Once the menu right is allowed, it registers the "dss_retail"
 * scene, whose factory builds a new RetailFrameFragment on each create call, and then initializes
 * the store tree.
 */
package retail.menu

import android.content.Context
import android.content.Intent
import app.calendar.StoreTree
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.ui.RetailFrameFragment
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver
import scene.manager.Scene
import scene.manager.SceneComponent
import scene.manager.SceneFactory
import scene.manager.SceneManager

class RetailMenuEntry : BaseMenuNavObserver(
    "com.talberel.dssretailcomponent.ability.DSSRetailComponentAbility\$Retail"
) {

    override fun menuName(): Int {
        return R.string.retail_tab_home
    }

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        return MenuNavActionBean(Intent())
    }

    override fun menuNavIconBean(): MenuNavIconBean {
        return MenuNavIconBean()
    }

    override fun onMenuRightAllowed() {
        // The base observer's handling runs before the scene is registered.
        super.onMenuRightAllowed()
        val scene = Scene("dss_retail", R.string.scene_dss_retail, R.drawable.home_select_retail, 1, RetailFragmentProvider())
        SceneManager.register(scene)
        // The store tree the retail pages open ("key_tree_retail") comes with the scene.
        StoreTree.init()
    }

    internal class RetailFragmentProvider : SceneFactory {
        override fun create(): SceneComponent {
            return RetailFrameFragment()
        }
    }
}
