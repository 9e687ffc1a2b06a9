/*
 * Verifies the user with the stored gesture or a typed password, or hands off to account login,
 * and reports the outcome as an activity result. initData reads KEY_VERIFY_TYPE and sets four
 * flags that decide what processVerifyFailure does after a failed pattern. Type 0 clears the
 * stored password, marks verification failed and shows a blocking dialog, while type 1 only toasts
 * and closes. initView loads the saved gesture into PatternCheckView only when one exists, and its
 * check result leads to finishVerifySuccess or processVerifyFailure. Password entry uses an
 * AlertDialog whose buttons share this activity's onClick.
 */
package com.android.dahua.verifycomponent

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import kotlin.coroutines.CoroutineContext

import com.android.dahua.lock.gesture.patternsetcheck.PatternCheckView
import com.android.dahua.verifycomponent.ability.VerifyComponentAbilityIndex
import com.talberel.base.BaseActivity
import com.talberel.base.business.BusinessException
import com.talberel.ui.dialog.CommonDialog
import com.talberel.ui.widget.ClearEditTextEX

import verify.VerifyManager
import logging.AppLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import toast.ToastUtil

import app.permission.util.EncryptedPrefs

class VerifyActivity : BaseActivity(), View.OnClickListener, CoroutineScope {
    /**
     * A missing extra reads as 0; any value other than 0 or 1 leaves all four flags false, so a
     * failed pattern then does nothing.
     */
    private var verifyType: Int = 0
    /**
     * Assigned in initPasswordDialog, which initData calls first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var passwordInput: ClearEditTextEX
    private lateinit var passwordDialog: AlertDialog

    private var clearPasswordOnFailure = false
    private var resetVerifyOnFailure = false
    private var showTooManyAttempts = false
    private var showFailureToast = false

    /**
     * Input is trimmed, so an entry of only spaces fails here without reading the stored value
     * under "USER_PSW_HELP".
     */
    private fun isPasswordCorrect(): Boolean {
        val password = passwordInput.text.toString().trim()
        if (TextUtils.isEmpty(password)) {
            return false
        }
        return password == EncryptedPrefs.getInstance(this)
            .getStringOrEmpty("USER_PSW_HELP")
    }

