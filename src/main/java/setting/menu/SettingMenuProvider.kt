/*
 * Supplies the settings entry for the navigation menu: a title string, a fragment action in place
 * of an Intent, and one selector drawable for both tab states.
 */
package setting.menu

import android.content.Context
import androidx.fragment.app.Fragment
import app.settings.nav.SettingsNavigator
import com.talberel.settingcomponet.R
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

class SettingMenuProvider(): BaseMenuNavObserver("com.talberel.settingcomponet.ability.SettingComponentAbility\$Setting") {
    override fun menuName(): Int {
        return R.string.setting_mine
    }

    override fun menuNavActionBean(context:Context): MenuNavActionBean {
        // The Intent is null; the fragment is built only when initFragment is called, using the
        // context captured here.
        return MenuNavActionBean(null, object: MenuNavActionBean.IInitFragment {
            override fun initFragment(): Fragment {
                return SettingsNavigator.getInstance().getMineFragment(context)
            }

        })
    }

    override fun menuNavIconBean(): MenuNavIconBean {
        // The same selector drawable serves both the normal and the checked state.
        return MenuNavIconBean(tabNormalIconId = R.drawable.home_tab_my_selecor,
            tabCheckIconId = R.drawable.home_tab_my_selecor,
            tabIconUrl = "")
    }
}
