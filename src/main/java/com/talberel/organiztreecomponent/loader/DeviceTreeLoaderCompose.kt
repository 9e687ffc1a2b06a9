/*
 * Device-tree variant of DefaultTreeLoaderCompose that keeps the root and channel loading and
 * changes only paging. Its loadMore waits for group loading and preloads devices the same way as
 * the base class. It then asks the group module for a page of devices or channels beneath the
 * group instead of the group-tree page, and it does not call filterData.
 */
package com.talberel.organiztreecomponent.loader

import android.os.SystemClock
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import business.cache.AdapterInitParams

import com.android.business.entity.DataInfo

import java.util.Collections

/**
 * 设备树加载工具类
 *
 * @param lifecycleOwner 生命周期所有者
 * @param statusManager 状态管理器
 */
class DeviceTreeLoaderCompose(lifecycleOwner: LifecycleOwner, statusManager: AdapterInitParams) :
    DefaultTreeLoaderCompose(lifecycleOwner, statusManager) {

    override fun loadMore(parent: DataInfo, args: MutableMap<String, Any?>?): List<DataInfo> {
        val groupId = parent.getUuid()
        val treeType = args!!["key_tree_type"] as String
        val key = args["key_tree_key"] as String
        val lastData = args["key_last_data"] as? DataInfo

        if (TextUtils.isEmpty(groupId)) {
            //检测并等待群组加载完成
            while (groupModule.isLoadingAllGroup) {
                SystemClock.sleep(500)
            }
        }

        //检测并加载设备
        if (groupModule.isNeedPreLoadDevices(groupId)) {
            groupModule.checkAndLoadDevicesByGroupId(groupId)
        }

        //设备分页加载
        val dataList = groupModule.getGroupPageDevOrChlDepth(treeType, groupId, lastData, pageSize)
        // A null page from the group module becomes an empty list.
        if (dataList != null) {
            //分配地址
            assignAddresses(key, dataList)
            return dataList
        }
        return Collections.emptyList()
    }
}