    /**
     * The flags are independent and applied in this order: type 0 runs the first three steps, type
     * 1 only the last.
     */
    private fun processVerifyFailure() {
        if (clearPasswordOnFailure) {
            // A failure to clear is only printed, so marking the failure and the dialog still
            // follow.
            try {
                VerifyComponentAbilityIndex.clearPswd()
            } catch (e: BusinessException) {
                e.printStackTrace()
            }
        }
        if (resetVerifyOnFailure) {
            val verifyManager = VerifyManager.instance()
            verifyManager.markVerifyFailed(true)
        }
        if (showTooManyAttempts) {
            val commonDialog = CommonDialog()
            commonDialog.setTitleText(getString(R.string.common_tips))
                .setMessageText(
                    getString(R.string.verify_check_failed_more_times) + "\n" +
                            getString(R.string.verify_login_try_password)
                )
                .setPositiveButton(R.string.common_sure, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        commonDialog.dismiss()
                        setResult(1001, null)
                        finish()
                    }

                })
            // With cancel disabled, the button is the only way out, and it returns result code
            // 1001.
            commonDialog.setCancelable(false)
            commonDialog.show(supportFragmentManager, VerifyActivity::class.java.name)

        }

        if (showFailureToast) {
            ToastUtil.makeText(this, R.string.verify_check_failed, Toast.LENGTH_SHORT).show()
            // Finishes without setResult, so the caller sees the default canceled result.
            finish()
        }
    }

    private fun finishVerifySuccess() {
        setResult(1000, null)
        finish()
    }

    override fun initData() {
        // Built before anything else so that passwordInput exists before any click can reach
        // onClick.
        initPasswordDialog()
        verifyType = intent.getIntExtra("KEY_VERIFY_TYPE", 0)
        // Type 0 offers the account login link, while type 1 offers the password dialog instead.
        when (verifyType) {
            0 -> {
                clearPasswordOnFailure = true
                resetVerifyOnFailure = true
                showTooManyAttempts = true
                showFailureToast = false

                findViewById<TextView>(R.id.tv_account_verify).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_password_verify).visibility = View.GONE
            }
            1 -> {
                clearPasswordOnFailure = false
                resetVerifyOnFailure = false
                showTooManyAttempts = false
                showFailureToast = true

                findViewById<TextView>(R.id.tv_account_verify).visibility = View.GONE
                findViewById<TextView>(R.id.tv_password_verify).visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_account_verify).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_password_verify).setOnClickListener(this)
        findViewById<PatternCheckView>(R.id.patterncheck).setCheckListener(
            object : PatternCheckView.CheckListener {
                override fun onCheckResult(result: Boolean) {
                    if (result) {
                        finishVerifySuccess()
                    } else {
                        processVerifyFailure()
                    }
                }

            })


    }

    override fun initView() {

        val verifyManager = VerifyManager.instance()
        // Without a saved gesture, no pattern is set and the check view keeps its layout
        // visibility.
        if (verifyManager.hasGesture()) {
            findViewById<PatternCheckView>(R.id.patterncheck).visibility = View.VISIBLE
            val verifyManager = VerifyManager.instance()
            val password = verifyManager.loadGesturePassword()
            findViewById<PatternCheckView>(R.id.patterncheck).setGesturePswd(password)
            findViewById<PatternCheckView>(R.id.patterncheck).setTipVisibility(View.INVISIBLE)
        }
    }

    fun initPasswordDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_verify_inputpassword, null)
        passwordInput = view.findViewById(R.id.et_inputpassword)
        val cancel = view.findViewById<TextView>(R.id.txt_cancel)
        val confirm = view.findViewById<TextView>(R.id.txt_confirm)
        cancel.setOnClickListener(this)
        confirm.setOnClickListener(this)
        // The input ignores touches that arrive while another window covers it.
        passwordInput.filterTouchesWhenObscured = true
        passwordDialog = AlertDialog.Builder(this)
            .setView(view)
            .create()
        passwordDialog.setCanceledOnTouchOutside(false)
        // With both disabled, the dialog closes only through cancel or a correct confirm.
        passwordDialog.setCancelable(false)
    }

    override fun onBackPressed() {
        // Back is ignored for verify type 0 (login)
        if (verifyType != 0) {
            super.onBackPressed()
        } else {
            AppLogger.log(
                "46085",
                "onBackPressed KEY_VERIFY_TYPE_LOGIN"
            )
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        when (viewId) {
            R.id.tv_account_verify -> {
                setResult(1001, null)
                finish()
            }
            R.id.tv_password_verify -> {
                showPasswordDialog()
            }
            R.id.txt_confirm -> {
                val mInputMethodManager =
                    passwordInput!!.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (mInputMethodManager.isActive) mInputMethodManager.hideSoftInputFromWindow(
                    passwordInput!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )

                // A wrong entry keeps the dialog open with the typed text and only shows a toast.
                if (isPasswordCorrect()) {
                    passwordDialog.dismiss()
                    finishVerifySuccess()
                } else {
                    baseUiProxy.toast(R.string.common_password_not_correct)
                }
            }
            R.id.txt_cancel -> {
                passwordDialog.dismiss()
            }
        }
    }

    fun showPasswordDialog() {
        // The guard stops a second show while the dialog is open, and each new opening starts with
        // an empty field.
        if (!passwordDialog.isShowing) {
            passwordInput.setText("")
            passwordDialog.show()
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_verify)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancellation is skipped when the context carries no Job.
        if (coroutineContext[Job.Key] != null) {
            cancel()
        }
    }

    /**
     * Coroutines launched in this scope run on Dispatchers.Default, off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default
}
