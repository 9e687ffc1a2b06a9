/*
 * Shows online out of total counts for video and alarm channels as two round progress bars with
 * count text, fed by the view model's two LiveData streams. Data is fetched in initData and again
 * on each refresh; on failure both bars fall back to the zero placeholder.
 */
package com.android.talberel.maintenancecomponent.ui.channel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.permission.util.ViewUtils
import com.android.talberel.maintenancecomponent.R
import com.android.dahuatech.maintenancecomponent.data.EquipmentStatus
import com.android.dahuatech.maintenancecomponent.initColor
import com.android.talberel.maintenancecomponent.ui.base.MaintenanceRefreshFragment
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.ui.widget.RoundProgressBar
import androidx.lifecycle.ViewModelProvider

class ChannelOnlineFragment:MaintenanceRefreshFragment<ChannelOnlineViewModel>() {

    override val viewModel: ChannelOnlineViewModel by lazyFast {
        ViewModelProvider(this,DefaultViewModelFactory)[ChannelOnlineViewModel::class.java]
    }

    override fun getLayoutId(): Int = R.layout.fragment_channel_online

    override fun initData() {
        viewModel.fetchOnlineChannel()
    }

    override fun onError(t:Throwable) {
        super.onError(t)
        // Resetting to the placeholder redraws both bars at zero, so stale counts are not left
        // showing after a failed fetch.
        viewModel.setEmpty()
    }

    override fun onMaintenanceRefresh(callback: () -> Unit) {
        // super stores the callback first, so a failure during the fetch below can invoke it.
        super.onMaintenanceRefresh(callback)
        viewModel.fetchOnlineChannel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.videoChannel.observe(this){
            val progressView: RoundProgressBar = requireView().findViewById(R.id.progressVideo)
            val tvCount: TextView = requireView().findViewById(R.id.tvVideoCount)
            setValue(it,progressView,tvCount)
        }
        viewModel.alarmChannel.observe(this){
            val progressView: RoundProgressBar = requireView().findViewById(R.id.progressOther)
            val tvCount: TextView = requireView().findViewById(R.id.tvAlarmCount)
            setValue(it,progressView,tvCount)
        }
    }

    private fun setValue(status: EquipmentStatus, progressView: RoundProgressBar, tvCount: TextView) {
        progressView.initColor(status.onlineCount, status.totalCount)
        // The max is set before the progress, so the online count is drawn against the total; with
        // the placeholder both values are 0.
        progressView.max = status.totalCount
        progressView.updateProgress(status.onlineCount, true)
        ViewUtils.setCountText(tvCount, status.onlineCount,status.totalCount, R.color.C_T1, R.color.C_T2)
    }

}
