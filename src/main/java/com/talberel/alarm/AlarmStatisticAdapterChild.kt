/*
 * Binds DataInfo items for a tree list with one header and two footer rows; the primary and
 * secondary bindings leave the row unchanged.
 */
package com.talberel.alarm

import android.os.Bundle
import app.permission.util.ViewUtils
import business.cache.TreeItemBinder
import business.cache.TreeItemViewHolder
import com.android.business.entity.DataInfo

class AlarmStatisticAdapterChild(bundle: Bundle) : TreeItemBinder<DataInfo>(bundle) {

    override fun getHeaderCount() = 1

    override fun getFooterCount() = 2

    override fun onBindView(holder: TreeItemViewHolder, position: Int, data: DataInfo) {

    }

    override fun onBindSecondary(holder: TreeItemViewHolder, position: Int, data: DataInfo) {
    }

    override fun onBindTertiary(holder: TreeItemViewHolder, position: Int, data: DataInfo) {
        // A missing attribute shows as empty text, and a value that is not a String would throw on
        // this cast.
        holder.pathText.text = (data.getExtandAttributeValue("KEY_PARENTADDRESS") ?: "") as String
        ViewUtils.setVisible(holder.rightIcon, true)
    }
}
