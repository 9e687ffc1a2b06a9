/*
 * Lets the user draw a new gesture pattern, stores it through VerifyManager, and hands it back to
 * the caller. The PatternSetView listener saves the pattern and, on success, finishes with result
 * code 1000 and the pattern under the "password" extra. initView reads the IS_SHOW_SKIP_TITLE
 * extra into showSkipTitle, which picks both the visible title controls and the give-up dialog's
 * message. The back button and title action 1 both go through that confirmation dialog instead of
 * closing directly.
 */
package com.android.dahua.verifycomponent

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.android.business.common.ErrorCodeParser
import com.android.dahua.lock.gesture.patternsetcheck.PatternSetView
import com.talberel.base.BaseActivity
import com.talberel.base.business.BusinessException
import com.talberel.ui.dialog.CommonDialog
import com.talberel.ui.title.CommonTitle

import verify.VerifyManager

class GestureSettingActivity : BaseActivity() {
    /**
     * Defaults to false, so the normal layout and the give-up message apply until initView reads
     * the extra.
     */
    private var showSkipTitle = false

    override fun initListener() {
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clears only the partly drawn pattern; nothing has been saved at this point.
                findViewById<PatternSetView>(R.id.patternsettingview).reset()
            }

        })
        findViewById<CommonTitle>(R.id.title_gesture_set).apply {
            // Action 1 asks for confirmation, action 0 closes at once, and any other value is
            // ignored.
            setOnTitleClickListener { action ->
                if (action == 1) {
                    showGiveUpDialog()
                } else if (action == 0) {
                    finish()
                }
            }
        }


        findViewById<PatternSetView>(R.id.patternsettingview).setListener(
            object : PatternSetView.SetListener {
                override fun onPatternSet(password: String?) {
                    try {
                        val verifyManager = VerifyManager.instance()
                        // Saving comes before setResult, so a BusinessException here skips both
                        // the result and finish and drops into the catch below.
                        verifyManager.saveGesturePassword(password)
                        val intent = Intent()
                        intent.putExtra("password", password);
                        // Result code 1000 together with the "password" extra is how the caller
                        // receives the new gesture.
                        setResult(1000, intent);
                        finish()
                    } catch (e: BusinessException) {
                        // When saving throws, this screen stays open and no result is set. The
                        // pattern is cleared and the error is shown so the user can try again.
                        findViewById<PatternSetView>(R.id.patternsettingview).reset()
                        baseUiProxy.toast(ErrorCodeParser.getErrorDesc(e.errorCode))
                    }
                }

            })
    }

    override fun initView() {
        showSkipTitle = intent.getBooleanExtra("IS_SHOW_SKIP_TITLE", false)
        // Skip mode hides the left icon and shows its text; the normal mode shows the right icon
        // and hides the right text.
        if (showSkipTitle) {
            findViewById<CommonTitle>(R.id.title_gesture_set).setLeftVisible(View.GONE)
            findViewById<CommonTitle>(R.id.title_gesture_set).setLeftTextVisible(View.VISIBLE)
        } else {
            findViewById<CommonTitle>(R.id.title_gesture_set).setRightVisible(View.VISIBLE)
            findViewById<CommonTitle>(R.id.title_gesture_set).setRightTextVisible(View.GONE)
        }
    }

    override fun initData() {

    }

    /**
     * Back never closes the screen directly; only the dialog's positive button does.
     */
    override fun onBackPressed() {
        showGiveUpDialog()
    }

    override fun setContentView() {
        val isPad = intent.getBooleanExtra("isPad", false);
        setContentView(R.layout.activity_gesture_setting)
    }

    /**
     * Cancel only dismisses the dialog, while give up finishes without setResult, so the caller
     * gets the default canceled result.
     */
    private fun showGiveUpDialog() {
        val reSetPasswordDialog = CommonDialog()
        reSetPasswordDialog.setTitleText(getString(R.string.verify_dialog_title_gesture_setting))
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.verify_give_up, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })
        if (showSkipTitle) {
            reSetPasswordDialog.setMessageText(getString(R.string.verify_dialog_message_gesture_setting_remind))
        } else {
            reSetPasswordDialog.setMessageText(getString(R.string.verify_dialog_message_gesture_setting_give_up))
        }
        reSetPasswordDialog.show(
            this.getSupportFragmentManager(),
            GestureSettingActivity::class.java.getName()
        )
    }
}
