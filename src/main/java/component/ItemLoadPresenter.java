/*
 * Builds the module grid's items from the home-page menus, filters them by the user's saved choice
 * and reports the result to a listener. loadItems rebuilds allItems on each call and reads the
 * saved names under a key that starts with cachePrefix. It calls onItemsLoaded synchronously.
 * destroy drops the listener, so later loads report nothing.
 */
package component;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.UserInfo;
import com.braranix.entity.MenuNavBean;
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex;

import java.util.ArrayList;
import java.util.List;

import app.permission.util.EncryptedPrefs;
import model.ModuleItem;

/**
 * Loads the features of the module grid: every menu the modules offer as a home-page icon, in the
 * order and selection the user saved (module names joined by ";" under server ip + user name +
 * "Key_Main_V8_Module"), or all of them until a choice is saved.
 */
public class ItemLoadPresenter {
    /** The show type of menus offered as icons of the home page's grid. */
    public static final int SHOW_TYPE_ICON = 1044992;

    private final Context context;
    private ItemLoadListener listener;
    private final List<ModuleItem> allItems = new ArrayList<>();

    public ItemLoadPresenter(Context context, ItemLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadItems() {
        allItems.clear();
        try {
            List<MenuNavBean> menus = MainPageComponentAbilityIndex.getCheckedMenuNavList();
            if (menus != null) {
                for (MenuNavBean menu : menus) {
                    if (menu.getShowType() == SHOW_TYPE_ICON) {
                        // A menu with no name resource (0) is shown under its menu id.
                        String name = menu.getMenuName() != 0 ? context.getString(menu.getMenuName()) : menu.getMenuId();
                        allItems.add(new ModuleItem(menu.getMenuNavIconBean().getTabNormalIconId(), name,
                                menu.getCategory(), menu.getMenuId(), menu));
                    }
                }
            }
        } catch (Exception e) {
            // A failed menu query leaves allItems empty or partly filled; the saved-choice step
            // still runs on whatever was collected.
            e.printStackTrace();
        }
        List<ModuleItem> selected = new ArrayList<>();
        String saved = EncryptedPrefs.getInstance(context).getString(cachePrefix() + "Key_Main_V8_Module");
        if (TextUtils.isEmpty(saved)) {
            selected.addAll(allItems);
        } else {
            // The selection follows the saved order, e.g. saved "Video;Alarm" gives Video then
            // Alarm. Saved names no longer offered are skipped, and each name takes its first
            // matching item.
            for (String name : saved.split(";")) {
                for (ModuleItem item : allItems) {
                    if (TextUtils.equals(item.getName(), name)) {
                        selected.add(item);
                        break;
                    }
                }
            }
        }
        if (listener != null) {
            listener.onItemsLoaded(selected);
        }
    }

    private String cachePrefix() {
        try {
            UserInfo userInfo = MainPageComponentAbilityIndex.getUserInfo();
            // Server ip plus user name keeps a separate choice per server and account. With no
            // user only the ip is used, and any failure gives an empty prefix.
            return CommonModuleProxy.getInstance().getEnvironmentInfo().getServerIp() + (userInfo == null ? "" : userInfo.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public List<ModuleItem> allItems() {
        // Returns a copy, so callers cannot change the presenter's list.
        return new ArrayList<>(allItems);
    }

    public void destroy() {
        listener = null;
    }

    public interface ItemLoadListener {
        void onItemsLoaded(List<ModuleItem> items);
    }
}
