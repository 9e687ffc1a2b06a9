/*
 * Bottom sheet that lets the user pick one server from a wheel and reports the choice through
 * listener. The server list comes from the ServiceStatusViewModel scoped to the parent fragment,
 * so the dialog shows whatever that fragment has already loaded. The starting wheel position
 * travels in the arguments set by create. Cancel only dismisses, while confirm passes the wheel
 * position and the matching server and then dismisses.
 */
package com.android.talberel.maintenancecomponent.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.business.entity.statistics.OmcServerStatistics
import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.service.ServiceStatusViewModel
import com.talberel.base.BaseBottomDialogFragment
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.huadesign.picker.wheelview.view.WheelView
import app.picker.ListWheelAdapter

class ServiceBottomDialog : BaseBottomDialogFragment() {
    private val viewModel by lazyFast {
        // parentFragment is dereferenced with !!, so the dialog must be added through a fragment's
        // child fragment manager; it then shares that fragment's ViewModel instance.
        ViewModelProvider(parentFragment!!, DefaultViewModelFactory).get(ServiceStatusViewModel::class.java)
    }
    var listener: ((Int, OmcServerStatistics) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_service_bottom, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val index = arguments!!.getInt(KEY_INDEX)

        view.findViewById<TextView>(R.id.tx_title).text = getString(R.string.maintenance_select_server)

        view.findViewById<TextView>(R.id.tx_cancel).setOnClickListener {
            dismiss()
        }

        // With no server list yet, setup stops here: the wheel stays empty and confirm gets no
        // click handler, while cancel still works.
        val data = viewModel.serviceStatus.value ?: return
        val stringList = data.map { it.serverName }

        view.findViewById<WheelView>(R.id.wheel).apply {
            setAdapter(ListWheelAdapter(stringList))
            currentItem = index
            setCyclic(false)
        }

        view.findViewById<TextView>(R.id.tx_sure).setOnClickListener {
            // Reads the wheel at click time but indexes the list captured above, so later updates
            // to serviceStatus don't change what is reported.
            listener?.invoke(view.findViewById<WheelView>(R.id.wheel).currentItem, data[view.findViewById<WheelView>(R.id.wheel).currentItem])
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_INDEX = "key_index"
        /**
         * The index is kept in arguments, which the framework restores when it recreates the
         * fragment.
         */
        fun create(index: Int): ServiceBottomDialog {
            val dialog = ServiceBottomDialog()
            Bundle().also {
                it.putInt(KEY_INDEX, index)
            }.let {
                dialog.arguments = it
            }
            return dialog
        }
    }
}
