/*
 * Builds and submits a form that creates a visitor pass, made of text fields, two time pickers, a
 * card-type wheel, address and authorization pickers handed to orgTreeInterface, and an optional
 * face photo. Text watchers and selection callbacks keep the submit button and the authorization
 * summary in step with the fields. On submit, createPass copies the fields into one reused
 * VisitorInfo and validates it. It then requests a QR code and creates the visitor off the main
 * thread, and back on the main thread opens the pass page, resets the form and broadcasts a
 * refresh. rightInfo must be assigned before initData runs, since updateAuthText reads it.
 */
package com.velvara.visitorcomponent.fragments

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.callback.ItemSelectionListener
import app.permission.util.Base64Util
import app.permission.util.BitmapUtils
import app.permission.util.KeyboardUtils
import status.SpecialCharChecker
import status.StatusFormatter
import app.permission.util.DensityUtils
import app.permission.util.TimeFormatter as TimeUtils
import com.android.business.entity.VisitorAuthInfo
import com.android.business.entity.VisitorInfo
import com.android.business.entity.VisitorQRCodeInfo
import com.android.business.entity.VisitorRightInfo
import com.bumptech.glide.Glide
import com.velvara.visitorcomponent.R
import com.velvara.visitorcomponent.ability.VisitorComponentAbilityIndex
import com.velvara.visitorcomponent.activities.VisitorPassInfoActivity
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import com.talberel.huadesign.button.HDButton
import com.talberel.huadesign.input.HDMultiItemView
import com.talberel.huadesign.picker.HDTimePickerDialog
import com.talberel.huadesign.picker.internal.TimeSelectCallback
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.itemview.MultiItemView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import visitor2.VisitorDataManager
import java.util.Calendar

/**
 * 创建访客通行证
 **/
class VisitorPassFragment : BaseFragment(), CoroutineScope {
    /**
     * Receives 1 for visitor address selection and 2 for authorization selection; the same code is
     * stored in visitorAddrType first, and onVisitorAddrSelected checks that value.
     */
    lateinit var orgTreeInterface: ItemSelectionListener
    /**
     * Its channel and device lists decide which labels updateAuthText shows, and fillVisitorInfo
     * attaches it unchanged to every created visitor.
     */
    lateinit var rightInfo: VisitorRightInfo

    /**
     * Start of the minute when the default times were last set, in epoch seconds; validateInput
     * rejects any arrival time earlier than this.
     */
    private var currentTimeSeconds = 0L
    /**
     * Base64 of the compressed face photo, sent as facePicture; it becomes an empty string
     * whenever resetFaceView runs.
     */
    private var faceImageData: String? = null

    /**
     * 1 while picking the visitor address and 2 while picking authorization; only 1 lets
     * onVisitorAddrSelected store a room path.
     */
    var visitorAddrType = 1

    //房间地址
    private var roomPath = ""
    /**
     * One instance serves every submission, so each createPass overwrites the previous pass's
     * fields through fillVisitorInfo instead of starting from a new object.
     */
    private val visitorInfo: VisitorInfo by lazy {
        VisitorInfo()
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so uncaught failures in coroutines
     * launched from this scope reach ExceptionHandler.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)

    companion object {
        fun newInstance() = VisitorPassFragment()
    }

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so later submissions can
     * still start coroutines.
     */
    private val job = SupervisorJob()

    /**
     * Coroutines start on the main thread; createPass moves its blocking calls to
     * Dispatchers.Default itself.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    /**
     * Also called after a pass is created, which clears the form for the next visitor;
     * authorization starts as if no room were chosen.
     */
    override fun initData() {
        updateSubmitButton()
        updateAuthText(false)
        fillForm(null)
    }

