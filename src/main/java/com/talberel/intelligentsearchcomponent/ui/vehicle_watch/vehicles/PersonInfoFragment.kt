/*
 * Shows the owner details of a vehicle loaded into the parent fragment's VehicleDetailViewModel.
 * initListener observes the vehicles LiveData with this fragment as lifecycle owner. Each
 * non-empty update copies six fields of the first vehicle's personInfo into the item rows.
 */
package com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.itemview.MultiItemView

import app.vehicle.VehicleDetailViewModel

class PersonInfoFragment : BaseValleNorFragment() {

    // Shared with the parent fragment's view model
    private val viewModel by lazyFast {
        // parentFragment!! throws if there is no parent fragment; the lookup is lazy, so it runs
        // on first use.
        ViewModelProvider(parentFragment!!, DefaultViewModelFactory).get(VehicleDetailViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_person_info

    override fun initListener() {
        super.initListener()
        viewModel.vehicles.observe(this, Observer {
            // An empty list skips the update, so the rows keep whatever they showed before.
            if (it.isEmpty()) {
                return@Observer
            }
            // Only the first vehicle's person is shown; any later vehicles in the list are ignored
            // here.
            val personInfo = it.first().personInfo
            requireView().findViewById<MultiItemView>(R.id.itemOwnerName).showRightText(personInfo.personName)
            requireView().findViewById<MultiItemView>(R.id.itemGroupName).showRightText(personInfo.orgName)
            requireView().findViewById<MultiItemView>(R.id.itemCompany).showRightText(personInfo.companyName)
            requireView().findViewById<MultiItemView>(R.id.itemTel).showRightText(personInfo.tel)
            requireView().findViewById<MultiItemView>(R.id.itemEmail).showRightText(personInfo.email)
            requireView().findViewById<MultiItemView>(R.id.itemRemark).showRightText(personInfo.remark)
        })
    }
}
