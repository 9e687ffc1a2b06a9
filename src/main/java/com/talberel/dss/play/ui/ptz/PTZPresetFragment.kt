/*
 * Shows one channel's PTZ preset points as a vertical list and moves the camera to a preset when
 * its row is tapped. The channel id comes from the fragment arguments, and the view model loads
 * the points. A LiveData observer copies them into the list that backs the adapter. A tap launches
 * a coroutine on the fragment's own scope, which calls the channel module off the main thread and
 * then shows a toast for the outcome on the main thread. initData uses the binding created in
 * initView, so initView must run first.
 */
package com.talberel.dss.play.ui.ptz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.PtzPrePointInfo
import com.talberel.base.BaseFragment
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.base.business.BusinessException
import com.talberel.base.common.DefaultViewModelFactory
import com.talberel.base.common.lazyFast
import com.talberel.dss.play.R
import databinding.FragmentPtzPresetBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil
import app.ptz.PtzPresetViewModel

class PTZPresetFragment : BaseFragment(), CoroutineScope {
    private lateinit var mViewBinding: FragmentPtzPresetBinding
    private var channelId = ""
    /**
     * Backing list for the adapter; the observer refills this same instance in place.
     */
    private var presetPoints = ArrayList<PtzPrePointInfo>()
    private lateinit var mAdapter: PresetAdapter
    private val viewModel: PtzPresetViewModel by lazyFast { ViewModelProvider(this, DefaultViewModelFactory).get(
        PtzPresetViewModel::class.java) }
    /**
     * Receives uncaught coroutine failures; BusinessException is caught inside setPresetPoint, so
     * only other throwables reach it.
     */
    private val exceptionHandler = PresetExceptionHandler(this)
    /**
     * Parent of every coroutine launched here, so cancelling it stops them all together.
     */
    private val job = Job()
    /**
     * This getter builds a fresh context on every access around the fragment's single Job, so
     * launched coroutines share that parent Job in this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    override fun initData() {
        // Throws if the fragment has no arguments; a missing key yields an empty id.
        channelId = arguments!!.getString(CHANNEL_ID,"")
        mAdapter = PresetAdapter()
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
        // Every emission replaces the whole list and redraws all rows.
        viewModel.presetPoints.observe(this, Observer { points ->
            presetPoints.clear()
            presetPoints.addAll(points)
            mAdapter.notifyDataSetChanged()
        })
        // The loaded points arrive through the observer registered above.
        viewModel.loadPresetPoints(channelId)
    }

    override fun initListener() {
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentPtzPresetBinding.inflate(inflater, container, false)

        mViewBinding.closeButton.setOnClickListener {
            // Throws if the fragment is no longer attached to a fragment manager.
            fragmentManager!!.beginTransaction().remove(this@PTZPresetFragment).commit()
        }

        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // 取消所有协程
        if (coroutineContext[Job]!=null) {
            // The getter always includes the scope's Job, so this cancels it whenever onDestroy
            // runs.
            cancel()
        }
    }

    /**
     * Moves the channel's PTZ to the given preset point and reports the result.
     */
    private fun setPresetPoint(ptzPrePointInfo: PtzPrePointInfo) {
        launch {
            withContext(Dispatchers.Default) {
                try {
                    // Runs on Dispatchers.Default; a returned 0 counts as success, and any other
                    // value shows the failure toast.
                    val result = ChannelModuleImpl.getInstance().operatePtzPrePoint(
                        PtzPrePointInfo.PtzPrePointOperation.locate,
                        channelId,
                        ptzPrePointInfo.code,
                        ptzPrePointInfo.name
                    )
                    withContext(Dispatchers.Main) {
                        if (result == 0) {
                            ToastUtil.makeSuccess(context, R.string.play_ptz_preset_success, 0).show()
                        } else {
                            ToastUtil.makeError(context, R.string.play_ptz_preset_failed, 0).show()
                        }
                    }

                } catch (e: BusinessException) {
                    e.printStackTrace()

                    withContext(Dispatchers.Main) {
                        // 3501 shows the locked message through baseUiProxy, 17 shows the
                        // illegal-operation error, and any other code shows the generic preset
                        // failure.
                        when (e.errorCode) {
                            3501 -> {
                                baseUiProxy.toast(R.string.play_preview_ptz_is_locked)
                            }
                            17 -> {
                                ToastUtil.makeError(context, R.string.play_ptz_is_illegal, 0).show()
                            }
                            else -> {
                                ToastUtil.makeError(context, R.string.play_ptz_preset_failed, 0).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the fragment so it can reach its UI proxy when a coroutine fails.
     */
    class PresetExceptionHandler(private val fragment: PTZPresetFragment) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()

            // Hides any progress dialog left open after a failure.
            fragment.baseUiProxy.dismissProgressDialog()

        }
    }

    inner class PresetAdapter :BaseRecyclerAdapter(context) {
        override fun getItemCount(): Int {
            return presetPoints.size
        }

        override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
            (holder as PresetHolder).presetText.text = presetPoints[position].name
            // The tap reads presetPoints at click time using the position captured when the row
            // was bound.
            holder.itemView.setOnClickListener {
                setPresetPoint(presetPoints[position])
            }
        }

        override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            // Inflates against the parent for layout params without attaching, because
            // RecyclerView adds the view itself.
            return PresetHolder(layoutInflater.inflate(R.layout.item_ptz_preset,parent,false))
        }
        inner class PresetHolder(view:View?): BaseViewHolder(view) {
            val presetText: TextView = view!!.findViewById(R.id.tv_preset)
            private val checkIcon: ImageView = view!!.findViewById(R.id.iv_check)
        }
    }

    companion object {
        /**
         * Argument key that initData reads the channel id from.
         */
        private const val CHANNEL_ID = "ChannelId"
    }
}
