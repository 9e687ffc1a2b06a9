/*
 * Lists the zones of one subsystem of an alarm device, with search and a filter drawer, and sends
 * bypass, isolate and restore commands for them. newInstance packs the device code and subsystem
 * into the arguments. initData reads them back, observes the view model's results and asks for the
 * first load; onRefresh and applyStatusFilter load again later. Commands come from the operation
 * bar for the selected rows, through executeOperation, or from the per-row dialog, through
 * onOperation, and both map ControlType2 to a view model call. Zone status pushes for this device
 * go to the view model together with the rows currently shown.
 */
package com.talberel.alarmhostcomponent.ui.sydaza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sydaza.SydaZaAdapter
import app.sydaza.DefenceViewModel
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.base.BaseEditFragment
import com.talberel.alarmhostcomponent.ui.dialog.OperationDialog
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.loading.LoadingLayout
import com.talberel.ui.widget.StatusSearchView
import app.selbelia.ControlType2
import app.selbelia.ViewModelFactory
import app.selbelia.ViewModelInitializer
import app.selbelia.toSubSystemInfo
import app.miledor.MileDorStatus
import app.miledor.ZoneStatus
import resource.Resource
import app.permission.util.KeyboardUtils

class SydaZaFragment : BaseEditFragment<MileDorStatus, DefenceViewModel>() {
    /**
     * Within this class only onCreate assigns it, from saved state, and onSaveInstanceState writes
     * it back only when it is non-null.
     */
    var defenceAreas: List<MileDorStatus>? = null
    /**
     * Both lateinit fields are set in initData. The callbacks, onRefresh and applyStatusFilter
     * read them, so calling any of these before initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceCode: String
    private lateinit var subSystem: ZoneStatus

    /**
     * Selecting all enables the three operation buttons, and clearing the selection disables them.
     */
    override fun setAllSelected(isAllSelected: Boolean) {
        super.setAllSelected(isAllSelected)
        setBypassButtonsEnabled(isAllSelected)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        // The isVisibleToUser flag is not used here. The buttons follow the selection alone: for
        // example, two selected rows enable them and zero rows disable them.
        if (adapter.getSelected().isNotEmpty()) {
            setBypassButtonsEnabled(true)
        } else {
            setBypassButtonsEnabled(false)
        }
    }

