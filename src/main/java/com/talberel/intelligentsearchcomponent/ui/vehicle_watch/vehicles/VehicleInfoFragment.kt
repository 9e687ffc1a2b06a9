/*
 * Lists the vehicle's details in a RecyclerView, fed by the parent fragment's
 * VehicleDetailViewModel, with the activity-scoped CarDictionaryViewModel handed to the adapter.
 */
package com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dictionary.CarDictionaryViewModel
import app.vehicle.VehicleDetailViewModel
import app.vehicle.VehicleInfoAdapter
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment

class VehicleInfoFragment : BaseValleNorFragment() {

    private val vehicleViewModel by lazyFast {
        // parentFragment!! throws unless this fragment is hosted as a child, as
        // VehicleDetailFragment does through its pager.
        ViewModelProvider(parentFragment!!, DefaultViewModelFactory).get(VehicleDetailViewModel::class.java)
    }

    private val sharedViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(CarDictionaryViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated; the vehicles observer calls it, so a value emitted before that
     * assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var infoAdapter: VehicleInfoAdapter

    override fun getLayoutId(): Int = R.layout.fragment_vehicle_info

    override fun initListener() {
        super.initListener()
        // Each emission replaces the adapter's data with the latest value loaded by the parent.
        vehicleViewModel.vehicles.observe(this, Observer {
            infoAdapter.setData(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvVehicles).apply {
            setHasFixedSize(true)
            adapter = VehicleInfoAdapter(sharedViewModel).also {
                infoAdapter = it
            }
        }
    }

}
