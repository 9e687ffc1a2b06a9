package model

import app.heatmap.Floor

/**
 * One heat-map page: the images of each floor (legends, index-aligned with floors) and the index
 * of the floor shown.
 */
open class HeatMapItem(val legends: List<FloorHeatMaps>, val floors: List<Floor>) {
    var selectedIndex = 0

    /** The images of the floor shown. */
    fun getRetailInfo(): FloorHeatMaps = legends.getOrNull(selectedIndex) ?: FloorHeatMaps(emptyList())

    /** A page with no data yet. */
    object Empty : HeatMapItem(emptyList(), emptyList())

    companion object {
        fun create(): HeatMapItem = Empty
    }
}
