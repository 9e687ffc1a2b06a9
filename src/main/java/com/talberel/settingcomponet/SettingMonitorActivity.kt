/*
 * Settings screen for live view and playback that loads per-user values from EncryptedPrefs, shows
 * them in labels and switches, and writes every change straight back. Each key is prefixed by
 * buildUserKey with the login IP and user name, so each account on each server keeps its own
 * settings. initData loads the text-valued settings and caches their wheel positions in fields.
 * initView restores the switch states. initListener makes each switch save at once and opens a
 * wheel dialog from each value row. Each dialog preselects the cached position and, on selection,
 * updates the field, the label and the stored value together.
 */
package com.talberel.settingcomponet

import android.text.TextUtils
import android.view.Gravity
import android.view.View

import kotlin.coroutines.CoroutineContext

import com.android.business.common.CommonModuleProxy
import com.android.business.entity.LoginInfo
import com.android.business.user.UserModuleProxy
import com.talberel.base.BaseActivity
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.dialog.CommonDialog
import com.talberel.ui.title.CommonTitle

import app.permission.util.EncryptedPrefs

import kotlinx.android.synthetic.main.activity_setting_monitor.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class SettingMonitorActivity : BaseActivity(), CoroutineScope {
    /**
     * The scope's context is only the main dispatcher with no Job of its own, so anything launched
     * in this scope runs on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Holds the most recently opened wheel dialog. Every show*Dialog method replaces it with a new
     * instance.
     */
    private var wheelDialog: BottomWheelDialog? = null

    /**
     * Index into queryModeValues and queryModeNames. It stays 0 when the stored query mode matches
     * neither entry.
     */
    private var queryTypeIndex = 0
    /**
     * Holds the step value itself (1 to 8), not a wheel index. The dialog preselects cloudStep -
     * 1.
     */
    private var cloudStep = 0
    /**
     * One-based stream choice: 1 shows streamNames[0]. A stored 0 means unset and is turned into
     * 1.
     */
    private var defaultStream = 0
    /**
     * Index into channelMaxValues. It stays 0 (the "1" entry) if the stored string matches no
     * entry.
     */
    private var channelMaxIndex = 0
    private var job: Job? = null
    /**
     * Position p on the wheel maps to step p+1, e.g. position 4 gives "5".
     */
    private val cloudStepValues = arrayOf("1", "2", "3", "4", "5", "6", "7", "8")
    /**
     * Filled in initData in the order high, low, third. The stored value is the position plus one.
     */
    private val streamNames = ArrayList<String>()
    /**
     * Values actually persisted under RECORD_QUERY. Position 0 saves 1 and position 1 saves 2,
     * paired by index with queryModeNames.
     */
    private val queryModeValues = arrayOf(1, 2)
    /**
     * The channel maximum is persisted as one of these strings, not as an int.
     */
    private val channelMaxValues = arrayOf("1", "16", "32", "64", "128")
    private val queryModeNames = ArrayList<String>()
    /**
     * Both name lists must be filled here before the stream label lookup below and before any
     * dialog is opened. Otherwise streamNames[defaultStream - 1] and the wheel lists would be
     * empty.
     */
    override fun initData() {
        streamNames.add(getString(R.string.common_stream_high_resolution))
        streamNames.add(getString(R.string.common_stream_low_resolution))
        streamNames.add(getString(R.string.common_stream_third_resolution))

        queryModeNames.add(getString(R.string.play_center_record))
        queryModeNames.add(getString(R.string.play_device_record))

        // If anything in this block throws, channelMaxIndex stays 0 and the channel label keeps
        // its layout text. The rest of initData still runs.
        try {
            // 最大通道数
            var channelMax = EncryptedPrefs.getInstance(this.applicationContext).getStringOrEmpty(buildUserKey("Key_ChannelMax"))

            // 默认最大为16
            if (TextUtils.isEmpty(channelMax)) {
                // The default is written back so later reads find "16". That value sits at index 1
                // of channelMaxValues.
                channelMax = "16"
                EncryptedPrefs.getInstance(this.applicationContext).putString(buildUserKey("Key_ChannelMax"), channelMax)
            }
            val valueCount = channelMaxValues.size
            // Linear match of the stored string, e.g. "32" gives channelMaxIndex 2.
            for (i in 0 until valueCount) {
                if (TextUtils.equals(channelMax, channelMaxValues[i])) {
                    channelMaxIndex = i
                    break
                }
            }
            txt_channel_max.text = channelMax
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 云台滚动步长
        cloudStep = CommonModuleProxy.getInstance().getPtzStepConfig(buildUserKey(""))
        // 录像查询方式
        val queryType = EncryptedPrefs.getInstance(this.applicationContext).getInt(buildUserKey("RECORD_QUERY"))
        // The step comes from CommonModuleProxy with only the user prefix as key. The dialog, by
        // contrast, writes the PTZ_STEP key itself.
        txt_cloud_step.text = cloudStep.toString()
        val size = queryModeValues.size
        // Maps the stored int to a position, e.g. a stored 2 gives index 1. A missing or unknown
        // value leaves index 0.
        for (i in 0 until size) {
            if (queryType == queryModeValues[i]) {
                queryTypeIndex = i
                break
            }
        }

        // 视频默认码流类型

        defaultStream = EncryptedPrefs.getInstance(this.applicationContext).getInt(buildUserKey("DEFAULT_STREAM"))
        // A stored 0 is treated as unset and falls back to the first stream name.
        if (defaultStream == 0) {
            defaultStream = 1
        }
        // Converts the one-based choice to a list index, e.g. defaultStream 2 shows the
        // low-resolution name.
        txt_default_stream.text = streamNames[defaultStream - 1]

        // 录像查询方式
        txt_play_back_query_type.text =
                if (queryTypeIndex > 0 && queryTypeIndex < queryModeNames.size) queryModeNames[queryTypeIndex] else queryModeNames[0]

        // The stream-encryption row is only made visible here when the platform's protocol version
        // is above 0. Otherwise it keeps the visibility given by the layout.
        val userModuleProxy: UserModuleProxy = UserModuleProxy.instance()
        val platformInfo = userModuleProxy.getPlatformInfo()
        // 协议版本大于0时显示视频流加密设置
        if (platformInfo.getProtocolVersion() > 0) {
            layout_stream_encryption.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        // Only title index 0 is handled, and it closes the screen. Other indices do nothing.
        ct_setting_title.setOnTitleClickListener(object: CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(index: Int) {
                when (index){
                    0 -> {
                        finish()
                    }
                }
            }

        })
        // 视频流加密开关
        sc_rtsps.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                // Turning encryption off is not saved here. The confirmation dialog saves false on
                // confirm, or re-checks the switch and saves true on cancel.
                showStreamEncryptionDialog()
            }else {
                // Turning encryption on needs no confirmation and is stored under PLAY_TLS at
                // once.
                sc_rtsps.isChecked = isChecked
                EncryptedPrefs.getInstance(this@SettingMonitorActivity).putBoolean(
                    buildUserKey(
                        "PLAY_TLS"
                    ), isChecked
                )
            }
        }

        // 画中画开关
        iv_play_back_picture_in_picture_switch.setOnCheckedChangeListener { _, isChecked ->
            iv_play_back_picture_in_picture_switch.isChecked = isChecked
            // Saved on every toggle. initView reads this key with a default of true.
            EncryptedPrefs.getInstance(this@SettingMonitorActivity)
                .putBoolean(buildUserKey("PLAY_BACK_PICTURE_IN_PICTURE"), isChecked)
        }

        // 录像查询方式
        layout_play_back_query_type.setOnClickListener { showQueryTypeDialog() }

        // 最大通道数
        txt_channel_max_fl.setOnClickListener { showChannelMaxDialog() }

        // 云台滚动步长
        txt_cloud_step_fl.setOnClickListener { showCloudStepDialog() }

        // 视频默认码流类型
        fl_video_default_stream.setOnClickListener { showDefaultStreamDialog() }

        // 窗口拉伸自适应
        sc_window_adjustment.setOnCheckedChangeListener { _, isChecked ->
            sc_window_adjustment.isChecked = isChecked
            // Saved immediately under PLAY_WINDOW_ADJUSTMENT. It defaults to false when never set.
            EncryptedPrefs.getInstance(this@SettingMonitorActivity).putBoolean(
                buildUserKey(
                    "PLAY_WINDOW_ADJUSTMENT"
                ), isChecked
            )
        }

        // 硬解码
        sc_hardware_decoding.setOnCheckedChangeListener { _, isChecked ->
            sc_hardware_decoding.isChecked = isChecked
            // Saved immediately under HARDWARE_DECODING. It defaults to false when never set.
            EncryptedPrefs.getInstance(this@SettingMonitorActivity)
                .putBoolean(buildUserKey("HARDWARE_DECODING"), isChecked)

        }

        // Saved immediately under PLAY_VIDEO_DIRECT_FROM_DEVICE. It defaults to false when never
        // set.
        sc_video_direct_form_device.setOnCheckedChangeListener{ _, isChecked ->
            sc_video_direct_form_device.isChecked = isChecked
            EncryptedPrefs.getInstance(this@SettingMonitorActivity).putBoolean(
                buildUserKey(
                    "PLAY_VIDEO_DIRECT_FROM_DEVICE"
                ), isChecked
            )
        }

        // Saved immediately under PLAY_DEVICE_RECORD_STATUS. initView reads it with a default of
        // true.
        sc_record_status.setOnCheckedChangeListener { _, isChecked ->
            sc_record_status.isChecked = isChecked
            EncryptedPrefs.getInstance(this@SettingMonitorActivity).putBoolean(
                buildUserKey(
                    "PLAY_DEVICE_RECORD_STATUS"
                ), isChecked
            )
        }
    }

    /**
     * Restores each switch from its per-user key. Picture-in-picture and record status default to
     * true, the others to false.
     */
    override fun initView() {
        // 视频流加密开关
        sc_rtsps.isChecked = EncryptedPrefs.getInstance(this).getBoolean(buildUserKey("PLAY_TLS"),false)

        // 硬解码开关
        sc_hardware_decoding.isChecked = EncryptedPrefs.getInstance(this).getBoolean(buildUserKey("HARDWARE_DECODING"),false)
        // 画中画开关
        iv_play_back_picture_in_picture_switch.isChecked = EncryptedPrefs.getInstance(this).getBoolean(buildUserKey("PLAY_BACK_PICTURE_IN_PICTURE"), true)
        // 窗口拉伸自适应开关
        sc_window_adjustment.isChecked = EncryptedPrefs.getInstance(this).getBoolean(buildUserKey("PLAY_WINDOW_ADJUSTMENT"), false)
        // 从设备直连取流开关
        sc_video_direct_form_device.isChecked = EncryptedPrefs.getInstance(this).getBoolean(buildUserKey("PLAY_VIDEO_DIRECT_FROM_DEVICE"), false)
        // 设备录像状态开关
        sc_record_status.isChecked = EncryptedPrefs.getInstance(this).getBoolean(buildUserKey("PLAY_DEVICE_RECORD_STATUS"), true)
    }

    /**
     * 最大通道数弹框
     */
    private fun showChannelMaxDialog() {
        // A new dialog is built on every click, listing the channelMaxValues strings.
        wheelDialog = BottomWheelDialog.newInstance(
            getString(R.string.setting_play_channel_max),
            channelMaxValues.toList(),
            baseUiProxy.getScreenWidth(),
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )

        wheelDialog!!.setOnWheelSelectListener(object: BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(position: Int) {
                // The selected string is stored as-is, e.g. position 3 saves "64", and
                // channelMaxIndex becomes 3 for the next opening.
                val channelMax = channelMaxValues[position]
                // 刷新UI
                channelMaxIndex = position
                txt_channel_max.text = channelMax
                // 设置
                EncryptedPrefs.getInstance(this@SettingMonitorActivity).putString(
                    buildUserKey(
                        "Key_ChannelMax"
                    ), channelMax
                )
            }

            override fun onItemScrolled(position: Int) {

            }

        })

        // Because the instance is new, these checks only guard this fresh dialog. The wheel
        // position is set after show.
        if (!wheelDialog!!.isAdded) {
            if (!wheelDialog!!.isShowing()) {
                wheelDialog!!.show(supportFragmentManager, "bottomWheelDialog_channelmax")
                if (channelMaxIndex <= channelMaxValues.size) {
                    wheelDialog!!.setSelectedPosition(channelMaxIndex)
                }
            }
        }
    }
    /**
     * 云台滚动步长弹框
     */
    private fun showCloudStepDialog() {
        wheelDialog = BottomWheelDialog.newInstance(
            getString(R.string.setting_tilt_step),
            cloudStepValues.toList(),
            baseUiProxy.getScreenWidth(),
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )

        wheelDialog!!.setOnWheelSelectListener(object: BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(position: Int) {
                // Position 4 gives "5": cloudStep becomes 5 and the int 5 is saved under PTZ_STEP.
                val tiltStep = cloudStepValues[position]
                // 刷新UI
                cloudStep = tiltStep.toInt()
                txt_cloud_step.text = tiltStep
                // 设置
                EncryptedPrefs.getInstance(this@SettingMonitorActivity).putInt(buildUserKey("PTZ_STEP"), tiltStep.toInt())
            }

            override fun onItemScrolled(position: Int) {
            }

        })
        if (!wheelDialog!!.isAdded) {
            if (!wheelDialog!!.isShowing()) {
                wheelDialog!!.show(supportFragmentManager, "bottomWheelDialog_cloudstep")
                if (cloudStep <= cloudStepValues.size) {
                    // Converts the step back to a position, e.g. step 5 preselects position 4. A
                    // step of 0 would give -1.
                    wheelDialog!!.setSelectedPosition(cloudStep - 1)
                }
            }
        }
    }
    /**
     * 默认码流类型弹框
     */
    private fun showDefaultStreamDialog() {
        wheelDialog = BottomWheelDialog.newInstance(
            getString(R.string.setting_video_default_stream),
            streamNames.toList(),
            baseUiProxy.getScreenWidth(),
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )

        wheelDialog!!.setOnWheelSelectListener(object: BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(position: Int) {
                // This local name shadows the field, which is why the field is written through
                // this@SettingMonitorActivity.
                val defaultStream = streamNames[position]
                // 刷新UI
                this@SettingMonitorActivity.defaultStream = position + 1
                txt_default_stream.text = defaultStream
                // 设置
                EncryptedPrefs.getInstance(this@SettingMonitorActivity).putInt(
                    buildUserKey(
                        "DEFAULT_STREAM"
                    ), this@SettingMonitorActivity.defaultStream
                )
            }

            override fun onItemScrolled(position: Int) {

            }

        })

        if (!wheelDialog!!.isAdded) {
            if (!wheelDialog!!.isShowing()) {
                // Uses the same fragment tag as the PTZ step dialog.
                wheelDialog!!.show(supportFragmentManager, "bottomWheelDialog_cloudstep")
                if (defaultStream <= streamNames.size) {
                    wheelDialog!!.setSelectedPosition(defaultStream - 1)
                }
            }
        }
    }
    /**
     * 录像查询方式弹框
     */
    private fun showQueryTypeDialog() {
        // The name list itself is passed, not a copy, so its order must stay aligned with
        // queryModeValues.
        wheelDialog = BottomWheelDialog.newInstance(getString(R.string.setting_play_back_query_mode),
            queryModeNames,
            baseUiProxy.getScreenWidth(),
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        wheelDialog!!.setOnWheelSelectListener(object: BottomWheelDialog.OnWheelSelectListener {
            override fun onItemSelected(position: Int) {
                // 刷新UI
                queryTypeIndex = position
                txt_play_back_query_type.text = queryModeNames[position]
                // 设置
                EncryptedPrefs.getInstance(this@SettingMonitorActivity).putInt(buildUserKey("RECORD_QUERY"), queryModeValues[position])
            }

            override fun onItemScrolled(position: Int) {
            }

        })

        if (!wheelDialog!!.isAdded) {
            if (!wheelDialog!!.isShowing()) {
                wheelDialog!!.show(supportFragmentManager, "bottomWheelDialog_queryType")
                if (queryTypeIndex < queryModeNames.size) {
                    wheelDialog!!.setSelectedPosition(queryTypeIndex)
                }
            }
        }
    }


    /**
     * 关闭视频流加密提示弹框
     */
    private fun showStreamEncryptionDialog() {
        // Only the two buttons write PLAY_TLS. Cancel restores the switch to on, and confirm keeps
        // it off.
        val commonDialog = CommonDialog()
        commonDialog.setCancelButton(R.string.common_cancel,object :
            View.OnClickListener {
            override fun onClick(v: View?){
                sc_rtsps.isChecked = true
                EncryptedPrefs.getInstance(this@SettingMonitorActivity).putBoolean(buildUserKey("PLAY_TLS"), true)
            }

        }).setConfirmButton(R.string.common_sure, object :View.OnClickListener {
            override fun onClick(v: View?){
                sc_rtsps.isChecked = false
                EncryptedPrefs.getInstance(this@SettingMonitorActivity).putBoolean(
                    buildUserKey(
                        "PLAY_TLS"
                    ), false
                )
            }

        })
            .setMessage(getString(R.string.setting_turn_off_stream_encryption))
            .show(supportFragmentManager, javaClass.name)

    }


    override fun isUseBrocast(): Boolean  = true

    override fun setContentView() {
        setContentView(R.layout.activity_setting_monitor)
    }


    /**
     * 获取用户唯一标识
     */
    private fun buildUserKey(key: String): String {
        // Key is IP, then user name, then the given key, concatenated without separators. For
        // example, IP "A", user "u" and key "PLAY_TLS" give "AuPLAY_TLS", and an empty key yields
        // only the prefix.
        return try {
            val proxy: UserModuleProxy = UserModuleProxy.instance()
            val loginInfo: LoginInfo = proxy.getLoginInfo()
            loginInfo.getIp() + loginInfo.getUserName() + key
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure to read the login info, the bare key is used. Settings are then
            // shared by all accounts.
            key
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancel()
        job?.cancel()
    }
}
