/*
 * Shows one server's statistics from the view model's list: its name, its address with an online
 * state, CPU, memory and disk usage bars, and network up and down speeds. initData and each
 * maintenance refresh ask the view model to fetch, and the LiveData observer redraws from the
 * first entry each time the list changes. An error resets the list to the single placeholder
 * entry. Tapping the service row opens a bottom dialog seeded with serverIndex, and the dialog's
 * listener redraws the screen with the server chosen there.
 */
package com.android.talberel.maintenancecomponent.ui.service

import android.annotation.SuppressLint
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.android.business.entity.statistics.OmcServerStatistics
import com.android.dahuatech.maintenancecomponent.MaintenanceUtils
import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.base.MaintenanceRefreshFragment
import com.android.talberel.maintenancecomponent.ui.widget.ServiceBottomDialog
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.ui.widget.AnimatorCompatProgressBar

/**
 * 服务状态
 */
class ServiceStatusFragment : MaintenanceRefreshFragment<ServiceStatusViewModel>() {

    /**
     * Index of the server now on screen; it is set to 0 on every list update and handed to
     * ServiceBottomDialog.create when the row is tapped.
     */
    private var serverIndex = 0

    override val viewModel: ServiceStatusViewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory).get(ServiceStatusViewModel::class.java)
    }

    /**
     * Built once, so every dialog opened gets the same lambda, which routes the picked index and
     * server into refreshUi.
     */
    private val dialogListener by lazyFast {
        { index: Int, server: OmcServerStatistics ->
            refreshUi(index, server)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUi(index: Int, s: OmcServerStatistics) {
        // Stored before drawing so the next dialog opens with the server now shown.
        serverIndex = index
        // 服务名称
        view!!.findViewById<TextView>(R.id.tvServiceName).text = s.serverName

        if (MaintenanceUtils.getOver830()) { //超过了8.3.0版本
            // 服务状态：2为在线，其他为离线
            val serviceStatus = when (s.status) {
                "2" -> getString(R.string.maintenance_server_online)
                else -> getString(R.string.maintenance_server_offline)
            }
            // 服务状态
            view!!.findViewById<TextView>(R.id.tvServiceStatus).text =
                s.serverIp + "  " + serviceStatus
        } else {
            // In this branch a status of "1" shows online, "0" shows offline, and null or any
            // other value leaves only the IP with trailing spaces.
            var serviceStatus = ""
            if (s.status != null) {
                serviceStatus = when (s.status) {
                    "1" -> getString(R.string.maintenance_server_online)
                    "0" -> getString(R.string.maintenance_server_offline)
                    else -> ""
                }
            }
            view!!.findViewById<TextView>(R.id.tvServiceStatus).text =
                s.serverIp + "  " + serviceStatus
        }

        //CPU占用率
        val cpuRate = toFloatValue(s.cpuUsageRate)
        // The bars are fixed to a 0 to 100 range and take the truncated rate, so "45.7" gives a
        // bar of 45 while the label reads "45.7%".
        view!!.findViewById<AnimatorCompatProgressBar>(R.id.progressCpu).apply {
            max = 100
            setAnimProgress(cpuRate.toInt())
        }
        view!!.findViewById<TextView>(R.id.tvCpuProgress).text = "$cpuRate%"
        // 内存占用率
        val memoryRate = toFloatValue(s.ramUsageRate)
        view!!.findViewById<AnimatorCompatProgressBar>(R.id.progressMemory).apply {
            max = 100
            setAnimProgress(memoryRate.toInt())
        }
        view!!.findViewById<TextView>(R.id.tvMemoryProgress).text = "$memoryRate%"
        // 硬盘占比
        val diskRate = toFloatValue(s.diskUsageRate)
        view!!.findViewById<AnimatorCompatProgressBar>(R.id.progressDisk).apply {
            max = 100
            setAnimProgress(diskRate.toInt())
        }
        view!!.findViewById<TextView>(R.id.tvDiskProgress).text = "$diskRate%"
        // 网络状态
        view!!.findViewById<TextView>(R.id.tvSpeedValue).text =
            "↑" + MaintenanceUtils.formatSpeed(toLongValue(s.networkUplinkSpeed)) + " ↓" + MaintenanceUtils.formatSpeed(
                toLongValue(s.networkDownlinkSpeed)
            )
    }

    /**
     * 将字符串转换成float类型
     */
    private fun toFloatValue(value: String): Float {
        // Any parse failure falls back to 0, so "" or "abc" draws an empty bar labelled "0.0%".
        var f = 0f
        try {
            f = value.toFloat()
        } catch (e: Exception) {
        }

        return f
    }

    /**
     * 将字符串转换成长整型
     */
    private fun toLongValue(value: String): Long {
        // Decimals fail toLong too, so "12.5" is shown as speed 0, the same as an empty or
        // unparsable string.
        var l = 0L
        try {
            l = value.toLong()
        } catch (e: Exception) {
        }

        return l
    }

    override fun getLayoutId() = R.layout.fragment_service_status

    override fun initData() {
        super.initData()
        viewModel.fetchServiceStatus()
    }

    override fun initListener() {
        super.initListener()
        viewModel.serviceStatus.observe(this) {
            // Each new list shows its first entry and resets the index to 0, including when it is
            // the placeholder entry.
            refreshUi(0, it.first())
        }

        view!!.findViewById<ConstraintLayout>(R.id.layoutService).setOnClickListener {
            val state = viewModel.serviceStatus.value
            // No dialog opens while there is no data or only the placeholder.
            if (state.isNullOrEmpty() || state.first() is OmcServerStatistics.Empty) {
                return@setOnClickListener
            }

            ServiceBottomDialog.create(serverIndex).also {
                it.listener = dialogListener
            }.show(childFragmentManager, "ServiceBottomDialog")
        }
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        // After a failure the screen falls back to the placeholder entry.
        viewModel.setEmpty()
    }

    override fun onMaintenanceRefresh(callback: () -> Unit) {
        super.onMaintenanceRefresh(callback)
        // A pull refresh reloads the data, and the callback is handled by the base class.
        viewModel.fetchServiceStatus()
    }
}
