/*
 * Serves tab pages from fragmentMap keyed by position, with titles from tabList. The page count
 * follows the map size, so keys must cover 0 to size-1.
 */
package app.dorrevio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talberel.passengerflowcomponent.fragment.DorreVioDataFragment

class DorreVioPagerAdapter(
        fragmentManager: FragmentManager,
        private val tabList: List<String>,
        private val fragmentMap: HashMap<Int, DorreVioDataFragment>
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragmentMap.size
    }

    override fun getItem(position: Int): Fragment {
        // The !! throws if the map has no fragment for this position.
        return fragmentMap[position]!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position]
    }

}
