package com.braranix.entity

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.talberel.corelib.R

/**
 * One menu entry a module contributes: its id (the module key), name, icon and action, its
 * priority (ascending order) and its show type (1045248 and 1045249/1045250 are bottom tabs,
 * 1044992 main-page icons).
 */
data class MenuNavBean(
    var type: Int = 1044993,
    var priority: Int = 0,
    var menuId: String = "",
    @StringRes var menuName: Int = 0,
    var menuNavIconBean: MenuNavIconBean = MenuNavIconBean(),
    var menuNavActionBean: MenuNavActionBean = MenuNavActionBean(null),
    var parentId: Int = 0,
    var showType: Int = 0,
    var isChecked: Boolean = false,
    var capability: String = "",
    var category: String = ""
) {
    /** Colours of the tab title, normal and selected. */
    @ColorRes
    var navNameTextColorRes: Int = R.color.common_home_tab_textcolor
}
