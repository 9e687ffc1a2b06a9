/*
 * Holds the home page's shared state in one process-wide instance: the widgets other modules
 * register, the widgets the user shows, the grid's selected and full module lists, and the
 * recent-play history. getWidgets rebuilds the shown list from the saved keys. The add and remove
 * methods and getUnAvailableWidgets then work on that list, and saveWidgets writes it back. Access
 * to the widget and module lists goes through methods synchronized on the manager. Static helpers
 * read and write the first-open and guide flags, open grid features and build the editing shake
 * animation.
 */
package component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.Fragment;

import com.talberel.base.inner.IBaseUI;
import com.talberel.mainpagemodule.R;
import com.talberel.mainpagemodule.mainpage.MainFragment;
import com.talberel.mainpagemodule.widget.GroupingItemLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.RecentPlayAdapter;
import app.permission.util.EncryptedPrefs;
import model.HomeWidget;
import model.ModuleItem;

/**
 * The home page's state: the widget cards other modules register and the ones each user shows
 * (saved per server and user as keys joined by ";"), the feature modules of the grid and the
 * recent-play history handed to its full list.
 */
public class MainPageComponentManager {
    private static final String KEY_WIDGETS = "Key_Main_V8_Widget";
    private static final String KEY_FIRST_INIT = "Key_Main_First_Init";
    private static final String KEY_CUSTOM_MODE = "Key_Main_Custom_Mode";
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile MainPageComponentManager instance;

    /**
     * Insertion-ordered, so with no saved choice the widgets appear in registration order.
     * Registering a key again replaces its fragment in place.
     */
    private final Map<String, Fragment> registeredWidgets = new LinkedHashMap<>();
    /**
     * The widgets shown; getWidgets and saveWidgets set it, and addHomeWidget and removeWidget
     * edit it.
     */
    private final List<HomeWidget> availableWidgets = new ArrayList<>();
    private final List<ModuleItem> moduleItems = new ArrayList<>();
    private final List<ModuleItem> allModuleItems = new ArrayList<>();
    /**
     * Held by reference, not copied, so the getter hands out the same list the setter received.
     */
    private List<RecentPlayAdapter.HistoryItem> recentPlayList = new ArrayList<>();

