/*
 * Plugs vehicle archive search into the SearchEngine base. It offers one search element labelled
 * by the vehicle archives string and returns a new VehicleFusionSearchFragment on each
 * createFusionSearch call.
 */
package app.vehiclesearch

import app.search.SearchElement
import app.search.SearchEngine
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.search.VehicleFusionSearchFragment

class VehicleSearchTab : SearchEngine<VehicleFusionSearchFragment>() {
    override val searchElements: List<SearchElement> = listOf(SearchElement(R.string.intelligent_archives_vehicle))

    override fun createFusionSearch(): VehicleFusionSearchFragment {
        return VehicleFusionSearchFragment()
    }

    override val searchType: Int = 5
}
