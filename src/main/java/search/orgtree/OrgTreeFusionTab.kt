/*
 * Configures the org tree search tab. It lists three element labels, each with a numeric value,
 * reports search type 0 and builds the fusion search fragment.
 */
package search.orgtree

import android.os.Bundle
import app.search.SearchElement
import app.search.SearchEngine
import com.talberel.organiztreecomponent.fragment.search.fusion.OrgTreeFusionSearchFragment
import com.talberel.padgrouptreecomponent.R

class OrgTreeFusionTab : SearchEngine<OrgTreeFusionSearchFragment>() {
    /**
     * The getter builds a new list on each access.
     */
    override val searchElements: List<SearchElement>
        get() = listOf(
            SearchElement(R.string.common_org, 4),
            SearchElement(R.string.common_device, 2),
            SearchElement(R.string.common_channel, 1)
        )
    override val searchType: Int
        get() = 0

    override fun createFusionSearch(): OrgTreeFusionSearchFragment {
        val fragment = OrgTreeFusionSearchFragment()
        val bundle = Bundle()
        // The fragment receives its tree type as a string argument under this key.
        bundle.putString("KEY_TREETYPE", "tree_search_fusion")
        fragment.arguments = bundle
        return fragment
    }
}
