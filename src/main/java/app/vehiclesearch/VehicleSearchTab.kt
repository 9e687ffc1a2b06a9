package app.vehiclesearch

import app.search.SearchElement
import app.search.SearchEngine
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.search.VehicleFusionSearchFragment

class VehicleSearchTab : SearchEngine<VehicleFusionSearchFragment>() {
    override fun getSearchElements(): List<SearchElement> {
        // One search element, labelled with the vehicle archive string.
        return listOf(SearchElement(R.string.intelligent_archives_vehicle))
    }

    override fun createFusionSearch(): VehicleFusionSearchFragment {
        return VehicleFusionSearchFragment()
    }

    /**
     * Fixed type code this tab reports to SearchEngine.
     */
    override fun getSearchType(): Int = 5
}
