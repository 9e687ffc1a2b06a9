/*
 * Shows a one-line map location for a single video channel: it looks up the channel and its
 * device, queries the channel's map point off the main thread, and writes the longitude and
 * latitude into a text row that becomes visible only when a usable position is found. The channel
 * id first comes from the fragment arguments in initData. Later it can arrive through updateDate
 * or a "play_window_changed" broadcast, and both of those go through loadChannel. queryJob holds
 * the query in flight, and each new query cancels the previous one. gpsX and gpsY carry the last
 * accepted position to the click handler.
 */
package com.android.dahua.map

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.emap.EMapMoudleImpl
import com.android.business.entity.ChannelInfo
import com.android.business.entity.DeviceInfo
import com.android.business.entity.emap.EMapChannelPoint
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import kotlinx.android.synthetic.main.fragment_map_brief.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.MapNavigator
import kotlin.math.abs

/**
 * Delegating CoroutineScope to MainScope means launch here runs on the main dispatcher until
 * onDestroy cancels the whole scope.
 */
class MapBriefFragment : BaseFragment(), CoroutineScope by MainScope() {

    private var deviceInfo: DeviceInfo? = null//设备信息
    private var channelInfo: ChannelInfo? = null//通道信息
    private var channelId: String? = null//通道编号
    private var gpsX: Double = 0.0   //经度
    private var gpsY: Double = 0.0   //纬度
    /**
     * Kept so that a query for an older channel can be cancelled before its result overwrites the
     * view for a newer one.
     */
    private var queryJob: Job? = null

    /**
     * Adds a hemisphere label and prints the absolute value with two decimals, so -31.236 becomes
     * the south label followed by "31.24°". Zero counts as north, and any exception yields an
     * empty string.
     */
    private fun formatLatitude(latitude: Double): String {
        return try {
            if (latitude >= 0) getString(R.string.map_location_north) + String.format("%.2f°", latitude)//纬度
            else getString(R.string.map_location_south) + String.format("%.2f°", abs(latitude))//纬度
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 经度
     */
    private fun formatLongitude(longitude: Double): String {
        return try {
            // Same scheme as formatLatitude: zero counts as east, and a negative value is shown as
            // its absolute value after the west label.
            if (longitude >= 0) getString(R.string.map_location_east) + String.format("%.2f°", longitude)//经度
            else getString(R.string.map_location_west) + String.format("%.2f°", abs(longitude))//经度
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 查询通道摄像头位置
     */
    private fun queryMapInfoById(channelId: String) {
        // Cancelling first keeps at most one query running per fragment.
        queryJob?.cancel()
        queryJob = launch(Dispatchers.Main) {
            try {
                // The lookup runs on the IO dispatcher, and the result is handled back on Main so
                // the views can be touched.
                val point = withContext(Dispatchers.IO) {
                    EMapMoudleImpl.getInstance().queryEMapChannel(channelId, false, true, true)
                }

                try {
                    // The row is shown only when the point is accepted; otherwise it stays hidden,
                    // as initData or loadChannel left it.
                    if (point != null && updateLocationInfo(point)) {
                        rl_map_brief.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (exception: BusinessException) {
            }
        }
    }

    /**
     * Clears the stored position first, so a rejected point also disables the click-through.
     * Returns true only for a non-null point with non-zero coordinates whose mapId is empty or
     * parses to 0; for example, mapId "12" gives false and the no-location text.
     */
    private fun updateLocationInfo(point: EMapChannelPoint?): Boolean {
        gpsX = 0.0
        gpsY = 0.0
        if (point == null) {
            tv_map_brief_info.text = getString(R.string.map_no_location)
            return false
        } else {
            if (point.gpsx == 0.0 && point.gpsy == 0.0) {
                tv_map_brief_info.text = getString(R.string.map_no_location)
                return false
            }
            try {
                if (!TextUtils.isEmpty(point.mapId)) {
                    // A mapId that is not a number throws here, and the catch below then reports
                    // no location.
                    if (point.mapId.toLong() != 0L) {//mapId 不为 0 时视为没有定位
                        tv_map_brief_info.text = getString(R.string.map_no_location)
                        return false
                    }
                }
                gpsX = point.gpsx
                gpsY = point.gpsy
                tv_map_brief_info.text = formatLongitude(gpsX) + ",  " + formatLatitude(gpsY)
            } catch (e: Exception) {
                tv_map_brief_info.text = getString(R.string.map_no_location)
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * 加载视频通道信息
     * @param channelId  通道ID
     */
    private fun loadChannel(channelId: String?) {
        this.channelId = channelId
        channelInfo = if (!TextUtils.isEmpty(this.channelId)) {
            ChannelModuleProxy.getInstance().getChannel(this.channelId)
        } else {
            null
        }

        deviceInfo = if (channelInfo != null) {
            DeviceModuleProxy.getInstance().getDevice(channelInfo!!.deviceUuid)
        } else {
            null
        }
        // Cancels any pending query and clears the text and position before hiding the row, so a
        // late result for the old channel is not shown.
        queryJob?.cancel()
        updateLocationInfo(null)
        rl_map_brief.visibility = View.GONE
        // A null or empty id stops here, leaving the row hidden.
        if (TextUtils.isEmpty(this.channelId)) return
        queryMapInfoById(this.channelId!!)
    }

    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun initView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_map_brief, null, false)
    }

    override fun initData() {
        channelId = arguments?.getString("KEY_CHANNEL_ID")
        rl_map_brief.visibility = View.GONE
        channelInfo = if (!TextUtils.isEmpty(channelId)) {
            ChannelModuleProxy.getInstance().getChannel(channelId)
        } else {
            null
        }
        deviceInfo = if (channelInfo != null) {
            DeviceModuleProxy.getInstance().getDevice(channelInfo!!.deviceUuid)
        } else {
            null
        }

        if (!TextUtils.isEmpty(channelId)) {
            queryMapInfoById(channelId!!)
        }
    }

    override fun initListener() {
        rl_map_brief.setOnClickListener {
            // (0, 0) acts as the no-position marker, matching the check in updateLocationInfo.
            if (gpsX != 0.0 || gpsY != 0.0) {
                MapNavigator.getInstance().showLocation(context, gpsX, gpsY, channelId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also stops any running queryJob.
        this.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun updateDate(data: Bundle?) {
        super.updateDate(data)
        val channelId = data?.getString("KEY_CHANNEL_ID")
        // Reloads only when the id changes, so repeated bundles for the same channel do not
        // restart the query, while a null id clears the display.
        if (this.channelId != channelId) {
            loadChannel(channelId)
        }
    }

    override fun onMessageCallback(event: MessageEvent?) {
        super.onMessageCallback(event)
        if (event != null && event.containsKey("play_window_changed")) {
            val value = event.getObjectValue("play_window_changed")
            // If the value is not a Pair, null is passed, and loadChannel treats that as no
            // channel.
            loadChannel((value as? Pair<*, *>)?.first as String?)
        }
    }

}
