/*
 * Gives the main frame the Map tab's title, icon and page, for a module whose key is "Map". The
 * page comes from an initFragment callback.
 */
package com.android.dahua.map.ability

import android.content.Context
import androidx.fragment.app.Fragment
import com.android.dahua.map.MapFragment
import com.android.dahua.map.R
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavIconBean
import menu.nav.BaseMenuNavObserver

/**
 * The "Map" tab of the main frame, allowed by the menu right of the Map module key.
 */
class MapMenuProvider : BaseMenuNavObserver("com.android.dahua.map.ability.MapComponentAbility\$Map") {
    override fun menuName(): Int = R.string.map_title

    override fun menuNavActionBean(context: Context): MenuNavActionBean {
        return MenuNavActionBean(null, object : MenuNavActionBean.IInitFragment {
            // Each call to initFragment builds a new MapFragment.
            override fun initFragment(): Fragment = MapFragment()
        })
    }

    /**
     * The same selector drawable is given for both the normal and the checked icon.
     */
    override fun menuNavIconBean(): MenuNavIconBean = MenuNavIconBean(
        tabNormalIconId = R.drawable.home_tab_map_selector,
        tabCheckIconId = R.drawable.home_tab_map_selector,
        tabIconUrl = "")

    /**
     * The match against the module key is exact and case-sensitive.
     */
    override fun moduleMatch(moduleInfo: com.talberel.base.entity.ModuleInfo): Boolean = "Map" == moduleInfo.moduleKey
}