    override fun initListener() {
        requireView().findViewById<MultiItemView>(R.id.tv_expect_arrival_time).setOnClickListener {
            showTimePicker(requireView().findViewById<MultiItemView>(R.id.tv_expect_arrival_time), true)
        }
        requireView().findViewById<MultiItemView>(R.id.tv_expect_leave_time).setOnClickListener {
            showTimePicker(requireView().findViewById<MultiItemView>(R.id.tv_expect_leave_time), false)
        }
        requireView().findViewById<MultiItemView>(R.id.tv_choose_card_type).setOnClickListener {
            showCardTypePicker()
        }
        requireView().findViewById<HDButton>(R.id.btn_create_pass).setOnClickListener {
            createPass()
        }
        // Each field gets its own watcher carrying that field's view id, so the single
        // FieldTextWatcher class can branch per field.
        requireView().findViewById<MultiItemView>(R.id.et_visitored_name)
            .addTextChangedListener(FieldTextWatcher(requireView().findViewById<MultiItemView>(R.id.et_visitored_name).id))
        requireView().findViewById<MultiItemView>(R.id.et_visitor_name)
            .addTextChangedListener(FieldTextWatcher(requireView().findViewById<MultiItemView>(R.id.et_visitor_name).id))
        requireView().findViewById<MultiItemView>(R.id.et_plate_num)
            .addTextChangedListener(FieldTextWatcher(requireView().findViewById<MultiItemView>(R.id.et_plate_num).id))
        requireView().findViewById<MultiItemView>(R.id.et_tel)
            .addTextChangedListener(FieldTextWatcher(requireView().findViewById<MultiItemView>(R.id.et_tel).id))
        requireView().findViewById<MultiItemView>(R.id.et_id_num)
            .addTextChangedListener(FieldTextWatcher(requireView().findViewById<MultiItemView>(R.id.et_id_num).id))
        requireView().findViewById<MultiItemView>(R.id.et_remark)
            .addTextChangedListener(FieldTextWatcher(requireView().findViewById<MultiItemView>(R.id.et_remark).id))
        // The keyboard is hidden before the selector opens, and visitorAddrType is set before the
        // request so the later result is routed correctly.
        requireView().findViewById<MultiItemView>(R.id.tv_visitor_addr).setOnClickListener {
            KeyboardUtils.hideSoftInput(activity)
            this.visitorAddrType = 1
            orgTreeInterface.onItemSelected(1)
        }
        requireView().findViewById<MultiItemView>(R.id.et_visitor_auth).setOnClickListener {
            KeyboardUtils.hideSoftInput(activity)
            this.visitorAddrType = 2
            orgTreeInterface.onItemSelected(2)
        }
        // Request code 10 is the one onActivityResult accepts for the captured face image.
        requireView().findViewById<HDMultiItemView>(R.id.item_face_enter).setOnClickListener {
            VisitorComponentAbilityIndex.startCaptureActivity(this, 10)
        }
    }

    /**
     * The visitor name only has to be non-empty, while the visited name must be non-blank after
     * trimming; for example visitor "A" with visited "  " leaves the button disabled.
     */
    fun updateSubmitButton() {
        requireView().findViewById<HDButton>(R.id.btn_create_pass).isEnabled =
            requireView().findViewById<MultiItemView>(R.id.et_visitor_name).rightText.isNotEmpty() && requireView().findViewById<MultiItemView>(R.id.et_visitored_name).rightText.trim().isNotEmpty()
    }

    fun hasRoomPath() = !roomPath.isEmpty()
    /**
     * Used by updateAuthText to decide whether the entrance and exit label applies.
     */
    fun hasPlateNumber() =
        !TextUtils.isEmpty(requireView().findViewById<MultiItemView>(R.id.et_plate_num).rightText)

    /**
     * A null argument clears every field, the face photo, the address and roomPath; otherwise the
     * text fields and card type are copied in, the face photo and address are left as they are,
     * and both times return to their defaults.
     */
    fun fillForm(info: VisitorInfo?) {
        if (info == null) {
            requireView().findViewById<MultiItemView>(R.id.et_visitor_name).setRightText("")
            requireView().findViewById<MultiItemView>(R.id.et_remark).setRightText("")
            requireView().findViewById<MultiItemView>(R.id.et_tel).setRightText("")
            requireView().findViewById<MultiItemView>(R.id.et_id_num).setRightText("")
            requireView().findViewById<MultiItemView>(R.id.et_plate_num).setRightText("")
            requireView().findViewById<MultiItemView>(R.id.et_visitored_name).setRightText("")
            this.cardTypeIndex = 0
            requireView().findViewById<MultiItemView>(R.id.tv_choose_card_type).setRightText(StatusFormatter.toCardTypeName(this.cardTypeIndex))
            resetFaceView()
            initDefaultTimes()
            requireView().findViewById<MultiItemView>(R.id.tv_visitor_addr).setRightText("")
            this.roomPath = ""
        } else {

            requireView().findViewById<MultiItemView>(R.id.et_visitored_name)
                .setRightText(Editable.Factory.getInstance().newEditable(info.visitedName ?: "").toString())
            requireView().findViewById<MultiItemView>(R.id.et_visitor_name)
                .setRightText(Editable.Factory.getInstance().newEditable(info.visitorName ?: "").toString())
            requireView().findViewById<MultiItemView>(R.id.et_plate_num)
                .setRightText(Editable.Factory.getInstance().newEditable(info.plateNo ?: "").toString())
            requireView().findViewById<MultiItemView>(R.id.et_tel)
                .setRightText(Editable.Factory.getInstance().newEditable(info.tel ?: "").toString())
            initDefaultTimes()
            // An id type that is not a number falls back to index 0; for example "abc" throws in
            // toInt and 0 is used.
            this.cardTypeIndex = try {
                info.idType.toInt()
            } catch (e: Exception) {
                0
            }
            requireView().findViewById<MultiItemView>(R.id.tv_choose_card_type).setRightText(StatusFormatter.toCardTypeName(this.cardTypeIndex))
            requireView().findViewById<MultiItemView>(R.id.et_id_num)
                .setRightText(Editable.Factory.getInstance().newEditable(info.idNum ?: "").toString())
            requireView().findViewById<MultiItemView>(R.id.et_remark)
                .setRightText(Editable.Factory.getInstance().newEditable(info.remark ?: "").toString())
        }
    }

