/*
 * Keeps two app-wide lists: platform menu items wrapped as HocMenuItem, and MenuNavBeans added by
 * observers. Menus are deduplicated on insert by equals. When they are read, only the
 * lowest-priority entry of each of two show types is kept, and the list is sorted by ascending
 * priority.
 */
package menu.nav

import com.android.business.entity.MenuItem
import com.braranix.entity.HocMenuItem
import com.braranix.entity.MenuNavBean

object MenuStore {
    private val hocMenuItems: MutableList<HocMenuItem> = ArrayList<HocMenuItem>()
    private val menuNavBeans: MutableList<MenuNavBean> = ArrayList<MenuNavBean>()

    internal class MenuNavFilterComparator : Comparator<MenuNavBean> {
        override fun compare(o1: MenuNavBean, o2: MenuNavBean): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

    fun addMenu(menu: MenuNavBean) {
        // Equality comes from MenuNavBean.equals, so two beans with the same fields count as one.
        if (menuNavBeans.contains(menu)) {
            return
        }
        menuNavBeans.add(menu)
    }

    fun addMenus(menuList: MutableList<MenuNavBean>) {
        // Returns early when the list is empty or every item is already stored; otherwise only the
        // items not yet stored are added.
        if (menuNavBeans.containsAll(menuList) || menuList.isEmpty()) {
            return
        }
        val tmpList: MutableList<MenuNavBean> = ArrayList<MenuNavBean>()
        for (item in menuList) {
            // Checks only against the stored beans, so a duplicate within menuList itself is added
            // twice.
            if (!menuNavBeans.contains(item)) {
                tmpList.add(item)
            }
        }
        for (item in tmpList) {
            menuNavBeans.add(item)
        }
    }

    fun containsMenuCode(menuCode: String): Boolean {
        // An empty list means no platform menu has been set yet, so every code is reported
        // missing.
        if (hocMenuItems.isEmpty()) return false
        for (item in hocMenuItems) {
            if (item.menuItem.menuCode == menuCode) {
                return true
            }
        }
        return false
    }

    /**
     * Changes the stored list and returns that same list, so each call prunes and re-sorts the
     * live data.
     */
    fun getMenus(): MutableList<MenuNavBean> {
        removeByShowType(1045249)
        removeByShowType(1045250)
        if (menuNavBeans.size > 1) {
            menuNavBeans.sortWith(MenuNavSortComparator())
        }
        return menuNavBeans
    }

    fun getHocMenuItems(): MutableList<HocMenuItem> {
        return hocMenuItems
    }

    fun setPltMenuList(pltMenuList: List<MenuItem>) {
        // An empty list leaves the previous platform items in place instead of clearing them.
        if (pltMenuList.isEmpty()) return
        hocMenuItems.clear()
        for (item in pltMenuList) {
            val menuItem: HocMenuItem = HocMenuItem(item)
            hocMenuItems.add(menuItem)
        }
    }


    private fun removeByShowType(showType: Int) {
        // Filters into a separate list so removing from menuNavBeans does not disturb the
        // iteration below.
        val matchedList = menuNavBeans.filter { it.showType == showType }
        var index = 0
        // Keeps the match of lowest priority and removes the others from the stored list.
        val iterator: MutableIterator<MenuNavBean> =
            matchedList.sortedWith(MenuNavFilterComparator()).toMutableList().iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Example: matches with priorities 5, 1 and 3 sort to 1, 3, 5; index 0 keeps 1, then 3
            // and 5 are removed. The stable sort keeps the earliest-added match when priorities
            // tie.
            if (index++ >= 1) {
                menuNavBeans.remove(item)
            }
        }
    }

    internal class MenuNavSortComparator : Comparator<MenuNavBean> {
        override fun compare(o1: MenuNavBean, o2: MenuNavBean): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }
}
