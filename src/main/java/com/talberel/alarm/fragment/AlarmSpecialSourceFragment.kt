/*
 * Shows a list of special sources, loaded off the main thread, and lets the user pick some and
 * send the picks on to other screens. initData reads the "currentIds" argument, attaches the
 * adapter to the shared parkingLotPositions list and starts the first load. Selection is held only
 * in each item's isSelect flag, and onCheckChanged recounts those flags to update the counter and
 * the confirm button. The counter opens a dialog over a snapshot of the selected items, and
 * confirming broadcasts them in a MessageEvent and hides the fragment.
 */
package com.talberel.alarm.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SpecialSourceAdapter
import util.SelectCountHelper
import com.android.business.entity.AlarmGroupType
import com.android.business.entity.AlarmSpecialSource
import com.android.business.message.MessageModuleImpl
import com.talberel.alarm.R
import com.talberel.alarm.widget.AlarmSpecialSourceDialog
import com.talberel.base.BaseFragment
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import com.talberel.ui.loading.LoadRefreshLayout
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.fragment_alarm_parking_lot_position.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 停车场列表界面
 *
 */
class AlarmSpecialSourceFragment : BaseFragment(), CoroutineScope, BaseRecyclerAdapter.OnRecyclerItemClickListener, BaseRecyclerAdapter.OnRecyclerItemLongClickListener, View.OnClickListener, LoadRefreshLayout.RefreshListener {
    /**
     * The scope runs on the main thread and is cancelled in onDestroy, so a load still running
     * then does not go on to touch the views.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private lateinit var mSourceAdapter: SpecialSourceAdapter
    /**
     * The adapter holds this same list, so refresh clears and refills it in place rather than
     * assigning a new one.
     */
    private var parkingLotPositions = ArrayList<AlarmSpecialSource>()
    /**
     * The dialog's positions index into this snapshot, not into parkingLotPositions.
     */
    private var selectParkingLotPositions = ArrayList<AlarmSpecialSource>()
    /**
     * An empty list means every loaded source starts out selected.
     */
    private var currentIds = ArrayList<String>()

