/*
 * Shows one face-library person in one of three modes chosen by an int extra: 1 registers a new
 * person, 3 edits a person copied into SelectedPersonStore, and any other value shows a read-only
 * detail page whose right title action reopens it in mode 3. refreshViews copies personInfo into
 * MultiItemView rows. On save, savePersonInfo copies the rows back, compresses and Base64-encodes
 * the pictures, and FaceEditPresenter adds or modifies the person. The presenter answers through
 * the FaceEditView callbacks (repositories, countries, loaded person, photo bitmap), and camera
 * captures come back through onActivityResult into the two-slot photoUrls map. initView must run
 * before any of these callbacks, because it fills both photo slots that later code dereferences
 * with !!.
 */
package com.talberel.intelligentsearchcomponent.ui.face.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.InputType
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View

import com.android.business.adapter.DataAdapterImpl
import com.android.business.entity.GroupInfo
import com.android.business.entity.PltmDictionaryInfo
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FacePersonInfo.Field
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.business.entity.facehouse.PersonOrg
import com.talberel.base.BaseActivity
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.camera.FacePrecautionsActivity
import com.talberel.intelligentsearchcomponent.ui.widget.BirthdaySelectDialog
import com.talberel.intelligentsearchcomponent.ui.widget.PictureTakeView
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.dialog.PermissionCheckDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.tree.nav.TreeNav

import java.util.ArrayList
import java.util.Random

import contract.FaceEditView
import app.facesearch.FaceEditPresenter
import app.face.FacePersonManagerImpl
import face.list.SelectedPersonStore
import permission.PermissionRequest
import permissiontype.PermissionType
import face.FaceUtils
import photopreview.PhotoPreviewDialog

import helper.Base64Helpr
import app.permission.util.BitmapUtils
import helper.PermissionHelper
import helper.PreferencesHelper
import app.permission.util.SerializeUtil
import helper.TimeDataHelper

import asyncbuilder.AsyncBuilder

import kotlinx.android.synthetic.main.activity_face_register.*

/**
 * 人员信息/编辑 Activity
 */
class FaceEditActivity : BaseActivity(), FaceEditView {

    // Most of these dialogs are built lazily, once each, and reused; the nationality dialog is
    // rebuilt whenever a country list arrives.
    private var repositoryDialog: BottomWheelDialog? = null
    private var idTypeDialog: BottomWheelDialog? = null
    private var genderDialog: BottomWheelDialog? = null
    private var birthdayDialog: BirthdaySelectDialog? = null
    private var nationalityDialog: BottomWheelDialog? = null

    // True in modes 1 and 3; in any other mode it comes from the face_editable extra.
    private var editable = false
    // Page mode read in initView: 1 register, 3 edit, anything else detail.
    private var personType: Int? = 1
    // Picture slots keyed 0 (first picture view) and 1 (second picture view); an empty string
    // marks an empty slot, and each view's remove() callback resets its slot to empty.
    private var photoUrls = ArrayMap<Int, String?>()
    // The person being shown; onPersonUpdated replaces it wholesale, and savePersonInfo fills it
    // from the rows just before it is sent to the presenter.
    private var personInfo = FacePersonInfo()
    private var personOrgs = ArrayList<PersonOrg>()
    // Maps each enabled extension field id to its row, so saving and hasInvalidName can read the
    // typed text back by field id.
    private var fieldViewMap = HashMap<String, MultiItemView>()

    /**
     * 拉起人员编辑页面 Launcher
     */
    companion object {

        // The person travels through SelectedPersonStore as a deep copy rather than as an intent
        // extra, so edits on the new page do not touch the caller's object; a null person throws
        // at the !! here.
        private fun buildIntent(
            activity: Context,
            personInfo: FacePersonInfo?,
            type: Int,
            editable: Boolean
        ): Intent {
            val intent = Intent(activity, FaceEditActivity::class.java)
            intent.putExtra("intent_key_go_person_info_type", type)
            SelectedPersonStore.setPerson(SerializeUtil.deepCopy(personInfo!!))
            intent.putExtra("face_editable", editable)
            return intent
        }

        // Request code 11 is the one onActivityResult watches when a detail page opens its own
        // edit page.
        fun startEdit(activity: Activity, personInfo: FacePersonInfo?, type: Int, editable: Boolean) {
            activity.startActivityForResult(buildIntent(activity, personInfo, type, editable), 11)
        }
    }

    private val presenter: FaceEditPresenter by lazy {
        FaceEditPresenter()
    }

