/*
 * Configures a lazy search tree with an empty title and key, reporting no children and no further
 * pages to load.
 */
package com.talberel.organiztreecomponent.config

import business.cache.TreeLoaderConfig

class FusionSearchTreeConfig : TreeLoaderConfig() {
    override fun getTitle(): String {
        return ""
    }

    override fun getKey(): String {
        return ""
    }

    override fun isLazy(): Boolean {
        return true
    }

    override fun hasChildren(): Boolean {
        return false
    }

    override fun hasMore(): Boolean {
        return false
    }
}
