package app.personsearch

import app.search.SearchElement
import app.search.SearchEngine
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.person.search.PersonFusionSearchFragment

class PersonSearchTab : SearchEngine<PersonFusionSearchFragment>() {
    // One search element, labelled with the person archive string.
    override val searchElements: List<SearchElement> = listOf(SearchElement(R.string.intelligent_archives_person))

    override fun createFusionSearch(): PersonFusionSearchFragment {
        return PersonFusionSearchFragment()
    }

    /**
     * Fixed type code this tab reports to SearchEngine; the pane sorts after the tree (0) and
     * before the vehicle archives (5).
     */
    override val searchType: Int = 4
}