    override fun initView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_alarm_parking_lot_position, null, false)
    }

    override fun initListener() {
        title_special_source.setOnTitleClickListener { position -> hideFragment() }
        load_refresh_layout.setRefreshLayoutListener(this)
        tx_sure.setOnClickListener(this)
        tx_select_count.setOnClickListener(this)
    }

    override fun initData() {
        // Throws if the arguments or the "currentIds" entry are missing.
        currentIds = arguments!!.getStringArrayList("currentIds")!!
        mSourceAdapter = SpecialSourceAdapter(context!!, parkingLotPositions)
        mSourceAdapter.setOnRecyclerItemClickListener(recycler_special_source.id, this)
        mSourceAdapter.setOnRecyclerItemLongClickListener(recycler_special_source.id, this)
        // Pull-to-refresh is turned off, so the list is loaded only once, here.
        load_refresh_layout.setRefreshEnable(false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_special_source.layoutManager = layoutManager
        recycler_special_source.adapter = mSourceAdapter
        // Stays disabled until onCheckChanged finds at least one selected item.
        tx_sure.isEnabled = false
        refresh()
    }

    /**
     * The position is not used; the handler only recounts the selection flags.
     */
    override fun onRecyclerItemClick(position: Int, id: Int) {
        onCheckChanged()
    }

    override fun onRecyclerItemLongClick(position: Int, id: Int) {

    }

    private fun onCheckChanged() {
        val selectCount = getSelectedCount()
        // Integer.MAX_VALUE is passed as the limit, so the count has no upper bound.
        SelectCountHelper.showSelectCount(tx_select_count, getString(R.string.common_has_selected), true, selectCount, Integer.MAX_VALUE, R.color.C_T1, R.color.C_T2)
        tx_sure.isEnabled = selectCount > 0
    }

    private fun refresh() {
        launch(Dispatchers.Main) {
            try {
                // The fetch runs on the IO dispatcher; a null result leaves the list empty.
                val result = withContext(Dispatchers.IO) {
                    MessageModuleImpl.getInstance().parkingLotPositions
                }
                load_refresh_layout.finishRefresh()
                // Cleared even when the result is null, so no old rows stay on screen.
                parkingLotPositions.clear()
                result?.let {
                    // Any earlier flag is overwritten; with currentIds ["a"] and sources a and b,
                    // only a starts selected.
                    result.forEach { source ->
                        source.isSelect = isSourceAllowed(source)
                    }
                    parkingLotPositions.addAll(result)
                }
                mSourceAdapter.notifyDataSetChanged()
                onCheckChanged()
            } catch (e: BusinessException) {
                // Only BusinessException is caught; the loading indicator is stopped and the list
                // is left as it was.
                withContext(Dispatchers.Main) {
                    load_refresh_layout.finishRefresh()
                }
            }
        }
    }

    override fun onLoadMore() {

    }

    override fun onRefresh() {
        refresh()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tx_select_count) {
            val selectCount = getSelectedCount()
            // With nothing selected the dialog is not opened.
            if (selectCount == 0) {
                return
            }
            selectParkingLotPositions.clear()
            parkingLotPositions.filter {
                it.isSelect
            }.forEach {
                selectParkingLotPositions.add(it)
            }
            val dialog = AlarmSpecialSourceDialog(selectParkingLotPositions, object : AlarmSpecialSourceDialog.SelectCallback {
                override fun onClearAll() {
                    parkingLotPositions.forEach { rule ->
                        rule.isSelect = false
                    }
                    // Sets the counter straight to 0 because every flag was just cleared.
                    SelectCountHelper.showSelectCount(tx_select_count, getString(R.string.common_has_selected), true, 0, Integer.MAX_VALUE, R.color.C_T1, R.color.C_T2)
                    tx_sure.isEnabled = false
                    mSourceAdapter.notifyDataSetChanged()
                }

                override fun onSelectChanged(position: Int, checked: Boolean) {
                    // Maps the snapshot position back to its row in the full list, so only that
                    // row is redrawn.
                    val index = parkingLotPositions.indexOf(selectParkingLotPositions[position])
                    mSourceAdapter.notifyItemChanged(index)
                    onCheckChanged()
                }
            })
            // Shown through the fragment manager that also hides this fragment.
            dialog.show(fragmentManager!!.beginTransaction(), "AlarmSpecialSourceDialog")
        } else if (v?.id == R.id.tx_sure) {
            submitSelection()
        }
    }

    private fun isSourceAllowed(source: AlarmSpecialSource): Boolean {
        // With currentIds empty this returns true for every source; otherwise only sources whose
        // id is in the list pass.
        return if (currentIds.isEmpty()) true else currentIds.contains(source.id)
    }

    private fun getSelectedCount(): Int {
        var count = 0
        parkingLotPositions.filter { it.isSelect }.forEach { item ->
            count++
        }
        return count
    }

    private fun hideFragment() {
        // Hides rather than removes, so this instance and its list stay in the fragment manager.
        fragmentManager!!.beginTransaction().setCustomAnimations(R.anim.anim_slide_right_in, R.anim.anim_slide_right_out).hide(this).commit()
    }

    private fun submitSelection() {
        val selectCount = getSelectedCount()
        // Guards against submitting while nothing is selected, even though the button is disabled
        // then.
        if (selectCount <= 0) {
            return
        }
        val selects = ArrayList<AlarmSpecialSource>()
        parkingLotPositions.filter { it.isSelect }.forEach { item ->
            selects.add(item)
        }
        val event = MessageEvent()
        // Receivers find the list under the AlarmGroupType.ACCESS key and the same value under
        // "ALARM_ACCESS_PARKING_LOT".
        event.putObject(AlarmGroupType.ACCESS, selects)
        event.putString("ALARM_ACCESS_PARKING_LOT", AlarmGroupType.ACCESS)
        BrocastProxy.getInstance().sendBrocast(event)
        hideFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope so that a load still running cannot update views after destruction.
        cancel()
    }

}
