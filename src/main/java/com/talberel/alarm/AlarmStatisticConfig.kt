package com.talberel.alarm

import app.permission.util.AppContext
import business.cache.TreeLoaderConfig

/**
 * Fixed tree-loader settings; title and key are resolved from string resources on every access
 * rather than stored.
 */
class AlarmStatisticConfig : TreeLoaderConfig() {
    override val title: String
        get() = AppContext.getContext().getString(R.string.alarm_statistic_org)
    override val key: String
        get() = AppContext.getContext().getString(R.string.common_sure)
    override val isVisible: Boolean
        get() = false
    override val isCollapsed: Boolean
        get() = true
    override val loaderName: String
        get() = "group_only_tree_loader"
    override val flags: Int
        get() = 4
    override val hasChildren: Boolean
        get() = false
    override val hasMore: Boolean
        get() = true
}
