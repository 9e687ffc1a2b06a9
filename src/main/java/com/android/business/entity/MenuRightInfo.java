package com.android.business.entity;

import java.util.List;

/**
 * The menu right codes granted to the user.
 */
public class MenuRightInfo implements java.io.Serializable {
    private List<String> menuRights = new java.util.ArrayList<>();

    public List<String> getMenuRights() {
        return menuRights;
    }

    public void setMenuRights(List<String> menuRights) {
        this.menuRights = menuRights;
    }
}
