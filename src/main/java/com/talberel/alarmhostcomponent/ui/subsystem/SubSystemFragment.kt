/*
 * Shows the subsystems of one alarm-host device in an editable list and lets the user arm, arm in
 * mode one or two, or disarm either the selected rows or a single row. initData reads the device
 * code and name from the arguments that newInstance writes, starts a load through the view model
 * and observes subSystemResult, which drives the loading, content, empty and error states.
 * Filtering puts a subset of viewModel.subSystems back onto that same LiveData, so the observer
 * redraws it like a fresh load. Status and online events are ignored unless they name this
 * fragment's device code.
 */
package com.talberel.alarmhostcomponent.ui.subsystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.base.BaseEditFragment
import com.talberel.alarmhostcomponent.ui.sydaza.SydaZaFragment
import com.talberel.alarmhostcomponent.ui.dialog.OperationDialog
import com.talberel.ui.loading.LoadRefreshLayout
import com.talberel.ui.widget.StatusSearchView
import app.selbelia.ControlType2
import app.selbelia.ViewModelFactory
import app.selbelia.ViewModelInitializer
import kotlinx.android.synthetic.main.include_subsystem_operation_layout.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.miledor.ZoneStatus
import resource.Resource
import subsystem.SubSystemAdapter
import subsystem.SubSystemViewModel
import app.permission.util.KeyboardUtils

