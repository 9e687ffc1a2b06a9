/*
 * Type-filtered search fragment for fusion search. newInstance writes the search type into the
 * given bundle, or a new one, under key_search_type. Node results open as
 * OrgSingleNodeFusionFragment with the same arguments. A channel first in the loaded data starts
 * live playback of its serial code.
 */
package com.talberel.organiztreecomponent.fragment.search.fusion

import android.os.Bundle

import com.android.business.entity.ChannelInfo
import com.android.business.entity.DataInfo
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex
import com.talberel.organiztreecomponent.fragment.search.SingleNodeFragment
import com.talberel.organiztreecomponent.fragment.search.TypeSearchFragment

class OrgTypeTreeFusionSearchFragment : TypeSearchFragment() {

    companion object {
        fun newInstance(searchType: Int, args: Bundle?): OrgTypeTreeFusionSearchFragment {
            val tmp = args ?: Bundle()
            tmp.putInt("key_search_type", searchType)
            return OrgTypeTreeFusionSearchFragment().apply { arguments = tmp }
        }
    }

    override fun createNodeFragment(dataInfo: DataInfo?): SingleNodeFragment {
        return OrgSingleNodeFusionFragment.newInstance(dataInfo, arguments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns true here, as the other fusion search fragments do.
     */
    override fun shouldSearchAll(): Boolean = true

    override fun onDataLoaded(dataInfoList: List<DataInfo>) {
        (dataInfoList[0] as? ChannelInfo)?.apply {
            OrganizeTreeComponentAbilityIndex.startPlayOnlineActivity(requireContext(), arrayListOf(chnSncode))
        }
    }

}
