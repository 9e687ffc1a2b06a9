/*
 * Shows a bottom panel of soft-trigger alarm types for one channel; tapping an entry sends that
 * alarm through SoftTriggerAlarmTask. newInstance packs the list, channel id and panel height into
 * arguments, onCreateView and onStart shape the window as a transparent, full-width panel at the
 * bottom, and onViewCreated reads the arguments back and wires SoftTriggerAdapter. The adapter's
 * click position indexes softTriggerInfoList, so both must hold the same list in the same order.
 */
package com.talberel.dss.play.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import alarm.softtrigger.SoftTriggerAdapter
import app.permission.util.DensityUtils
import asyncbuilder.AsyncBuilder
import com.android.business.entity.SoftTriggerInfo
import com.talberel.base.BaseDialogFragment
import com.talberel.base.business.BusinessException
import com.talberel.dss.play.R
import utils.ToastUtils
import java.io.Serializable

class SoftTriggerDialog : BaseDialogFragment() {
    /**
     * Created in onViewCreated from the hosting activity.
     */
    private lateinit var adapter: SoftTriggerAdapter

    private lateinit var softTriggerInfoList: List<SoftTriggerInfo>
    private lateinit var channelId: String

    // 设备告警
    private fun executeSoftTrigger(
        channelId: String,
        alarmTypeId: String,
        extra: String,
    ) {
        val task = AsyncBuilder.create(SoftTriggerAlarmTask(channelId, alarmTypeId, extra))
            .setTaskCallback(object : AsyncBuilder.TaskCallback {
                override fun onStart() {
                    baseUiProxy.showProgressDialog()
                }

                override fun onFinish() {
                    baseUiProxy.dismissProgressDialog()
                }
            })
        task.execute(
            activity,
            resultListener = object : AsyncBuilder.ResultListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    ToastUtils.makeText(
                        context,
                        getString(R.string.play_real_soft_trigger_success),
                        2000,
                    ).show()
                }

                override fun onError(e: BusinessException) {
                    baseUiProxy.toast(e.errorCode)
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Window setup before the view: no title bar, a transparent background so only the
        // inflated layout is drawn, and bottom gravity.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // Inflated without a parent; the panel's size comes from the window attributes set in
        // onStart.
        return inflater.inflate(R.layout.dialog_soft_trigger, null)
    }

    /**
     * Window attributes are applied here, once the dialog window exists, forcing full width and
     * the height passed to newInstance; if no height was stored, getInt yields 0.
     */
    override fun onStart() {
        super.onStart()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.run {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = arguments?.getInt("height")!!
        }
        dialog?.window?.setAttributes(params)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The back icon and outside touches both dismiss the dialog.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { dismiss() }
        dialog!!.setCanceledOnTouchOutside(true)
        // Reads back the list stored by newInstance; the unchecked cast assumes that same list
        // type.
        softTriggerInfoList =
            requireArguments().get("data") as List<SoftTriggerInfo>
        channelId = requireArguments().getString("channel_id")!!
        activity?.run {
            adapter = SoftTriggerAdapter(this, 0)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .addItemDecoration(BottomSpaceDecoration(this))
            adapter.setData(softTriggerInfoList)
        }

        adapter.setListener(
            object : SoftTriggerAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The position maps into the same list given to the adapter; extra is always
                    // empty from this screen.
                    val alarmTypeId = softTriggerInfoList[position].alarmTypeId
                    executeSoftTrigger(channelId, alarmTypeId, "")
                }
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class BottomSpaceDecoration(private var context: Context) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Adds 11 dp below every item, including the last.
            outRect.bottom = DensityUtils.dp2px(context, 11)
        }
    }

    companion object Factory {
        fun newInstance(
            softTriggerList: List<SoftTriggerInfo>,
            channelId: String,
            height: Int,
        ): SoftTriggerDialog {
            val args = Bundle()
            // Stored as Serializable, so the caller's List implementation must be serializable for
            // this cast to succeed.
            args.putSerializable("data", softTriggerList as Serializable?)
            args.putString("channel_id", channelId)
            args.putInt("height", height)
            val fragment = SoftTriggerDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
