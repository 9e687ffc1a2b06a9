/*
 * Shows the notification settings screen with two switches: a voice announcement switch kept in
 * per-user encrypted preferences, and an offline call subscription switch whose state is read from
 * and written to SettingComponentAbilityIndex. Remote calls run in coroutines on
 * Dispatchers.Default from the activity's MainScope, and views are then updated on
 * Dispatchers.Main. A broadcast of "MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED" can also change the
 * offline call switch. Each launch carries a CoroutineErrorHandler that dismisses the progress
 * dialog on failure, and onDestroy cancels the scope.
 */
package com.talberel.settingcomponet

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.permission.util.EncryptedPrefs
import com.android.business.entity.AlarmSubscribeStatus
import com.android.business.user.UserModuleProxy
import com.talberel.base.BaseActivity
import com.talberel.settingcomponet.ability.SettingComponentAbilityIndex
import com.talberel.ui.title.CommonTitle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 消息设置/推送消息设置.
 */
class SettingNotificationActivity : BaseActivity(), CoroutineScope by MainScope() {
    override fun setContentView() {
        setContentView(R.layout.activity_setting_notification)
    }

    override fun initView() {
        val ivVoiceAnnouncement =
            findViewById<View>(R.id.ivVoiceAnnouncement) as SwitchCompat
        // Starts unchecked when nothing has been stored yet for this user's key.
        ivVoiceAnnouncement.isChecked = EncryptedPrefs.getInstance(this).getBoolean(buildUserPrefKey(
            Key_Voice_Announcement), false)
    }

    override fun initData() {
        // The handler is added under the CoroutineExceptionHandler key, so an exception thrown by
        // the subscribe status call is routed to it instead of crashing, and the dialog is still
        // dismissed.
        launch(CoroutineErrorHandler(CoroutineExceptionHandler, this@SettingNotificationActivity)) {
            withContext(Dispatchers.Default) {
                //获取离线呼叫订阅状态
                val status = SettingComponentAbilityIndex.getEvroNexOfflineSubscribeStatus()
                // Switches back to the main thread because the view and dialog may only be touched
                // there; setChecked here does not count as a user press, so the listener set up in
                // initListener returns early.
                withContext(Dispatchers.Main) {
                    val switchOfflineCall = findViewById<View>(R.id.switchOfflineCall) as SwitchCompat
                    switchOfflineCall.isChecked = status
                    baseUiProxy.dismissProgressDialog()
                }
            }
        }
        val userModuleProxy = UserModuleProxy.instance()
        val platformInfo = userModuleProxy.platformInfo
        //能力集版本大于0时显示离线呼叫
        if (platformInfo!!.protocolVersion > 0) {
            findViewById<View>(R.id.layoutOfflineCall).visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        val commonTitle =
            findViewById<CommonTitle>(R.id.commonTitle)
        commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(type: Int) {
                if (type == 0) {
                    onBackPressed()
                }
            }
        })
        //两个特殊的开关
        val ivVoiceAnnouncement =
            findViewById<View>(R.id.ivVoiceAnnouncement) as SwitchCompat
        ivVoiceAnnouncement.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                val ivVoiceAnnouncement = findViewById<View>(R.id.ivVoiceAnnouncement) as SwitchCompat
                ivVoiceAnnouncement.setChecked(isChecked)
                // Writing under the user-scoped key keeps each login's choice separate. The local
                // value is stored before setAlarmVoiceEnable is called.
                EncryptedPrefs.getInstance(this@SettingNotificationActivity).putBoolean(buildUserPrefKey(
                    Key_Voice_Announcement), isChecked)
                SettingComponentAbilityIndex.setAlarmVoiceEnable(isChecked)
            }
        })
        //离线呼叫
        val switchOfflineCall = findViewById<View>(R.id.switchOfflineCall) as SwitchCompat
        switchOfflineCall.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                //仅响应用户手动切换
                if (!findViewById<SwitchCompat>(R.id.switchOfflineCall).isPressed) {
                    return
                }
                baseUiProxy.showProgressDialog()
                launch(CoroutineErrorHandler(CoroutineExceptionHandler, this@SettingNotificationActivity)) {
                    withContext(Dispatchers.Default) {
                        val status = findViewById<View>(R.id.switchOfflineCall) as SwitchCompat
                        // The state is read inside the coroutine rather than taken from isChecked,
                        // so the value sent is whatever the switch shows when this block runs.
                        val switchStatus = status.isChecked
                        //设置消息推送消息转发是否接受
                        SettingComponentAbilityIndex.setEvroNexOfflineSubscribeStatus(switchStatus)
                        withContext(Dispatchers.Main) {
                            if (switchStatus) {
                                // The toast reflects the requested state. If
                                // setEvroNexOfflineSubscribeStatus throws, this block is skipped
                                // and CoroutineErrorHandler dismisses the dialog instead.
                                baseUiProxy.toast(R.string.setting_subscribe_success)
                            } else {
                                baseUiProxy.toast(R.string.setting_cancel_subscribe)
                            }
                            baseUiProxy.dismissProgressDialog()
                        }
                    }
                }
            }
        })
    }

    /**
     * 生成当前用户唯一标识的key
     * 格式为：@ip + @userName(来自UserModuleProxy) + key
     *
     * @param key 配置key 不能为null
     */
    private fun buildUserPrefKey(key: String): String {
        try {
            val userModuleProxy = UserModuleProxy.instance()
            val loginInfo = userModuleProxy.loginInfo
            val buffer = StringBuffer()
            buffer.append(loginInfo.ip)
                .append(loginInfo.userName)
                .append(java.lang.String.format("%s", key))
            return buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after an exception while reading login info; the bare key is then shared by
        // every user.
        return key
    }

    /**
     * 注册接受消息通知
     * @return 注册的广播
     */
    override fun createBroadCast(): IntentFilter? {
        // 注册广播
        val intentFilter = IntentFilter()
        // Only this action is delivered to onReceive through the base class registration.
        intentFilter.addAction("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED")
        return intentFilter
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent throws here. Other actions pass through after the base class has handled
        // them.
        if ("MESSAGE_ACTION_SUBSCRIBE_STATUS_CHANGED" == intent!!.action) {
            val bundle = intent.extras
            val subscribeStatus = bundle?.getSerializable("KEY_MESSAGE_SUBSCRIBE_STATUS_CHANGED") as AlarmSubscribeStatus?
            if (subscribeStatus != null) {
                // Only msgType "2" updates the switch. A status of "1" checks it, any other
                // non-empty status unchecks it, and an empty or null status leaves it as it is.
                if (TextUtils.equals(subscribeStatus.msgType, "2")) {
                    if (!TextUtils.isEmpty(subscribeStatus.status)) {
                        val btnOfflineCall = findViewById<SwitchCompat>(R.id.switchOfflineCall)
                        btnOfflineCall.setChecked("1" == subscribeStatus.status)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched from this MainScope, so pending work cannot reach views
        // after destruction.
        cancel()
    }

    /**
     * 协程异常时打印异常并关闭进度框
     */
    class CoroutineErrorHandler(key: CoroutineContext.Key<*>,
                                val activity: SettingNotificationActivity) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Handles exception thrown by [context].
         *
         * @param context the context of this handler.
         * @param exception the exception.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Runs for uncaught failures in the launched coroutines, so a progress dialog shown
            // before a failed call does not stay on screen.
            exception.printStackTrace()
            activity.baseUiProxy.dismissProgressDialog()
        }
    }

    companion object {
        private const val Key_Voice_Announcement = "Key_Voice_Announcement"
    }
}
