/*
 * Lets the user either follow the system dark mode or pick a fixed light or dark mode, saved
 * through the title's confirm action. The switch state and the picker selection are compared with
 * their starting values, and only changes are written through DarkModeUtil. Turning the switch off
 * shows the picker, preselected from the current appearance. Saving applies the mode through
 * AppCompatDelegate and restarts the app when the effective mode changed.
 */
package com.talberel.settingcomponet

import android.content.IntentFilter
import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import app.permission.util.DarkModeUtil
import com.talberel.base.ActivityTaskManager
import com.talberel.base.BaseActivity
import com.talberel.ui.title.CommonTitle

class NightModeActivity: BaseActivity() {
    /**
     * Follow-system flag as read in initView; isSwitchChanged compares the switch against it.
     */
    private var wasDarkMode = false
    /**
     * Baseline for isModeChanged: the stored mode at open, replaced by the active appearance when
     * the switch is turned off.
     */
    private var savedMode = Configuration.UI_MODE_NIGHT_NO
    /**
     * Mode chosen in the picker; only showDarkSelection and showLightSelection set it.
     */
    private var currentMode = Configuration.UI_MODE_NIGHT_NO

    private fun isModeChanged(): Boolean {
        return savedMode != currentMode
    }

    private fun isSwitchChanged(): Boolean {
        return wasDarkMode != findViewById<SwitchCompat>(R.id.modeSwitch)!!.isChecked
    }

    private fun showDarkSelection() {
        findViewById<LinearLayout>(R.id.layoutDark)!!.isSelected = true
        findViewById<LinearLayout>(R.id.layoutLight)!!.isSelected = false
        setCheckIcon(findViewById<TextView>(R.id.tvDark)!!, R.drawable.icon_account_check)
        setCheckIcon(findViewById<TextView>(R.id.tvLight)!!, null)
        currentMode = Configuration.UI_MODE_NIGHT_YES
    }

    private fun showLightSelection() {
        findViewById<LinearLayout>(R.id.layoutLight)!!.isSelected = true
        findViewById<LinearLayout>(R.id.layoutDark)!!.isSelected = false
        setCheckIcon(findViewById<TextView>(R.id.tvLight)!!, R.drawable.icon_account_check)
        setCheckIcon(findViewById<TextView>(R.id.tvDark)!!, null)
        currentMode = Configuration.UI_MODE_NIGHT_NO

    }

    /**
     * A null id clears the start drawable; otherwise the icon goes on the start side, which is the
     * right side in right-to-left layouts.
     */
    private fun setCheckIcon(view: TextView, @DrawableRes resId: Int?) {
        if (resId == null) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            return
        }
        val icon = getDrawable(resId)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    /**
     * Returns a filter for the single action ACTION_ACTIVITY_RESTART; what happens when it is
     * received is not defined in this class.
     */
    override fun createBroadCast(): IntentFilter? {
        return IntentFilter().apply {
                addAction("ACTION_ACTIVITY_RESTART")
        }
    }


    override fun initData() {

    }

    override fun initListener() {
        findViewById<SwitchCompat>(R.id.modeSwitch)!!.setOnCheckedChangeListener { _, isChecked ->
            findViewById<LinearLayout>(R.id.layoutMode)!!.visibility =
                if (isChecked) View.GONE else View.VISIBLE

            // Switch off means a fixed mode, so the picker is preselected from whether dark mode
            // is active now. savedMode is reset to match, which keeps isModeChanged false until
            // the user picks the other mode.
            val availableDarkMode = !isChecked
            if (availableDarkMode) {
                if (DarkModeUtil.isDarkModeActive(this)) {
                    showDarkSelection()
                    savedMode = Configuration.UI_MODE_NIGHT_YES
                } else {
                    showLightSelection()
                    savedMode = Configuration.UI_MODE_NIGHT_NO
                }
            }
        }
        findViewById<CommonTitle>(R.id.commonTitle)!!.setOnTitleClickListener(object :CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(viewIndex: Int) {
                when (viewIndex) {
                    0 -> {
                        finish()
                    }

                    1 -> {
                        // 保存设置，有变化时重启应用
                        var isRestart = false
                        // Both checks run before any setting is written, so they compare against
                        // the state at open.
                        val switchChanged = isSwitchChanged()
                        val modeChanged = isModeChanged()
                        if (findViewById<SwitchCompat>(R.id.modeSwitch)!!.isChecked) {
                            if (switchChanged) {
                                // Only a switch turned on during this visit triggers a restart; if
                                // the switch was already on, saving changes nothing here.
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                                isRestart = true
                            }
                        } else {
                            AppCompatDelegate.setDefaultNightMode(
                                if (currentMode == Configuration.UI_MODE_NIGHT_YES) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                            )
                            // With the switch off, the chosen mode is applied even when unchanged,
                            // but a restart follows only if it differs from savedMode.
                            isRestart = isRestart || modeChanged
                        }
                        if (switchChanged) {
                            DarkModeUtil.setFollowingSystem(
                                this@NightModeActivity,
                                findViewById<SwitchCompat>(R.id.modeSwitch)!!.isChecked
                            )//如果系统模式变化那就设置是否跟随系统
                        }
                        // Example: open while following the system in dark, turn the switch off
                        // (savedMode and currentMode become YES), then pick light (currentMode
                        // NO). modeChanged is true, so NO is stored, the follow flag is stored as
                        // false, and the app restarts.
                        if (modeChanged) {
                            DarkModeUtil.setNightMode(this@NightModeActivity, currentMode)
                        } else if (switchChanged && !findViewById<SwitchCompat>(R.id.modeSwitch)!!.isChecked) {
                            DarkModeUtil.setNightMode(this@NightModeActivity, currentMode)
                        }
                        // The screen is finished before the restart is requested.
                        finish()
                        if (isRestart) {
                            ActivityTaskManager.getInstance().restartApp(this@NightModeActivity)
                        }
                    }
                }
            }
        })
        findViewById<LinearLayout>(R.id.layoutLight)!!.setOnClickListener {
            // Tapping the option that is already selected does nothing.
            if (findViewById<LinearLayout>(R.id.layoutLight)!!.isSelected) {
                return@setOnClickListener
            }
            showLightSelection()

        }

        findViewById<LinearLayout>(R.id.layoutDark)!!.setOnClickListener {
            if (findViewById<LinearLayout>(R.id.layoutDark)!!.isSelected) {
                return@setOnClickListener
            }
            showDarkSelection()
        }
    }

    override fun initView() {
        wasDarkMode = DarkModeUtil.isFollowingSystem(this)
        findViewById<SwitchCompat>(R.id.modeSwitch)!!.isChecked = wasDarkMode

        // The picker stays hidden while the app follows the system.
        findViewById<LinearLayout>(R.id.layoutMode)!!.visibility =
            if (wasDarkMode) View.GONE else View.VISIBLE

        savedMode = DarkModeUtil.getNightMode(this)
        // Any stored mode other than UI_MODE_NIGHT_YES preselects light.
        if (savedMode == Configuration.UI_MODE_NIGHT_YES) {
            showDarkSelection()
        } else {
            showLightSelection()
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_night_mode)
    }
}