    public static MainPageComponentManager getInstance() {
        if (instance == null) {
            synchronized (MainPageComponentManager.class) {
                if (instance == null) {
                    instance = new MainPageComponentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call returns a new MainFragment; the context is not used.
     */
    public Fragment getMainPageFragment(Context context) {
        return new MainFragment();
    }

    public synchronized void registerCustomWidgetFragment(String moduleKey, Fragment fragment) {
        registeredWidgets.put(moduleKey, fragment);
    }

    /** The widgets the user shows, in the saved order; all registered ones until a choice is saved. */
    public synchronized List<HomeWidget> getWidgets(String userKey, Context context) {
        availableWidgets.clear();
        // Reads the key saveWidgets writes when userKey equals the prefix passed to it.
        String saved = EncryptedPrefs.getInstance(context).getString(userKey + KEY_WIDGETS);
        if (TextUtils.isEmpty(saved)) {
            for (Map.Entry<String, Fragment> entry : registeredWidgets.entrySet()) {
                availableWidgets.add(new HomeWidget(entry.getKey(), entry.getValue()));
            }
        } else {
            // Saved keys whose widget is no longer registered are dropped, e.g. "a;b" with only b
            // registered shows b. The lone ";" saved for an empty choice splits into no keys and
            // shows nothing.
            for (String key : saved.split(";")) {
                Fragment fragment = registeredWidgets.get(key);
                if (fragment != null) {
                    availableWidgets.add(new HomeWidget(key, fragment));
                }
            }
        }
        return new ArrayList<>(availableWidgets);
    }

    public synchronized List<HomeWidget> getAvailableWidgets() {
        return new ArrayList<>(availableWidgets);
    }

    public synchronized List<HomeWidget> getSelectedWidgets() {
        return new ArrayList<>(availableWidgets);
    }

    /** Registered widgets that are not shown. */
    public synchronized List<HomeWidget> getUnAvailableWidgets() {
        List<HomeWidget> widgets = new ArrayList<>();
        for (Map.Entry<String, Fragment> entry : registeredWidgets.entrySet()) {
            // Membership is tested by module key against the shown list, so the result is current
            // only after getWidgets or saveWidgets.
            if (indexOfWidget(entry.getKey()) < 0) {
                widgets.add(new HomeWidget(entry.getKey(), entry.getValue()));
            }
        }
        return widgets;
    }

    public List<HomeWidget> getAddableWidgets() {
        return getUnAvailableWidgets();
    }

    private int indexOfWidget(String moduleKey) {
        for (int i = 0; i < availableWidgets.size(); i++) {
            if (TextUtils.equals(availableWidgets.get(i).getModuleKey(), moduleKey)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void addHomeWidget(HomeWidget widget) {
        // Ignores null and any key already shown, so no widget appears twice.
        if (widget != null && indexOfWidget(widget.getModuleKey()) < 0) {
            availableWidgets.add(widget);
        }
    }

    public synchronized void removeWidget(HomeWidget widget) {
        if (widget != null) {
            int index = indexOfWidget(widget.getModuleKey());
            if (index >= 0) {
                availableWidgets.remove(index);
            }
        }
    }

    /** Keeps the widgets in the given order as the user's choice. */
    public synchronized void saveWidgets(Context context, String prefix, List<HomeWidget> widgets) {
        // Replaces the shown list with the given one, so the in-memory state matches what is
        // saved.
        availableWidgets.clear();
        StringBuilder keys = new StringBuilder();
        for (HomeWidget widget : widgets) {
            availableWidgets.add(widget);
            keys.append(widget.getModuleKey()).append(';');
        }
        // An empty choice is saved as ";" rather than as nothing, because getWidgets treats an
        // empty value as no choice and would then show every registered widget.
        if (keys.length() == 0) {
            keys.append(';');
        }
        EncryptedPrefs.getInstance(context).putString(prefix + KEY_WIDGETS, keys.toString());
    }

    public synchronized void setModuleItems(List<ModuleItem> items) {
        moduleItems.clear();
        moduleItems.addAll(items);
    }

    public synchronized void saveModuleItems(Context context, List<ModuleItem> items) {
        // Only the in-memory full list changes; the context is not used and nothing is persisted.
        allModuleItems.clear();
        allModuleItems.addAll(items);
    }

    public synchronized List<ModuleItem> getSelectedModules() {
        return new ArrayList<>(moduleItems);
    }

    /**
     * Returns the first module with a matching name, or null when none matches.
     */
    public synchronized ModuleItem getModuleByName(String name) {
        for (ModuleItem item : allModuleItems) {
            if (TextUtils.equals(item.getName(), name)) {
                return item;
            }
        }
        return null;
    }

    /** All modules grouped by category, in the order the categories first appear. */
    public synchronized List<GroupingItemLayout.ModuleGroup> getGroupingItems() {
        Map<String, GroupingItemLayout.ModuleGroup> groups = new LinkedHashMap<>();
        for (ModuleItem item : allModuleItems) {
            // A null category is grouped with the empty one.
            String category = item.getCategory() == null ? "" : item.getCategory();
            GroupingItemLayout.ModuleGroup group = groups.get(category);
            if (group == null) {
                group = new GroupingItemLayout.ModuleGroup();
                group.title = category;
                // A group takes the icon of the first module found in its category.
                group.iconRes = item.getIconRes();
                group.items = new ArrayList<>();
                groups.put(category, group);
            }
            group.items.add(item);
        }
        return new ArrayList<>(groups.values());
    }

    public List<RecentPlayAdapter.HistoryItem> getRecentPlayList() {
        return recentPlayList;
    }

    public void setRecentPlayList(List<RecentPlayAdapter.HistoryItem> recentPlayList) {
        this.recentPlayList = recentPlayList;
    }

    /** True until the home page was opened once (then its header starts expanded). */
    public static boolean isFirstInit(Context context) {
        EncryptedPrefs prefs = EncryptedPrefs.getInstance(context);
        // Reads the flag and sets it in the same call, so it returns true only once for the stored
        // preferences, on the first home-page open.
        boolean first = !prefs.getBoolean(KEY_FIRST_INIT, false);
        if (first) {
            prefs.putBoolean(KEY_FIRST_INIT, true);
        }
        return first;
    }

    /** True until the module-edit guide was shown. */
    public static boolean isCustomMode(Context context) {
        // Defaults to true while markGuideShown has never stored a value.
        return EncryptedPrefs.getInstance(context).getBoolean(KEY_CUSTOM_MODE, true);
    }

    public static void markGuideShown(Context context, boolean customMode) {
        EncryptedPrefs.getInstance(context).putBoolean(KEY_CUSTOM_MODE, customMode);
    }

    /** Opens a feature of the grid; a menu without a screen is a right the user lacks. */
    public static void startMenuActivity(Context context, Intent intent, String menuId, IBaseUI baseUiProxy) {
        if (intent == null) {
            baseUiProxy.toast(R.string.common_no_rights);
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Animation shake() {
        // Rocks between -1.5 and 1.5 degrees about the view's centre, reversing every 120 ms
        // without end, until the caller cancels or clears it.
        RotateAnimation animation = new RotateAnimation(-1.5f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(120);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public static Animation getItemAnimation() {
        // Each call builds a new animation, so items and widgets never share one running instance.
        return shake();
    }

    public static Animation getWidgetAnimation() {
        return shake();
    }
}
