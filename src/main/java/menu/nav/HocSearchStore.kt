/*
 * Holds a single app-wide list of search items without duplicates, kept sorted by ascending
 * priority after each insertion.
 */
package menu.nav

import com.braranix.entity.HocSearchBean

object HocSearchStore {
    private val searchItems: MutableList<HocSearchBean> = ArrayList<HocSearchBean>()

    internal class HocSearchPriorityComparator : Comparator<HocSearchBean> {
        override fun compare(o1: HocSearchBean, o2: HocSearchBean): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

    /**
     * A duplicate, judged by equals, is ignored; otherwise the item is added and the whole list
     * re-sorted, so items with lower priority come first.
     */
    fun addSearchItem(item: HocSearchBean) {
        if (searchItems.contains(item)) {
            return
        }
        searchItems.add(item)
        if (searchItems.size > 1) {
            searchItems.sortWith(HocSearchPriorityComparator())
        }
    }

    fun getSearchItems(): MutableList<HocSearchBean> {
        // Returns the live list, so changes made by callers affect the store.
        return searchItems
    }
}
