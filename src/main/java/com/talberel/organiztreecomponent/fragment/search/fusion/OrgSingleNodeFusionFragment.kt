/*
 * Shows a single tree node for fusion search. newInstance stores the root node in the arguments
 * bundle under key_root_node. Once data loads, a channel in first place opens live playback for
 * its serial code.
 */
package com.talberel.organiztreecomponent.fragment.search.fusion

import android.os.Bundle

import com.android.business.entity.ChannelInfo
import com.android.business.entity.DataInfo
import com.talberel.organiztreecomponent.ability.OrganizeTreeComponentAbilityIndex
import com.talberel.organiztreecomponent.fragment.search.SingleNodeFragment

class OrgSingleNodeFusionFragment : SingleNodeFragment() {

    companion object {
        fun newInstance(dataInfo: DataInfo?, args: Bundle?): OrgSingleNodeFusionFragment {
            // Reuses the caller's bundle when one is given, so its other entries travel with the
            // root node and that same bundle object is modified.
            val tmp = args ?: Bundle()
            tmp.putSerializable("key_root_node", dataInfo)
            return OrgSingleNodeFusionFragment().apply {
                arguments = tmp
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only a ChannelInfo in first position starts playback; any other first element is ignored.
     */
    override fun onDataLoaded(dataInfoList: List<DataInfo>) {
        (dataInfoList[0] as? ChannelInfo)?.apply {
            OrganizeTreeComponentAbilityIndex.startPlayOnlineActivity(requireContext(), arrayListOf(chnSncode))
        }
    }
}
