/*
 * Configures a collapsed, read-only tree from the given Bundle, loaded by parking_lot_loader. It
 * has a null key and title and two items per page, and it reports no children, no swiping and no
 * further pages.
 */
package com.talberel.organiztreecomponent.config

import android.os.Bundle
import business.cache.TreeLoaderConfig

class VisitorEntranceConfig : TreeLoaderConfig {

    constructor(params: Bundle) : super(params)

    override fun getKey(): String? {
        return null
    }

    override fun isCollapsed(): Boolean {
        return true
    }

    override fun getLoaderName(): String? {
        return "parking_lot_loader"
    }

    override fun getPageSize(): Int {
        return 2
    }

    override fun isReadOnly(): Boolean {
        return true
    }

    override fun isSwipeable(): Boolean {
        return false
    }

    override fun hasChildren(): Boolean {
        return false
    }

    override fun getTitle(): String? {
        return null
    }

    override fun hasMore(): Boolean {
        return false
    }
}
