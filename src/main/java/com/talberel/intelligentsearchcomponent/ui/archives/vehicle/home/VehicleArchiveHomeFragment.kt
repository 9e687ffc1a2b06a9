/*
 * Implements a vehicle archive search form with plate number, owner name, brand and color rows,
 * all driven by a view model shared across the host activity. Observers copy view-model values
 * into the rows. The brand and color rows load option lists and open a wheel dialog that writes
 * the picked index back to the view model. The query button screens the two text rows, shows
 * progress and starts a search. The result observer either opens the result list or shows a toast,
 * and it saves the brand and color indices so they can be restored when this fragment is shown
 * again.
 */
package com.talberel.intelligentsearchcomponent.ui.archives.vehicle.home

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.permission.util.KeyboardUtils
import app.vehicle.viewmodel.VehicleArchiveViewModel
import com.android.business.common.ErrorCodeParser
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.button.HDButton
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.archives.vehicle.result.VehicleArchiveResultListFragment
import com.talberel.intelligentsearchcomponent.ui.base.BaseValleNorFragment
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle

class VehicleArchiveHomeFragment : BaseValleNorFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_vehicle_archive_home
    }

    /**
     * Scoped to the host activity rather than this fragment, so the instance and its LiveData
     * survive while this fragment is hidden.
     */
    private val viewModel: VehicleArchiveViewModel by lazyFast {
        ViewModelProvider(requireActivity(), DefaultViewModelFactory).get(
            VehicleArchiveViewModel::class.java
        )
    }

    // Selections taken at the last successful search, restored when this page is shown again
    private var brandIndex : Int? = null
    private var colorIndex :Int?  = null

    override fun initListener() {
        super.initListener()
        // Results that arrive while this fragment is hidden are ignored, which keeps the result
        // list from being opened twice. The indices are saved only for a non-empty result, so an
        // empty search does not overwrite the last successful selection.
        viewModel.vehicles.observe(this, Observer {
            if (!isHidden) {
                baseUiProxy.dismissProgressDialog()
                if (it.isNotEmpty()) {
                    KeyboardUtils.hideSoftInput(requireActivity())
                    startFragment(VehicleArchiveResultListFragment())
                    brandIndex = viewModel.brandIndex.value
                    colorIndex = viewModel.colorIndex.value
                } else {
                    baseUiProxy.toast(R.string.common_search_result_null)
                }
            }
        })
        // Progress is dismissed even while hidden, but a toast appears only when the fragment is
        // visible and the error is a BusinessException. Any other error closes the dialog
        // silently.
        viewModel.errorLiveData.observe(this, Observer {
            baseUiProxy.dismissProgressDialog()
            val error = it?.first
            if (!isHidden && error is BusinessException) {
                baseUiProxy.toast(ErrorCodeParser.getErrorDesc(error.errorCode))
            }
        })
        viewModel.plateNo.observe(this, Observer {
            requireView().findViewById<MultiItemView>(R.id.itemPlateNumber).setRightValue(it)
        })
        viewModel.ownerName.observe(this, Observer {
            requireView().findViewById<MultiItemView>(R.id.itemOwnerName).setRightValue(it)
        })
        // The observer stores only the index, so the displayed name is looked up through
        // brandNameAt each time the index changes.
        viewModel.brandIndex.observe(this, Observer {
            requireView().findViewById<MultiItemView>(R.id.itemVehicleBrand).setRightValue(viewModel.brandNameAt(it))
        })
        viewModel.colorIndex.observe(this, Observer {
            requireView().findViewById<MultiItemView>(R.id.itemVehicleColor).setRightValue(viewModel.colorNameAt(it))
        })
        requireView().findViewById<MultiItemView>(R.id.itemVehicleBrand).setOnClickListener {
            baseUiProxy.showProgressDialog()
            // The brand list comes back through a callback. An empty list closes the progress
            // dialog without opening a picker.
            viewModel.getVehicleBrands {
                baseUiProxy.dismissProgressDialog()
                if (it.isNotEmpty()) {
                    showBrandList(it)
                }
            }
        }

        requireView().findViewById<MultiItemView>(R.id.itemVehicleColor).setOnClickListener {
            baseUiProxy.showProgressDialog()
            viewModel.getVehicleColors {
                baseUiProxy.dismissProgressDialog()
                if (it.isNotEmpty()) {
                    showColorList(it)
                }
            }
        }
        requireView().findViewById<CommonTitle>(R.id.title)
            .setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
                override fun onCommonTitleClick(viewId: Int) {
                    // Id 0 is treated as the title's back action, and it finishes the whole
                    // activity rather than popping a fragment.
                    if (viewId == 0) {
                        requireActivity().finish()
                    }
                }

            })

        requireView().findViewById<HDButton>(R.id.btQuery).setOnClickListener {
            // Only a leading "<" or ">" is rejected. For example, "<A1" is refused, while "A<1"
            // passes.
            if (requireView().findViewById<MultiItemView>(R.id.itemPlateNumber).rightText.startsWith("<") || requireView().findViewById<MultiItemView>(R.id.itemPlateNumber).rightText.startsWith(">")){
                baseUiProxy.toast(R.string.intelligent_plate_no_limit)
                return@setOnClickListener
            }

            if (requireView().findViewById<MultiItemView>(R.id.itemOwnerName).rightText.startsWith("<") || requireView().findViewById<MultiItemView>(R.id.itemOwnerName).rightText.startsWith(">")){
                baseUiProxy.toast(R.string.intelligent_owner_name_limit)
                return@setOnClickListener
            }

            // This progress dialog is closed later by either the vehicles observer or the error
            // observer.
            baseUiProxy.showProgressDialog()
            viewModel.searchVehicles(requireView().findViewById<MultiItemView>(R.id.itemPlateNumber).rightText,requireView().findViewById<MultiItemView>(R.id.itemOwnerName).rightText)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the indices saved at the last successful search are
        // pushed back. The view model may have been changed elsewhere while this fragment was
        // hidden.
        if (!hidden) {
            brandIndex?.let {
                viewModel.setBrandIndex(it)
            }
            colorIndex?.let {
                viewModel.setColorIndex(it)
            }
        }
    }

    private fun showBrandList(data: List<String>) {
        // The wheel opens at the current brand index. onItemSelected commits the pick through
        // setBrandIndex, and the brandIndex observer then refreshes the row. Scrolling alone
        // changes nothing.
        BottomWheelDialog.newInstance(requireView().findViewById<MultiItemView>(R.id.itemVehicleBrand).leftText, data).setSelectedIndex(
            viewModel.brandIndex.value!!
        ).setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(position: Int) {
                viewModel.setBrandIndex(position)
            }

            override fun onItemScrolled(position: Int) {
            }
        }).show(childFragmentManager, "BrandDialog")
    }

    private fun showColorList(data: List<String>) {
        // Mirrors showBrandList for colors, using colorIndex and setColorIndex with a separate
        // dialog tag.
        BottomWheelDialog.newInstance(requireView().findViewById<MultiItemView>(R.id.itemVehicleColor).leftText, data).setSelectedIndex(
            viewModel.colorIndex.value!!
        ).setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(position: Int) {
                viewModel.setColorIndex(position)
            }

            override fun onItemScrolled(position: Int) {
            }
        }).show(childFragmentManager, "ColorDialog")
    }
}
