/*
 * Shows a reminder for a channel with a horizontal list of minute options (10, 20, 30, 60, with 10
 * preselected) and a ten-second countdown. The outcome reaches the host through
 * PlayRemindListener: onClose from the close button, onConfirm with the chosen minutes, or
 * onTimeout when the countdown ends, and each path then dismisses the dialog. TimeOptionAdapter
 * holds the selection by flipping TimeInfo.selected and rebinding, and the confirm button reads it
 * back from the adapter. A null listener is skipped silently.
 */
package com.talberel.dss.play.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talberel.base.BaseDialogFragment
import com.talberel.dss.play.R
import app.permission.util.DensityUtils
import databinding.DialogPlayRemindBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * @desc  播放提醒弹窗
 */
class PlayRemindDialog : BaseDialogFragment(), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext
        get() = scope.coroutineContext

    private lateinit var binding: DialogPlayRemindBinding

    private var countDownTimer: CountDownTimer? = null

    //关闭、确认、倒计时结束的回调
    var listener: PlayRemindListener? = null

    init {
        // Back press and outside touches do not dismiss, so only the close button, confirm button
        // or timeout end the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPlayRemindBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so onTick and onFinish cannot touch the binding after the view is gone;
        // cancel() then cancels the scope's job.
        countDownTimer?.cancel()
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key show an empty name rather than failing.
        val channelName = arguments?.getString(KEY_CHANNEL_NAME) ?: ""
        binding.tvChannelName.text = channelName
        binding.btnClose.setOnClickListener {
            listener?.onClose()
            dismiss()
        }
        val times = arrayOf(
            TimeInfo(10).apply {
                // Preselected option; the adapter records it as selectedItem when this row binds,
                // which the confirm button relies on.
                selected = true
            },
            TimeInfo(20),
            TimeInfo(30),
            TimeInfo(60)
        )
        val timeData = listOf(*times)
        val adapter = TimeOptionAdapter(timeData)
        binding.rvTime.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            itemAnimator = null
            this.adapter = adapter
        }
        binding.btnConfirm.setOnClickListener {
            // The non-null assertion holds once a selected row has been bound, which the preset
            // option provides on first layout.
            listener?.onConfirm(adapter.getSelectedItem()!!.time)
            dismiss()
        }
        // Ten seconds in one-second steps; onTick shows whole seconds rounded up, e.g. 9,998 ms
        // left gives 9 + 1 = 10S and 998 ms gives 0 + 1 = 1S.
        countDownTimer = object : CountDownTimer(10 * 1000L, 1 * 1000L) {
            override fun onFinish() {
                listener?.onTimeout()
                // Allows state loss because the timer can finish after the host has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountTime.text = "${(millisUntilFinished / 1000).toInt() + 1}S"
            }
        }
        countDownTimer?.start()
        binding.animationView.playAnimation()
    }

    companion object {

        private const val KEY_CHANNEL_NAME = "key_channel_name"
        fun newInstance(channelName: String): PlayRemindDialog {
            return PlayRemindDialog().apply {
                arguments = Bundle().also {
                    it.putString(KEY_CHANNEL_NAME, channelName)
                }
            }
        }
    }

    /**
     * Equality and hash use only time, so two options with the same minutes are equal whatever
     * their selected flag.
     */
    class TimeInfo(val time: Int) {
        var selected: Boolean = false
        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else if (other is TimeInfo) this.time == other.time
            else false
        }

        override fun hashCode(): Int {
            return time.hashCode()
        }

        override fun toString(): String {
            return "TimeInfo(time=$time)"
        }
    }

    class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class TimeOptionAdapter(private val dataList: List<TimeInfo>) :
        RecyclerView.Adapter<TimeViewHolder>() {

        /**
         * Last bound item whose selected flag was true; it is updated during binding, not at click
         * time.
         */
        private var selectedItem: TimeInfo? = null

        fun getSelectedItem(): TimeInfo? {
            return selectedItem
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
            return TimeViewHolder(
                AppCompatTextView(
                    ContextThemeWrapper(
                        parent.context,
                        R.style.RemindTypeTextStyle
                    )
                ).apply {
                    // Each option is a TextView built in code under the RemindTypeTextStyle theme
                    // with 6 dp side margins.
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(DensityUtils.dp2px(6), 0, DensityUtils.dp2px(6), 0)
                    }
                }
            )
        }

        override fun getItemCount(): Int = dataList.size

        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
        override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
            val data = dataList[position]
            val itemView = holder.itemView as TextView
            itemView.text =
                "${data.time.toString()}${itemView.context.getString(R.string.common_minutes)}"
            itemView.isSelected = data.selected
            if (itemView.isSelected) {
                selectedItem = data
            }
            // Clicking an unselected option marks it, clears the previous selectedItem, then
            // rebinds every row so the new one becomes selectedItem; clicking the selected option
            // does nothing.
            itemView.setOnClickListener {
                if (!it.isSelected) {
                    data.selected = true
                    getSelectedItem()?.selected = false
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface PlayRemindListener {
        fun onTimeout()
        fun onConfirm(time: Int)
        fun onClose()
    }
}
