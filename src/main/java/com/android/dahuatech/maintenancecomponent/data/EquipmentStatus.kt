/*
 * Holds a named count of online against total equipment, with an editable type tag.
 */
package com.android.dahuatech.maintenancecomponent.data

data class EquipmentStatus(
    val name: String,
    val onlineCount: Int,
    val totalCount: Int,
    var type:String = ""
)
