/*
 * Holds tree-loader settings as properties, and createConfig wraps them in an anonymous
 * TreeLoaderConfig whose getters read those properties at call time. showLoading and searchEnable
 * are aliases for showLoadingIcon and searchEnabled, and setting showLoadingIcon also sets
 * showIcon, which has no other public writer. Getter names often differ from the properties they
 * read, so the mapping inside createConfig is what decides each value.
 */
package com.talberel.ui.tree.dsl

import android.os.Bundle
import business.cache.TreeLoaderConfig

class ConfigDsl {
    /**
     * Reported by getFlags.
     */
    var retryCount: Int = 7

    /** showLoadingIcon and searchEnabled under the names the store tree sets; selectIcon: the icon of a picked row. */
    var showLoading: Boolean
        get() = showLoadingIcon
        set(value) { showLoadingIcon = value }
    /**
     * Reading or writing this goes straight through to searchEnabled, which isPinned returns.
     */
    var searchEnable: Boolean
        get() = searchEnabled
        set(value) { searchEnabled = value }
    var selectIcon: Int = 0

    var title: String = ""
    var hint: String = ""
    var searchHint: String = ""
    val placeholderText: String = ""
    val footerText: String=""

    val pageSize: Int = 20
    val nameResolver: ((Int) -> String?)? = null
    val showFilter: Boolean = false
    /**
     * Returned by getOrder.
     */
    val maxDepth: Int = Int.MAX_VALUE
    /**
     * Returned by getPageSize, while getPageLimit returns pageSize.
     */
    var initialLevel: Int = 1
    /**
     * Returned by getPosition; -1 is the starting value.
     */
    var selectedIndex: Int = -1
    val loaderName = "default_tree_loader"

    /**
     * Setting showLoading = true runs this setter, so showLoadingIcon and showIcon both become
     * true, and isAvailable and hasChildren then return true.
     */
    var showLoadingIcon: Boolean = false
        set(value) {
            field = value
            showIcon = value
        }


    var showFolders: Boolean = true
    var showBadge: Boolean = false
    var showCount: Boolean = false
    var showRoot: Boolean = true
    var showChildren: Boolean = true
    val allowDrag: Boolean = false
    val showDevices: Boolean = true
    val showFooter: Boolean = false

    /**
     * Only the showLoadingIcon setter writes this, so it always holds the last value given to
     * showLoadingIcon or showLoading.
     */
    var showIcon : Boolean = false
        private set
    var lazyLoad : Boolean = false // 懒加载
    var searchEnabled : Boolean = true
    var autoRefresh : Boolean = false
    /**
     * Combined with showLoadingIcon in hasChildren.
     */
    var multiChoice : Boolean = false
    var confirmText : String = ""


    // ---- DSL 构建方法 ----
    fun createConfig(params: Bundle): TreeLoaderConfig {
        // Each override reads the current property value, so changes made after createConfig show
        // up in later getter calls.
        return object : TreeLoaderConfig(params) {

            override fun getOrder(): Int {
                return maxDepth
            }

            override fun getTitle(): String? {
                return this@ConfigDsl.title
            }

            override fun getKey(): String? {
                return hint
            }

            override fun getSubtitle(): String? {
                return searchHint
            }

            override fun getIcon(): String? {
                return placeholderText
            }

            override fun getGroup(): String? {
                return footerText
            }
            override fun isRefreshable(): Boolean {
                return showDevices
            }
            override fun getPageSize(): Int {
                return initialLevel
            }
            override fun getPageLimit(): Int {
                return this@ConfigDsl.pageSize
            }
            override fun getPosition(): Int {
                return selectedIndex
            }

            override fun isCollapsed(): Boolean {
                return showBadge
            }
            override fun hasMore(): Boolean {
                return autoRefresh
            }
            override fun isDraggable(): Boolean {
                return showRoot
            }

            override fun isEnabled(): Boolean {
                return showFooter
            }
            override fun isSwipeable(): Boolean {
               return showChildren
            }

            override fun isVisible(): Boolean {
                return showFolders
            }
            override fun isExpandedByDefault(): Boolean {
                return showFilter
            }

            /**
             * For example, multiChoice = true with showLoadingIcon = false still gives true; only
             * both false gives false.
             */
            override fun hasChildren(): Boolean {
                // a multi-choice tree has the confirm panel
                return showLoadingIcon || multiChoice
            }
            override fun isLazy(): Boolean {
                return allowDrag
            }
            override fun isLoading(): Boolean {
                return lazyLoad
            }
            override fun isReadOnly(): Boolean {
                return showCount
            }
            override fun isPinned(): Boolean {
                return searchEnabled
            }
            override fun isAvailable(): Boolean {
                return showIcon
            }

            override fun getFlags(): Int {
                return retryCount
            }

            /**
             * With no nameResolver, every level yields null.
             */
            override fun getTextFor(level: Int): String? {
                return nameResolver?.invoke(level)
            }
            override fun getLoaderName(): String {
                return   this@ConfigDsl.loaderName
            }



        }


    }
}
