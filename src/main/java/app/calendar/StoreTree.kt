/*
 * Defines a store tree as a singleton TreeBuilder. The config and adapter blocks set display
 * options and bind group and device rows with their name and store address. The loader takes the
 * root from GroupStoreCache and each group's children from its dataList. Both searches walk the
 * cached store group recursively through the two private collectors, matching names
 * case-insensitively. They return an empty list when no root is cached.
 */
package app.calendar

import com.android.business.entity.CustomDevice
import com.android.business.entity.CustomGroup
import com.android.business.entity.DataInfo
import com.talberel.dssretailcomponent.R
import app.store.GroupStoreCache
import tree.builder.TreeBuilder
import util.Utils

/**
 * 智慧零售-门店树
 */
object StoreTree : TreeBuilder<DataInfo>("key_tree_retail", {
    config {
        this.autoRefresh = true
        this.title = ""
        this.showLoading = false
        this.showRoot = true
        this.searchHint = Utils.getContext().getString(R.string.retail_tab_store)
        this.showChildren = false
        this.searchEnable = true
        this.showCount = true
        this.showBadge = true
        this.retryCount = 6
        this.selectIcon = R.drawable.ic_retail_no_data
    }

    adapter {
        showCheckbox = true

        onBindGroup { holder, position, dataInfo, scope ->
            holder.leftIcon.setImageResource(R.mipmap.icon_grouptree_organize_online2)
            holder.tvName.text = (dataInfo as CustomGroup).groupName
            holder.tvPath.text = dataInfo.getExtandAttributeValue("key_store_address") as String
        }

        onBindDevice { holder, position, dataInfo, scope ->
            holder.leftIcon.setImageResource(R.drawable.ic_tree_store)
            holder.tvName.text = (dataInfo as CustomDevice).name
            holder.tvPath.text = dataInfo.getExtandAttributeValue("key_store_address") as String
        }

        onDeviceClick { item, scope ->
            scope.updateItem(item)
            true
        }
    }

    loader {
        autoLoad = true

        onGetRoot {
            // A missing params map or a missing flag means no forced refresh.
            GroupStoreCache.loadStoreGroup(it?.get("key_tree_force_refresh") as Boolean? ?: false)
        }

        // Nodes that are not a CustomGroup, or that have no dataList, get no children.
        onGetDataFromGroup { group, _ ->
            (group as? CustomGroup)?.dataList ?: emptyList()
        }

        onSearchCustomGroup { keyword ->
            val list = mutableListOf<DataInfo>()
            // Search reads the cached root as it stands and does not start a load itself.
            val root = GroupStoreCache.getStoreGroup()
            root?.let {
                StoreTree.collectGroups(keyword, it, list)
            }
            list
        }

        onSearchCustomDevice { keyword ->
            val list = mutableListOf<DataInfo>()
            val root = GroupStoreCache.getStoreGroup()
            root?.let {
                StoreTree.collectDevices(keyword, it, list)
            }
            list
        }
    }
}) {
    // Walks depth-first, adding a group's own matching devices before those of its subgroups, so
    // the keyword "mall" collects "Mall A" at the top level ahead of "mall b" one level down.
    private fun collectDevices(keyword: String, group: CustomGroup, list: MutableList<DataInfo>){
        val groups = group.groupList
        val devices = group.deviceList

        if (!devices.isNullOrEmpty()){
            for (item in devices){
                val name = (item as CustomDevice).name
                if (name.contains(keyword, ignoreCase = true)){
                    list.add(item)
                }
            }
        }

        if (!groups.isNullOrEmpty()){
            for (item in groups){
                collectDevices(keyword, item, list)
            }
        }
    }

    // Walks in pre-order and never tests the starting group itself. Recursion goes on under groups
    // that do not match, so a matching grandchild of a non-matching group is still collected.
    private fun collectGroups(keyword: String, group: CustomGroup, list: MutableList<DataInfo>){
        val groups = group.groupList

        if (!groups.isNullOrEmpty()){
            for (item in groups){
                val name = (item as CustomGroup).groupName
                if (name.contains(keyword, ignoreCase = true)){
                    list.add(item)
                }
                collectGroups(keyword, item, list)
            }
        }
    }
}
