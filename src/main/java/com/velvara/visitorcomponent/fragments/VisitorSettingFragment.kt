/*
 * Shows and edits the visitor settings: auto visit and auto leave switches with their register
 * modes, and a regular clear switch with an hour of day. Config is queried on a background
 * dispatcher, stored in VisitorInfoStore and applied to the views on the main thread; it is loaded
 * when the data is first set up and whenever the fragment is shown again, and written back when
 * the fragment is hidden. A broadcast carrying JSON can push a config in at any time, and it goes
 * through the same apply step. The configApplied flag links loading to saving, so only a fully
 * applied config is ever written back. All coroutines run in the fragment's own scope, which is
 * cancelled in onDestroy.
 */
package com.velvara.visitorcomponent.fragments

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.android.business.entity.VisitorConfigInfo
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.activities.RegisterMethodActivity
import com.talberel.base.BaseFragment
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.dialog.SelectModeDialog
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import visitorinfo.VisitorInfoStore
import visitor2.VisitorDataManager

class VisitorSettingFragment : BaseFragment(), CoroutineScope {

    /**
     * These lists are not shown on screen. They are copied from the applied config and written
     * back unchanged on save, so a save keeps them as they were loaded.
     */
    private var acsChannelIds: List<String>? = null
    private var vtoChannelIds: List<String>? = null
    private var entranceDeviceCodes: List<String>? = null

    private val errorHandler = CoroutineErrorHandler(this)
    private val job = SupervisorJob()
    internal fun baseUi() = baseUiProxy
    /**
     * Set to 1 by the visit row and 2 by the leave row before RegisterMethodActivity starts, so
     * onActivityResult knows which mode the returned string replaces.
     */
    private var regType: Int = 0
    /**
     * Mode strings are the codes matched in updateRegisterStyles, such as "1", "2" or "1,2".
     */
    private var visitRegisterMode = ""
    private var leaveRegisterMode = ""
    private var defaultRight = ""
    /**
     * Index into timeOptions, which is also the hour. For example, index 8 shows "08:00:00" and is
     * saved as regularClearTime "8".
     */
    private var timeIndex = 0
    private val timeOptions = ArrayList<String>()
    /**
     * True once a config has been applied in full. It is false before that and after one failed
     * partway, so hiding then does not save the older values left beside it over the platform's.
     */
    private var configApplied = false
    /**
     * Both dialogs are built on first use and then reused, so their listeners are attached only
     * once.
     */
    private var bottomWheelDialog: BottomWheelDialog? = null
    private var selectModeDialog: SelectModeDialog? = null


    companion object

    /**
     * The delete callback clears overdue visitors on the Default dispatcher, then switches to Main
     * to toast and close the progress dialog it opened.
     */
    private fun showSelectModeDialog() {
        if (selectModeDialog == null) {
            selectModeDialog = SelectModeDialog.newInstance()
            selectModeDialog?.setOnSelectModeListener(object :
                SelectModeDialog.OnSelectModeListener {
                override fun onClickDelete() {
                    baseUi().showProgressDialog()
                    launch {
                        withContext(Dispatchers.Default) {
                            val result =
                                VisitorDataManager.instance().clearOverdueVisitors()
                            withContext(Dispatchers.Main) {
                                baseUi().toast(getString(R.string.visitor_leave_success))
                                baseUi().dismissProgressDialog()
                            }
                        }
                    }
                }
            })
        }
        // These checks stop a second show call while the dialog is already attached or visible.
        if (selectModeDialog?.isAdded == true) return
        if (selectModeDialog?.isShowing == true) return
        selectModeDialog?.show(requireFragmentManager(), selectModeDialog?.tag)
    }


    /**
     * The action added here is the one onReceive checks for.
     */
    override fun createBroadCast(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG")
        return intentFilter
    }

