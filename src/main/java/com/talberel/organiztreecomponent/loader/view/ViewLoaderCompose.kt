/*
 * Provides a user-view tree in one step. loadSingle returns the user's data group, loadMore
 * expands any group into its children, and isFinished reports completion unconditionally.
 */
package com.talberel.organiztreecomponent.loader.view

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import business.cache.AdapterInitParams
import business.cache.TreeDataSource
import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.CustomGroup
import com.android.business.entity.DataInfo
import com.talberel.base.business.BusinessException
import com.talberel.padgrouptreecomponent.R
import app.permission.util.AppContext

class ViewLoaderCompose(lifecycleOwner: LifecycleOwner, statusManager: AdapterInitParams): TreeDataSource<DataInfo>(lifecycleOwner,statusManager){

    override fun loadMore(
        parent: DataInfo,
        params: Map<String, Any>?
    ): MutableList<out DataInfo> {
        return (parent as CustomGroup).getDataList()
    }

    override fun isFinished(): Boolean {
        return true
    }

    @Throws(BusinessException::class)
    override fun loadSingle(params: Map<String, Any>?): DataInfo {
        val view = DataAdapterImpl.getInstance().getUserData()
        // TextUtils.isEmpty is true for a null or zero-length name, so a nameless root gets the
        // localized view title instead.
        if (TextUtils.isEmpty(view.groupName))
            view.groupName = AppContext.getContext().getString(R.string.tree_title_view)
        return view
    }

}
