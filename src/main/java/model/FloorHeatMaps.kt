package model

import com.android.business.entity.retail.RetailHeatMapInfo

/** The heat images of one floor. */
class FloorHeatMaps(val infos: List<RetailHeatMapInfo>) {
    fun getPictures(): List<RetailHeatMapInfo> = infos.filter { !it.picUrl.isNullOrEmpty() }
}

object HeatMapDefaults {
    /** Stands for a floor whose images could not be loaded. */
    val EMPTY = RetailHeatMapInfo()
}
