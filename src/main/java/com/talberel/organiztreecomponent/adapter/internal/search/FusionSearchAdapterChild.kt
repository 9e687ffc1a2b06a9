/*
 * Binds mixed channel and device search results by routing each item to a binder chosen by its
 * type key. Binders come from AdapterChildFactory and are cached per key in childAdapters, so each
 * key gets one binder that shares this child's listener. shouldSkip, getItemViewType and
 * onBindSecondary delegate to that binder and fall back to the base class when no key is found.
 * onBindView sets the icon and path itself.
 */
package com.talberel.organiztreecomponent.adapter.internal.search

import android.os.Bundle
import business.cache.TreeItemBinder
import business.cache.TreeItemViewHolder
import com.android.business.entity.ChannelInfo
import com.android.business.entity.DataInfo
import com.android.business.entity.DeviceInfo
import com.talberel.organiztreecomponent.adapter.internal.base.CheckGoneAdapterChild
import datainfo.DataInfoIcons
import datainfo.DataInfoQuery
import datainfo.DataInfoUtils
import adapterfactory.AdapterChildFactory
import java.util.HashMap

class FusionSearchAdapterChild(params: Bundle) : CheckGoneAdapterChild(params) {
    private val childAdapters = HashMap<String, TreeItemBinder<DataInfo>>()

    // Returns the cached adapter child for the item's type key, creating it on first use.
    private fun getAdapterChild(info: DataInfo?): TreeItemBinder<DataInfo>? {
        // Items that are not ChannelInfo must be DeviceInfo, or the cast throws.
        val key: String? = if (info is ChannelInfo) {
            DataInfoQuery.getChannelKey(info)
        } else {
            DataInfoQuery.getDeviceKey(info as DeviceInfo)
        }

        if (key != null) {
            var adapterChild = childAdapters[key]
            if (adapterChild == null) {
                // The listener is passed only when a binder is created, so a cached binder keeps
                // the listener it was given at that time.
                adapterChild = AdapterChildFactory.create(context, loader, loaderKey, key, arguments)
                adapterChild.setListener(listener)
                childAdapters[key] = adapterChild
            }
            return adapterChild
        }
        return null
    }

    override fun onBindView(
        viewHolder: TreeItemViewHolder,
        position: Int,
        dataInfo: DataInfo
    ) {
        // Every item bound here must be a ChannelInfo, or the cast fails.
        val info = dataInfo as ChannelInfo
        val key = DataInfoQuery.getChannelKey(info)
        if (key != null) {
            // Only the first icon resource in the returned array is used for the left icon.
            val res = DataInfoIcons.getIcons(info, key)
            viewHolder.leftIcon.setImageResource(res[0])
            val pathText = viewHolder.tvPath
            pathText.setText(DataInfoUtils.getPath(dataInfo))
        } else {
            super.onBindView(viewHolder, position, dataInfo)
        }
    }

    override fun onBindSecondary(viewHolder: TreeItemViewHolder, position: Int, dataInfo: DataInfo) {
        // Devices whose key is SINGLEPREVIEWTYPE skip the per-key binder and use the base binding.
        if (DataInfoQuery.getDeviceKey(dataInfo as DeviceInfo) != "SINGLEPREVIEWTYPE") {
            val adapterChild = getAdapterChild(dataInfo)
            if (adapterChild != null) {
                adapterChild.onBindSecondary(viewHolder, position, dataInfo)
            } else {
                super.onBindSecondary(viewHolder, position, dataInfo)
            }
        } else {
            super.onBindSecondary(viewHolder, position, dataInfo)
        }
    }

    override fun shouldSkip(dataInfo: DataInfo): Boolean {
        val adapterChild = getAdapterChild(dataInfo)
        return adapterChild?.shouldSkip(dataInfo) ?: super.shouldSkip(dataInfo)
    }

    override fun getItemViewType(dataInfo: DataInfo): Int {
        val adapterChild = getAdapterChild(dataInfo)
        return adapterChild?.getItemViewType(dataInfo) ?: super.getItemViewType(dataInfo)
    }

    override fun getDisplayMode(): Int {
        return 1
    }

}
