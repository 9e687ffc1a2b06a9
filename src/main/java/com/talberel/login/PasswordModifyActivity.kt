/*
 * Runs the change-password screen. initData reads two intent extras that decide whether the user
 * types the old password or it is prefilled into a hidden field, and it blocks selection menus on
 * all three password fields. initListener wires the show/hide toggles, and text watchers that
 * re-run updateSureButton after every edit. It also wires the confirm click, which checks that the
 * two new entries match and pass PasswordChecker before calling modifyPasswordAsync. That call
 * runs the change off the main thread, then on the main thread clears the saved password and
 * restarts the app, or shows a toast chosen by error code.
 */
package com.talberel.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.android.business.entity.LoginInfo
import com.android.business.user.UserModuleImpl
import com.android.business.user.UserModuleProxy
import com.talberel.base.ActivityTaskManager
import com.talberel.base.BaseActivity
import com.talberel.base.business.BusinessException
import com.talberel.ui.title.CommonTitle
import com.mm.dss.login.R
import kotlinx.android.synthetic.main.activity_password_modify.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import password.PasswordChecker

/**
 * Description: 修改密码页面
 */
class PasswordModifyActivity : BaseActivity() {
    /**
     * Stays null if the lookup in initData throws, and clearSavedLoginPassword then passes null
     * ip, userName and userType to getUser.
     */
    private var loginInfo: LoginInfo? = null
    override fun setContentView() {
        setContentView(R.layout.activity_password_modify)
    }

    override fun initData() {
        try {
            loginInfo = UserModuleProxy.instance().loginInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val hasOldPassword = intent.getBooleanExtra(KEY_OLD_PASSWORD_CHECK, false)
        // The right-hand intent is still the Activity's Intent, because the local is not yet in
        // scope; from here on, intent in this method is the possibly null old-password string.
        val intent = intent.getStringExtra(KEY_OLD_PASSWORD)
        // Without the old-password check, the field is filled but not shown, so the later modify
        // call sends this passed value as the old password.
        if (!hasOldPassword) {
            et_old_password.setText(intent)
        }
        // INVISIBLE rather than GONE keeps the group's layout space; updateSureButton compares
        // against VISIBLE to decide whether the old password is required.
        group_old_password.visibility =
            if (hasOldPassword) View.VISIBLE else View.INVISIBLE
        tv_password_modify_title.visibility =
            if (hasOldPassword) View.INVISIBLE else View.VISIBLE

        // 禁用输入框全选功能
        disableTextSelectionMenu(et_old_password)
        disableTextSelectionMenu(et_new_password)
        disableTextSelectionMenu(et_new_password_review)
    }

    override fun initView() {
    }

    override fun initListener() {
        iv_old_code_view.setOnClickListener {
            toggleVisibility(it, et_old_password)
        }
        iv_new_code_view.setOnClickListener {
            toggleVisibility(it, et_new_password)
        }
        iv_new_review_code_view.setOnClickListener {
            toggleVisibility(it, et_new_password_review)
        }
        btn_password_sure.setOnClickListener {
            // TextUtils.equals compares the two Editables character by character, so "abc1"
            // against "abc2" shows the mismatch toast and stops.
            if (!TextUtils.equals(
                    et_new_password.text,
                    et_new_password_review.text
                )
            ) {
                baseUiProxy.toast(getString(R.string.login_password_not_math))
                return@setOnClickListener
            }

            // 密码安全检查
            val passwordChecker = PasswordChecker()

            if (passwordChecker.isUnsafe(et_new_password.text.toString())) {
                baseUiProxy.toast(getString(R.string.login_password_unsafe))
                return@setOnClickListener
            }

            // The old password is read from the field whether the user typed it or initData
            // prefilled it.
            modifyPasswordAsync(
                et_old_password.text.toString(),
                et_new_password.text.toString()
            )
        }
        // Any title click closes the screen, whatever index i is passed.
        title_password.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(i: Int) {
                finish()
            }
        })

        watchForChanges(et_old_password)
        watchForChanges(et_new_password)
        watchForChanges(et_new_password_review)

