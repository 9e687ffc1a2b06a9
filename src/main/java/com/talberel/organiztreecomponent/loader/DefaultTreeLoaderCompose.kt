/*
 * Loads organization tree data for a TreeDataSource on the calling thread, blocking in 500 ms
 * sleeps while group or device data is still loading. loadSingle polls for the root group,
 * loadMore fetches a page of up to pageSize children under a group, and loadInitial lists a
 * device's channels. Every returned node gets a display address written through assignAddresses.
 * Subclasses change paging or filtering by overriding loadMore or filterData. A lifecycle observer
 * clears the loading flag on ON_DESTROY so that a pending root poll exits.
 */
package com.talberel.organiztreecomponent.loader

import android.os.SystemClock
import android.text.TextUtils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import business.cache.AdapterInitParams
import business.cache.TreeDataSource

import com.android.business.common.CommonModuleProxy
import com.android.business.device.DeviceModuleImpl
import com.android.business.entity.ChannelInfo
import com.android.business.entity.DataInfo
import com.android.business.entity.DeviceInfo
import com.android.business.group.GroupModuleImpl
import com.android.business.group.GroupModuleInterface
import com.android.business.group.GroupModuleProxy

import datainfo.DataInfoQuery
import datainfo.DataInfoUtils

import java.util.Collections

/**
 * 默认树加载工具类
 *
 * @param lifecycleOwner 生命周期所有者
 * @param statusManager 状态管理器
 */
open class DefaultTreeLoaderCompose(lifecycleOwner: LifecycleOwner, statusManager: AdapterInitParams) :
    TreeDataSource<DataInfo>(lifecycleOwner, statusManager) {
    /**
     * Number of nodes requested per page by loadMore here and in DeviceTreeLoaderCompose.
     */
    protected val pageSize = 20

    /** 标记是否在加载中 */
    private var loading = false

    /**
     * 过滤树形结构数据
     *
     * @param dataList 树形结构数据
     */
    protected open fun filterData(dataList: List<DataInfo>) {}

    /** 分组模块实例 */
    val groupModule: GroupModuleInterface = GroupModuleImpl.getInstance()!!
    /**
     * Chooses the address lookup by node type. Devices and channels use their own lookups, with
     * the channel lookup taking the show-device-node setting. Any other node is treated as a group
     * and looked up by uuid.
     */
    protected fun assignAddresses(key: String, dataInfos: List<DataInfo>) {
        // Read once per call, so every node in the batch uses the same setting.
        val groupTreeShowDeviceNode = CommonModuleProxy.getInstance().groupTreeShowDeviceNode
        // 遍历数据信息
        for (dataInfo in dataInfos) {
            var address = ""

            if (dataInfo is DeviceInfo) {
                //获取设备地址
                address = DataInfoQuery.getDeviceAddress(dataInfo)
            } else if (dataInfo is ChannelInfo) {
                //获取实际显示地址
                address = DataInfoQuery.getChannelAddress(dataInfo, groupTreeShowDeviceNode)
            } else {
                //获取本节点地址信息
                address = DataInfoQuery.getGroupAddress(dataInfo.uuid)
            }
            //设置数据地址
            DataInfoUtils.setAddress(dataInfo, address)
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    loading = false
                }
            }
        })
    }

    /**
     * Expects parent to be a DeviceInfo and args to hold KEY_TREETYPE and key_tree_key as strings;
     * otherwise the cast or !! throws. The message type may be absent.
     */
    override fun loadInitial(parent: DataInfo, args: MutableMap<String, Any?>?): List<DataInfo> {
        val deviceInfo = parent as DeviceInfo
        val treeType = args!!["KEY_TREETYPE"] as String
        val messageType = args["KEY_MESSAGETYPE"] as? String
        val key = args["key_tree_key"] as String
        val dataInfos = DataInfoQuery.getDeviceChannels(deviceInfo, treeType, messageType)

        if (dataInfos != null && dataInfos.size > 0) {
            val data = DataInfoQuery.filterInvalidChannels(treeType, dataInfos)
            val temp = ArrayList(data)
            assignAddresses(key, temp)  //分配地址
            return temp
        }
        // A null or empty channel list yields an empty list.
        return Collections.emptyList()
    }

    /**
     * The tree type key here is key_tree_type, unlike KEY_TREETYPE in loadInitial and loadSingle.
     */
    override fun loadMore(parent: DataInfo, args: MutableMap<String, Any?>?): List<DataInfo> {
        val groupId = parent.getUuid()
        val treeType = args!!["key_tree_type"] as String
        val key = args["key_tree_key"] as String
        val lastData = args["key_last_data"] as? DataInfo

        // For a parent with an empty uuid, this waits in 500 ms steps for the group module to
        // finish loading all groups, with no timeout.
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
        // filterData may remove entries from this list in place, so addresses are assigned only to
        // the nodes that remain.
        val dataList = groupModule.getGroupTreePageData(treeType, groupId, lastData, pageSize)
        //过滤数据
        filterData(dataList)
        //分配地址
        assignAddresses(key, dataList)
        return dataList
    }

    override fun loadSingle(args: MutableMap<String, Any?>?): DataInfo? {
        // Set before the loop; the ON_DESTROY observer resets it, which ends polling early.
        this.loading = true
        val treeType = args!!["KEY_TREETYPE"] as String
        val key = args["key_tree_key"] as String
        val messageType = args["KEY_MESSAGETYPE"] as? String

        while (loading) {
            // Captured before the query, so if device loading finishes during a failed query, the
            // loop still runs one more attempt before giving up.
            val isAllDevLoadFinished = DeviceModuleImpl.getInstance().isAllDevLoadFinished
            try {
                //获取根节点的查询参数
                val groupList = DataInfoQuery.getRootGroupParam(treeType, messageType)
                //查询根节点信息
                val rootInfo = GroupModuleProxy.getInstance().getRootGroupInfo(groupList)
                if (null != rootInfo) {
                    val list = ArrayList<DataInfo>()
                    list.add(rootInfo)
                    //分配地址
                    assignAddresses(key, list)
                    loading = false
                    return rootInfo
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isAllDevLoadFinished) {
                break
            }
            SystemClock.sleep(500)
        }
        // Reached when all devices have loaded without a root being found, or when the owner was
        // destroyed.
        loading = false
        return null
    }

    companion object
}
