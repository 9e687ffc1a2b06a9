/*
 * Process-wide lookup tables, keyed by string, for tree binder classes, config classes, data
 * source classes and builder objects, plus the activity and fragment classes that host a tree.
 * Registration puts entries into plain static maps. The getters return unmodifiable views of those
 * same maps, so later registrations show through views fetched earlier. The host classes are
 * public static fields that stay null until a setter or a direct assignment fills them.
 */
package business.cache;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tree.builder.TreeBuilder;

public final class TreeRegistry {
    /**
     * Registering the same key a second time replaces the class stored earlier.
     */
    private static final Map<String, Class<? extends TreeItemBinder<?>>> adapterRegistry = new HashMap<>();
    private static final Map<String, Class<? extends TreeLoaderConfig>> loaderRegistry = new HashMap<>();
    private static final Map<String, Class<? extends TreeDataSource<?>>> dataSourceRegistry = new HashMap<>();
    private static final Map<String, TreeBuilder<?>> factoryRegistry = new HashMap<>();

    /**
     * Written by the setters below or directly, since the fields are public; each stays null until
     * then.
     */
    public static Class<? extends FragmentActivity> activityClass, secondaryActivityClass;
    public static Class<? extends Fragment> fragmentClass, secondaryFragmentClass;

    /**
     * 注册树形数据绑定器
     *
     * @param key      绑定器key
     * @param adapterClass 绑定器类
     */
    public static void registerAdapter(@NonNull String key, @NonNull Class<? extends TreeItemBinder<?>> adapterClass) {
        adapterRegistry.put(key, adapterClass);
    }

    /**
     * 注册树形数据配置加载器
     *
     * @param key       加载器key
     * @param loaderClass 加载器类
     */
    public static void registerLoader(String key, Class<? extends TreeLoaderConfig> loaderClass) {
        loaderRegistry.put(key, loaderClass);
    }

    /**
     * 注册工厂类
     *
     * @param key     工厂key
     * @param factory 工厂对象
     */
    public static void registerFactory(String key, TreeBuilder factory) {
        // Stores the given builder object itself, so every lookup under this key shares one
        // instance.
        factoryRegistry.put(key, factory);
    }

    /**
     * 注册数据源
     *
     * @param key         数据源key
     * @param dataSourceClass 数据源类
     */
    public static void registerDataSource(String key, Class<? extends TreeDataSource<?>> dataSourceClass) {
        dataSourceRegistry.put(key, dataSourceClass);
    }

    public static Map<String, Class<? extends TreeItemBinder<?>>> getAdapters() {
        // A read-only view, not a copy: a put through it throws UnsupportedOperationException,
        // while later registerAdapter calls still appear in it.
        return Collections.unmodifiableMap(adapterRegistry);
    }

    public static Map<String, Class<? extends TreeLoaderConfig>> getLoaders() {
        return Collections.unmodifiableMap(loaderRegistry);
    }

    public static Map<String, TreeBuilder<?>> getFactories() {
        return Collections.unmodifiableMap(factoryRegistry);
    }

    public static Map<String, Class<? extends TreeDataSource<?>>> getDataSources() {
        return Collections.unmodifiableMap(dataSourceRegistry);
    }

    public static void setActivityClass(Class<? extends FragmentActivity> activityClass) {
        TreeRegistry.activityClass = activityClass;
    }

    public static void setFragmentClass(Class<? extends Fragment> fragmentClass) {
        TreeRegistry.fragmentClass = fragmentClass;
    }

    public static void setSecondaryActivityClass(Class<? extends FragmentActivity> secondaryActivityClass) {
        TreeRegistry.secondaryActivityClass = secondaryActivityClass;
    }

    public static void setSecondaryFragmentClass(Class<? extends Fragment> secondaryFragmentClass) {
        TreeRegistry.secondaryFragmentClass = secondaryFragmentClass;
    }
}
