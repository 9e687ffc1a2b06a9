/*
 * One serializable entry of the menu tree. parentCode refers to another item's menuCode; nothing
 * in this class builds or checks the hierarchy.
 */
package com.android.business.entity;

/**
 * A menu entry of the platform menu tree.
 */
public class MenuItem implements java.io.Serializable {
    private String menuCode;
    private String menuName;
    private String parentCode;
    /**
     * Defaults to false. Changing it does not affect parent or child items.
     */
    private boolean checked;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
