package com.braranix.container.ability;

import com.android.business.entity.MenuItem;
import com.braranix.entity.MenuNavBean;
import com.braranix.entity.NotifyAction;
import com.velvara.ability.annotation.RegMethod;

import java.util.List;

import menu.nav.MenuNavFacade;

/**
 * The menu container's calls (key HOCContainerAbilityIndex.HOC_CONTAINER_ABILITY).
 */
public class HOCContainerAbilityProvider {

    /** Stores the menu rights the platform grants the user. */
    @RegMethod
    public void refreshPltMenuList(List<MenuItem> menuList) {
        MenuNavFacade.INSTANCE.setPltMenuList(menuList);
    }

    /** Tells every registered menu observer, e.g. that the menu rights are loaded. */
    @RegMethod
    public void sendAction(NotifyAction action) {
        MenuNavFacade.INSTANCE.dispatchNotify(action);
    }

    /** The menus the modules contributed for the granted rights, by ascending priority. */
    @RegMethod
    public List<MenuNavBean> getCheckedMenuNavList() {
        return MenuNavFacade.INSTANCE.getMenus();
    }
}
