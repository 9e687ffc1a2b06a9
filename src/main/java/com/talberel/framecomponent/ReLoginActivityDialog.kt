/*
 * Shows a dialog-styled activity that displays a message from its launch intent and, once the user
 * confirms, logs out and restarts the app. The companion start puts the message under KEY_MESSAGE,
 * and initView reads it back into the message text view. The confirm click shows a progress dialog
 * and runs logoutClearPswd on a background coroutine. A finally block then dismisses the dialog on
 * the main thread, finishes all tracked activities, relaunches the launch activity and kills the
 * current process, so the restart happens whether or not logout throws.
 */
package com.talberel.framecomponent

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import com.talberel.base.ActivityTaskManager
import com.talberel.base.BaseActivity
import com.talberel.framecomponent.ability.FrameComponentAbilityIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReLoginActivityDialog : BaseActivity() {

    private var progressDialog: ProgressDialog? = null

    override fun initData() {
        val message = intent.getStringExtra("RE_LOGIN_MESSAGE")
        if (!TextUtils.isEmpty(message)) {
            val exitMessage = findViewById<TextView>(R.id.tx_exit_message)
            exitMessage.text = message
        }
    }

    override fun initListener() {
        val sure = findViewById<TextView>(R.id.tx_sure_to_exit)
        sure.setOnClickListener {
            // The progress dialog is kept in a field so the finally block can dismiss it once the
            // background work ends.
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage(getString(R.string.main_waiting))
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
            GlobalScope.launch(Dispatchers.Default) {
                try {
                    // The inner catch only prints a logout failure, so control still reaches the
                    // restart path in the outer finally.
                    try {
                        FrameComponentAbilityIndex.logoutClearPswd()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                } finally {
                    // Dismissal switches to the main thread because views may only be touched
                    // there, and the steps after it run on the Default dispatcher again.
                    withContext(Dispatchers.Main) {
                        if (progressDialog?.isShowing == true) {
                            progressDialog!!.dismiss()
                        }
                    }
                    // Restart the app from its launch activity in a fresh task
                    ActivityTaskManager.getInstance().finishAllActivities()
                    val intent = packageManager.getLaunchIntentForPackage(packageName)
                    // NEW_TASK with CLEAR_TASK starts the launch activity as the root of an empty
                    // task, and the !! throws if the package has no launch intent.
                    intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    // Killing the process after the new activity is queued discards all of this
                    // process's in-memory state.
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
            }
        }
    }

    override fun initView() {
        val message = intent.getStringExtra(KEY_MESSAGE)
        if (!TextUtils.isEmpty(message)) {
            val exitMessage = findViewById<TextView>(R.id.tx_exit_message)
            exitMessage?.text = message
        }
    }

    override fun setContentView() {
        // Outside touches do not close the window, in line with the ignored back press.
        setFinishOnTouchOutside(false)
        setContentView(R.layout.activity_re_login_dialog)
        val dialogWindow = window
        val layoutParams = dialogWindow.attributes
        // Only the width changes, to 80% of the screen width: for example, 1080 * 0.8 = 864 px.
        layoutParams.width = (baseUiProxy.screenWidth * 0.8).toInt()
        dialogWindow.attributes = layoutParams
    }

    // Back is ignored so the dialog can only be left through the confirm button
    override fun onBackPressed() {
    }

    companion object {
        private const val KEY_MESSAGE = "KEY_MESSAGE"

        fun start(context: Context, message: String?) {
            val starter = Intent(context, ReLoginActivityDialog::class.java)
            starter.putExtra(KEY_MESSAGE, message)
            context.startActivity(starter)
        }

        fun show(context: Context, message: String?) {
            start(context, message)
        }
    }
}
