package com.talberel.organiztreecomponent.loader.room

import androidx.lifecycle.LifecycleOwner
import business.cache.AdapterInitParams
import business.cache.TreeDataSource
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.CustomGroup
import com.android.business.entity.DataInfo

/** The visitor rooms of the platform: its room page (buildings, their units, and the units' rooms as channels) loaded once. */
class VisitorRoomLoaderCompose(lifecycleOwner: LifecycleOwner, statusManager: AdapterInitParams) : TreeDataSource<DataInfo>(lifecycleOwner, statusManager) {

    override fun loadMore(parent: DataInfo, params: Map<String, Any>?): MutableList<out DataInfo> {
        // a unit's rooms are its channels
        val group = parent as CustomGroup
        return ArrayList<DataInfo>().apply {
            group.getDataList()?.let { addAll(it) }
            group.channelList?.let { addAll(it) }
        }
    }

    override fun isFinished(): Boolean {
        return true
    }

    override fun loadSingle(params: Map<String, Any>?): DataInfo {
        return DataAdapterImpl.getInstance().getConfigRoomPage("", "", "")
    }
}
