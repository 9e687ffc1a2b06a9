/*
 * Shows one vehicle's detail screen: the factory packs a VehicleInfo and group id into the
 * arguments, initData reads them back and starts loading, and the view pager hosts two child tabs
 * that show the result. Loading runs in the fragment's own MainScope, which onDestroy cancels, so
 * an unfinished load stops with the fragment. The progress dialog shown before loading is
 * dismissed by the vehicles observer or the loadError observer, so each load path needs to end in
 * one of those two LiveData updates.
 */
package com.talberel.intelligentsearchcomponent.ui.vehicle_watch.vehicles

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.dictionary.CarDictionaryViewModel
import app.vehicle.VehicleDetailViewModel
import com.android.business.entity.vehicles.VehicleInfo
import com.talberel.base.FragmentAdapter
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.tab.HDSlidingTabLayout
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.title.CommonTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zd.CollectionHelpers

/**
 * Title:VehicleDetailFragment
 * Description:车辆详情界面
 */
class VehicleDetailFragment : BaseValleNorFragment(),CoroutineScope by MainScope(){

    companion object Factory {
        /**
         * Both argument keys must match the ones initData reads back; a missing group id makes
         * initData throw on the !! there.
         */
        fun create(vehicleInfo: VehicleInfo, groupId: String): VehicleDetailFragment {
            return VehicleDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("vehicle_info", vehicleInfo)
                    putString("group_id", groupId)
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so a child tab that asks its parentFragment for
     * VehicleDetailViewModel gets this same instance.
     */
    private val vehicleViewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(VehicleDetailViewModel::class.java)
    }

    /**
     * Scoped to the activity, so the brand and colour dictionaries are shared by every fragment of
     * that activity that asks for this view model.
     */
    private val sharedViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(CarDictionaryViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_vehicle_detail

    override fun initData() {
        super.initData()
        val vehicle = requireArguments().getSerializable("vehicle_info") as VehicleInfo
        val groupId = requireArguments().getString("group_id")!!

        // Brands and colours load on the IO dispatcher and finish before loadData is called back
        // on the main thread, so the dictionaries are loaded before any vehicle data is requested.
        launch {
            baseUiProxy.showProgressDialog()
            withContext(Dispatchers.IO) {
                sharedViewModel.loadBrands()
                sharedViewModel.loadColors()
            }
            vehicleViewModel.loadData(vehicle, groupId)
        }
    }

    override fun initListener() {
        super.initListener()
        // requireView throws if the view does not exist yet, so this method must run after the
        // layout is inflated.
        val title = requireView().findViewById<CommonTitle>(R.id.title)
        title.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(keyCode: Int) {
                // 0 is the left (back) button
                when (keyCode) {
                    0 -> {
                        requireActivity().onBackPressed()
                    }
                }
            }
        })

        vehicleViewModel.vehicles.observe(this, Observer {
            baseUiProxy.dismissProgressDialog()
        })
        vehicleViewModel.loadError.observe(this, Observer {
            baseUiProxy.dismissProgressDialog()
            baseUiProxy.toast(R.string.error_tip_query_failed)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragments = CollectionHelpers.listOf<BaseValleNorFragment>(VehicleInfoFragment(), PersonInfoFragment())
        val fragmentTitles = CollectionHelpers.listOf<String>(
                getString(R.string.intelligent_archive_vehicle_info),
                getString(R.string.intelligent_archives_vehicle_owner_info)
        )
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        // A limit of 2 keeps both tabs alive, so each child stays attached and observing while the
        // other tab is shown.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = FragmentAdapter(childFragmentManager, fragments, fragmentTitles)
        val tabLayout = requireView().findViewById<HDSlidingTabLayout>(R.id.tabLayout)
        tabLayout.setViewPager(viewPager)
    }

}
