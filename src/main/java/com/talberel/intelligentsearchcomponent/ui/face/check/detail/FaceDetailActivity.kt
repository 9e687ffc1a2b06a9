/*
 * Shows the detail page for one face result, picking its layout from the integer extra
 * "face_check_db_type". For types 1 and 2 the intent carries a FacePersonInfo, which fills the
 * person rows. For any other type it carries a SnapFaceInfo, which fills the snapshot rows. Types
 * 1 and 4 use the two-picture layout with a similarity ring. The other types show one large face
 * image instead. Clicks lead either to a full-screen photo preview or, for the scene picture, to a
 * lookup of recordings around the capture time, which then opens playback.
 */
package com.talberel.intelligentsearchcomponent.ui.face.check.detail

import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.android.business.entity.PltmDictionaryInfo
import com.android.business.entity.RecordInfo
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.bumptech.glide.Glide
import com.talberel.base.BaseActivity
import com.talberel.base.business.BusinessException
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ability.ValleNorComponentAbilityIndex
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.CornerImageView
import com.talberel.ui.widget.RoundProgressBar
import logging.AppLogger
import app.face.util.FaceAttributeMapper
import app.face.util.FaceLevelMapper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import photopreview.PhotoPreviewDialog
import asyncbuilder.AsyncBuilder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Builds everything in initView, which reads the intent extras before any bind method runs, so the
 * fields below are set before they are read. initData and initListener are left empty.
 */
class FaceDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Async task whose result is the dictionary list returned by getCounties. loadNationality
     * searches that list for the entry whose code equals the person's nationalityId.
     */
    class DictionaryLoader : AsyncBuilder.Task2<List<PltmDictionaryInfo>> {

        override fun call(): List<PltmDictionaryInfo> {
            return ValleNorComponentAbilityIndex.getCounties()
        }
    }

    /**
     * Set only when dbType is 1 or 2, and null otherwise. It is also null when the intent has no
     * face-info extra.
     */
    private var personInfo: FacePersonInfo? = null
    /**
     * Set only when dbType is neither 1 nor 2, so at most one of personInfo and snapFaceInfo is
     * non-null.
     */
    private var snapFaceInfo: SnapFaceInfo? = null
    /**
     * Nullable because it is read through the nullable intent. It defaults to 1 both here and when
     * the extra is missing.
     */
    private var dbType: Int? = 1
    /**
     * URL from "pic_url_key", loaded as given, without buildImageUrl. It fills the
     * im_person_pic_snap slot for types 1 and 4.
     */
    private var picUrl: String? = null
    /**
     * One set of transition options shared by every Glide load on this page.
     */
    private val requestOptions = DrawableTransitionOptions()

    /**
     * Shows the progress dialog and then resolves the id to a display name asynchronously. Both
     * the error path and the success path dismiss the dialog. If no entry matches,
     * tv_person_nationality keeps its layout text.
     */
    private fun loadNationality(nationalityId: String?) {
        baseUiProxy?.showProgressDialog()
        AsyncBuilder.create(DictionaryLoader())
            .execute(
                this,
                2,
                object : AsyncBuilder.ResultListener<List<PltmDictionaryInfo>> {
                    override fun onError(e: BusinessException) {
                        e.printStackTrace()
                        baseUiProxy?.dismissProgressDialog()
                    }

                    // Compares the id with each code's toString, so an id of "156" matches an
                    // entry whose code is 156. The first match wins and the loop stops.
                    override fun onSuccess(nationalities: List<PltmDictionaryInfo>) {
                        baseUiProxy?.dismissProgressDialog()
                        // The dialog is already dismissed above, so returning early here leaves no
                        // spinner on screen.
                        if (nationalities.isEmpty()) return
                        for (info in nationalities) {
                            if (nationalityId == info.code.toString()) {
                                findViewById<TextView>(R.id.tv_person_nationality).text = info.name
                                break
                            }
                        }
                    }
                })
    }

    /**
     * Fills each person row only when the field is non-empty, so blank fields keep the layout's
     * default text rather than being cleared.
     */
    private fun bindPersonInfo() {
        if (!personInfo?.firstName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_person_name).text = personInfo?.firstName
        }
        if (!personInfo?.gender.isNullOrEmpty()) {
            // A return value of -1 means no icon is mapped for this gender, and the image view is
            // then left unchanged.
            val resourceId = FaceAttributeMapper.genderImageRes(personInfo?.gender)
            if (resourceId != -1) {
                findViewById<ImageView>(R.id.iv_person_gender).setImageResource(resourceId)
            }
        }
        if (!personInfo?.personId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_person_id).text = personInfo?.personId
        }
        if (!personInfo?.birthday.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_person_birthday).text = personInfo?.birthday
        }
        // This is the only row filled asynchronously; the others are set at once.
        if (!personInfo?.nationalityId.isNullOrEmpty()) {
            loadNationality(personInfo?.nationalityId)
        }
        if (!personInfo?.remark.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_person_remarks).text = personInfo?.remark
        }
    }

    /**
     * Two-picture layout for type 1. The left slot shows picUrl and the right slot shows the
     * library face built from appUsedFacePicture. The large iv_face is hidden.
     */
    private fun bindPicUrlView() {
        findViewById<CornerImageView>(R.id.iv_face).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_pic).visibility = View.VISIBLE
        if (!picUrl.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(picUrl)
                .transition(requestOptions)
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_person_pic_snap))
            // The click listener is attached only after an image is requested, so an empty snap
            // slot does not respond to taps.
            findViewById<CornerImageView>(R.id.im_person_pic_snap).setOnClickListener(this)
        }
        if (!personInfo?.appUsedFacePicture.isNullOrEmpty()) {
            Glide.with(mContext)
                .load(FaceLevelMapper.buildImageUrl(personInfo?.appUsedFacePicture))
                .transition(requestOptions)
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_person_pic_lib))
            findViewById<CornerImageView>(R.id.im_person_pic_lib).setOnClickListener(this)
        } else {
            // No library picture: the placeholder is set directly because Glide is not called.
            findViewById<CornerImageView>(R.id.im_person_pic_lib)
                .setImageResource(R.drawable.icon_default_photo_bg)
        }
        // For type 1 the similarity comes from the person record. bindFaceCheckView takes it from
        // the snapshot instead.
        val similarity: String? = personInfo?.similarity
        setSimilarityProgress(
            similarity,
            findViewById<RoundProgressBar>(R.id.roundProgressBar_alert_progress)
        )
        // Logs the library image reference and the similarity that were used to fill this layout.
        val logContext = StringBuilder()
        logContext.append("FaceDetailActivity handSnapDBOfPic ")
            .append("imageUrl:")
            .append(personInfo?.appUsedFacePicture)
            .append(",similarity:")
            .append(personInfo?.similarity)
        AppLogger.info("jdoe", logContext.toString())
    }

    /**
     * Snapshot layout: hides every person-only row group and shows the capture rows (channel,
     * time, age, scene picture).
     */
    private fun bindSnapInfo() {
        findViewById<Group>(R.id.ll_person_type).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_person_name).visibility = View.GONE
        findViewById<Group>(R.id.ll_person_id).visibility = View.GONE
        findViewById<Group>(R.id.ll_face_db_name).visibility = View.GONE
        findViewById<Group>(R.id.ll_person_birthday).visibility = View.GONE
        findViewById<Group>(R.id.ll_person_nationality).visibility = View.GONE
        findViewById<Group>(R.id.ll_person_remarks).visibility = View.GONE

        findViewById<TextView>(R.id.tv_channel_name).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_snap_time).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_age).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_link_pic).visibility = View.VISIBLE
        findViewById<CornerImageView>(R.id.im_snap_link_pic).visibility = View.VISIBLE

        // The face crop goes into the large iv_face. For type 4 that view is hidden again later by
        // bindFaceCheckView.
        if (!snapFaceInfo?.getFaceImgUrl().isNullOrEmpty()) {
            Glide.with(mContext)
                .load(FaceLevelMapper.buildImageUrl(snapFaceInfo?.getFaceImgUrl()))
                .transition(requestOptions)
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.iv_face))
        }
        if (!snapFaceInfo?.getChannelName().isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_channel_name).text = snapFaceInfo?.getChannelName()
        }
        if (!snapFaceInfo?.beginTime.isNullOrEmpty()) {
            // beginTime holds seconds and is scaled to milliseconds, so "60" becomes 60000.
            val timeStamp = snapFaceInfo?.beginTime?.toLong()!! * 1000
            val calendar = Calendar.getInstance().apply {
                clear()
                setTimeInMillis(timeStamp)
            }
            val time = calendar.time
            // Formats with a 24-hour clock, in the device's default locale and time zone.
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = fmt.format(time)
            findViewById<TextView>(R.id.tv_snap_time).text = date
        }
        // The age row is shown only when ageText succeeds. An empty age, or an exception from the
        // mapper, hides it.
        if (!snapFaceInfo?.age.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_age).visibility = View.VISIBLE
            try {
                findViewById<TextView>(R.id.tv_age).text = FaceAttributeMapper.ageText(snapFaceInfo?.getAge(),this)
                findViewById<TextView>(R.id.tv_age).visibility = View.VISIBLE
            } catch (e: Exception) {
                findViewById<TextView>(R.id.tv_age).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_age).visibility = View.GONE
        }
        // A gender of "0" is treated the same as empty and hides the row.
        if (!snapFaceInfo?.gender.isNullOrEmpty() && snapFaceInfo?.gender != "0") {
            findViewById<TextView>(R.id.tv_gender_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_gender_name).text =
                FaceLevelMapper.genderLabel(snapFaceInfo?.gender)
            val genderDrawable = FaceAttributeMapper.genderDrawableRes(snapFaceInfo?.gender)
            // A return value of -1 means no drawable, so only the text label is shown.
            if (genderDrawable != -1) {
                findViewById<TextView>(R.id.tv_gender_name)
                    .setCompoundDrawablesWithIntrinsicBounds(genderDrawable, 0, 0, 0)
            }
        } else {
            findViewById<TextView>(R.id.tv_gender_name).visibility = View.GONE
        }
        // The emotion row appears only when the mapper returns a positive resource id. Otherwise,
        // including when emotion is null, the row is hidden.
        val iconRes = FaceAttributeMapper.emotionIconRes(snapFaceInfo?.emotion)
        if (iconRes > 0) {
            findViewById<TextView>(R.id.tv_emotion_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_emotion_name).text =FaceAttributeMapper.emotionText(snapFaceInfo?.emotion,this)
            findViewById<TextView>(R.id.tv_emotion_name)
                .setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        } else {
            findViewById<TextView>(R.id.tv_emotion_name).visibility = View.GONE
        }
        // An empty glasses value or "0" hides the row. Any other value gets both its text and its
        // icon from the mapper.
        if (!snapFaceInfo?.glasses.isNullOrEmpty() && !snapFaceInfo?.glasses.equals("0")) {
            findViewById<TextView>(R.id.tv_glass_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_glass_name).text = FaceAttributeMapper.glassesText(snapFaceInfo?.glasses,this)
            findViewById<TextView>(R.id.tv_glass_name).setCompoundDrawablesWithIntrinsicBounds(
                FaceAttributeMapper.glassesDrawableRes(snapFaceInfo?.glasses),
                0,
                0,
                0
            )
        } else {
            findViewById<TextView>(R.id.tv_glass_name).visibility = View.GONE
        }
        // The beard and mask rows show only when the value is exactly "3". Null and every other
        // value hide them.
        findViewById<TextView>(R.id.tv_beard_name).visibility =
            if ("3" == snapFaceInfo?.beard) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_mask_name).visibility =
            if ("3" == snapFaceInfo?.mask) View.VISIBLE else View.GONE

        // The full scene image goes into im_snap_link_pic. Tapping it starts a recording lookup
        // rather than a preview.
        if (!snapFaceInfo?.getImgUrl().isNullOrEmpty()) {
            Glide.with(mContext)
                .load(FaceLevelMapper.buildImageUrl(snapFaceInfo?.getImgUrl()))
                .transition(requestOptions)
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_snap_link_pic))
        } else {
            findViewById<CornerImageView>(R.id.im_snap_link_pic).setImageResource(R.drawable.icon_default_photo_bg)
        }
        // This listener is attached even when only the placeholder is shown, so the recording
        // lookup still runs from a blank picture.
        findViewById<CornerImageView>(R.id.im_snap_link_pic).setOnClickListener(this)
    }

    /**
     * Type 4 only, called after bindSnapInfo. It switches to the two-picture layout, with picUrl
     * on the left and the snapshot's face crop in the library slot.
     */
    private fun bindFaceCheckView() {
        findViewById<CornerImageView>(R.id.iv_face).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_pic).visibility = View.VISIBLE
        if (!picUrl.isNullOrEmpty())
        {
            Glide.with(mContext)
                .load(picUrl)
                .transition(requestOptions)
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_person_pic_snap))
            findViewById<CornerImageView>(R.id.im_person_pic_snap).setOnClickListener(this)
        }

        // Uses the same face crop that bindSnapInfo loaded into iv_face, here shown in the
        // right-hand slot.
        if (!snapFaceInfo?.getFaceImgUrl().isNullOrEmpty()) {
            Glide.with(mContext)
                .load(FaceLevelMapper.buildImageUrl(snapFaceInfo?.getFaceImgUrl()))
                .transition(requestOptions)
                .placeholder(R.drawable.icon_default_photo_bg)
                .error(R.drawable.icon_default_photo_bg)
                .into(findViewById<CornerImageView>(R.id.im_person_pic_lib))
            findViewById<CornerImageView>(R.id.im_person_pic_lib).setOnClickListener(this)
        } else {
            findViewById<CornerImageView>(R.id.im_person_pic_lib).setImageResource(
                R.drawable.icon_default_photo_bg
            )
        }

        // For type 4 the ring is driven by the snapshot's own similarity value.
        val similarity: String? = snapFaceInfo?.getSimilarity()
        setSimilarityProgress(similarity, findViewById(R.id.roundProgressBar_alert_progress))

        // Logs all three snapshot image references to trace which picture filled each slot.
        val logContext = StringBuilder()
        logContext.append("FaceDetailActivity handSnapDBOfPic ")
            .append("pictureUrl:")
            .append(snapFaceInfo?.pictureUrl)
            .append(",faceImgUrl:")
            .append(snapFaceInfo?.getFaceImgUrl())
            .append(",imgUrl:")
            .append(snapFaceInfo?.getImgUrl())
        AppLogger.info("jdoe", logContext.toString())
    }

    /**
     * An empty value hides the ring. Otherwise the string is parsed as a Double and truncated, so
     * "87.6" gives 87, and that integer sets the progress and picks one color for both the ring
     * and the text.
     */
    private fun setSimilarityProgress(similarity: String?, view: RoundProgressBar) {
        if (similarity.isNullOrEmpty()) {
            view.visibility = View.GONE;
        } else {
            view.visibility = View.VISIBLE;
            val percent = similarity.toDouble().toInt()
            view.setRoundProgressColor(
                ContextCompat.getColor(
                    mContext,
                    FaceLevelMapper.similarityColorRes(percent)
                )
            );
            view.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    FaceLevelMapper.similarityColorRes(percent)
                )
            );
            view.setProgress(percent);
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // A missing extra gives 1, which takes the person path.
        dbType = intent?.getIntExtra("face_check_db_type", 1)
        picUrl = getIntent().getStringExtra("pic_url_key")
        // Types 1 and 2 read the shared "intent_key_face_info" extra as a FacePersonInfo. Every
        // other value reads it as a SnapFaceInfo.
        if (dbType == 1 || dbType == 2) {
            personInfo = intent?.getSerializableExtra("intent_key_face_info") as FacePersonInfo?
        } else {
            snapFaceInfo = intent?.getSerializableExtra("intent_key_face_info") as SnapFaceInfo?
        }
        // Only title button id 0 closes the page; other ids are ignored.
        findViewById<CommonTitle>(R.id.ct_action_bar).setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                if (id == 0) {
                    this@FaceDetailActivity.finish()
                }
            }
        })
        // Type 1 gets person rows and two pictures. Type 2 gets person rows and one large face.
        // Type 4 gets snapshot rows and two pictures. Any other type gets snapshot rows and one
        // large face.
        if (dbType == 1 || dbType == 2) {
            bindPersonInfo()
            if (dbType == 1) {
                bindPicUrlView()
            } else {
                // Type 2 loads the library face into iv_face, because the two-picture block is
                // hidden for this type.
                if (!personInfo?.appUsedFacePicture.isNullOrEmpty()) {
                    Glide.with(mContext)
                        .load(FaceLevelMapper.buildImageUrl(personInfo?.appUsedFacePicture))
                        .transition(requestOptions)
                        .placeholder(R.drawable.icon_default_photo_bg)
                        .error(R.drawable.icon_default_photo_bg)
                        .into(findViewById<CornerImageView>(R.id.iv_face))
                }

                findViewById<CornerImageView>(R.id.iv_face).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_pic).visibility = View.GONE
            }
            // The iv_face listener is set in every branch, even where that view is hidden.
            findViewById<CornerImageView>(R.id.iv_face).setOnClickListener(this)
        } else {
            bindSnapInfo()
            if (dbType == 4) {
                bindFaceCheckView()
                findViewById<CornerImageView>(R.id.iv_face).setOnClickListener(this)

            } else {
                findViewById<CornerImageView>(R.id.iv_face).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_pic).visibility = View.GONE
                findViewById<CornerImageView>(R.id.iv_face).setOnClickListener(this)
            }
        }
    }

    override fun initListener() {
    }

    override fun setContentView() {
        setContentView(R.layout.activity_face_detail)
    }

    /**
     * The scene picture leads to recording playback, while every other registered view leads to
     * the photo preview.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.im_snap_link_pic -> {
                baseUiProxy.showProgressDialog()
                // 前后10秒
                val startTime: Long? = snapFaceInfo?.beginTime?.let { it.toLong() - 10 }
                val endTime: Long? = snapFaceInfo?.beginTime?.let { it.toLong() + 10 }
                AsyncBuilder.create(object : AsyncBuilder.Task2<List<RecordInfo>> {
                    override fun call(): List<RecordInfo> {
                        var recordInfoList =
                            ValleNorComponentAbilityIndex.queryRecordWithoutTimeZone(
                                snapFaceInfo?.channelId,
                                RecordInfo.RecordResource.Platform,
                                RecordInfo.RecordEventType.All,
                                startTime!!,
                                endTime!!,
                                RecordInfo.StreamType.All_Type
                            )
                        // The platform source is queried first, and the device source is asked
                        // only when the platform returns no recordings for that window.
                        if (recordInfoList.size == 0) {
                            recordInfoList =
                                ValleNorComponentAbilityIndex.queryRecordWithoutTimeZone(
                                    snapFaceInfo?.channelId,
                                    RecordInfo.RecordResource.Device,
                                    RecordInfo.RecordEventType.All,
                                    startTime!!,
                                    endTime!!,
                                    RecordInfo.StreamType.All_Type
                                )
                        }
                        return recordInfoList
                    }

                })
                    .execute(
                        this@FaceDetailActivity,
                        2,
                        object : AsyncBuilder.ResultListener<List<RecordInfo>> {
                            // On failure the user sees the same no-record message as when the
                            // result is empty.
                            override fun onError(e: BusinessException) {
                                baseUiProxy.dismissProgressDialog()
                                baseUiProxy.toast(R.string.intelligent_no_record)
                                e.printStackTrace()
                            }

                            override fun onSuccess(playLists: List<RecordInfo>) {
                                //加载播放列表
                                baseUiProxy.dismissProgressDialog()
                                // An empty result ends with a toast. Otherwise the whole list is
                                // handed to the playback screen.
                                if (playLists.isEmpty()) {
                                    baseUiProxy.toast(R.string.intelligent_no_record)
                                    return
                                }
                                ValleNorComponentAbilityIndex.startPlayRecordActivity(mContext, playLists)
                            }
                        })
            }
            else -> {
                // Builds a one-item list for the preview. iv_face and im_person_pic_lib both show
                // the face image, which comes from the person or the snapshot depending on dbType.
                val imageList = ArrayList<String>()
                if ((v?.id == R.id.iv_face || v?.id == R.id.im_person_pic_lib)) {
                    if (dbType == 1 || dbType == 2) {
                        personInfo?.appUsedFacePicture?.let { imageList.add(it) }
                    } else {
                        snapFaceInfo?.getFaceImgUrl()?.let { imageList.add(it) }
                    }
                } else if (v?.id == R.id.im_person_pic_snap) {
                    if (picUrl.isNullOrEmpty()) {
                        return
                    } else {
                        imageList.add(picUrl!!)
                    }
                }
                // Any view with no image to show returns here, so no dialog is opened.
                if (imageList.isEmpty()) {
                    return
                }
                PhotoPreviewDialog(
                    this@FaceDetailActivity,
                    imageList,
                    R.style.photo_full_alpha_dialog,
                    0,
                    true
                ).apply {
                    // Pictures saved from the preview go to DCIM/Face/ under the external storage
                    // root.
                    setSavePath(
                        Environment.getExternalStorageDirectory().absolutePath + File.separator + "DCIM" + File.separator
                                + "Face" + File.separator
                    )
                }.show()
            }

        }
    }
}
