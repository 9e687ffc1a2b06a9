/*
 * Shows the details of one vehicle archive. initData reads the ArchivesVehicle that newInstance
 * stored in the arguments, passes it to a detail view model scoped to this fragment, and embeds a
 * capture fragment keyed by the vehicle's plate number. When the detail view model publishes a
 * vehicle, the observer fills an owner section and a vehicle section. Color and brand codes are
 * turned into names through the VehicleArchiveViewModel shared with the activity. The fragment
 * must be created through newInstance so that initData finds its argument.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.vehicle.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.vehicle.viewmodel.VehicleArchiveViewModel
import archives.vehicle.VehicleArchiveDetailViewModel
import com.android.business.entity.archives.ArchivesVehicle
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.capture.ArchiveCaptureFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.intelligentsearchcomponent.ui.widget.TwoColumnsLayout
import com.talberel.ui.title.CommonTitle

class VehicleArchiveDetailFragment : BaseValleNorFragment() {

    // Shared with the hosting activity, used to translate color and brand codes
    private val vehicleArchiveViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory)[VehicleArchiveViewModel::class.java]
    }

    /**
     * Scoped to this fragment rather than the activity, so each detail screen gets its own
     * instance, unlike the shared model above.
     */
    private val detailViewModel: VehicleArchiveDetailViewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory)[VehicleArchiveDetailViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vehicle_archive_detail
    }

    override fun initData() {
        super.initData()
        // The key must match the one written in newInstance; without those arguments this line
        // throws, either from the !! on null arguments or from casting a missing value.
        val archivesVehicle = arguments!!.getSerializable("key_archives_vehicle") as ArchivesVehicle
        detailViewModel.loadVehicleDetail(archivesVehicle)
        // replace swaps out whatever already sits in layoutCapture, so the container holds the one
        // capture fragment for this plate rather than a stack of them.
        childFragmentManager.beginTransaction().replace(R.id.layoutCapture,
                ArchiveCaptureFragment.Vehicle.newInstance(
                    archivesVehicle.plateNo).apply {
                    userVisibleHint = true
                }
        ).commit()
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<CommonTitle>(R.id.title).setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(position: Int) {
                    // Only title position 0 leads to a back navigation; clicks at any other
                    // position are ignored.
                    if (position == 0) {
                        requireActivity().onBackPressed()
                    }
                }
            })
        // Runs for each vehicle the detail view model emits and rebuilds both sections from that
        // value.
        detailViewModel.vehicleLiveData.observe(this, Observer<ArchivesVehicle> {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the name and the
            // owner rows and shows tvEmpty instead.
            if (TextUtils.isEmpty(it.ownerName)) {
                requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvPersonName).visibility = View.GONE
                requireView().findViewById<TwoColumnsLayout>(R.id.personColumnLayout).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvPersonName).text = it.ownerName
                // Five owner rows in a fixed order: ID card, phone, email, group and address, with
                // values passed through unchanged.
                val personList = listOf<TwoColumnsLayout.FeatureItem>(
                    TwoColumnsLayout.FeatureItem(
                        name = getString(R.string.common_id_card),
                        value = it.ownerIdentity
                    ),
                    TwoColumnsLayout.FeatureItem(
                        name = getString(R.string.common_phone_number),
                        value = it.ownerTel
                    ),
                    TwoColumnsLayout.FeatureItem(
                        name = getString(R.string.common_email),
                        value = it.ownerEmail
                    ),
                    TwoColumnsLayout.FeatureItem(
                        name = getString(R.string.intelligent_archives_person_group),
                        value = it.ownerGroup
                    ),
                    TwoColumnsLayout.FeatureItem(
                        name = getString(R.string.intelligent_address),
                        value = it.ownerAddress
                    )
                )
                requireView().findViewById<TwoColumnsLayout>(R.id.personColumnLayout)
                    .setData(personList)
            }
            // The vehicle section is filled whether or not there is an owner; plate and remark are
            // shown raw, while color and brand are looked up by code in the shared view model.
            val vehicleList = listOf(
                TwoColumnsLayout.FeatureItem(
                    name = getString(R.string.intelligent_detail_car_plate),
                    value = it.plateNo
                ),
                TwoColumnsLayout.FeatureItem(
                    name = getString(R.string.intelligent_car_color),
                    value = vehicleArchiveViewModel.colorNameByCode(it.vehicleColor)
                ),
                TwoColumnsLayout.FeatureItem(
                    name = getString(R.string.intelligent_vehicle_brand),
                    value = vehicleArchiveViewModel.brandNameByCode(it.vehicleBrand)
                ),
                TwoColumnsLayout.FeatureItem(
                    name = getString(R.string.common_remark),
                    value = it.remark
                )
            )
            requireView().findViewById<TwoColumnsLayout>(R.id.vehicleColumnLayout)
                .setData(vehicleList)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the vehicle as a Serializable under the same key that initData reads back.
         */
        fun newInstance(archivesVehicle: ArchivesVehicle): VehicleArchiveDetailFragment {
            val vehicleArchiveDetailFragment = VehicleArchiveDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("key_archives_vehicle", archivesVehicle)
            vehicleArchiveDetailFragment.arguments = bundle
            return vehicleArchiveDetailFragment
        }
    }
}
