/*
 * Shows online and total device counts for three categories in a card: encoder, access control and
 * vtss. initData fills each category with zero placeholders and starts polling the view model once
 * a minute. The onlineDevice observer copies matching list entries into the views and resets any
 * category missing from the list. Error code 1104 switches the card to a no-permission state and
 * stops polling. Tapping the card opens MaintenanceHomeActivity.
 */
package com.android.talberel.maintenancecomponent.ui.device

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.talberel.maintenancecomponent.R
import com.android.dahuatech.maintenancecomponent.data.EquipmentStatus
import com.android.dahuatech.maintenancecomponent.initColor
import com.android.dahuatech.maintenancecomponent.ui.MaintenanceHomeActivity
import com.android.talberel.maintenancecomponent.ui.base.MaintenanceRefreshFragment
import com.talberel.base.business.BusinessException
import com.talberel.base.common.lazyFast
import com.talberel.ui.widget.RoundProgressBar
import app.permission.util.ViewUtils

class MaintenanceCenterFragment : MaintenanceRefreshFragment<DeviceOnlineViewModel>() {

    /**
     * Bound to the main looper, so every poll and its fetch call start on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Refreshes the online device statistics once a minute
    private val runnable = object : Runnable {
        override fun run() {
            viewModel.fetchOnlineDevice()
            // Each run schedules the next one after 60,000 ms, so the chain keeps going until
            // removeCallbacks runs in onDestroy or in onError for code 1104.
            handler.postDelayed(this, 1000 * 60)
        }
    }

    /**
     * These placeholders show 0 online of 0 total. They are built on first access because
     * getString needs the fragment to be attached to a context.
     */
    private val encoderEmpty: EquipmentStatus by lazyFast {
        EquipmentStatus(getString(R.string.maintenance_encoder), 0, 0)
    }
    private val acsEmpty: EquipmentStatus by lazyFast {
        EquipmentStatus(getString(R.string.maintenance_acs), 0, 0)
    }
    private val vtssEmpty: EquipmentStatus by lazyFast {
        EquipmentStatus(getString(R.string.maintenance_vtss), 0, 0)
    }

    /**
     * Constructed directly on first access and kept for the life of this fragment object.
     */
    override val viewModel: DeviceOnlineViewModel by lazyFast {
        DeviceOnlineViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_maintenance_center;
    }

    /**
     * Writes one category into its three views: the ring colour comes from initColor, the maximum
     * becomes the total and the progress becomes the online count. For example, 3 online of 5
     * gives max 5 and progress 3, while a placeholder gives max 0 and progress 0. setMax runs
     * before updateProgress, so the new progress is applied once the new total is in place.
     */
    private fun setValue(
        progressBar: RoundProgressBar,
        tvCount: TextView,
        tvName: TextView,
        t: EquipmentStatus
    ) {
        progressBar.initColor(t.onlineCount, t.totalCount)
        progressBar.setMax(t.totalCount)
        progressBar.updateProgress(t.onlineCount, true)
        ViewUtils.setCountColor(
            tvCount, t.onlineCount, t.totalCount,
            R.color.C_T1, R.color.C_T2
        )
        tvName.text = t.name
    }

    override fun initData() {
        super.initData()
        // Placeholders fill every category before the first response arrives, so no card shows
        // stale layout values.
        requireView().apply {
            val progressBarEncoder: RoundProgressBar = findViewById(R.id.progressEncoder)
            val tvEncoderCount: TextView = findViewById(R.id.tvEncoderCount)
            val tvEncoder: TextView = findViewById(R.id.tvEncoder)
            setValue(progressBarEncoder, tvEncoderCount, tvEncoder, encoderEmpty)

            val progressBarAcs: RoundProgressBar = findViewById(R.id.progressAcs)
            val tvAcsCount: TextView = findViewById(R.id.tvAcsCount)
            val tvAcs: TextView = findViewById(R.id.tvAcs)
            setValue(progressBarAcs, tvAcsCount, tvAcs, acsEmpty)

            val progressBarVtss: RoundProgressBar = findViewById(R.id.progressVtss)
            val tvVtssCount: TextView = findViewById(R.id.tvVtssCount)
            val tvVtss: TextView = findViewById(R.id.tvVtss)
            setValue(progressBarVtss, tvVtssCount, tvVtss, vtssEmpty)
        }

        // Calling run directly fetches at once and schedules the next fetch a minute later.
        runnable.run()
    }