// 子系统
class SubSystemFragment : BaseEditFragment<ZoneStatus, SubSystemViewModel>(),
    CoroutineScope by MainScope() {

    /**
     * Set in initData from the arguments; reading it earlier, for example from a status event or
     * onRefresh, throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceCode: String

    /**
     * Cleared in initView and set in onDestroyView, so it is true only while no view exists.
     */
    private var viewDestroyed = false

    /**
     * Keeps the four action buttons in step, so they are enabled only while onVisibilityChanged
     * finds a selection.
     */
    private fun setOperationButtonsEnabled(enable: Boolean) {
        tvControl.isEnabled = enable
        tvControl_l.isEnabled = enable
        tvControl_2.isEnabled = enable
        tvControlDispel.isEnabled = enable
    }

    override fun onSubSystemStatusChanged(
        deviceCode: String,
        subSystemId: String,
        status: String,
        alarmStatus: String
    ) {
        // Events for other devices also arrive here; comparing codes keeps foreign updates out of
        // this list.
        if (deviceCode != this.deviceCode) {
            return
        }
        // Passes the adapter's current rows together with the new status and alarm status of
        // subSystemId.
        viewModel.notifySubsystemStatusChanged(
            subSystemId,
            status,
            alarmStatus,
            adapter.data
        )
    }

    override fun createOperationView(): View {
        val operationView = LayoutInflater.from(context)
            .inflate(R.layout.include_subsystem_operation_layout, null, false)

        // Each button sends its control type with the adapter's current selection, and operate
        // drops the call when nothing is selected.
        operationView.findViewById<TextView>(R.id.tvControl).setOnClickListener {
            operate(ControlType2.CONTROL, adapter.getSelected())
        }

        operationView.findViewById<TextView>(R.id.tvControl_l).setOnClickListener {
            operate(ControlType2.CONTROL_ONE, adapter.getSelected())
        }
        operationView.findViewById<TextView>(R.id.tvControl_2).setOnClickListener {
            operate(ControlType2.CONTROL_TWO, adapter.getSelected())
        }

        operationView.findViewById<TextView>(R.id.tvControlDispel).setOnClickListener {
            operate(ControlType2.CONTROL_DISPEL, adapter.getSelected())
        }
        return operationView
    }

    override fun createFilterFragment(): Fragment {
        return SubsystemFilterFragment()
    }

    override fun createAdapter(): SubSystemAdapter {
        return SubSystemAdapter(requireContext(), this)
    }

    override fun createViewModel(): SubSystemViewModel {
        // Scoped to this fragment, so the same view model outlives view recreation and
        // configuration changes.
        return ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(null, SubSystemViewModel::class.java))
        ).get(SubSystemViewModel::class.java)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Reset here because the same fragment instance can build a new view after onDestroyView,
        // for example when it comes back from the back stack.
        viewDestroyed = false
        return super.initView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<StatusSearchView>(R.id.etSearch).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope this class delegates to, stopping its coroutines; it runs in
        // onDestroy rather than onDestroyView, so they outlive a view recreation.
        cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    override fun initData() {
        super.initData()
        requireArguments().run {
            // Both keys are written by newInstance; the !! throws NullPointerException if the
            // fragment was created without them.
            deviceCode = getString("key_device_code")!!
            val deviceName = getString("key_device_name")!!
            requireView().findViewById<TextView>(R.id.tvTitle).text = deviceName
        }
        // The load starts before the observer is attached; LiveData hands the latest value to a
        // new active observer, so an early result is not lost.
        viewModel.refreshData(deviceCode)
        // Tied to viewLifecycleOwner so the observer goes away with the view and is not doubled
        // after recreation.
        viewModel.subSystemResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.ResourceLoading -> showProgressDialog()
                is Resource.ResourceSuccess -> {
                    // A successful but empty list shows the empty state and does not call setData,
                    // so the adapter keeps its previous rows.
                    if (result.data.isNotEmpty()) {
                        showDataContent()
                        adapter.setData(result.data)
                    } else {
                        showEmptyContent()
                    }
                    // The refresh spinner and progress dialog close on success and on failure
                    // alike; loading only opens the dialog.
                    requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    dismissProgressDialog()
                }
                else -> {
                    // Covers every Resource that is neither loading nor success, such as an error.
                    showLoadError()
                    requireView().findViewById<LoadRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    dismissProgressDialog()
                }
            }
        }
    }

    override fun onRefresh() {
        viewModel.refreshData(deviceCode)
    }

    override fun onDeviceOnlineChanged(deviceId: String, isOnline: Boolean) {
        // Reacts only when this device goes offline while the fragment is visible. Quit on the
        // offline dialog leaves edit mode before navigating back.
        if (this.deviceCode == deviceId && !isOnline && isVisible) {
            // 如果设备不在线，就退出编辑状态，并且退出当前界面
            getMileDorActivity()?.showOfflineDialog {
                exitEditMode()
                onBackPressed()
            }
        }
    }

    /**
     * Bulk path from the operation bar; an empty selection returns before any view model call, and
     * control types other than these four do nothing.
     */
    fun operate(operation: ControlType2, selectData: List<ZoneStatus>) {
        if (selectData.isEmpty()) return
        when (operation) {
            ControlType2.CONTROL -> viewModel.arm(selectData)
            ControlType2.CONTROL_ONE -> viewModel.armOne(selectData)
            ControlType2.CONTROL_TWO -> viewModel.armTwo(selectData)
            ControlType2.CONTROL_DISPEL -> viewModel.disarm(selectData)
            else -> Unit
        }
    }

    override fun onAdded(data: ZoneStatus) {
        // Opens SydaZaFragment with this device code and the chosen row.
        openFragment(SydaZaFragment.newInstance(deviceCode, data))
    }

    /**
     * Single-row path: wraps the row in a one-element list and maps the same four control types as
     * operate.
     */
    override fun onOperation(operation: ControlType2, data: ZoneStatus) {
        when (operation) {
            ControlType2.CONTROL -> viewModel.arm(listOf(data))
            ControlType2.CONTROL_ONE -> viewModel.armOne(listOf(data))
            ControlType2.CONTROL_TWO -> viewModel.armTwo(listOf(data))
            ControlType2.CONTROL_DISPEL -> viewModel.disarm(listOf(data))
            else -> Unit
        }
    }

    override fun onRemoved(data: ZoneStatus) {
        // Hides the keyboard from the search field before the operation dialog for this row opens.
        KeyboardUtils.hideSoftInput(view?.findViewById<StatusSearchView>(R.id.etSearch))
        OperationDialog<ZoneStatus>(this).showSubSystem(requireFragmentManager(), data)
    }

    override fun setAllSelected(selectAll: Boolean) {
        super.setAllSelected(selectAll)
        // Selecting or clearing all changes the selection, so the button state is recomputed
        // through onVisibilityChanged.
        onVisibilityChanged(selectAll)
    }

    override fun onVisibilityChanged(visibile: Boolean) {
        super.onVisibilityChanged(visibile)
        // The button state depends only on whether any row is selected; the visibile flag only
        // goes to the base class.
        when {
            adapter.getSelected().isEmpty() -> {
                setOperationButtonsEnabled(false)
            }
            else -> {
                setOperationButtonsEnabled(true)
            }
        }
    }

    /**
     * 筛选
     * @param armState -1-全部，0-撤防，其他-布防状态
     * @param alarmState -1-全部，1-报警，0-正常
     */
    fun filter(armState: String, alarmState: String) {
        closeFilterDrawer()
        // Works on the full list held by the view model, not on what the adapter shows, so filters
        // do not stack. The !! throws if no list has been loaded yet.
        val data = viewModel.subSystems!!
            .filter {
                // "-1" means all in either group. With armState "2" and alarmState "-1", rows with
                // status "2" are kept; with "1" and "1", only rows whose status and alarmStatus
                // are both "1" are kept.
                when {
                    armState == "-1" && alarmState != "-1" -> {
                        alarmState == it.alarmStatus
                    }
                    alarmState == "-1" && armState != "-1" -> {
                        armState == it.status
                    }
                    alarmState == "-1" && armState == "-1" -> {
                        true
                    }
                    else -> (armState == it.status && alarmState == it.alarmStatus)
                }
            }
        // Goes through the same observer as a load; an empty result shows the empty state.
        viewModel.subSystemResult.value = Resource.ResourceSuccess(data)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    companion object {
        /**
         * Writes the two keys that initData reads back with !!.
         */
        fun newInstance(deviceCode: String, deviceName: String): SubSystemFragment {
            return SubSystemFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_code", deviceCode)
                    putString("key_device_name", deviceName)
                }
            }
        }
    }
}