    /**
     * Builds a comma-separated summary: access when acs channels exist, video talk only when vto
     * channels exist and a room is chosen, entrance and exit only when entrance devices exist and
     * a plate is entered. For example, acs plus entrance devices with a plate but no room gives
     * the access and entrance labels. An empty result becomes the no-authorization text.
     */
    fun updateAuthText(hasRoomPath: Boolean) {
        var text = ""
        if (rightInfo.acsChannelIds != null && rightInfo.acsChannelIds.size > 0) text = getString(R.string.access_name)
        if (rightInfo.vtoChannelIds != null && rightInfo.vtoChannelIds.size > 0) if (hasRoomPath) if (TextUtils.isEmpty(text)) text =
            getString(R.string.video_talk_title)
        else text = text + "," + getString(R.string.video_talk_title)
        if (rightInfo.entranceDeviceCodes != null && rightInfo.entranceDeviceCodes.size > 0) if (hasPlateNumber()) if (TextUtils.isEmpty(
                text
            )
        ) text = getString(R.string.visitor_entrance_exit)
        else text = text + "," + getString(R.string.visitor_entrance_exit)
        if (TextUtils.isEmpty(text)) text = getString(R.string.visitor_auth_no)
        requireView().findViewById<MultiItemView>(R.id.et_visitor_auth).setRightText(text)
    }

    /**
     * Only an address pick (type 1) with a non-null name stores roomPathId and shows roomPath; an
     * authorization pick (type 2) only re-evaluates the submit button.
     */
    fun onVisitorAddrSelected(roomPath: String?, roomPathId: String) {
        if (this.visitorAddrType == 1) {
            if (roomPath != null) {
                this.roomPath = roomPathId
                requireView().findViewById<MultiItemView>(R.id.tv_visitor_addr).setRightText(roomPath)
                updateAuthText(true)
            }
        }
        updateSubmitButton()
    }

