package model;

import androidx.annotation.DrawableRes;

import com.braranix.entity.MenuNavBean;

/**
 * A feature on the home page's module grid: icon, name, category (its group in the edit dialog),
 * menu id and the menu entry that opens it. Its key is its name: the home page keeps the chosen
 * modules by name, and the edit dialog checks and reports them by key.
 */
public class ModuleItem {
    @DrawableRes
    private final int iconRes;
    private final String name;
    private final String category;
    private final String menuId;
    private final MenuNavBean menuNavBean;

    public ModuleItem(int iconRes, String name, String category, String menuId, MenuNavBean menuNavBean) {
        this.iconRes = iconRes;
        this.name = name;
        this.category = category;
        this.menuId = menuId;
        this.menuNavBean = menuNavBean;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getKey() {
        return name;
    }

    public String getMenuId() {
        return menuId;
    }

    public MenuNavBean getMenuNavBean() {
        return menuNavBean;
    }
}