    override fun initListener() {
        super.initListener()
        // This runs for every emission, including the empty list from setEmpty. It re-enables the
        // card and shows the data layout, which undoes the no-permission state set in onError.
        viewModel.onlineDevice.observe(this) { t ->
            requireView().apply {
                val layoutContainer: CardView = findViewById(R.id.layoutContainer)
                layoutContainer.isEnabled = true

                val tvNoPermission: TextView = findViewById(R.id.tvNoPermission)
                tvNoPermission.visibility = View.GONE

                val layoutData: ConstraintLayout = findViewById(R.id.layoutData)
                layoutData.visibility = View.VISIBLE
            }
            // These flags record which categories appeared. For example, a list with types "1" and
            // "21" fills encoder and vtss from data, and access control falls back to acsEmpty.
            // Any other type is ignored, and a repeated type overwrites the views with its later
            // entry.
            var showEncoder = false
            var showAcs = false
            var showVtss = false

            t.forEach {
                when (it.type) {
                    // encoder
                    "1" -> {
                        showEncoder = true
                        requireView().apply {
                            val progressBarEncoder: RoundProgressBar = findViewById(R.id.progressEncoder)
                            val tvEncoderCount: TextView= findViewById(R.id.tvEncoderCount)
                            val tvEncoder: TextView = findViewById(R.id.tvEncoder)
                            setValue(progressBarEncoder, tvEncoderCount, tvEncoder, it)
                        }

                    }
                    // access control
                    "8" -> {
                        showAcs = true
                        requireView().apply {
                            val progressBarAcs: RoundProgressBar = findViewById(R.id.progressAcs)
                            val tvAcsCount: TextView = findViewById(R.id.tvAcsCount)
                            val tvAcs: TextView = findViewById(R.id.tvAcs)
                            setValue(progressBarAcs, tvAcsCount, tvAcs, it)
                        }
                    }
                    // vtss
                    "21" -> {
                        showVtss = true
                        requireView().apply {
                            val progressBarVtss: RoundProgressBar = findViewById(R.id.progressVtss)
                            val tvVtssCount: TextView = findViewById(R.id.tvVtssCount)
                            val tvVtss: TextView = findViewById(R.id.tvVtss)
                            setValue(progressBarVtss, tvVtssCount, tvVtss, it)
                        }
                    }
                }
            }

            // Without these resets, a category that drops out of a later response would keep its
            // old counts.
            if (!showEncoder) {
                requireView().apply {
                    val progressBarEncoder: RoundProgressBar = findViewById(R.id.progressEncoder)
                    val tvEncoderCount: TextView= findViewById(R.id.tvEncoderCount)
                    val tvEncoder: TextView = findViewById(R.id.tvEncoder)
                    setValue(progressBarEncoder, tvEncoderCount, tvEncoder, encoderEmpty)
                }

            }
            if (!showAcs) {
                requireView().apply {
                    val progressBarAcs: RoundProgressBar = findViewById(R.id.progressAcs)
                    val tvAcsCount: TextView = findViewById(R.id.tvAcsCount)
                    val tvAcs: TextView = findViewById(R.id.tvAcs)
                    setValue(progressBarAcs, tvAcsCount, tvAcs, acsEmpty)
                }
            }
            if (!showVtss) {
                requireView().apply {
                    val progressBarVtss: RoundProgressBar = findViewById(R.id.progressVtss)
                    val tvVtssCount: TextView = findViewById(R.id.tvVtssCount)
                    val tvVtss: TextView = findViewById(R.id.tvVtss)
                    setValue(progressBarVtss, tvVtssCount, tvVtss, vtssEmpty)
                }
            }


        }

        // onError disables this card for code 1104, which stops the click from opening the
        // activity.
        requireView().findViewById<CardView>(R.id.layoutContainer).setOnClickListener {
            startActivity(Intent(requireContext(), MaintenanceHomeActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending poll so the runnable no longer fires after the fragment is
        // destroyed.
        handler.removeCallbacks(runnable)
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        // Only a BusinessException with code 1104 changes the screen here; any other error leaves
        // the views and the polling as they are.
        if (t is BusinessException) {
            // 1104: no permission to view the statistics
            if (t.errorCode == 1104) {
                requireView().apply {
                    val layoutContainer: CardView = findViewById(R.id.layoutContainer)
                    layoutContainer.isEnabled = false

                    val tvNoPermission: TextView = findViewById(R.id.tvNoPermission)
                    tvNoPermission.visibility = View.VISIBLE

                    val layoutData: ConstraintLayout = findViewById(R.id.layoutData)
                    layoutData.visibility = View.GONE
                }

                // Polling stops here, so the no-permission state stays until the observer receives
                // another list.
                handler.removeCallbacks(runnable)
            }
        }
    }

}
