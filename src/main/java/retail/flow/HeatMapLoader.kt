/*
 * Builds heat-map data for one shop. It reads the shop's floors, then for each floor requests heat
 * maps for a start time and pairs them with a floor selector list. A type of 2 gives seven items,
 * one per day, ending at the given time. Any other type gives a single item. Floors and heat maps
 * are added in the same loop, so index i of one list matches index i of the other.
 */
package retail.flow

import app.retail.base.BaseRetailViewModel
import com.android.business.adapter.DataAdapterImpl
import com.talberel.base.business.BusinessException
import app.heatmap.Floor
import model.HeatMapItem
import model.HeatMapDefaults
import model.FloorHeatMaps

class HeatMapLoader : BaseRetailViewModel<List<HeatMapItem>>() {

    @Throws(BusinessException::class)
    override fun fetchRefresh(type: Int, code: String, time: Long): List<HeatMapItem> {
        // This call is not caught here, so a failure to load the shop propagates out of
        // fetchRefresh.
        val glance = DataAdapterImpl.getInstance().retailSmrtApiShopMngGetShop(code)
        val mapInfoList = mutableListOf<HeatMapItem>()

        fun addFloorItemIntoList(index: Int, floorNo: String, floors: ArrayList<Floor>) {
            val floor = Floor(floorNo, floorNo)
            // Only the first floor starts selected.
            floor.checked = index == 0
            floors.add(floor)
        }

        fun loadHeatMapInfoBy(
            type: Int,
            time: Long,
            code: String,
            floorNo: String
        ): FloorHeatMaps {
            return try {
                // Type 0 sends an empty start time instead of a computed one.
                val startTime = if (type == 0) "" else getStartTime(type, time)
                val mapList = DataAdapterImpl.getInstance().retailSmrtApiHeatMapList(
                    startTime, code, floorNo
                )
                FloorHeatMaps(mapList)
            } catch (ex: Exception) {
                // A failed floor gets a single default entry instead of aborting the whole load,
                // which keeps the legend list aligned with the floor list.
                FloorHeatMaps(listOf(HeatMapDefaults.EMPTY))
            }
        }

        if (2 == type) {
            // 一周内的时间戳起点
            var startTime = time - 24 * 3600 * 1000 * 6 // 6=7-1
            // Day offsets run 0..6 from the start: with time T, day 0 is T minus six days and day
            // 6 is T itself.
            for (index in 0..6) {
                // 每天的热力图
                val day = startTime + 24 * 3600 * 1000 * index
                val floors = arrayListOf<Floor>()
                // 每天每层的楼层图例
                val mapLegendList = arrayListOf<FloorHeatMaps>()
                glance.shopFloors.forEachIndexed { floorIndex, shopFloorInfo ->
                    addFloorItemIntoList(floorIndex, shopFloorInfo.floorNo, floors)
                    mapLegendList.add(loadHeatMapInfoBy(type, day, code, shopFloorInfo.floorNo))
                }
                mapInfoList.add(HeatMapItem(mapLegendList, floors))
            }
        } else {
            val floors = arrayListOf<Floor>()
            val mapLegendList = arrayListOf<FloorHeatMaps>()
            glance.shopFloors.forEachIndexed { floorIndex, shopFloorInfo ->
                addFloorItemIntoList(floorIndex, shopFloorInfo.floorNo, floors)
                val mapInfo = loadHeatMapInfoBy(
                    type, time, code, shopFloorInfo.floorNo
                )
                mapLegendList.add(mapInfo)
            }
            mapInfoList.add(HeatMapItem(mapLegendList, floors))
        }
        return mapInfoList
    }
}
