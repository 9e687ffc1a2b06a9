/*
 * Shows one visitor pass: the visitor's details, the validity window, a status badge and a QR
 * code. It also lets the user save or share a snapshot of the pass card, or change the pass
 * status. Data comes either from the launching Intent or from VisitorDataManager. Queries and
 * updates run on Dispatchers.Default inside this activity's coroutine scope, then switch to Main
 * to redraw through showVisitorInfo, updateStatusUi and showQrcode. visitorInfo, qrcodeContent,
 * isEffective and the measured QR size are shared state that these methods read and overwrite. The
 * QR image is regenerated after layout, after each load and after each status change.
 */
package com.velvara.visitorcomponent.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Checkable
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.android.business.entity.VisitorInfo
import com.velvara.visitorcomponent.R
import com.talberel.base.BaseActivity
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import com.talberel.huadesign.button.HDButton
import com.talberel.ui.dialog.PermissionCheckDialog
import com.talberel.ui.title.CommonTitle
import permission.PermissionRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissionconfig.PermissionConstants
import formatter.RemarkHelper
import status.StatusFormatter
import toast.ToastUtil
import app.permission.util.EncryptedPrefs
import utils.FileShareUtils
import app.permission.util.PermissionUtils
import app.permission.util.TimeFormatter
import helper.ClickThrottle
import helper.QrcodeHelper
import visitor2.VisitorDataManager

class VisitorPassInfoActivity : BaseActivity(), CoroutineScope {

    /**
     * Set in initData; true means only an id was passed and the full record must be queried.
     */
    private var isNewVisitor = false
    /**
     * Selector passed to bindMaskedField to choose how many characters stay visible.
     */
    private val TYPE_NAME = 0
    private val TYPE_TEL = 1
    private val TYPE_PLATE = 2
    private val TYPE_ID_NUM = 3
    /**
     * Replaced wholesale by queryVisitor; listeners change its status field before calling
     * updateVisitorPass.
     */
    private var visitorInfo = VisitorInfo()
    private var visitorId: String? = ""
    /**
     * Passed to QrcodeHelper.createQrcode; set to true for status "0" and "1" and to false for "2"
     * and "3" in updateStatusUi.
     */
    private var isEffective = false

    //二维码宽度
    private var qrWidth = 0

    //二维码高度
    private var qrHeight = 0

    //二维码
    private var qrcodeContent: String? = "null"

    //协程异常捕获
    private val exceptionHandler = ExceptionHandler()

    /**
     * A SupervisorJob means a failed query or update does not cancel the scope, so later launches
     * still run.
     */
    private val job = SupervisorJob()