    /**
     * Launched blocks start on the main thread. The context holds a SupervisorJob, which is
     * cancelled in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + errorHandler

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view: View = inflater.inflate(R.layout.visitor_fragment_setting, container, false)
        return view
    }

    override fun initListener() {
        requireView().run {
            requireView().findViewById<AppCompatTextView>(R.id.tv_visit_register_style)
                .setOnClickListener {
                    // regType must be set before the activity starts, because the reply comes back
                    // later through onActivityResult.
                    regType = 1

                    RegisterMethodActivity.start(
                        activity!!,
                        1,
                        visitRegisterMode
                    )
                }
            requireView().findViewById<AppCompatTextView>(R.id.tv_leave_register_style)
                .setOnClickListener {
                    regType = 2
                    RegisterMethodActivity.start(
                        activity!!,
                        2,
                        leaveRegisterMode
                    )
                }
            requireView().findViewById<AppCompatTextView>(R.id.tv_leave_time).setOnClickListener {
                showLeaveTimeDialog()
            }
            requireView().findViewById<AppCompatTextView>(R.id.tv_leave_now).setOnClickListener {
                showSelectModeDialog()
            }
        }

    }

    /**
     * A wheel selection only updates timeIndex and the label. The value reaches storage when
     * saveVisitorConfig runs on hide.
     */
    private fun showLeaveTimeDialog() {
        if (bottomWheelDialog == null) {
            bottomWheelDialog = BottomWheelDialog.newInstance(
                getString(R.string.visitor_leave_time),
                timeOptions,
                baseUi().screenWidth,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
            bottomWheelDialog!!.setOnWheelSelectListener(object :
                BottomWheelDialog.OnWheelSelectListener {
                override fun onWheelSelected(wheelIndex: Int) {
                    val time = timeOptions[wheelIndex]
                    timeIndex = wheelIndex
                    requireView().findViewById<AppCompatTextView>(R.id.tv_leave_time).text =
                        time

                }

                override fun onWheelScrolled(wheelIndex: Int) {
                }

            })
        }
        if (bottomWheelDialog?.isAdded == true) return
        if (bottomWheelDialog?.isShowing == true) return
        bottomWheelDialog?.show(
            childFragmentManager,
            "bottomWheelDialog_cloudstep"
        )
        // The stored position is applied after show, and only while it lies inside timeOptions.
        if (timeIndex < timeOptions.size) {
            bottomWheelDialog?.setSelectedPosition(timeIndex)
        }
    }


    /**
     * timeOptions must be filled before loadVisitorConfig, because applyVisitorConfig indexes into
     * it.
     */
    override fun initData() {
        // This makes 24 entries, from "00:00:00" to "23:00:00". %02d pads the hour, so 7 becomes
        // "07:00:00".
        for (i in 0..23) {
            val time =
                "${String.format("%02d", i)}:00:00"
            timeOptions.add(time)
        }
        loadVisitorConfig()
    }

    /**
     * Codes must match exactly: "1,2" shows both labels, while "2,1" or any other string falls
     * through to common_null. The leave row knows only "1".
     */
    private fun updateRegisterStyles() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_visit_register_style).text =
            when (visitRegisterMode) {
                "1" -> getString(R.string.visitor_plate_number)
                "2" -> getString(R.string.visitor_passport)
                "1,2" -> getString(R.string.visitor_plate_number) + "/" + getString(
                    R.string.visitor_passport
                )
                else -> {
                    getString(R.string.common_null)
                }
            }
        requireView().findViewById<AppCompatTextView>(R.id.tv_leave_register_style).text =
            when (leaveRegisterMode) {
                "1" -> getString(R.string.visitor_plate_number)
                else -> {
                    getString(R.string.common_null)
                }
            }

    }

    /**
     * Hiding saves the current state, and showing reloads it so changes pushed meanwhile appear on
     * screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            saveVisitorConfig()
        } else {

            loadVisitorConfig()
        }
    }

    /**
     * Builds a fresh VisitorConfigInfo from the switches and cached fields. Each switch maps to
     * "1" when checked and "0" when not.
     */
    fun saveVisitorConfig() {
        val visitorConfigInfo = VisitorConfigInfo()
        // Once the view is gone no switch state can be read, so nothing is saved; nor while no
        // config has been applied in full.
        if (!configApplied || view?.findViewById<SwitchCompat>(R.id.sc_visit_control) == null) {
            return
        }


        visitorConfigInfo.enableAutoVisit =
            if (requireView().findViewById<SwitchCompat>(R.id.sc_visit_control).isChecked) "1" else "0"
        visitorConfigInfo.autoVisitMode = visitRegisterMode
        visitorConfigInfo.enableAutoLeave =
            if (requireView().findViewById<SwitchCompat>(R.id.sc_leave_control).isChecked) "1" else "0"
        visitorConfigInfo.autoLeaveMode = leaveRegisterMode
        visitorConfigInfo.enableRegularClear =
            if (requireView().findViewById<SwitchCompat>(R.id.sc_auto_leave_control).isChecked) "1" else "0"
        // Saved as a decimal string, which applyVisitorConfig reads back with toInt.
        visitorConfigInfo.regularClearTime = timeIndex.toString()
        visitorConfigInfo.enableDefaultRight = defaultRight
        visitorConfigInfo.acsChannelIds = acsChannelIds
        visitorConfigInfo.vtoChannelIds = vtoChannelIds
        visitorConfigInfo.entranceDeviceCodes = entranceDeviceCodes
        // The write runs off the main thread, in the fragment scope, so it is cancelled along with
        // the scope in onDestroy.
        launch {
            withContext(Dispatchers.Default) {
                VisitorDataManager.instance().updateVisitorConfig(visitorConfigInfo)
            }
        }
    }

    /**
     * Queries on Default and stores the visitorInfo part, then applies the whole config on Main,
     * because applyVisitorConfig touches views.
     */
    private fun loadVisitorConfig() {

        launch {
            withContext(Dispatchers.Default) {
                try {
                    val visitorConfigInfo =
                        VisitorDataManager.instance().queryVisitorConfig()
                    VisitorInfoStore.saveVisitorInfo(visitorConfigInfo.visitorInfo)
                    withContext(Dispatchers.Main) {
                        // A failure while applying leaves configApplied false, so hiding saves
                        // nothing. Outer failures are only printed.
                        try {
                            applyVisitorConfig(visitorConfigInfo)
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * The flag is cleared first and set only as the last step. Any exception in between, such as
     * toInt failing on a non-numeric regularClearTime, therefore leaves it false.
     */
    private fun applyVisitorConfig(visitorConfigInfo: VisitorConfigInfo) {
        configApplied = false
        requireView().findViewById<SwitchCompat>(R.id.sc_visit_control).isChecked =
            TextUtils.equals(visitorConfigInfo.enableAutoVisit, "1")
        requireView().findViewById<SwitchCompat>(R.id.sc_leave_control).isChecked =
            TextUtils.equals(visitorConfigInfo.enableAutoLeave, "1")
        requireView().findViewById<SwitchCompat>(R.id.sc_auto_leave_control).isChecked =
            TextUtils.equals(visitorConfigInfo.enableRegularClear, "1")
        timeIndex = visitorConfigInfo.regularClearTime.toInt()
        // Hours past the list are clamped to the last entry. For example, "30" becomes index 23,
        // which shows "23:00:00".
        if (timeIndex >= timeOptions.size) {
            timeIndex = timeOptions.size - 1
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_leave_time).text =
            timeOptions[timeIndex]
        visitRegisterMode = visitorConfigInfo.autoVisitMode
        leaveRegisterMode = visitorConfigInfo.autoLeaveMode
        defaultRight = visitorConfigInfo.enableDefaultRight
        acsChannelIds = visitorConfigInfo.acsChannelIds
        vtoChannelIds = visitorConfigInfo.vtoChannelIds
        entranceDeviceCodes = visitorConfigInfo.entranceDeviceCodes
        // Runs after both modes are assigned, so the labels reflect the new config.
        updateRegisterStyles()
        configApplied = true
    }

    /**
     * Cancelling the scope's SupervisorJob stops pending loads and saves, so they no longer reach
     * the destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (coroutineContext[Job] != null) {
            cancel()
        }

    }

    /**
     * Only request code 100 is handled, and the new mode is read from the "reg_method_back" extra.
     * If regType is still 0, neither mode changes and only the labels are refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (data == null) {
                return
            }
            if (regType == 1) {
                visitRegisterMode = data.getStringExtra("reg_method_back")!!
            }
            if (regType == 2) {
                leaveRegisterMode = data.getStringExtra("reg_method_back")!!
            }
            updateRegisterStyles()
        }
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // createBroadCast registers only this action. Its extra carries the config as JSON. A
        // config that fails to apply is dropped as in loadVisitorConfig, leaving configApplied
        // false.
        if ("MESSAGE_ACTION_MSG_VISITOR_UPDATE_CONFIG" == intent!!.action) {
            val jsonString =
                intent.getStringExtra("KEY_MESSAGE_VISITOR_CONFIG_UPDATE")
            // Gson fills VisitorConfigInfo by matching JSON keys to its field names. Any fields
            // absent from the JSON are not set by the JSON.
            val visitorConfig = Gson().fromJson(
                jsonString,
                VisitorConfigInfo::class.java
            )
            try {
                applyVisitorConfig(visitorConfig)
            } catch (e: Exception) {
            }
        }

    }
}