    // Reading presenter here forces the lazy value to be created and attached as soon as the
    // activity object exists, before any lifecycle callback runs.
    init {
        presenter.attachView(this)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_face_register)
    }

    // Nothing is loaded here; each mode starts its own loading from initView.
    override fun initData() {

    }

    override fun initListener() {
        // Opening the extension section hides this trigger, and savePersonInfo later checks for
        // that GONE state to decide whether to save the extension rows.
        tv_extend.setOnClickListener {
            container_extend.visibility = View.VISIBLE
            tv_extend.visibility = View.GONE
        }
        // Tapping the first picture asks the presenter to load it at screen size for preview; the
        // answer arrives in onBitmap, and the empty check skips a slot without a picture.
        take_picture_first.setOnClickListener {
            if (!photoUrls[0].isNullOrEmpty()) {
                presenter.loadPhoto(photoUrls[0], baseUiProxy?.screenWidth, baseUiProxy?.screenHeight)
            }
        }
        take_picture_second.setOnClickListener {
            presenter.loadPhoto(photoUrls[1], baseUiProxy?.screenWidth, baseUiProxy?.screenHeight)
        }
        // On editable pages the camera permission is requested first, and once it is granted
        // checkCameraPermission(true) sends the capture result back under request code 1; on
        // read-only pages a tap only previews the picture.
        take_picture_first.setOnPictureTakeCallback(object : PictureTakeView.PictureTakeCallback {
            override fun remove() {
                photoUrls[0] = ""
            }

            override fun takePicture() {
                if (editable) {
                    PermissionRequest(object : PermissionRequest.Callback {
                        override fun onGranted() {
                            checkCameraPermission(true)
                        }

                        override fun onDenied() {
                            baseUiProxy.toast(R.string.common_no_camera_permission)
                        }

                        override fun onRationale(show: Boolean) {
                        }
                    }).request(
                        this@FaceEditActivity,
                        PermissionHelper.getCameraPermissions(),
                        PermissionType.DEFAULT,
                        getString(R.string.common_function_camera)
                    )
                } else {
                    if (!photoUrls[0].isNullOrEmpty()) {
                        presenter.loadPhoto(photoUrls[0], baseUiProxy?.screenWidth, baseUiProxy?.screenHeight)
                    }
                }
            }
        })
        // Same flow as the first view, but for slot 1 and request code 2.
        take_picture_second.setOnPictureTakeCallback(object : PictureTakeView.PictureTakeCallback {
            override fun remove() {
                photoUrls[1] = ""
            }

            override fun takePicture() {
                if (editable) {
                    PermissionRequest(object : PermissionRequest.Callback {
                        override fun onGranted() {
                            checkCameraPermission(false)
                        }

                        override fun onDenied() {
                            baseUiProxy.toast(R.string.common_no_camera_permission)
                        }

                        override fun onRationale(show: Boolean) {
                        }
                    }).request(
                        this@FaceEditActivity,
                        PermissionHelper.getCameraPermissions(),
                        PermissionType.DEFAULT,
                        getString(R.string.common_function_camera)
                    )
                } else {
                    presenter.loadPhoto(photoUrls[1], baseUiProxy?.screenWidth, baseUiProxy?.screenHeight)
                }
            }
        })
    }

    // Order matters: both photo slots and the mode and editable values are set first, because the
    // dialogs, rows and title below all read them.
    override fun initView() {
        photoUrls[0] = ""
        photoUrls[1] = ""

        // A missing extra defaults to mode 1 (register).
        personType = intent.getIntExtra("intent_key_go_person_info_type", 1)
        editable = if (personType == 1 || personType == 3) {
            true
        } else {
            intent.getBooleanExtra("face_editable", false)
        }

        // The id-type dialog is created up front; refreshViews calls this again, and the null
        // check inside keeps a single instance.
        initIdTypeDialog()
        adjustPictureSize()
        // init page by change info type
        when (personType) {
            // Register mode starts from a blank person. The optional repository extra presets the
            // library and comparison group, comparison is enabled, and a random eight-digit person
            // id is filled in until the user types another.
            1 -> {
                photoUrls[0] = intent.getStringExtra("pic_url_key") ?: ""
                val repositoryInfo = intent?.getSerializableExtra("intent_key_face_db_info")
                if (repositoryInfo != null) {
                    val info = repositoryInfo as FaceRepositoryInfo
                    personInfo.repositoryName = info.name
                    personInfo.repositoryId = info.id
                    personInfo.faceComparisonGroupId = info.id
                }
                personInfo.enableFaceComparisonGroup = "1"
                personInfo.personId = randomPersonId()
                take_picture_first.visibility = View.VISIBLE
                take_picture_second.visibility = View.GONE
                // This is always true here because both slots were just set, though slot 0 may
                // still hold an empty string.
                if (photoUrls.isNotEmpty()) {
                    take_picture_first.setPicture(photoUrls[0]!!)
                }
                // The field config loads after the standard rows are filled, and its extension
                // rows are appended to container_extend.
                refreshViews(true)
                loadFieldConfig()
            }
            // Edit mode shows the copied person straight away without fetching it, then requests
            // countries so nationality can be labelled or chosen.
            3 -> {
                val personInfo = SelectedPersonStore.getPerson()!!
                onPersonUpdated(personInfo)
                presenter.loadCounties()
            }
            else -> {
                // Detail mode fetches the person again by repository id and person id; the result
                // arrives in onPersonUpdated, which refreshes the views.
                val personInfo = SelectedPersonStore.getPerson()!!
                presenter.loadPerson(personInfo.repositoryId, personInfo.personId)
                presenter.loadCounties()
            }
        }

        ct_action_bar.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(index: Int) {
                // Index 0 is the left title action (close) and index 1 the right one.
                when (index) {
                    0 -> {
                        finish()
                    }
                    1 -> {
                        // Save path: name and id number are required, and the extension rows must
                        // pass hasInvalidName. Only then are view values copied into personInfo
                        // and sent as an add in mode 1 or a modify otherwise.
                        if (editable) {
                            if (miv_person_name.rightText.isNullOrBlank()) {
                                toast(R.string.intelligent_input_name_tip)
                                return
                            }
                            if (miv_person_id_num.rightText.isNullOrBlank()) {
                                toast(R.string.intelligent_input_id_number_tip)
                                return
                            }
                            if (hasInvalidName()) {
                                return
                            }
                            savePersonInfo()
                            if (personType == 1) {
                                presenter.addPerson(personInfo)
                            } else {
                                presenter.modifyPerson(personInfo)
                            }
                        } else {
                            // A read-only page opens itself in edit mode; when that page returns
                            // OK, onActivityResult passes OK up and closes this one too.
                            startEdit(this@FaceEditActivity, personInfo, 3, true)
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        // Editable pages show the left text and a complete text on the right. Read-only pages hide
        // both and show the right icon, which leads to the edit page.
        ct_action_bar.let { commonTitle ->
            commonTitle.setLeftTextVisible(if (editable) View.VISIBLE else View.GONE)
            commonTitle.setRightText(if (editable) getString(R.string.common_complete) else "")
            commonTitle.setRightTextVisible(if (editable) View.VISIBLE else View.GONE)
            commonTitle.setRightVisible(if (editable) View.GONE else View.VISIBLE)
            commonTitle.setTitle(        when (personType) {
                1 -> {
                    getString(R.string.intelligent_face_register)
                }
                3 -> {
                    getString(R.string.intelligent_face_edit)
                }
                else -> {
                    getString(R.string.intelligent_face_detail)
                }
            })
        }


        // The department row appears only when overV830Platform is true, the same check that gates
        // the extension fields.
        if (DataAdapterImpl.getInstance().getPlatform().overV830Platform()) {
            miv_person_department.visibility = View.VISIBLE
        }
    }

    /**
     * 保存人员信息
     */
    private fun savePersonInfo() {
        // Name and id number are always taken from the rows, so in mode 1 a typed id replaces the
        // random one.
        personInfo.firstName = miv_person_name.rightText
        personInfo.personId = miv_person_id_num.rightText
        // The organisation falls back to a fixed code when none was picked through the tree.
        if (TextUtils.isEmpty(personInfo.orgCode)) {
            personInfo.orgCode = "001"
        }
        personInfo.tel = miv_person_phone.rightText
        personInfo.email = miv_person_mail.rightText
        personInfo.remark = miv_person_remarks.rightText
        personInfo.source = "2"

        // After initView the map always holds two entries, so this block runs. i advances for
        // every entry, including empty ones, and ArrayMap keeps integer keys in ascending hash
        // order, so i = 0 and 1 line up with the first and second picture view.
        if (!photoUrls.isNullOrEmpty()) {
            var i = 0
            val images = ArrayList<String>()
            photoUrls.values.forEach {
                if (!it.isNullOrEmpty()) {
                    when (i) {
                        0 -> {
                            // Image bytes are read from the view's pictureUrl, not from the map
                            // value. They are shrunk by compressPicture until they fit 75 KB, then
                            // Base64-encoded without line breaks.
                            images.add(
                                Base64Helpr.encodeNoWrap(
                                    compressPicture(
                                        take_picture_first.pictureUrl,
                                        800,
                                        800
                                    )
                                )
                            )
                        }
                        1 -> {
                            images.add(
                                Base64Helpr.encodeNoWrap(
                                    compressPicture(
                                        take_picture_second.pictureUrl,
                                        800,
                                        800
                                    )
                                )
                            )
                        }
                        else -> {
                            images.add("")
                        }
                    }
                }
                i++
            }
            personInfo.imageDatas = images
            // The app's own face picture is the first view's path, or the second view's when the
            // first is empty.
            personInfo.appUsedFacePicture = if (TextUtils.isEmpty(take_picture_first.pictureUrl)) {
                take_picture_second.pictureUrl
            } else {
                take_picture_first.pictureUrl
            }
        }
        // Extension values are saved only if the extended section was opened; otherwise personInfo
        // keeps the values it already had.
        if (tv_extend.visibility == View.GONE) {
            personInfo.nickName = miv_person_nick.rightText
            personInfo.address = miv_person_address.rightText
            personInfo.idNo = miv_person_card_num.rightText
            personInfo.birthday = miv_person_birthday.rightText

            personInfo.companyName = miv_person_company.rightText
            personInfo.department = miv_person_department.rightText
            personInfo.position = miv_person_position.rightText

            // Nationality falls back to a fixed code when none was chosen.
            if (TextUtils.isEmpty(personInfo.nationalityId)) {
                personInfo.nationalityId = "9999"
            }

            personInfo.fields?.let { fields ->
                if (fields.isNotEmpty()) {
                    for (field in fields) {
                        // Fields without a view in fieldViewMap keep their current value.
                        fieldViewMap[field.fieldId]?.let { field.fieldValue = it.rightText }
                    }
                }
            }
        }
    }

    // Builds one row per enabled field, editable only on editable pages and capped at 50
    // characters. Disabled fields get no row, so savePersonInfo leaves their value unchanged. Rows
    // are always appended to container_extend, so a second call with the same list adds second
    // rows and the map keeps the later ones.
    private fun addExtendFields(fields: List<Field>) {
        for (i in fields) {
            if (i.enabled) {
                val multiItemView = MultiItemView(this)
                multiItemView.setEditTextMaxNum(50)
                if (editable) {
                    multiItemView.setEditTextHint(getString(R.string.intelligent_optional))
                }
                multiItemView.setRightEditable(editable)
                multiItemView.setLeftText(i.fieldName)
                multiItemView.setRightContent(i.fieldValue)
                multiItemView.tag = i.fieldId
                fieldViewMap[i.fieldId] = multiItemView
                multiItemView.setDividerVisible(false)
                multiItemView.setArrowVisible(false)
                container_extend.addView(multiItemView)
            }
        }
    }

    // Runs only on newer platforms. The Task2 fetches the person field configuration; on success
    // the list becomes personInfo.fields and rows are built, and on error the exception is only
    // printed, so no extension rows appear.
    private fun loadFieldConfig() {
        if (DataAdapterImpl.getInstance().getPlatform().overV830Platform()) {
            AsyncBuilder
                .create(object : AsyncBuilder.Task2<List<Field>> {
                    @Throws(BusinessException::class)
                    override fun call(): List<Field> {
                        val faceHouseModule = FacePersonManagerImpl.getInstance()
                        return faceHouseModule.personFieldConfig
                    }
                })
                .execute(this@FaceEditActivity, 2, object : AsyncBuilder.ResultListener<List<Field>> {
                    override fun onError(exception: BusinessException) {
                        exception.printStackTrace()
                    }

                    override fun onSuccess(result: List<Field>) {
                        personInfo.fields = result
                        if (result.isNotEmpty()) {
                            addExtendFields(result)
                        }
                    }
                })
        }
    }

    // Scans only the extension rows, not the standard ones, and flags any text that contains an
    // angle bracket; for example "a<b" returns true and shows a toast. Fields without a row are
    // skipped.
    private fun hasInvalidName(): Boolean {
        var hasInvalidName = false
        personInfo.fields?.let { fields ->
            for (field in fields) {
                val multiItemView = fieldViewMap[field.fieldId]
                multiItemView?.let {
                    if (multiItemView.rightText.contains("<") || multiItemView.rightText.contains(">")) {
                        hasInvalidName = true
                    }
                }
            }
        }
        if (hasInvalidName) {
            toast(R.string.visitor_name_special_not_allow)
        }
        return hasInvalidName
    }

    /**
     * 图片压缩
     */
    private fun compressPicture(path: String, width: Int, height: Int): ByteArray {
        // Scales the file with BitmapUtils to the requested size and encodes it. If the bytes
        // exceed 75 KB, the method calls itself with half the scaled bitmap's width and height,
        // for example 800x600, then 400x300, then 200x150, until the result fits.
        val scaleBitmap = BitmapUtils.scale(
            path, width, height,
            BitmapUtils.ScaleOptions()
        )
        val byte = BitmapUtils.toBytes(scaleBitmap)
        // halve the size until the encoded image fits in 75 KB
        if (byte.size > 75 * 1024) {
            return compressPicture(path, scaleBitmap.width / 2, scaleBitmap.height / 2)
        }
        return byte
    }

    // Builds eight random digits; nextInt(9) gives 0 to 8, so a result looks like "40712385".
    private fun randomPersonId(): String {
        val random = Random()
        var id = ""
        for (i in 0..7) {
            id += random.nextInt(9)
        }
        return id
    }

    // When the stored flag is true, which is also the default when it was never written, the
    // precautions screen opens with request code 1 for the first picture or 2 for the second.
    // Otherwise a check dialog tied to the same preference key is shown, and checking it calls
    // this method again so the flag is read afresh.
    private fun checkCameraPermission(isFirstPicture: Boolean) {
        if (PreferencesHelper.getInstance(this).getBoolean("PERMISSION_FACE_EDIT_CAMERA", true)) {
            startActivityForResult(
                Intent(this, FacePrecautionsActivity::class.java),
                if (isFirstPicture) 1 else 2
            )
        } else {
            val dialog = PermissionCheckDialog.newInstance(
                getString(R.string.setting_permit_face_deploy_permission_camera),
                getString(R.string.setting_permit_camera_personal_edit_des),
                R.mipmap.manage_camera_l,
                "PERMISSION_FACE_EDIT_CAMERA"
            )
            dialog.setOnCheckListener(object : PermissionCheckDialog.OnCheckListener {
                override fun onChecked(checked: Boolean) {
                    if (checked) {
                        checkCameraPermission(isFirstPicture)
                    }
                }
            })
            dialog.show(supportFragmentManager, "CameraPermissionCheckDialog")
        }
    }

    // Copies personInfo and photoUrls into every row and toggles editing, arrows and click
    // handlers by the editable argument. Both photo slots must already exist, since they are
    // dereferenced with !!.
    private fun refreshViews(editable: Boolean) {
        take_picture_first.setEditable(editable)
        take_picture_second.setEditable(editable)
        // With the first slot empty, the second view is hidden until a first picture arrives under
        // request code 1. With only the second slot empty, it is hidden just on read-only pages.
        if (photoUrls[0]!!.isNotEmpty()) {
            take_picture_first.setPicture(photoUrls[0]!!)
        } else {
            take_picture_second.visibility = View.GONE
        }
        if (photoUrls[1]!!.isNotEmpty()) {
            take_picture_second.setPicture(photoUrls[1]!!)
        } else if (!editable) {
            take_picture_second.visibility = View.GONE
        }
        val repositoryId = personInfo.repositoryId
        // The repository row appears only when no repository is set. On editable pages a tap shows
        // the cached dialog, or queries repositories so that onRepositories can build and show
        // one.
        if (repositoryId.isNullOrEmpty()) {
            miv_face_db.visibility = View.VISIBLE
            if (editable) {
                miv_face_db.setOnClickListener {
                    if (repositoryDialog != null) {
                        repositoryDialog!!.show(supportFragmentManager, "mBottomWheelDialogFaceDB")
                    } else {
                        presenter.queryFaceRepositories("")
                    }
                }
            } else {
                miv_face_db.setRightContent(personInfo.repositoryName)
            }
        } else {
            miv_face_db.visibility = View.GONE
        }

        miv_person_name.setRightEditable(editable)
        miv_person_name.setRightContent(personInfo.firstName)
        // The person id can be edited only while registering; in edit mode the existing id is
        // kept.
        miv_person_id_num.setRightEditable(editable && personType == 1)
        miv_person_id_num.setRightContent(personInfo.personId)
        miv_person_id_num.setInputType(InputType.TYPE_CLASS_NUMBER)
        initGenderDialog()
        miv_person_gender.setArrowVisible(editable)
        // FaceUtils turns the stored gender code into a label, and initGenderDialog maps wheel
        // indexes back to codes.
        miv_person_gender.setRightContent(getString(FaceUtils.getGenderRes(personInfo.gender)))
        if (editable) {
            miv_person_gender.setOnClickListener {
                genderDialog?.show(supportFragmentManager, "mBottomWheelDialogUserGender")
            }
        } else {
            miv_person_gender.setOnClickListener(null)
        }
        miv_person_org.setArrowVisible(editable)
        if (!TextUtils.isEmpty(personInfo.orgName)) {
            miv_person_org.setRightContent(personInfo.orgName)
        }
        // The tree screen reports the chosen organisation back through onMessageCallback under the
        // same key.
        if (editable) {
            miv_person_org.setOnClickListener {
                TreeNav.from(this@FaceEditActivity, "KEY_Intelligent_Search_Tree")
                    .start()
            }
        } else {
            miv_person_org.setOnClickListener(null)
        }
        miv_person_phone.setRightEditable(editable)
        miv_person_phone.setRightContent(personInfo.tel)
        miv_person_mail.setRightEditable(editable)
        miv_person_mail.setRightContent(personInfo.email)
        miv_person_remarks.setRightEditable(editable)
        miv_person_remarks.setRightContent(personInfo.remark)
        miv_person_nick.setRightEditable(editable)
        miv_person_nick.setRightContent(personInfo.nickName)
        miv_person_address.setRightEditable(editable)
        miv_person_address.setRightContent(personInfo.address)
        miv_person_card_type.setArrowVisible(editable)
        if (editable) {
            initIdTypeDialog()
            miv_person_card_type.setOnClickListener {
                idTypeDialog?.show(supportFragmentManager, "BirthdaySelectDialog")
            }
        } else {
            miv_person_card_type.setOnClickListener(null)
        }
        // idType stores a decimal index into face_id_type, so "2" shows the third entry; the
        // id-type dialog writes the index in the same form.
        val array = resources.getStringArray(R.array.face_id_type)
        if (!TextUtils.isEmpty(personInfo.idType)) {
            miv_person_card_type.setRightContent(array[Integer.parseInt(personInfo.idType!!)])
        }
        miv_person_card_num.setRightEditable(editable)
        miv_person_card_num.setRightContent(personInfo.idNo)
        miv_person_birthday.setArrowVisible(editable)
        miv_person_birthday.setRightContent(personInfo.birthday)
        if (editable) {
            initBirthdayDialog()
            miv_person_birthday.setOnClickListener {
                birthdayDialog?.show(supportFragmentManager, "BirthdaySelectDialog")
            }
        } else {
            miv_person_birthday.setOnClickListener(null)
        }
        miv_person_nationality.setArrowVisible(editable)
        // Editable pages load countries on the first tap, and the answer opens the dialog.
        // Read-only pages load them now only to label the stored nationality.
        if (editable) {
            miv_person_nationality.setOnClickListener {
                if (nationalityDialog != null) {
                    nationalityDialog!!.show(supportFragmentManager, "mBottomWheelDialogNationality")
                } else {
                    presenter.loadCounties()
                }
            }
        } else {
            miv_person_nationality.setOnClickListener(null)
            presenter.loadCounties()
        }
        miv_person_company.setRightEditable(editable)
        miv_person_company.setRightContent(personInfo.companyName)
        miv_person_department.setRightEditable(editable)
        miv_person_department.setRightContent(personInfo.department)
        miv_person_position.setRightEditable(editable)
        miv_person_position.setRightContent(personInfo.position)
    }

    private fun initIdTypeDialog() {
        if (idTypeDialog == null) {
            val array = resources.getStringArray(R.array.face_id_type)
            // The wheel lists the face_id_type entries; a selection updates the row text and
            // stores the chosen index as idType.
            idTypeDialog =
                BottomWheelDialog.newInstance(getString(R.string.intelligent_face_num_type), array.toList())
            idTypeDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
                override fun onSelected(index: Int) {
                    miv_person_card_type.setRightContent(array[index])
                    personInfo.idType = index.toString()
                    idTypeDialog?.setSelectedIndex(index)
                }

                override fun onScrolled(index: Int) {

                }
            })
        }
    }

    private fun adjustPictureSize() {
        val frontLayoutParam = take_picture_first.layoutParams
        val backLayoutParam = take_picture_second.layoutParams
        // Two square picture views share the width left after a 44 dp margin; for example, a 1080
        // px screen at density 3 gives (1080 - 132) / 2 = 474 px each.
        val size = ((baseUiProxy.screenWidth - 44 * baseUiProxy.screenDensity) / 2).toInt()
        frontLayoutParam.width = size
        frontLayoutParam.height = size
        backLayoutParam.width = size
        backLayoutParam.height = size
        take_picture_first.layoutParams = frontLayoutParam
        take_picture_second.layoutParams = backLayoutParam
    }

    private fun showRepositories(list: List<FaceRepositoryInfo>) {
        // When a dialog already exists this returns without showing it, because the row's click
        // handler shows the cached one itself.
        if (repositoryDialog != null) {
            return
        } else {
            repositoryDialog = BottomWheelDialog.newInstance(getString(R.string.intelligent_repository_select),
                list.map {
                    it.name
                }
            )
        }
        repositoryDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            // The selected index maps back into the same list, so repository id, name and
            // comparison group are always set together.
            override fun onSelected(index: Int) {
                personInfo.repositoryId = list[index].id
                personInfo.repositoryName = list[index].name
                personInfo.faceComparisonGroupId = list[index].id
                miv_face_db.setRightContent(list[index].name)
                repositoryDialog?.setSelectedIndex(index)
            }

            override fun onScrolled(index: Int) {

            }
        })
        repositoryDialog?.show(supportFragmentManager, "mBottomWheelDialogFaceDB")
    }

    // An empty result shows a tip and builds no dialog, so the next tap queries again.
    override fun onRepositories(repository: List<FaceRepositoryInfo>) {
        if (repository.isEmpty()) {
            toast(R.string.intelligent_none_repository_select_tip)
            return
        }
        showRepositories(repository)
    }

    // Hands the saved person to FaceUtils and returns OK with Key_Register true; onPersonModified
    // does the same with false.
    override fun onPersonAdded(personInfo: FacePersonInfo) {
        baseUiProxy?.toast(R.string.common_operation_succeeded)
        val data = Intent()
        FaceUtils.getInstance()
            .setPersonInfo(personInfo)
        data.putExtra("Key_Register", true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // Replaces personInfo entirely and packs the non-empty face pictures into slots from 0 upward,
    // skipping blanks. For example, ["", "b"] gives slot 0 = "b" while slot 1 keeps its previous
    // value. It then builds the extension rows and refreshes every view.
    override fun onPersonUpdated(personInfo: FacePersonInfo) {
        this.personInfo = personInfo
        var index = 0
        personInfo.facePictures?.forEach {
            if (!it.isNullOrEmpty()) {
                photoUrls[index] = it
                index++
            }
        }
        showExtendFields(personInfo)
        refreshViews(editable)
    }

    // Same platform check as loadFieldConfig, but the rows come from the person's own fields
    // instead of the field configuration.
    private fun showExtendFields(personInfo: FacePersonInfo) {
        if (DataAdapterImpl.getInstance().getPlatform().overV830Platform()) {
            if (personInfo.fields != null && personInfo.fields.size > 0) {
                addExtendFields(personInfo.fields)
            }
        }
    }

    override fun onPersonModified(personInfo: FacePersonInfo) {
        baseUiProxy?.toast(R.string.common_operation_succeeded)
        val data = Intent()
        FaceUtils.getInstance()
            .setPersonInfo(personInfo)
        data.putExtra("Key_Register", false)

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // Rebuilt on every country list, and a selection stores the country code as a string. With no
    // nationality set, the dialog opens at once; otherwise only the row label is set to the
    // matching country name.
    private fun showNationalityDialog(countries: List<PltmDictionaryInfo>) {
        nationalityDialog = BottomWheelDialog.newInstance(getString(R.string.common_country),
            countries.map {
                it.name
            }
        )
        nationalityDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
            override fun onSelected(index: Int) {
                val nationalityId = countries[index].code
                personInfo.nationalityId = nationalityId.toString()
                miv_person_nationality.setRightContent(countries[index].name)
                nationalityDialog?.setSelectedIndex(index)
            }

            override fun onScrolled(index: Int) {

            }
        })
        val nationalityId = personInfo.nationalityId
        if (nationalityId.isNullOrEmpty()) {
            nationalityDialog?.show(supportFragmentManager, "mBottomWheelDialogNationality")
        } else {
            for (country in countries) {
                if (nationalityId == country.code.toString()) {
                    miv_person_nationality.setRightContent(country.name)
                    break
                }
            }
        }
    }

    // Empty lists are ignored. Read-only pages only label the stored nationality, while editable
    // pages go through showNationalityDialog.
    override fun onDictionaries(nationality: List<PltmDictionaryInfo>) {
        if (nationality.isEmpty()) {
            return
        }
        if (!editable) {
            for (country in nationality) {
                if (personInfo.nationalityId == country.code.toString()) {
                    miv_person_nationality.setRightContent(country.name)
                    break
                }
            }
        } else {
            showNationalityDialog(nationality)
        }
    }

    private fun initBirthdayDialog() {
        if (birthdayDialog != null) {
            return
        }
        // A year that cannot be parsed becomes 0, and the check below lifts any year up to 1900 to
        // 1901, so the range starting at 1900 is never empty; a parsed 1899 also gives 1901.
        val currentYear: Int = try {
            Integer.valueOf(TimeDataHelper.getYear())
        } catch (e: Exception) {
            0
        }
        var maxYear = if (currentYear <= 1900) {
            1901
        } else {
            currentYear
        }
        birthdayDialog = BirthdaySelectDialog.newInstance(getString(R.string.common_birthday), 1900, maxYear)
        birthdayDialog?.setOnBirthdaySelectListener(object : BirthdaySelectDialog.OnBirthdaySelectListener {
            override fun onBirthdaySelected(string: String?) {
                miv_person_birthday.setRightContent(string)
                personInfo.birthday = string
            }
        })
    }

    // The wheel order is male, female, unknown; indexes 0 and 1 store gender "1" and "2", and
    // index 2 stores "0".
    private fun initGenderDialog() {
        if (genderDialog == null) {
            val list = listOf(
                getString(R.string.common_male),
                getString(R.string.common_female),
                getString(R.string.common_unknow)
            )
            genderDialog = BottomWheelDialog.newInstance(getString(R.string.common_sex),
                list
            )
            genderDialog?.setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
                override fun onSelected(index: Int) {
                    if (index == 2) {
                        personInfo.gender = "0"
                    } else {
                        personInfo.gender = (index + 1).toString()
                    }
                    miv_person_gender.setRightContent(list[index])
                    genderDialog?.setSelectedIndex(index)
                }

                override fun onScrolled(index: Int) {

                }
            })
        }
    }

    // Shows the bitmap the presenter loaded as a one-item full-screen preview starting at index 0.
    override fun onBitmap(result: Bitmap) {
        val arrayList = ArrayList<Bitmap>()
        arrayList.add(result)
        PhotoPreviewDialog(
            this,
            R.style.photo_full_alpha_dialog,
            arrayList, 0
        ).show()
    }

    override fun getContext(): Context {
        return this
    }

    override fun showLoading() {
        baseUiProxy?.showProgressDialog()
    }

    override fun hideLoading() {
        baseUiProxy?.dismissProgressDialog()
    }

    // Handles the pick started from the organisation row. The first node id becomes orgCode, and
    // the group name is shown only when the lookup finds a group.
    override fun onMessageCallback(messageEvent: MessageEvent) {
        super.onMessageCallback(messageEvent)
        if (messageEvent.getObjectValue("KEY_Intelligent_Search_Tree") != null) {
            val nodes = messageEvent.getObjectValue("KEY_Intelligent_Search_Tree") as List<String>
            val groupInfo: GroupInfo? = FacePersonManagerImpl.getInstance()
                .getPersonOrg(nodes[0])
            personInfo.orgCode = nodes[0]
            if (groupInfo != null) {
                miv_person_org.setRightContent(groupInfo.groupName)
            }
        }
    }

    // Returning true enables the broadcast delivery that reaches onMessageCallback.
    override fun isUseBrocast(): Boolean {
        return true
    }

    override fun toast(tip: String) {
        baseUiProxy?.toast(tip)
    }

    override fun toast(i: Int) {
        baseUiProxy?.toast(i)
    }

    // Code 11 means the edit page this detail page opened saved successfully, so this page passes
    // OK up and closes. Codes 1 and 2 put the captured image path into the matching slot and view,
    // and the first capture also reveals the second picture view.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11 -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            1 -> {
                if (data != null) {
                    photoUrls[0] = data.extras?.getString("key_image_url")
                    take_picture_first.setPicture(photoUrls[0]!!)
                    take_picture_second.visibility = View.VISIBLE
                }
            }
            2 -> {
                if (data != null) {
                    photoUrls[1] = data.extras?.getString("key_image_url")
                    take_picture_second.setPicture(photoUrls[1]!!)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

}
