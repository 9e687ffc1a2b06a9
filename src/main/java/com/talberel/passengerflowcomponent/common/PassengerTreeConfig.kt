/*
 * Configures a tree loader for choosing channels: a string-resource title, no key, nodes that have
 * children and more to load, all collapsed at start.
 */
package com.talberel.passengerflowcomponent.common

import business.cache.TreeLoaderConfig
import util.Utils
import com.talberel.passengerflowcomponent.R

class PassengerTreeConfig : TreeLoaderConfig() {
    override fun getTitle(): String {
        return Utils.getContext().getString(R.string.passenger_flow_select_by_channel)
    }

    override fun getKey(): String? {
        return null
    }

    override fun hasChildren(): Boolean {
        return true
    }

    override fun isExpandedByDefault(): Boolean {
        return false
    }

    override fun hasMore(): Boolean {
        return true
    }
}
