/*
 * Lists online device counts per equipment category in a horizontal row, with refresh support
 * inherited from its base class and a link to the detail screen. Data flows from fetchOnlineDevice
 * into the activity-scoped view model's onlineDevice, whose observer fills the adapter and then
 * calls the stored refresh callback. Errors either close the activity or clear the list through
 * the view model.
 */
package com.android.talberel.maintenancecomponent.ui.device

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.base.MaintenanceRefreshFragment
import com.talberel.base.BaseFragment
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.widgets.AlphaLinearLayout

class DeviceOnlineFragment : MaintenanceRefreshFragment<DeviceOnlineViewModel>() {

    private lateinit var deviceOnlineAdapter: DeviceOnlineAdapter

    override val viewModel: DeviceOnlineViewModel by lazyFast {
        ViewModelProvider(
            requireActivity(),
            DefaultViewModelFactory
        )[DeviceOnlineViewModel::class.java]
    }

    /**
     * Created once and reused on every tap of the more link.
     */
    private val onlineDetailFragment: DeviceOnlineDetailFragment by lazyFast { DeviceOnlineDetailFragment() }


    override fun getLayoutId(): Int {
        return R.layout.fragment_device_online
    }

    override fun initData() {
        viewModel.fetchOnlineDevice()
    }

    override fun initListener() {
        super.initListener()

        requireView().findViewById<AlphaLinearLayout>(R.id.layoutMore).setOnClickListener {
            BaseFragment.startFragment(parentFragment, onlineDetailFragment)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Error code 1104 finishes the host activity; any other error, including non-business
        // ones, empties the list via setEmpty.
        if (throwable is BusinessException && throwable.errorCode == 1104) {
            requireActivity().finish()
        } else {
            viewModel.setEmpty()
        }
    }

    override fun onMaintenanceRefresh(callback: () -> Unit) {
        super.onMaintenanceRefresh(callback)
        // The callback is stored rather than called here: the onlineDevice observer invokes it
        // once new data arrives, and since it is never cleared it also runs on later emissions.
        refreshCallback = callback
        viewModel.fetchOnlineDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvData).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = DeviceOnlineAdapter(context).apply {
                deviceOnlineAdapter = this
            }
        }

        viewModel.onlineDevice.observe(viewLifecycleOwner) {
            deviceOnlineAdapter.setData(it)
            refreshCallback?.invoke()
        }
    }
}