    /**
     * Every launch in this activity starts on Main, is a child of job, and sends uncaught
     * exceptions to exceptionHandler.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    /**
     * Receives exceptions thrown inside queryVisitor or updateVisitorPass, including those from
     * the background withContext blocks.
     */
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // For a BusinessException, its errorDescription is what the user sees.
            if (exception is BusinessException) {
                baseUiProxy.toast(exception.errorDescription)
            }
            // Dismissed for every exception type so the spinner shown before launch does not stay
            // on screen.
            baseUiProxy.dismissProgressDialog()
        }
    }

    companion object {


        /**
         *@param visitorNew true新创建访客; false查看访客详情
         *@param visitorId 创建访客返回的访客id
         *@param visitorInfo 查看访客详情，传递访客对象
         *
         */
        fun launch(context: Context, visitorNew: Boolean, visitorId: String?, visitorInfo: VisitorInfo?) {
            // The cast requires an Activity context; the result comes back with request code 1,
            // and the invite-again path sets RESULT_OK.
            val intent = Intent(context, VisitorPassInfoActivity::class.java)
            intent.putExtra("visitor_new", visitorNew)
            if (visitorNew) {
                intent.putExtra("visitor_id", visitorId)
            } else {
                intent.putExtra("visitor_info", visitorInfo)
            }
            (context as Activity).startActivityForResult(intent, 1)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.visitor_activity_pass_info)
    }

    override fun initStatusBar() {
    }

    override fun initData() {
        // Without the flag, nothing is loaded or shown.
        if (intent.hasExtra("visitor_new")) {
            isNewVisitor = intent.getBooleanExtra("visitor_new", false)
            if (isNewVisitor) {
                visitorId = intent.getStringExtra("visitor_id")
                queryVisitor()

            } else {
                // A passed record is shown at once, then refreshed from the data manager only
                // while its status is "0" or "1"; records with other statuses are shown as passed.
                visitorInfo = intent.getSerializableExtra("visitor_info") as VisitorInfo
                visitorId = visitorInfo.visitorId
                showVisitorInfo()
                if (visitorInfo.status == "0" || visitorInfo.status == "1") {
                    queryVisitor()
                }
            }
        }
    }

    override fun initListener() {
        findViewById<CommonTitle>(R.id.title_pass_info).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(resultCode: Int) {
                if (resultCode == 0) {
                    finish()
                }
            }
        })
        // The right title text is the save action; updateStatusUi shows it for status "0" and "1"
        // and hides it for "2" and "3".
        val rightText = findViewById<CommonTitle>(R.id.title_pass_info).getmText_Right()
        rightText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 800ms 内重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                // The time since the last accepted click must exceed 800 ms; for example, clicks
                // at 1000 and 1500 ms accept only the first. A Checkable view skips the throttle.
                if (currentTimeMillis - ClickThrottle.getLastClickTime(rightText) > 800L || rightText is Checkable) {
                    ClickThrottle.setLastClickTime(rightText, currentTimeMillis)
                    // false means save to the gallery, which goes through the storage permission
                    // request.
                    checkStoragePermission(false)
                }
            }
        })
        val shareButton = findViewById<HDButton>(R.id.btn_share_visitor)
        shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 800ms 内重复点击不响应
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ClickThrottle.getLastClickTime(shareButton) > 800L || shareButton is Checkable) {
                    ClickThrottle.setLastClickTime(shareButton, currentTimeMillis)
                    // The button's current label, set by updateStatusUi, decides the action: send
                    // for status "0", invite again for "2" and "3", finish registration for "1".
                    if (findViewById<HDButton>(R.id.btn_share_visitor).getText() == getString(R.string.visitor_send_to_visitor)) {
                        checkStoragePermission(true)
                    } else if (findViewById<HDButton>(R.id.btn_share_visitor).getText() == getString(R.string.visitor_invite_again)) {
                        // The visitor is sent by broadcast after finish so another screen can
                        // start a new invitation from it.
                        setResult(RESULT_OK)
                        finish()
                        val event = MessageEvent()
                        event.putObject("visitor_invite_again", visitorInfo)
                        BrocastProxy.getInstance().sendBrocast(event)
                    } else if (findViewById<HDButton>(R.id.btn_share_visitor).getText() == getString(R.string.visitor_finish_reg)) {
                        // The status is changed locally first; updateVisitorPass sends the whole
                        // object and then redraws from this value.
                        visitorInfo.status = "2"
                        updateVisitorPass()
                    }
                }
            }
        })

        findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The badge is selected only in status "0", so a click expires the pass to "3"
                // only from that state.
                if (findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).isSelected) {
                    visitorInfo.status = "3"
                    updateVisitorPass()
                }
            }
        })
    }

    override fun initView() {
        // QR generation needs the view's measured size, which is only known after the first layout
        // pass.
        val imgQrcode = findViewById<AppCompatImageView>(R.id.img_qrcode)
        waitForQrLayout(imgQrcode)
    }

    /**
     * 截屏bitmap
     */
    private fun captureViewBitmap(target: View): Bitmap {
        // The bitmap has the view's current width and height, so the view must already be laid
        // out; Bitmap.createBitmap rejects a zero size, and saveOrShareQrcode catches that
        // exception.
        val bitmap = Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        target.draw(canvas)

        return bitmap
    }

    private fun waitForQrLayout(imgQrcode: AppCompatImageView) {
        imgQrcode.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call so later layouts do not regenerate the QR code. Before
                // this runs, the size fields are still 0 when showQrcode is called from
                // showVisitorInfo.
                imgQrcode.viewTreeObserver.removeOnGlobalLayoutListener(this)
                qrHeight = imgQrcode.height
                qrWidth = imgQrcode.width
                showQrcode()
            }
        })
    }

    /**
     * 申请存储权限
     */
    private fun checkStoragePermission(share: Boolean) {
        // Sharing skips the runtime permission request; only saving to the gallery asks for
        // storage access.
        if (share) {
            saveOrShareQrcode(share)
        } else {
            PermissionRequest(object : PermissionRequest.PermissionCallback {
                override fun onGranted() {
                    showStoragePermissionDialog(share)
                }

                override fun onDenied() {
                    baseUiProxy.toast(R.string.common_no_storage_permission)
                }

                override fun onDeniedForever(isPermissionDeniedForever: Boolean) {}
            }).request(this, PermissionUtils.getStoragePermissions(), PermissionConstants.STORAGE, getString(R.string.permission_title_description))
        }
    }

    /**
     * 弹窗检查权限
     */
    private fun showStoragePermissionDialog(share: Boolean) {
        // The flag defaults to true, so with no stored value the snapshot is saved without the
        // explanatory dialog.
        val isFirstCheck = EncryptedPrefs.getInstance(this).getBoolean("PERMISSION_VISITOR_STORAGE", true)
        if (isFirstCheck) {
            saveOrShareQrcode(share)
        } else {
            // The dialog receives the same preference key as the lookup above; saving continues
            // only if its callback reports continueCheck.
            val dialog = PermissionCheckDialog.newInstance(
                    getString(R.string.setting_permit_visitor_permission_storage),
                    getString(R.string.setting_permit_storage_visitor_pass_des),
                    R.mipmap.manage_storage_l, "PERMISSION_VISITOR_STORAGE")
            dialog.setOnCheckListener(object : PermissionCheckDialog.PermissionCheckCallback {
                override fun onCheckResult(continueCheck: Boolean) {
                    if (continueCheck) {
                        saveOrShareQrcode(share)
                    }
                }
            })
            dialog.show(supportFragmentManager, "StoragePermissionCheckDialog")
        }
    }

    /**
     * 保存二维码
     * true 分享二维码
     * false 保存二维码
     */
    private fun saveOrShareQrcode(share: Boolean) {
        try {
            // Both branches snapshot the same card view; they differ only in where the image is
            // written.
            if (share) {
                val screenshot = captureViewBitmap(findViewById<CardView>(R.id.cv_visitor_info_save))
                val qrcodeParh = QrcodeHelper.saveBitmapForShare(applicationContext, screenshot)
                // A null or empty path counts as failure and shows the save-failed toast instead
                // of opening the share sheet.
                if (qrcodeParh != null && qrcodeParh.isNotEmpty()) {
                    val lstUris = arrayListOf<Uri>()
                    lstUris.add(FileShareUtils.getFileUri(this, qrcodeParh))
                    FileShareUtils.shareImages(this, lstUris)
                } else {
                    baseUiProxy.toast(R.string.visitor_qrcode_saved_fail)
                }
            } else {
                val screenshot = captureViewBitmap(findViewById<CardView>(R.id.cv_visitor_info_save))
                val qrcodeParh = QrcodeHelper.saveBitmapToGallery(applicationContext, screenshot)
                // Success toast only; a null or empty gallery path shows nothing.
                if (qrcodeParh != null && qrcodeParh.isNotEmpty()) {
                    ToastUtil.makeText(this@VisitorPassInfoActivity, R.string.visitor_qrcode_saved, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // Any exception, from capture, writing or sharing, in either mode ends here with the
            // shared-failed toast.
            baseUiProxy.toast(R.string.visitor_qrcode_shared_fail)
        }
    }

    private fun queryVisitor() {
        // The spinner is hidden on success below or by ExceptionHandler on failure.
        baseUiProxy.showProgressDialog()
        launch {
            withContext(Dispatchers.Default) {
                // The result replaces visitorInfo on the background thread before the Main block
                // reads it; the `!!` throws if no id was passed, and that exception reaches
                // ExceptionHandler.
                visitorInfo = VisitorDataManager.getInstance().queryVisitor(visitorId!!)

                withContext(Dispatchers.Main) {
                    // Once the activity is finishing, the UI is not touched and the spinner is not
                    // dismissed here.
                    if (isFinishing) {
                        return@withContext
                    }
                    baseUiProxy.dismissProgressDialog()

                    showVisitorInfo()
                }
            }
        }
    }

    private fun updateVisitorPass() {
        baseUiProxy.showProgressDialog()
        launch {
            withContext(Dispatchers.Default) {
                // Sends the local object whose status the click listener already changed.
                VisitorDataManager.getInstance().updateVisitor(visitorInfo)

                withContext(Dispatchers.Main) {
                    if (isFinishing) {
                        return@withContext
                    }
                    baseUiProxy.dismissProgressDialog()

                    // Redraws from the local status rather than from a fresh query, so isEffective
                    // changes before the QR code is rebuilt.
                    updateStatusUi(visitorInfo.status)

                    showQrcode()

                    // Broadcast so other screens holding visitor lists can refresh.
                    val event = MessageEvent()
                    event.putString("key_visitor_refresh", "visitor_update_visitor")
                    BrocastProxy.getInstance().sendBrocast(event)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showVisitorInfo() {
        findViewById<AppCompatTextView>(R.id.tv_visitor_tel_name).text = getString(R.string.visitor_tel_num)
        findViewById<AppCompatTextView>(R.id.tv_visitor_plate_name).text = getString(R.string.visitor_plate_num)
        // The label is formatted with the name for the visitor's numeric idType; toInt() throws if
        // idType is not numeric.
        findViewById<AppCompatTextView>(R.id.tv_visitor_id_name).text = getString(R.string.visitor_id_num, StatusFormatter.getIdTypeName(visitorInfo.idType.toInt())).format()

        findViewById<AppCompatTextView>(R.id.tv_visitor_remark).text = RemarkHelper.getRemark()


        // The first page shows masked values and hides empty ones; the "_show" page below shows
        // full values with empty text instead of hiding.
        bindMaskedField(findViewById(R.id.tv_visitor_name), visitorInfo.visitorName, visitorInfo.visitorName, TYPE_NAME)
        bindMaskedField(findViewById(R.id.tv_visitor_tel), visitorInfo.tel, visitorInfo.tel, TYPE_TEL)
        bindMaskedField(findViewById(R.id.tv_visitor_plate), visitorInfo.plateNo, visitorInfo.plateNo, TYPE_PLATE)
        bindMaskedField(findViewById(R.id.tv_visitor_id_num), visitorInfo.idNum, visitorInfo.idNum, TYPE_ID_NUM)


        //******************第二页************************//
        findViewById<AppCompatTextView>(R.id.tv_visitor_tel_name_show).text = getString(R.string.visitor_tel_num)
        findViewById<AppCompatTextView>(R.id.tv_visitor_plate_name_show).text = getString(R.string.visitor_plate_num)
        findViewById<AppCompatTextView>(R.id.tv_visitor_id_name_show).text = getString(R.string.visitor_id_num, StatusFormatter.getIdTypeName(visitorInfo.idType.toInt())).format()


        findViewById<AppCompatTextView>(R.id.tv_visitor_name_show).text = if (visitorInfo.visitorName.isNullOrEmpty()) "" else visitorInfo.visitorName
        findViewById<AppCompatTextView>(R.id.tv_visitor_tel_show).text = if (visitorInfo.tel.isNullOrEmpty()) "" else visitorInfo.tel
        findViewById<AppCompatTextView>(R.id.tv_visitor_plate_show).text = if (visitorInfo.plateNo.isNullOrEmpty()) "" else visitorInfo.plateNo
        findViewById<AppCompatTextView>(R.id.tv_visitor_id_num_show).text = if (visitorInfo.idNum.isNullOrEmpty()) "" else visitorInfo.idNum
        findViewById<AppCompatTextView>(R.id.tv_visitor_remark_show).text = RemarkHelper.getRemark()

        try {
            val startTime = if (visitorInfo.expectArrivalTime.isNullOrEmpty()) {
                "--"
            } else {
                // The stored times are in seconds and are scaled to milliseconds; for example,
                // "1700000000" becomes 1700000000000.
                TimeFormatter.formatDateTime(visitorInfo.expectArrivalTime.toLong() * 1000)
            }
            val endTime = if (visitorInfo.expectLeaveTime.isNullOrEmpty()) {
                "--"
            } else {
                TimeFormatter.formatDateTime(visitorInfo.expectLeaveTime.toLong() * 1000)
            }

            findViewById<AppCompatTextView>(R.id.tv_expire_time).text = getString(R.string.visitor_expire_time, startTime, endTime)
            findViewById<AppCompatTextView>(R.id.tv_expire_time_show).text = getString(R.string.visitor_expire_time, startTime, endTime)
        } catch (e: Exception) {
            // A time that is not numeric throws here; only the first page's time view is hidden,
            // and the second keeps its previous text.
            findViewById<AppCompatTextView>(R.id.tv_expire_time).visibility = View.GONE
        }

        val status = visitorInfo.status
        updateStatusUi(status)

        //显示二维码
        if (visitorInfo.authInfo != null) {
            // A missing or empty code becomes the literal "null". When authInfo is null, the
            // previous qrcodeContent is kept.
            var content = visitorInfo.authInfo.qrcode
            if (content.isNullOrEmpty()) {
                content = "null"
            }
            qrcodeContent = content
        }
        showQrcode()
    }


    /**
     * rawN decides visibility and typeN is what gets masked; every caller passes the same value
     * for both. A type outside the four constants leaves the text unchanged.
     */
    private fun bindMaskedField(view: AppCompatTextView, rawN: String?, typeN: String?, type: Int) {
        if (rawN.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE

            when (type) {
                TYPE_PLATE -> {
                    // Plates longer than 3 keep 2 leading characters and 1 trailing one: "AB123CD"
                    // becomes "AB****D". Plates of 3 or fewer characters stay unchanged.
                    view.text = if (typeN!!.length > 3) {
                        typeN.maskText(2, 1)
                    } else {
                        typeN.maskText(3, 0)
                    }
                }

                TYPE_TEL, TYPE_ID_NUM -> {
                    // Phones and ID numbers longer than 7 keep 3 characters at each end:
                    // "13812345678" becomes "138*****678". Shorter ones keep the first 2: "12345"
                    // becomes "12***".
                    view.text = if (typeN!!.length > 7) {
                        typeN.maskText(3, 3)
                    } else {
                        typeN.maskText(2, 0)
                    }
                }

                TYPE_NAME -> {
                    // Keeps the first character only: "Alice" becomes "A****"; a one-character
                    // name is unchanged.
                    view.text = typeN!!.maskText(1, 0)
                }
            }
        }
    }


    private fun showQrcode() {
        // Both QR image views get the same bitmap; when createQrcode returns null, the previous
        // images stay.
        val qr = QrcodeHelper.createQrcode(this, qrcodeContent ?: "", qrWidth, qrHeight, isEffective)
        if (qr != null) {
            findViewById<AppCompatImageView>(R.id.img_qrcode).setImageBitmap(qr)
            findViewById<AppCompatImageView>(R.id.img_qrcode_show).setImageBitmap(qr)
        }
    }

    /**
     * Status codes drive the badge, the share button label, QR validity and the save action; any
     * other value leaves the UI and isEffective unchanged.
     */
    private fun updateStatusUi(status: String) {
        when (status) {
            "0" -> {

                // The selected state marks the badge as clickable for expiring; see the listener
                // in initListener.
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire).isSelected = true
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).isSelected = true
                isEffective = true
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire).text = getString(R.string.visitor_expire)
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).text = getString(R.string.visitor_expire)
                findViewById<HDButton>(R.id.btn_share_visitor).setTextStr(getString(R.string.visitor_send_to_visitor))

                findViewById<CommonTitle>(R.id.title_pass_info).setRightTextVisible(View.VISIBLE)
                findViewById<CommonTitle>(R.id.title_pass_info).setRightText(R.string.common_save)
            }

            "1" -> {

                // Status "1" hides the badge and turns the button into finish registration.
                isEffective = true
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).visibility = View.GONE
                findViewById<HDButton>(R.id.btn_share_visitor).setTextStr(getString(R.string.visitor_finish_reg))

                findViewById<CommonTitle>(R.id.title_pass_info).setRightTextVisible(View.VISIBLE)
                findViewById<CommonTitle>(R.id.title_pass_info).setRightText(R.string.common_save)
            }

            "2", "3" -> {

                findViewById<AppCompatTextView>(R.id.tv_visitor_expire).isSelected = false
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).isSelected = false
                isEffective = false
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire).text = getString(R.string.visitor_expired)
                findViewById<AppCompatTextView>(R.id.tv_visitor_expire_show).text = getString(R.string.visitor_expired)

                // Status "2" hides the button entirely; "3" keeps it visible with the invite-again
                // label.
                if (status == "2") {
                    findViewById<HDButton>(R.id.btn_share_visitor).visibility = View.GONE
                }
                findViewById<HDButton>(R.id.btn_share_visitor).setTextStr(getString(R.string.visitor_invite_again))

                findViewById<AppCompatTextView>(R.id.tv_visitor_title).text = getString(R.string.visitor_pass_expired)
                findViewById<AppCompatTextView>(R.id.tv_visitor_title_show).text = getString(R.string.visitor_pass_expired)

                findViewById<CommonTitle>(R.id.title_pass_info).setRightTextVisible(View.GONE)
            }
        }
    }


    private fun String.maskText(leftStay: Int, rightStay: Int): String {
        if (this.isNotEmpty()) {
            // le is the start of the masked range, capped at the string length.
            val le = if (leftStay <= this.length) leftStay else this.length
            // The star count equals the number of characters between the kept ends, or 0 when the
            // kept ends already cover the whole string.
            val ri = if (this.length - leftStay - rightStay > 0) this.length - leftStay - rightStay else 0
            val sb = StringBuilder()
            for (i in 0 until ri) {
                sb.append("*")
            }
            val mask = sb.toString()
            // Replaces the range from le up to length minus rightStay with the stars; for "Alice"
            // with (1, 0) this replaces the range from 1 to 5 with "****".
            return replaceRange(le, this.length - rightStay, mask)
        } else {
            return ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (coroutineContext[Job] != null) {
            // Cancels the scope's job so any running query or update stops before its Main block
            // can touch destroyed views.
            cancel()
        }
    }
}
