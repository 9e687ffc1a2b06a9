package model;

import androidx.annotation.DrawableRes;

import com.braranix.entity.MenuNavBean;

/**
 * A feature on the home page's module grid: icon, name, category (its group in the edit dialog),
 * key (the menu id) and the menu entry that opens it.
 */
public class ModuleItem {
    @DrawableRes
    private final int iconRes;
    private final String name;
    private final String category;
    private final String key;
    private final MenuNavBean menuNavBean;

    public ModuleItem(int iconRes, String name, String category, String key, MenuNavBean menuNavBean) {
        this.iconRes = iconRes;
        this.name = name;
        this.category = category;
        this.key = key;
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
        return key;
    }

    public String getMenuId() {
        return key;
    }

    public MenuNavBean getMenuNavBean() {
        return menuNavBean;
    }
}
