/*
 * Shows disk usage for video, picture, other and incident storage, each as an animated progress
 * bar plus a "used/total" label. Every shown figure adds the net and local halves of the
 * statistics pair from DiskStatusViewModel. Data is fetched at start and on each maintenance
 * refresh, and an error resets the screen to the view model's empty statistics. When the net
 * picture total is empty, the picture row is hidden and the other row is relabelled.
 */
package com.android.talberel.maintenancecomponent.ui.disk

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.android.talberel.maintenancecomponent.R
import com.android.talberel.maintenancecomponent.ui.base.MaintenanceRefreshFragment
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.ui.widget.AnimatorCompatProgressBar

import androidx.lifecycle.ViewModelProvider

class DiskStatusFragment : MaintenanceRefreshFragment<DiskStatusViewModel>() {

    /**
     * Created lazily with this fragment as the ViewModelProvider owner, so the same
     * DiskStatusViewModel is returned on each later access.
     */
    override val viewModel by lazyFast {
        ViewModelProvider(this, DefaultViewModelFactory)[DiskStatusViewModel::class.java]
    }

    override fun getLayoutId() = R.layout.fragment_disk_status

    /**
     * Starts the first load; results arrive later through the diskStatistics observer set up in
     * initListener.
     */
    override fun initData() {
        super.initData()
        viewModel.fetchDiskStatistics()

    }

    override fun initListener() {
        super.initListener()
        // Each emission is a Pair of net (first) and local (second) statistics, and every row
        // below reads both halves of it.
        viewModel.diskStatistics.observe(this) {
            requireView().findViewById<AnimatorCompatProgressBar>(R.id.progressVideo).apply {
                // The summed Float is truncated by toInt, so for example a total of 120.7 becomes
                // a bar maximum of 120.
                max = getValue(
                    it.first.videoCapacityTotal,
                    it.second.videoCapacityTotal
                ).toInt()
                setAnimProgress(
                    getValue(
                        it.first.videoCapacityUsed,
                        it.second.videoCapacityUsed
                    ).toInt()
                )
            }
            requireView().findViewById<TextView>(R.id.tvVideoValue).apply {
                text = format(
                    it.first.videoCapacityUsed,
                    it.second.videoCapacityUsed,
                    it.first.videoCapacityTotal,
                    it.second.videoCapacityTotal
                )
            }

            // Only the net half's picture total decides this branch; TextUtils.isEmpty treats both
            // null and "" as empty.
            if (TextUtils.isEmpty(it.first.pictureCapacityTotal)) {

                requireView().findViewById<TextView>(R.id.tvOther).apply {
                    // Saves the original label in the view tag the first time only, so repeated
                    // empty emissions do not overwrite it with the replacement text.
                    if (tag == null) tag = text
                    text = getString(R.string.maintenance_image_and_file)
                }
                requireView().findViewById<TextView>(R.id.tvPic).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<AnimatorCompatProgressBar>(R.id.progressPic).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.tvPicValue).apply {
                    visibility = View.GONE
                }

            } else {
                // Puts back the label saved in the tag, if the empty branch ever stored one.
                requireView().findViewById<TextView>(R.id.tvOther).apply {
                    (tag as? CharSequence)?.let { label -> text = label }
                }
                requireView().findViewById<TextView>(R.id.tvPic).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<AnimatorCompatProgressBar>(R.id.progressPic).apply {
                    visibility = View.VISIBLE
                    max = getValue(
                        it.first.pictureCapacityTotal,
                        it.second.pictureCapacityTotal
                    ).toInt()
                    setAnimProgress(getValue(
                        it.first.pictureCapacityUsed,
                        it.second.pictureCapacityUsed
                    ).toInt())
                }
                requireView().findViewById<TextView>(R.id.tvPicValue).apply {
                    visibility = View.VISIBLE
                    text = format(
                        it.first.pictureCapacityUsed,
                        it.second.pictureCapacityUsed,
                        it.first.pictureCapacityTotal,
                        it.second.pictureCapacityTotal
                    )
                }
            }
            requireView().findViewById<AnimatorCompatProgressBar>(R.id.progressOther).apply {
                max = getValue(
                    it.first.otherCapacityTotal,
                    it.second.otherCapacityTotal
                ).toInt()
                setAnimProgress(getValue(
                    it.first.otherCapacityUsed,
                    it.second.otherCapacityUsed
                ).toInt())
            }
            requireView().findViewById<TextView>(R.id.tvOtherValue).apply {
                text = format(
                    it.first.otherCapacityUsed,
                    it.second.otherCapacityUsed,
                    it.first.otherCapacityTotal,
                    it.second.otherCapacityTotal
                )

            }

            requireView().findViewById<AnimatorCompatProgressBar>(R.id.progressIncident)
                .apply {
                    max = getValue(
                        it.first.incidentCapacityTotal,
                        it.second.incidentCapacityTotal
                    ).toInt()
                    setAnimProgress(getValue(
                        it.first.incidentCapacityUsed,
                        it.second.incidentCapacityUsed
                    ).toInt())
                }
            requireView().findViewById<TextView>(R.id.tvIncidentValue).apply {
                val used = format(
                    it.first.incidentCapacityUsed,
                    it.second.incidentCapacityUsed,
                    it.first.incidentCapacityTotal,
                    it.second.incidentCapacityTotal
                )
                text = used

            }
        }
    }

    /**
     * Builds "used/total", and each side is formatted on its own by the same rules.
     */
    private fun format(
        netUsed: String,
        localUsed: String,
        netTotal: String,
        localTotal: String
    ): String {

        // Gives "--" only when both halves are "--"; if just one is "--", getValue counts that
        // half as zero.
        val used = if (!("--" == netUsed && "--" == localUsed)){
            val value = getValue(netUsed, localUsed)
            // Values above 1000 are divided by 1024 and marked T, for example 600 + 500 = 1100
            // gives "1.1T", while 800 gives "800.0G"; String.format uses the default locale for
            // the decimal mark.
            if (value > 1000) {
                "${(String.format("%.1f", value / 1024))}T"
            } else {
                "${(String.format("%.1f", value))}G"
            }
        } else "--"

        val total = if (!("--" == netTotal && "--" == localTotal)){
            val value = getValue(netTotal, localTotal)
            if (value > 1000) {
                "${(String.format("%.1f", value / 1024))}T"
            } else {
                "${(String.format("%.1f", value))}G"
            }
        } else "--"

        return "$used/$total"
    }

    /**
     * Adds the two strings as floats and returns 0 when neither one parses.
     */
    private fun getValue(
        netUsed: String,
        localUsed: String
    ): Float {

        var used = 0f
        // Each parse runs in its own runCatching, so one bad value does not drop the other; for
        // example "--" and "12.5" give 12.5.
        kotlin.runCatching {
            used += netUsed.toFloat()
        }
        kotlin.runCatching {
            used += localUsed.toFloat()
        }
        return used
    }

    /**
     * After the base handling, resets the data to the empty pair so every row shows the
     * placeholder statistics.
     */
    override fun onError(t: Throwable) {
        super.onError(t)
        viewModel.setEmpty()
    }

    /**
     * Refetches after the base refresh handling, and the observer then redraws all rows.
     */
    override fun onMaintenanceRefresh(callback: () -> Unit) {
        super.onMaintenanceRefresh(callback)
        viewModel.fetchDiskStatistics()

    }


}