    // Leaves this screen and the host activity when the shown device goes offline
    override fun onDeviceOnlineChanged(deviceId: String, isOnline: Boolean) {
        if (deviceCode == deviceId) {
            if (!isOnline) {
                if (isVisible) {
                    // The exit waits for Quit on the offline dialog. It leaves edit mode, pops this
                    // screen, then backs out of the host activity, in that order. It only happens
                    // when this fragment is visible and the offline device is the one shown.
                    getMileDorActivity()?.showOfflineDialog {
                        exitEditMode()
                        onBackPressed()
                        getMileDorActivity()?.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onZoneStatusChanged(
        deviceCode: String,
        zoneId: String,
        byPassStatus: String,
        realTimeStatus: String,
        faultStatus: String
    ) {
        // Pushes for any other device are ignored.
        if (deviceCode != this.deviceCode) {
            return
        }
        // The rows shown are passed along with the zone's new statuses.
        viewModel.notifySydaZaStatusChanged(
            zoneId,
            byPassStatus,
            realTimeStatus,
            faultStatus,
            adapter.data
        )
    }

    override fun createOperationView(): View {
        // The layout is inflated with no parent, so the root gets no layout params from a
        // container.
        val deviceOperationView = LayoutInflater.from(context)
            .inflate(R.layout.include_area_operation_layout, null, false)
        deviceOperationView.findViewById<TextView>(R.id.tvBypassTemp)
            .setOnClickListener {
                executeOperation(
                    ControlType2.BYPASS,
                    adapter.getSelected()
                )
            }
        deviceOperationView.findViewById<TextView>(R.id.tvBypassEver)
            .setOnClickListener {
                executeOperation(
                    ControlType2.ISOLATE,
                    adapter.getSelected()
                )
            }
        deviceOperationView.findViewById<TextView>(R.id.tvBypassRecovery)
            .setOnClickListener {
                // The recovery button maps to SECTOR, which executeOperation sends as
                // viewModel.normal.
                executeOperation(
                    ControlType2.SECTOR,
                    adapter.getSelected()
                )
            }
        return deviceOperationView
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun createAdapter(): SydaZaAdapter {
        return SydaZaAdapter(
            requireContext(),
            this
        )
    }

    override fun onRemoved(data: MileDorStatus) {
        val etSearch = requireView().findViewById<StatusSearchView>(R.id.etSearch)
        // The keyboard is hidden first so it does not stay open over the dialog.
        KeyboardUtils.hideKeyboard(etSearch)
        val specialOperationDialogFragment = OperationDialog(this)
        // requireFragmentManager returns the manager this fragment is attached to, not its child
        // manager.
        val childManager = requireFragmentManager()
        specialOperationDialogFragment.showSydaZa(childManager, data)
    }

    override fun initData() {
        super.initData()
        val bundle = requireArguments()
        // The !! throws NullPointerException if either argument is missing; newInstance always
        // puts both.
        deviceCode = bundle.getString("key_device_code")!!
        subSystem = (bundle.getSerializable("key_subsystem") as ZoneStatus?)!!
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = subSystem.description
        // The observer is bound to this fragment's lifecycle. Loading shows the progress dialog,
        // and any state other than loading or success counts as an error.
        viewModel.resultsLiveData.observe(this, Observer { listResource ->
            if (listResource is Resource.ResourceLoading) {
                showProgressDialog()
            } else if (listResource is Resource.ResourceSuccess<*>) {
                dismissProgressDialog()
                // The success payload is cast unchecked to a list of MileDorStatus. An empty
                // list empties the adapter and shows the empty message over the list.
                val mileDorStatuses = (listResource as Resource.ResourceSuccess<List<MileDorStatus>>).data
                showDataContent()
                adapter.setData(mileDorStatuses)
                if (mileDorStatuses.isEmpty()) {
                    requireView().findViewById<LoadingLayout>(R.id.loadingLayout).showEmpty()
                }
                requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout)
                    .finishRefresh()
            } else {
                // On error, the refresh spinner is stopped and the progress dialog is dismissed,
                // so neither stays on screen.
                showLoadError()
                requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout)
                    .finishRefresh()
                dismissProgressDialog()
            }
        })
        // This is the first load. Its result arrives through the observer registered just above.
        viewModel.refreshByDevice(subSystem.toSubSystemInfo(), deviceCode)
    }

    override fun createViewModel(): DefenceViewModel {
        return ViewModelProvider(
            this,
            ViewModelFactory(
                ViewModelInitializer(
                    null,
                    DefenceViewModel::class.java
                )
            )
        ).get(
            DefenceViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The list is restored only when the key is present, and the cast to
            // List<MileDorStatus> is unchecked.
            if (savedInstanceState.containsKey("state_defence_area_list")) {
                defenceAreas = (savedInstanceState.getSerializable(
                    "state_defence_area_list"
                ) as List<MileDorStatus>)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        defenceAreas?.let {
            // The cast throws ClassCastException unless defenceAreas holds an ArrayList.
            outState.putSerializable("state_defence_area_list", it as ArrayList<MileDorStatus>)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // This reloads with the same subsystem and device as initData, without filter values.
        viewModel.refreshByDevice(subSystem.toSubSystemInfo(), deviceCode)
    }

    fun applyStatusFilter(
        byPassState: String,
        liveState: String,
        abnormalState: String
    ) {
        // The drawer closes before the request goes out. The third argument is an empty string,
        // and the filter values follow in the order bypass, abnormal, live.
        closeFilterDrawer()
        viewModel.refresh(
            subSystem.toSubSystemInfo(),
            deviceCode,
            "",
            byPassState,
            abnormalState,
            liveState
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The search field is made visible here.
        requireView().findViewById<StatusSearchView>(R.id.etSearch).visibility = View.VISIBLE
    }

    override fun onOperation(
        operation: ControlType2,
        data: MileDorStatus
    ) {
        // A row from the dialog is wrapped in a one-element list, so the same view model calls
        // serve single and multiple rows. Any other ControlType2 value does nothing.
        when (operation) {
            ControlType2.BYPASS -> viewModel.bypass(listOf(data))
            ControlType2.ISOLATE -> viewModel.isolate(listOf(data))
            ControlType2.SECTOR -> viewModel.normal(listOf(data))
            else -> {
            }
        }
    }

    override fun createFilterFragment(): Fragment {
        return SydaZaFilterFragment()
    }
    /**
     * The buttons are looked up in this fragment's view on every call, so requireView throws
     * IllegalStateException when there is no view.
     */
    private fun setBypassButtonsEnabled(enabled: Boolean) {
        val tvBypassTemp = requireView().findViewById<TextView>(R.id.tvBypassTemp)
        tvBypassTemp.isEnabled = enabled
        val tvBypassEver = requireView().findViewById<TextView>(R.id.tvBypassEver)
        tvBypassEver.isEnabled = enabled
        val tvBypassRecovery = requireView().findViewById<TextView>(R.id.tvBypassRecovery)
        tvBypassRecovery.isEnabled = enabled
    }

    fun executeOperation(
        operation: ControlType2,
        selectData: List<MileDorStatus>
    ) {
        // With nothing selected, no command is sent, even though the buttons may still be enabled.
        if (selectData.isEmpty()) {
            return
        }
        when (operation) {
            ControlType2.BYPASS -> viewModel.bypass(selectData)
            ControlType2.ISOLATE -> viewModel.isolate(selectData)
            ControlType2.SECTOR -> viewModel.normal(selectData)
            else -> {
            }
        }
    }

    companion object {
        /**
         * The argument keys here must match the ones initData reads.
         */
        fun newInstance(
            deviceCode: String,
            subSystem: ZoneStatus
        ): SydaZaFragment {
            val sydaZaFragment = SydaZaFragment()
            val bundle = Bundle()
            bundle.putString(
                "key_device_code",
                deviceCode
            )
            bundle.putSerializable(
                "key_subsystem",
                subSystem
            )
            sydaZaFragment.arguments = bundle
            return sydaZaFragment
        }
    }
}
