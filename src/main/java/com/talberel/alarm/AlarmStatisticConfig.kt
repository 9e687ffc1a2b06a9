/*
 * Supplies fixed settings for the tree loader named group_only_tree_loader. The title and key come
 * from string resources through the application context. The tree is hidden, collapsed, has no
 * children, reports more data and uses flags 4.
 */
package com.talberel.alarm

import app.permission.util.AppContext
import business.cache.TreeLoaderConfig

class AlarmStatisticConfig : TreeLoaderConfig() {
    override fun getTitle(): String =
        AppContext.getContext().getString(R.string.alarm_statistic_org)
    override fun getKey(): String =
        AppContext.getContext().getString(R.string.common_sure)
    override fun isVisible(): Boolean =
        false
    override fun isCollapsed(): Boolean =
        true
    override fun getLoaderName(): String =
        "group_only_tree_loader"
    override fun getFlags(): Int =
        4
    override fun hasChildren(): Boolean =
        false
    override fun hasMore(): Boolean =
        true
}
