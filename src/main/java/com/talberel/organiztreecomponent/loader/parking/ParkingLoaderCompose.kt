/*
 * Supplies a parking-lot tree to the tree component. loadSingle fetches the whole parking tree
 * from the business adapter and names its root. When default selections are passed in, it walks
 * the tree to mark matching channels selected in the SelectViewModel and swaps the tree's own
 * objects into the caller's list. loadInitial and loadMore then expand a device into its channels
 * and a group into its children.
 */
package com.talberel.organiztreecomponent.loader.parking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import business.cache.AdapterInitParams
import business.cache.TreeDataSource
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.CustomChannel
import com.android.business.entity.CustomDevice
import com.android.business.entity.CustomGroup
import com.android.business.entity.DataInfo
import com.talberel.base.business.BusinessException
import search.viewmodel.SelectViewModel
import search.viewmodel.SelectViewModelFactory

class ParkingLoaderCompose(lifecycleOwner: LifecycleOwner, statusManager: AdapterInitParams): TreeDataSource<DataInfo>(lifecycleOwner,statusManager) {

    /**
     * Obtained through ViewModelProvider, so it is the same SelectViewModel instance that other
     * code gets from this store owner. The constructor's lifecycleOwner must also be a
     * ViewModelStoreOwner or this cast throws.
     */
    private val viewModel: SelectViewModel =
        ViewModelProvider(lifecycleOwner as ViewModelStoreOwner, SelectViewModelFactory()).get(SelectViewModel::class.java)

    /**
     * Compares every channel of the device with every list entry by UUID. Each match is marked
     * selected under key, and its list slot is overwritten with the channel itself. For example, 3
     * list entries and 4 channels cost 12 comparisons.
     */
    private fun selectDeviceChannels(key: String, device: CustomDevice, list: MutableList<DataInfo>){
        device.channelList?.apply {
            for (channel in this){
                list.forEachIndexed { index, dataInfo ->
                    if(channel?.getUuid() == dataInfo.getUuid()){
                        selectChannel(key, channel as CustomChannel)
                        list[index] = channel
                    }
                }
            }
        }
    }

    // Walks the whole group tree, marks channels found in list as selected and puts the tree's instances into list
    private fun selectGroupChannels(key: String, group: CustomGroup, list: MutableList<DataInfo>){
        group.groupList?.apply {
            for (grp in this){
                selectGroupChannels(key, grp, list)
            }
        }
        group.deviceList?.apply {
            for (device in this){
                selectDeviceChannels(key, device, list)
            }
        }
        group.channelList?.apply {
            for (channel in this){
                list.forEachIndexed { index, dataInfo ->
                    if(channel?.getUuid() == dataInfo.getUuid()){
                        selectChannel(key, channel as CustomChannel)
                        list[index] = channel
                    }
                }
            }
        }

    }

    /**
     * A null channel is ignored. Otherwise the selection is recorded under key, the tree key that
     * loadSingle reads from params.
     */
    private fun selectChannel(key: String, channel: CustomChannel?){
        channel?.apply {
            viewModel.selectHelper.setSelected(key, this, true)
        }
    }

    override fun loadInitial(
        parent: DataInfo,
        params: Map<String, Any>?
    ): MutableList<out DataInfo> {
        // parent must be a CustomDevice, or the cast throws.
        var channelList = (parent as CustomDevice).getChannelList()
        return channelList
    }

    override fun loadMore(
        parent: DataInfo,
        params: Map<String, Any>?
    ): MutableList<out DataInfo> {
        return (parent as CustomGroup).getDataList()
    }

    @Throws(BusinessException::class)
    override fun loadSingle(params: Map<String, Any>?): DataInfo {
        // params must be non-null and hold the tree key as a String. The default-select list is
        // optional; without it the tree is returned with nothing marked.
        val key = params!!.get("key_tree_key") as String
        val list = params.get("key_tree_default_select") as? MutableList<DataInfo>
        var parkingGroup = DataAdapterImpl.getInstance().getParkingLotTree()
        parkingGroup.groupName = "root"
        list?.apply {
            selectGroupChannels(key, parkingGroup, this)
        }
        return parkingGroup
    }
}