    /**
     * Position in StatusFormatter.getCardTypes(); fillForm sets it from the id type and the wheel
     * uses it as the preselected row.
     */
    private var cardTypeIndex = 0
    private fun showCardTypePicker() {
        KeyboardUtils.hideSoftInput(activity)
        val options: List<String> = StatusFormatter.getCardTypes()
        // The dialog is built once and reused, so its listener keeps the options list captured on
        // first creation.
        if (wheelDialog == null) {
            wheelDialog = BottomWheelDialog.newInstance(
                getString(R.string.visitor_card_type),
                options,
                baseUiProxy.screenWidth,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
            wheelDialog!!.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
                override fun onSelected(position: Int) {
                    cardTypeIndex = position
                    requireView().findViewById<MultiItemView>(R.id.tv_choose_card_type).setRightText(options[position])
                }

                override fun onScrolled(position: Int) {}
            })
        }
        // Prevents showing the same dialog twice; the current index is applied after show and only
        // when it lies inside the options list.
        if (!wheelDialog!!.isAdded && !wheelDialog!!.isShowing()) {
            wheelDialog!!.show(requireFragmentManager(), "bottomWheelDialog_queryType")
            if (cardTypeIndex < options.size) wheelDialog!!.setCurrentIndex(cardTypeIndex)
        }
    }

    /**
     * The picker opens at the time already shown in the field, and TimePickCallback writes the
     * chosen text back to that same field.
     */
    private fun showTimePicker(dateTV: MultiItemView, isArriveTime: Boolean) {
        KeyboardUtils.hideSoftInput(activity)
        HDTimePickerDialog.newInstance(
            if (isArriveTime) getString(R.string.visitor_arrived_visit_time) else getString(
                R.string.visitor_end_visit_time
            ), TimeUtils.parseTime(dateTV.rightText)
        )
            .setListener(TimePickCallback(dateTV)).show(childFragmentManager, null)
    }

    private var wheelDialog: BottomWheelDialog? = null

    /**
     * A BusinessException shows its description as a toast; the progress dialog is dismissed for
     * any failure, so a failed createPass does not leave it spinning.
     */
    private inner class ExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is BusinessException) baseUiProxy.toast(exception.errorDescription)
            baseUiProxy.dismissProgressDialog()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.visitor_fragment_pass, container, false)
    }

    /**
     * Only a successful result with request code 10 is handled, and an empty image path changes
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check which request we're responding to
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {
                    data?.extras?.getString("key_image_url")?.let { imagePath ->
                        if (imagePath.isEmpty()) return
                        Glide.with(requireContext()).load(imagePath)
                            .into(ivFace)
                        requireView().findViewById<HDMultiItemView>(R.id.item_face_enter).setHint("")
                        ivClose.visibility = View.VISIBLE
                        ivFace.visibility = View.VISIBLE
                        // Vertical padding drops to zero while the thumbnail is shown;
                        // resetFaceView puts back 14dp.
                        faceContainer.setPadding(
                            faceContainer.paddingStart,
                            0,
                            faceContainer.paddingEnd,
                            0
                        )
                        // The photo is shrunk under the size limit and then Base64-encoded without
                        // line breaks before being kept for submission.
                        val compressImageBytes = compressImageBytes(imagePath, 800, 800)
                        faceImageData = Base64Util.encodeBase64NoWrap(compressImageBytes)
                    }
                }
            }
        }
    }

    //压缩图片，超过75KB时按3/4缩小后重新压缩
    private fun compressImageBytes(imgFilePath: String, width: Int, height: Int): ByteArray {
        val decodeFile = BitmapUtils.decodeFile(
            imgFilePath,
            width,
            width,
            BitmapUtils.DecodeOptions()
        )
        var bmpData: ByteArray = BitmapUtils.bitmapToBytes(decodeFile)
        // Above 75 KB (76,800 bytes) the image is decoded again at three quarters of the size, for
        // example 800 to 600 to 450, until it fits.
        if (bmpData.size > 1024 * 75) {
            bmpData = compressImageBytes(
                imgFilePath,
                width * 3 / 4, height * 3 / 4
            )
        }
        return bmpData
    }

    /**
     * Arrival defaults to now and leave to exactly 24 hours later (86,400,000 ms).
     */
    private fun initDefaultTimes() {
        requireView().findViewById<MultiItemView>(R.id.tv_expect_arrival_time).setRightText(TimeUtils.formatTime(System.currentTimeMillis()))
        requireView().findViewById<MultiItemView>(R.id.tv_expect_leave_time).setRightText(TimeUtils.formatTime(System.currentTimeMillis() + 86400 * 1000L))
        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        // Zeroing the seconds, together with the division by 1000 below, rounds down to the start
        // of the minute; 10:15:42.500 becomes 10:15:00.
        cal[Calendar.SECOND] = 0

        this.currentTimeSeconds = cal.timeInMillis / 1000
    }

    /**
     * Assigned in onViewCreated; resetFaceView, which fillForm(null) calls, needs them, so the
     * form can only be reset after the view is created.
     */
    private lateinit var faceContainer: ViewGroup
    private lateinit var ivClose: ImageView
    private lateinit var ivFace: ImageView

    /**
     * Restores the empty-photo look and clears faceImageData, so no earlier photo is sent with the
     * next pass.
     */
    private fun resetFaceView() {
        faceContainer.setPadding(
            faceContainer.paddingStart,
            DensityUtils.dpToPx(14),
            faceContainer.paddingEnd,
            DensityUtils.dpToPx(14)
        )
        requireView().findViewById<HDMultiItemView>(R.id.item_face_enter).setHint(getString(R.string.intelligent_optional))
        ivFace.setImageDrawable(null)
        ivFace.visibility = View.GONE
        faceImageData = ""
        ivClose.visibility = View.GONE
    }

    /**
     * The right arrow is removed and added back after the thumbnail so it stays last in the row,
     * and LayoutTransition animates the thumbnail appearing and disappearing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        faceContainer =
            requireView().findViewById<HDMultiItemView>(R.id.item_face_enter).findViewById<View>(R.id.container) as ViewGroup

        val arrow = requireView().findViewById<HDMultiItemView>(R.id.item_face_enter).findViewById<View>(R.id.iv_right)
        faceContainer.removeView(arrow)
        faceContainer.layoutTransition = LayoutTransition()

        val faceThumb = LayoutInflater.from(context).inflate(
            R.layout.layout_face_thumb_nail,
            null,
            false
        ) as ViewGroup
        ivFace = faceThumb.findViewById(R.id.iv_visitor_nail)
        ivClose = faceThumb.findViewById<ImageView>(R.id.iv_visitor_nail_close)!!
        ivClose.setOnClickListener {
            resetFaceView()
        }
        faceContainer.addView(faceThumb)
        faceContainer.addView(arrow)
    }

    /**
     * Cancelling the scope drops any createPass still running, so its main-thread block never
     * touches a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (coroutineContext[Job] != null) {
            cancel()
        }
    }

    /**
     * Any text containing "<" or ">" shows a toast and skips the per-field work; the name fields
     * refresh the submit button only while shorter than 50 characters, and the plate refreshes the
     * authorization text only while shorter than 15.
     */
    private inner class FieldTextWatcher(private val viewId: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.contains("<") || s.contains(">")) {
                baseUiProxy.toast(getString(R.string.visitor_name_special_not_allow))
                return
            }
            when (viewId) {
                requireView().findViewById<MultiItemView>(R.id.et_visitored_name).id, requireView().findViewById<MultiItemView>(R.id.et_visitor_name).id -> {
                    //被访姓名、访客姓名
                    if (s.length < 50) updateSubmitButton()
                }

                requireView().findViewById<MultiItemView>(R.id.et_plate_num).id -> {
                    //车牌
                    if (s.length < 15) updateAuthText(hasRoomPath())
                }

                requireView().findViewById<MultiItemView>(R.id.et_tel).id -> {
                    //手机
                }

                requireView().findViewById<MultiItemView>(R.id.et_id_num).id -> {
                    //证件
                }

                requireView().findViewById<MultiItemView>(R.id.et_remark).id -> {
                    //备注
                }
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Checks run in order and stop at the first failure with a toast; any exception, such as a
     * time string that toLong cannot parse, returns false without a toast.
     */
    private fun validateInput(): Boolean {
        try {
            if (visitorInfo.visitedName.contains("<") || visitorInfo.visitedName.contains(">")) {
                baseUiProxy.toast(getString(R.string.visitor_name_special_not_allow))
                return false
            }
            //访客
            if (TextUtils.isEmpty(visitorInfo.visitorName)) {
                baseUiProxy.toast(R.string.visitor_name_not_null)
                return false
            } else {
                if (SpecialCharChecker.pattern().matcher(visitorInfo.visitorName).find()) {
                    baseUiProxy.toast(R.string.visitor_name_special_not_allow)
                    return false
                }
            }
            // Arrival must not be earlier than the start of the minute the defaults were set, and
            // must be strictly before leave; equal arrival and leave times fail.
            if (currentTimeSeconds > visitorInfo.expectArrivalTime.toLong()) {
                baseUiProxy.toast(getString(R.string.visitor_time_late))
                return false
            } else if (visitorInfo.expectArrivalTime.toLong() >= visitorInfo.expectLeaveTime.toLong()) {
                baseUiProxy.toast(R.string.visitor_time_error)
                return false
            }
            if (!TextUtils.isEmpty(visitorInfo.idNum) && SpecialCharChecker.pattern().matcher(visitorInfo.idNum).find()) {
                baseUiProxy.toast(R.string.visitor_name_special_not_allow)
                return false
            }
            if (!TextUtils.isEmpty(visitorInfo.remark) && SpecialCharChecker.pattern().matcher(visitorInfo.remark).find()) {
                baseUiProxy.toast(R.string.visitor_name_special_not_allow)
                return false
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * The form is copied into visitorInfo before validation, and the address text is read on the
     * main thread before the background work because views must not be touched off it.
     */
    private fun createPass() {
        fillVisitorInfo()
        validateInput().also {
            if (!it) return
        }
        baseUiProxy.showProgressDialog()
        val sipId = requireView().findViewById<MultiItemView>(R.id.tv_visitor_addr).rightText.toString()
        launch {
            // The QR code request and the visitor creation run on the Default dispatcher; a thrown
            // exception ends the coroutine and goes to ExceptionHandler.
            withContext(Dispatchers.Default) {
                val qrCodeInfo: VisitorQRCodeInfo =
                    VisitorDataManager.getInstance().generateVisitorQRCode()
                visitorInfo.authInfo.qrcode = qrCodeInfo.qrcode
                visitorInfo.authInfo.passportCardNo = qrCodeInfo.passportCardNo
                visitorInfo.authInfo.facePicture = faceImageData
                visitorInfo.sipId = sipId
                val id = VisitorDataManager.getInstance().createVisitor(visitorInfo)
                withContext(Dispatchers.Main) {
                    // The fragment may have been removed while the request ran, so the UI is
                    // updated only while it is still added.
                    if (isAdded) {
                        baseUiProxy.dismissProgressDialog()
                        openPassInfoPage(id)
                        // Resets the form for the next visitor after the pass page is opened.
                        initData()
                        //通知列表刷新
                        val event = MessageEvent().apply {
                            putString("key_visitor_refresh", "visitor_new")
                        }
                        BrocastProxy.getInstance().sendBrocast(event)
                    }
                }
            }
        }
    }

    /**
     * Times are parsed from the displayed text and stored as epoch seconds in strings. authInfo is
     * replaced by a new object each time, so qrcode and facePicture from the previous submission
     * do not carry over.
     */
    private fun fillVisitorInfo() {
        visitorInfo.visitedName = requireView().findViewById<MultiItemView>(R.id.et_visitored_name).rightText
        visitorInfo.visitorName = requireView().findViewById<MultiItemView>(R.id.et_visitor_name).rightText
        visitorInfo.remark = requireView().findViewById<MultiItemView>(R.id.et_remark).rightText
        visitorInfo.tel = requireView().findViewById<MultiItemView>(R.id.et_tel).rightText
        visitorInfo.idType = StatusFormatter.toIdType(requireView().findViewById<MultiItemView>(R.id.tv_choose_card_type).rightText)
        visitorInfo.idNum = requireView().findViewById<MultiItemView>(R.id.et_id_num).rightText
        visitorInfo.plateNo = requireView().findViewById<MultiItemView>(R.id.et_plate_num).rightText
        visitorInfo.expectArrivalTime = (TimeUtils.parseTime(requireView().findViewById<MultiItemView>(R.id.tv_expect_arrival_time).rightText) / 1000).toString()
        visitorInfo.expectLeaveTime = (TimeUtils.parseTime(requireView().findViewById<MultiItemView>(R.id.tv_expect_leave_time).rightText) / 1000).toString()
        visitorInfo.authInfo = VisitorAuthInfo().apply {
            // Each call re-splits the same roomPath, so all three ids come from one consistent
            // parse.
            buildingId = parseRoomIds()[0]
            unitId = parseRoomIds()[1]
            roomId = parseRoomIds()[2]
        }

        visitorInfo.rightInfo = rightInfo
    }

    /**
     * The picked description is written as displayed text, which fillVisitorInfo later parses back
     * with TimeUtils.parseTime.
     */
    private inner class TimePickCallback(private val view: MultiItemView) : TimeSelectCallback {
        override fun onTimeSelected(timeDesc: String) {
            view.setRightText(timeDesc)
        }
    }

    //按"#"分段数取楼栋、单元、房间ID，缺少的部分为空
    private fun parseRoomIds(): Array<String> {
        // For example "B1#U2#R3#" splits into 4 parts and gives building B1, unit U2 and room R3,
        // while "R3#" gives 2 parts and only room R3. An empty roomPath splits into one part and
        // falls to the all-empty case.
        return try {
            val parts = roomPath.split("#").toTypedArray()
            when (parts.size) {
                2 -> {
                    arrayOf("", "", parts[0])
                }

                3 -> {
                    arrayOf("", parts[0], parts[1])
                }

                4 -> {
                    arrayOf(parts[0], parts[1], parts[2])
                }

                else -> {
                    arrayOf("", "", "")
                }
            }
        } catch (e: Exception) {
            arrayOf("", "", "")
        }
    }

    /**
     * Opens the pass detail screen for the id that createVisitor returned.
     */
    private fun openPassInfoPage(passId: String) {
        VisitorPassInfoActivity.launch(
            requireActivity(),
            true,
            passId, null)
    }
}
