package business.cache;

import android.os.Bundle;

/**
 * 树形加载器配置 - 定义树节点加载和展示的配置
 */
public abstract class TreeLoaderConfig {
    /**
     * Null when the no-argument constructor was used.
     */
    protected Bundle bundle;

    public TreeLoaderConfig(Bundle bundle) {
        this.bundle = bundle;
    }

    public TreeLoaderConfig() {
    }

    /** 节点数据唯一key */
    public abstract String getKey();

    /** 节点标签信息 */
    public abstract String getTitle();

    public String getGroup() {
        return null;
    }

    public String getTextFor(int column) {
        return null;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isPinned() {
        return false;
    }

    public String getLoaderName() {
        return "default_tree_loader";
    }

    public String getSubtitle() {
        return null;
    }

    public int getOrder() {
        return Integer.MAX_VALUE;
    }

    /**
     * 节点的图标
     */
    public String getIcon() {
        return null;
    }

    /**
     * 节点在当前层级的下标
     */
    public int getPosition() {
        return -1;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    /**
     * 是否有子节点
     */
    public abstract boolean hasChildren();

    // 默认与 hasChildren() 一致
    public boolean isRefreshable() {
        // Follows hasChildren unless overridden, so a leaf node is not refreshable by default.
        return hasChildren();
    }

    /**
     * 是否延迟加载
     */
    public boolean isLazy() {
        return false;
    }

    public boolean isDraggable() {
        return true;
    }

    public boolean isSwipeable() {
        return true;
    }

    /**
     * 是否可多选
     */
    public final boolean isMultiSelect() {
        // getFlags is a bit mask: 1 is selectable, 2 is multi-select and 4 is cacheable. These
        // three readers are final, so behaviour changes by overriding getFlags. For example,
        // returning 5 keeps selectable and cacheable but turns multi-select off.
        return (getFlags() & 2) != 0;
    }

    /**
     * 是否可单选
     */
    public final boolean isSelectable() {
        return (getFlags() & 1) != 0;
    }

    public boolean hasMore() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * 是否展开（默认否）
     *
     * @return 是否展开
     */
    public boolean isExpandedByDefault() {
        return false;
    }

    public boolean isCollapsed() {
        return false;
    }

    public final boolean isCacheable() {
        return (getFlags() & 4) != 0;
    }

    public int getPageSize() {
        return 1;
    }

    public int getPageLimit() {
        return 20;
    }

    public int getFlags() {
        // 7 sets all three bits, so every flag is on by default.
        return 7;
    }

    /** The data loader of the tree, as registered with TreeRegistry.registerDataSource. */
    public String getLoaderKey() {
        return getLoaderName();
    }

    /** The tree page's options, read by the organisation tree; each is off unless a config sets it. */
    public boolean isShowFavorite() {
        return false;
    }

    public boolean isShowSearch() {
        return false;
    }

    /** Whether the user's choice of display (by groups or by devices) applies to this tree. */
    public boolean isOrgTreeSwitchable() {
        return false;
    }

    /** 2: the tree is a page of its host, which handles Back itself. */
    public int getDisplayMode() {
        return 0;
    }

    public boolean isDoorListen() {
        return false;
    }

    public boolean isSortEnable() {
        return false;
    }

    /** Whether the choice is kept when the tree is left without confirming. */
    public boolean isKeepSelect() {
        return false;
    }

    /** 0: the tree's rows are kept when its view goes. */
    public int getSaveMode() {
        return 0;
    }

    /** Whether pulling down reloads through the loader rather than reloading all groups. */
    public boolean isLoaderRefresh() {
        return false;
    }

    public int getEmptyImg() {
        return -1;
    }

    public int getSelectType() {
        return 0;
    }

    /** The tree's search page: its confirm button, the door pushes it follows, and the names of its three kinds. */
    public boolean isConfirmVisible() {
        return true;
    }

    public boolean isDoorPushEnabled() {
        return isDoorListen();
    }

    /** Whether the search loads its tree lazily. */
    public boolean isLazyLoad() {
        return false;
    }

    public String getOrgTitle() {
        return null;
    }

    public String getDeviceTitle() {
        return null;
    }

    public String getChannelTitle() {
        return null;
    }

    /** What confirming sends the tree's caller under its type: the chosen ids. */
    public Object getConfirmValue(java.util.List<String> ids) {
        return ids;
    }
}
