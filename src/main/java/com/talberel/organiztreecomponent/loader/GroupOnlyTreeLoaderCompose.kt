/*
 * Group-only loader whose filterData strips every non-group node from each page loaded by the
 * inherited loadMore, so only organization nodes receive addresses and reach the tree.
 */
package com.talberel.organiztreecomponent.loader

import androidx.lifecycle.LifecycleOwner

import business.cache.AdapterInitParams

import com.android.business.entity.DataInfo

import datainfo.DataInfoUtils

/**
 * 只有组织树加载工具类
 *
 * @param lifecycleOwner 生命周期所有者
 * @param statusManager 状态管理器
 */
class GroupOnlyTreeLoaderCompose(lifecycleOwner: LifecycleOwner, statusManager: AdapterInitParams) :
    DefaultTreeLoaderCompose(lifecycleOwner, statusManager) {
    override fun filterData(dataList: List<DataInfo>) {
        // Removes entries in place through a cast iterator, so the list passed in must support
        // removal.
        val iterator = dataList.iterator() as MutableIterator<DataInfo>
        while (iterator.hasNext()) {
            val dataInfo = iterator.next()
            if (!DataInfoUtils.isGroupNode(dataInfo)) {
                iterator.remove()
            }
        }
    }
}
