/*
 * Configures a hidden, collapsed, read-only tree loaded by view_tree_loader. Its title comes from
 * a string resource, and it reports no children, dragging, swiping, default expansion or loading
 * state.
 */
package com.talberel.organiztreecomponent.config

import util.Utils
import com.talberel.padgrouptreecomponent.R

class ViewConfig : PreviewConfig() {

    override fun getTitle(): String {
        return Utils.getContext().getString(R.string.tree_title_view)
    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun isCollapsed(): Boolean {
        return true
    }

    override fun getLoaderName(): String? {
        return "view_tree_loader"
    }

    override fun getPageLimit(): Int {
        // Int.MAX_VALUE leaves the page limit effectively unbounded.
        return Int.MAX_VALUE
    }

    override fun isReadOnly(): Boolean {
        return true
    }

    override fun hasChildren(): Boolean {
        return false
    }

    override fun isExpandedByDefault(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun isSwipeable(): Boolean {
        return false
    }

    override fun isLoading(): Boolean {
        return false
    }
}
