/*
 * Shows a bottom dialog of alarm operations for one status item and reports the tapped operation
 * back to the caller. Each of the three show methods stores the item, uses its description as the
 * title, sets a scope and then shows the dialog. Later, onViewCreated reads those fields to choose
 * the operation set and fill a three-column grid. A tap passes the operation and the stored item
 * to the callback and then dismisses the dialog.
 */
package com.talberel.alarmhostcomponent.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.business.adapter.DataAdapterImpl
import com.talberel.alarmhostcomponent.R
import com.talberel.alarmhostcomponent.ui.dialog.base.BaseBottomDialog

import app.miledor.BaseStatusInfo
import app.selbelia.ControlType2

import alarm.operation.AlarmScope
import alarm.operation.OperationAdapter
import alarm.operation.OperationBean
import alarm.operation.OperationCallback

/**
 * @ description：操作对话框
 */
class OperationDialog<T : BaseStatusInfo> (private val operationListener: OperationCallback<T>) : BaseBottomDialog() {

    private var title: String? = ""
    private var dialogType: AlarmScope = AlarmScope.ALARM_HOST
    /**
     * This is read once when the dialog is built. When true, the arming labels change and the
     * sub-system set drops CONTROL_TWO.
     */
    private val overV82 = DataAdapterImpl.getInstance().platform.overV82Platform()
    /**
     * This stays null until a show method runs, and the item click handler force-unwraps it. So
     * the dialog must be opened through one of the show methods.
     */
    private var data: T? = null

    fun showMileDor(manager: FragmentManager, data: T) {
        title = data.description
        this.data = data
        dialogType = AlarmScope.ALARM_HOST
        // The fields are assigned before show because onViewCreated runs later and reads them to
        // build the content.
        show(manager, "OperationDialog")
    }

    fun showSubSystem(manager: FragmentManager, data: T) {
        title = data.description
        this.data = data
        dialogType = AlarmScope.SUB_SYSTEM
        show(manager, "OperationDialog")
    }

    fun showSydaZa(manager: FragmentManager, data: T) {
        title = data.description
        this.data = data
        dialogType = AlarmScope.DEFENCE_AREA
        show(manager, "OperationDialog")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.alarm_host_dialog_operation, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title may be null if the item's description is null, which leaves the heading empty.
        requireView().findViewById<TextView>(R.id.tvTitle).text = title

        // For example, SUB_SYSTEM with overV82 true gives CONTROL, CONTROL_ONE and CONTROL_DISPEL,
        // which is three items. With overV82 false, CONTROL_TWO is inserted before CONTROL_DISPEL,
        // which gives four.
        val filters = when (dialogType) {
            AlarmScope.ALARM_HOST -> {
                mutableListOf(
                    OperationBean(R.drawable.operation_control, if (overV82) R.string.alarm_host_operation_outdoor_armed else R.string.alarm_host_operation_control, ControlType2.CONTROL),
                    OperationBean(R.drawable.operation_control_dispel, R.string.alarm_host_operation_control_dispel, ControlType2.CONTROL_DISPEL),
                    OperationBean(R.drawable.operation_refresh_device, R.string.alarm_host_refresh_device, ControlType2.REFRESH_DEVICE))
            }
            AlarmScope.SUB_SYSTEM -> {
                mutableListOf<OperationBean>().apply {
                    add(
                        OperationBean(R.drawable.operation_control, if (overV82) R.string.alarm_host_operation_outdoor_armed else R.string.alarm_host_operation_control, ControlType2.CONTROL))
                    add(
                        OperationBean(
                            R.drawable.operation_control_one, if (overV82) R.string.alarm_host_operation_stay_armed else R.string.alarm_host_operation_control_one, ControlType2.CONTROL_ONE))

                    if (!overV82) add(
                        OperationBean(R.drawable.operation_control_two, R.string.alarm_host_operation_control_two, ControlType2.CONTROL_TWO))
                    add(
                        OperationBean(R.drawable.operation_control_dispel, R.string.alarm_host_operation_control_dispel, ControlType2.CONTROL_DISPEL))
                }
            }
            else -> {
                // Any scope other than host or sub-system, including DEFENCE_AREA, gets the
                // bypass, isolate and sector operations.
                mutableListOf(
                    OperationBean(R.drawable.operation_bypass, R.string.alarm_host_operation_bypass, ControlType2.BYPASS),
                    OperationBean(R.drawable.operation_isolate, R.string.alarm_host_operation_isolate, ControlType2.ISOLATE),
                    OperationBean(R.drawable.operation_bypass_recovery, R.string.alarm_host_operation_sector, ControlType2.SECTOR))
            }
        }
        with(requireView().findViewById<RecyclerView>(R.id.rvOperation)) {
            // With three columns, each three-item set fills one row, and the four-item sub-system
            // set wraps onto a second row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = OperationAdapter(filters) {
                // This sends the chosen entry's operation together with the stored item, then
                // closes the dialog so only one operation is reported per showing.
                operationListener.onOperation(it.operation,data!!)
                dismiss()
            }
            setHasFixedSize(true)
        }
    }


    /**
     * This only delegates teardown to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