        // The strength view is itself registered as a TextWatcher, so it receives every edit of
        // the new-password field and none from the other two.
        et_new_password.addTextChangedListener(layout_password_strength)
    }

    /**
     * 添加新密码改变的监听器,用于修改密码保存按钮的状态
     */
    private fun watchForChanges(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Running on every edit of any field makes the button state follow the latest input.
            override fun afterTextChanged(editable: Editable) {
                updateSureButton()
            }
        })
    }

    /**
     * 更新保存按钮状态, 以及密码规则提示文字颜色
     */
    private fun updateSureButton() {
        // 两个新密码输入框都没输入内容
        if (et_new_password.text.isEmpty() && et_new_password_review.text.isEmpty()) {
            // This branch needs both new fields empty; if only the review field has text, the flow
            // continues and the format check on the empty new password decides.
            btn_password_sure.isEnabled = false
            tv_password_rule.setTextColor(
                ContextCompat.getColor(
                    baseContext,
                    R.color.HDUIColorN6
                )
            )
            return
        }

        // 检查密码格式
        val isValid = PasswordChecker.isValidFormat(et_new_password.text.toString())
        // Only the new password's format is checked; a mismatch with the review field leaves the
        // button enabled and is caught on click.
        if (!isValid) {
            btn_password_sure.isEnabled = false
            tv_password_rule.setTextColor(
                ContextCompat.getColor(
                    baseContext,
                    R.color.HDUIColorMR
                )
            )
            return
        }

        // 密码格式合法
        tv_password_rule.setTextColor(ContextCompat.getColor(baseContext, R.color.HDUIColorN6))

        // 检查旧密码
        if (group_old_password.visibility == View.VISIBLE && et_old_password.text.isEmpty()) {
            // A hidden old-password group is INVISIBLE, not VISIBLE, so a prefilled old password
            // never blocks the button here.
            btn_password_sure.isEnabled = false
            return
        }

        // 启用保存按钮
        btn_password_sure.isEnabled = true
        tv_password_rule.setTextColor(ContextCompat.getColor(baseContext, R.color.HDUIColorN6))
    }

    /**
     * 清除本地存储的密码
     */
    private fun clearSavedLoginPassword() {
        try {
            // The stored user is found by the ip, userName and userType of the login captured in
            // initData.
            val user = UserModuleProxy.instance().getUser(loginInfo?.ip, loginInfo?.userName, loginInfo?.userType)
            if (user != null) {
                // Blanking the password and saving it back removes the remembered password from
                // the local database.
                user.password = ""
                UserModuleProxy.instance().saveUserToDB(user)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 禁用输入框全选功能
     */
    private fun disableTextSelectionMenu(editText: EditText) {
        //禁用长按事件
        editText.isLongClickable = false
        //避免出现粘贴菜单
        editText.customSelectionActionModeCallback = SelectionCallback()
    }

    /**
     * Returning false from onCreateActionMode stops the action mode from starting, so no cut, copy
     * or paste menu appears.
     */
    class SelectionCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }

    /**
     * 按钮切换输入框密码是否显示的方法封装
     */
    private fun toggleVisibility(v: View, editText: EditText) {
        // The button's selected flag holds the state: the first click shows the text in plain
        // form, and the next click masks it again.
        if (!v.isSelected) {
            v.isSelected = true
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Swapping the transformation method is followed by moving the cursor to the end of
            // the text.
            editText.setSelection(editText.text.toString().length)
        } else {
            v.isSelected = false
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.setSelection(editText.text.toString().length)
        }
    }

    /**
     * 异步操作修改密码
     */
    private fun modifyPasswordAsync(oldPassword: String, newPassword: String) {
        baseUiProxy.showProgressDialog()
        // The network calls run on Dispatchers.Default, and every UI update switches back to
        // Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                UserModuleImpl.getInstance().modifyPassword(oldPassword, newPassword)
                // logoutClearPswd runs only after modifyPassword returns; a BusinessException from
                // modifyPassword skips it and goes to the catch.
                UserModuleImpl.getInstance().logoutClearPswd()
                withContext(Dispatchers.Main) {
                    baseUiProxy.dismissProgressDialog()
                    baseUiProxy.toast(R.string.login_modify_success)
                    // The saved password is cleared before restartApp, so the restarted app has no
                    // stored password for this user.
                    clearSavedLoginPassword()
                    ActivityTaskManager.getInstance().restartApp(this@PasswordModifyActivity)
                }
            } catch (e: BusinessException) {
                withContext(Dispatchers.Main) {
                    baseUiProxy.dismissProgressDialog()
                    // Codes 3003 and 3004 get specific messages, and any other BusinessException
                    // code gets the generic failure toast.
                    when (e.errorCode) {
                        // 原密码错误
                        3003 -> baseUiProxy.toast(R.string.login_modify_fail_password_error)
                        // 新密码和旧密码一样
                        3004 -> baseUiProxy.toast(R.string.login_modify_fail_new_same_as_old)
                        else -> baseUiProxy.toast(R.string.login_modify_fail)
                    }
                }
            }
        }
    }

    /**
     * Names of the intent extras read in initData; a missing check extra defaults to false, which
     * means the old password is prefilled and hidden.
     */
    companion object {
        private const val KEY_OLD_PASSWORD_CHECK = "KEY_OLD_PASSWORD_CHECK"
        private const val KEY_OLD_PASSWORD = "KEY_OLD_PASSWORD"
    }
}
