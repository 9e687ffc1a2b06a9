package business.cache;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.ui.tree.dsl.AdapterDsl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形列表项绑定器 - 定义树节点的渲染和交互逻辑
 *
 * @param <T> 节点数据类型
 */
public abstract class TreeItemBinder<T> {
    /**
     * Null until attach runs. Subclasses that read it in bind callbacks depend on attach having
     * been called first.
     */
    public Context context;

    /**
     * 外部数据监听器
     */
    public interface TreeDataListener<T> {
        /**
         * 设置多条数据
         *
         * @param items 数据集合
         */
        void onDataAppended(List<? extends T> items);

        /**
         * 刷新单个指定item
         *
         * @param item 数据对象
         */
        void setItemSelected(T item, boolean selectable);
    }

    /**
     * May be null, in which case getAdapterMode falls back to mode 0.
     */
    public final Bundle arguments;
    public TreeDataListener<T> listener;

    public AdapterInitParams loader;

    public String dataKey;
    public String loaderKey;
    @Nullable
    public Map<String, Object> extras;

    public AdapterDsl.AdapterChildRef<T> adapterDsl;

    public TreeItemBinder(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * 设置单个数据
     *
     * @param object 数据对象
     */
    public final void setItem(T object) {
        // Wraps the item in an immutable one-element list, so the listener always receives a list
        // of size 1.
        setItems(Collections.singletonList(object));
    }

    /**
     * 设置数据列表
     *
     * @param objects 数据列表
     */
    public final void setItems(List<? extends T> objects) {
        // With no listener registered the data is dropped. Nothing is queued for a later
        // setListener.
        if (null != listener) {
            listener.onDataAppended(objects);
        }
    }

    /**
     * 获取适配器模式
     *
     * @return 模式标识
     */
    protected int getAdapterMode() {
        // Bundle.getInt yields 0 when the key is absent, so a missing key and a null bundle both
        // give mode 0.
        return null != arguments ? arguments.getInt("key_tree_adapter_mode") : 0;
    }

    /**
     * 判断 Adapter 是否应用树模式
     *
     * @return 是否为树模式
     */
    public boolean isTreeMode() {
        // Only mode 1 counts as tree mode. Mode 0 and every other value do not.
        return 1 == getAdapterMode();
    }

    /**
     * 绑定上下文、数据加载器和key
     *
     * @param context 上下文
     * @param loader 数据加载器
     * @param loaderKey 加载器key
     * @param dataKey 数据key
     */
    @CallSuper
    public void attach(@NonNull Context context, AdapterInitParams loader,
                       String loaderKey, String dataKey) {
        // Marked CallSuper. An override that skips super leaves loader, context and both keys
        // null.
        this.loader = loader;
        this.context = context;
        this.loaderKey = loaderKey;
        this.dataKey = dataKey;
    }

    /**
     * 数据绑定回调
     *
     * @param holder   ViewHolder
     * @param position 位置
     * @param data     数据对象
     */
    public void onBindView(@NonNull TreeItemViewHolder holder, int position, T data) {
        bindPrimaryText(holder, position, data);
    }

    /** The text of a row (onBindView by default); the organisation tree's binders set this one. */
    public void bindPrimaryText(@NonNull TreeItemViewHolder holder, int position, T data) {
    }

    /**
     * 二级数据绑定回调
     *
     * @param holder ViewHolder
     * @param position 位置
     * @param data 数据对象
     */
    public void onBindSecondary(@NonNull TreeItemViewHolder holder, int position, T data) {
        bindSecondaryText(holder, position, data);
    }

    /** The text of a row (onBindSecondary by default); the organisation tree's binders set this one. */
    public void bindSecondaryText(@NonNull TreeItemViewHolder holder, int position, T data) {
    }

    /**
     * 点击拦截回调
     *
     * @param holder holder
     * @param position 位置
     * @param data 数据对象
     * @return 是否拦截，true表示拦截
     */
    public boolean onInterceptClick(@NonNull TreeItemViewHolder holder,
                                    int position, T data) {
        return false;
    }

    /**
     * 三级数据绑定回调
     *
     * @param holder ViewHolder
     * @param position 位置
     * @param data 数据对象
     */
    public void onBindTertiary(@NonNull TreeItemViewHolder holder, int position, T data) {
        bindTertiaryText(holder, position, data);
    }

    /** The text of a row (onBindTertiary by default); the organisation tree's binders set this one. */
    public void bindTertiaryText(@NonNull TreeItemViewHolder holder, int position, T data) {
    }

    /**
     * 视图附加时回调（可选）
     *
     * @param holder ViewHolder
     * @param data 数据对象
     * @param position 位置
     */
    public void onItemAttached(@NonNull TreeItemViewHolder holder, T data, int position) {
    }

    /**
     * 视图断开时回调（可选）
     *
     * @param holder ViewHolder
     * @param data 数据对象
     * @param position 位置
     */
    public void onItemDetached(@NonNull TreeItemViewHolder holder, T data, int position) {
    }

    /**
     * 条目类型定制（可选）
     *
     * @param data 数据对象
     * @return 类型标志
     */
    public int getItemViewType(T data) {
        // Returns 2 in tree mode and -1 otherwise. getItemSpanSize returns the same pair.
        return isTreeMode() ? 2 : -1;
    }

    /**
     * 网格布局时的列宽定制（可选）
     *
     * @param data 对象数据
     * @return 列宽度
     */
    public int getItemSpanSize(T data) {
        return isTreeMode() ? 2 : -1;
    }

    /**
     * 判断当前条目是否需要跳过处理（可选）
     *
     * @param data 数据对象
     * @return 是否跳过
     */
    public boolean shouldSkip(T data) {
        return false;
    }

    public final void putExtra(String key, Object value) {
        // extras stays null until the first putExtra, so readers must handle a null map. Putting a
        // repeated key replaces the earlier value.
        if (null == extras) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    /**
     * 刷新单个Item
     *
     * @param t item条目
     */
    public final void refreshItem(T t) {
        if (null != listener) {
            // Always reports selectable as true. Nothing happens when no listener is set.
            listener.setItemSelected(t, true);
        }
    }

    /**
     * 删除前操作（可选）
     *
     * @param t 数据对象
     */
    public void onBeforeRemove(T t) {
    }

    /**
     * 删除后操作（可选）
     *
     * @param t 数据对象
     */
    public void onAfterRemove(T t) {
    }

    /**
     * 是否可以进行拖拽
     *
     * @param user 数据对象
     * @return 是否可以拖拽
     */
    public boolean canDrag(T user) {
        return false;
    }

    /**
     * 注册数据监听器
     *
     * @param listener 数据监听器
     */
    public void setListener(TreeDataListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 是否启用头部元素
     *
     * @return true if enabled, false otherwise
     */
    public boolean isHeaderEnabled() {
        return false;
    }

    /**
     * 子类返回是否自动展开（可选）
     *
     * @return 是否自动展开，默认 true
     */
    public boolean isAutoExpand() {
        return true;
    }

    /**
     * 是否启用数据可选择功能（可选）
     *
     * @return 是否可选择，默认 true
     */
    public boolean isSelectable() {
        return true;
    }

    /**
     * 返回指定item是否需要被隐藏（可选）
     *
     * @param t item对象
     * @return 是否隐藏
     */
    public boolean isItemHidden(T t) {
        return false;
    }

    /**
     * 获取头部元素数量（可选）
     *
     * @return 头部元素数量
     */
    public int getHeaderCount() {
        return 0;
    }

    /**
     * 获取尾部元素数量（可选）
     *
     * @return 尾部元素数量
     */
    public int getFooterCount() {
        return 0;
    }

    /**
     * 绑定数据是否可进行点击交互（可选）
     *
     * @param data 数据对象
     * @return 是否可点击
     */
    public boolean isItemEnabled(T data) {
        // Defaults to false, so items are not clickable unless a subclass overrides this.
        return false;
    }

    /**
     * 获取适配器中item的默认选中位置（可选）
     */
    public int getDefaultPosition() {
        return -1;
    }

    /** Whether a channel / device row can be ticked (the organisation tree's binders; see isItemHidden / isItemEnabled). */
    public boolean isOnlineChannel(T data) {
        return true;
    }

    public boolean isOnlineDevice(T data) {
        return true;
    }

    /** Binds a row's count and check box; true when the binder did (none does by default). */
    public boolean bindCountAndCheck(@NonNull TreeItemViewHolder holder, int position, T data) {
        return false;
    }

    /** What a tap on a device does instead of opening it (a view hands its windows on); -1: it opens. */
    public int loadChannelList(T data) {
        return -1;
    }

    /** The tree's name of loadChannelList. */
    public int getClickType(T data) {
        return loadChannelList(data);
    }

    /** 1: the binder picks by check box and the tree reloads the choice on refresh. */
    public int getSelectMode() {
        return 0;
    }

    public boolean isDeviceExpandDisabled() {
        return false;
    }

    public void onGroupCollapsed(T data) {
    }

    public void onDeviceCollapsed(T data) {
    }

    /** Handles the pick of a node itself; true when it did. */
    public boolean selectInfo(T data) {
        return false;
    }

    /** Ticks or unticks a node. */
    public void toggleCheck(T data) {
        refreshItem(data);
    }

    /** A node was tapped: the binder handles it (shouldSkip, selectInfo), else its tick turns (true). */
    public boolean sendItem(T data) {
        if (!shouldSkip(data) && !selectInfo(data)) {
            toggleCheck(data);
            return true;
        }
        return false;
    }

    /** A node of the user's own (custom) tree was tapped in a search: it is handled as a tap. */
    public void onNodeClick(T data) {
        sendItem(data);
    }
}
