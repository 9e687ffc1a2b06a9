/*
 * Gives one entry point for menu code. Menu and search calls go to MenuStore and HocSearchStore.
 * Observer registration, notifications and the launch intent go to HocContainerBridge.
 */
package menu.nav

import android.content.Intent
import container.HocContainerBridge
import com.android.business.entity.MenuItem
import com.braranix.entity.HOCContainerObserver
import com.braranix.entity.HocMenuItem
import com.braranix.entity.HocSearchBean
import com.braranix.entity.MenuNavBean
import com.braranix.entity.NotifyAction

object MenuNavFacade {

    fun addMenu(menu: MenuNavBean) {
        MenuStore.addMenu(menu)
    }

    fun addMenus(menuList: MutableList<MenuNavBean>) {
        MenuStore.addMenus(menuList)
    }

    fun addSearchItem(item: HocSearchBean) {
        HocSearchStore.addSearchItem(item)
    }

    /**
     * Checks only the platform menu items given to setPltMenuList, not the MenuNavBeans added
     * through addMenu.
     */
    fun hasMenuCode(menuCode: String): Boolean {
        return MenuStore.containsMenuCode(menuCode)
    }

    /**
     * Reading the menus also prunes extra entries of two show types and re-sorts the stored list
     * (see MenuStore.getMenus).
     */
    fun getMenus(): MutableList<MenuNavBean> {
        return MenuStore.getMenus()
    }

    fun getSearchItems(): MutableList<HocSearchBean> {
        return HocSearchStore.getSearchItems()
    }

    fun getHocMenuItems(): MutableList<HocMenuItem> {
        return MenuStore.getHocMenuItems()
    }

    fun getLaunchIntent(): Intent? {
        return HocContainerBridge.getLaunchIntent()
    }

    /**
     * Queries the bridge again rather than reusing a value from getLaunchIntent.
     */
    fun hasLaunchIntent(): Boolean {
        return HocContainerBridge.getLaunchIntent() != null
    }

    /**
     * Stores the platform menus.
     * @param menuBeanList platform menu items
     */
    fun setPltMenuList(menuBeanList: MutableList<MenuItem>) {
        MenuStore.setPltMenuList(menuBeanList)
    }

    /**
     * BaseMenuNavObserver.init registers through here, which is how its onReceiverPltMenu gets
     * called.
     */
    fun registerObserver(observer: HOCContainerObserver) {
        HocContainerBridge.registerObserver(observer)
    }

    fun dispatchNotify(action: NotifyAction) {
        HocContainerBridge.dispatchNotify(action)
    }

    fun unregisterObserver(observer: HOCContainerObserver) {
        HocContainerBridge.unregisterObserver(observer)
    }
}
