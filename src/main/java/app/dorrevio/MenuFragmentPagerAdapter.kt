/*
 * Shows the fragment half of each pair as a page, in list order, with the count equal to the list
 * size.
 */
package app.dorrevio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talberel.base.BaseFragment
import com.braranix.entity.MenuNavBean

class MenuFragmentPagerAdapter(private var fm: FragmentManager,
                               private var fragmentPairs: ArrayList<Pair<MenuNavBean, BaseFragment>>) : FragmentPagerAdapter(fm, 0) {

    override fun getItem(position: Int): Fragment {
        // The MenuNavBean half of the pair is not read by this adapter.
        return fragmentPairs[position].second
    }

    override fun getCount(): Int {
        return fragmentPairs.size
    }
}
