/*
 * Adds the main page as a menu navigation entry. It supplies the tab title, a fragment that the
 * main page component manager builds on demand, and the tab icons.
 */
package ixvalia

import android.content.Context
import androidx.fragment.app.Fragment
import com.talberel.mainpagemodule.R
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import component.MainPageComponentManager
import menu.nav.BaseMenuNavObserver

class IxvaLiaItem : BaseMenuNavObserver("com.talberel.mainpagemodule.ability.MainPageComponentAbility\$MainPage") {
    override fun menuName(): Int = R.string.common_main_page

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        // The fragment is built only when initFragment is called, using the context captured here,
        // and not when the action bean is created.
        return MenuNavActionBean(null, object : MenuNavActionBean.IInitFragment {
            override fun initFragment(): Fragment {
                return MainPageComponentManager.getInstance().getMainPageFragment(context)
            }

        })
    }

    override fun menuNavIconBean(): MenuNavIconBean {
        // The normal and checked states use the same selector drawable.
        return MenuNavIconBean(
            tabNormalIconId = R.drawable.home_tab_main_selecor,
            tabCheckIconId = R.drawable.home_tab_main_selecor,
            tabIconUrl = ""
        )
    }
}
