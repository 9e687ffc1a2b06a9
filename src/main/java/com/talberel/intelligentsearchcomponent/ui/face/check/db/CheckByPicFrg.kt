/*
 * Runs a face search from a photo in one of two modes chosen by the face_check_db_type argument.
 * With 1 it searches a chosen face repository using searchState; with any other value it searches
 * snapped faces over channels and a time range using searchInfo. A PictureSearchPresenter is
 * attached on construction and detached in onDestroy; it runs the queries and reports back through
 * the FaceTaskListener callbacks, which open a no-result or result activity. The photo comes from
 * the pic_url_key argument or from VideoCaptureActivity through onActivityResult. In snap mode the
 * button only opens a session, and a push watcher runs the real search once that session reports
 * progress 100.
 */
package com.talberel.intelligentsearchcomponent.ui.face.check.db

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.android.business.common.PushMessageCode
import com.android.business.device.ChannelModuleProxy
import com.android.business.entity.DeviceInfo
import com.android.business.entity.facehouse.FacePersonInfo
import com.android.business.entity.facehouse.FaceRepositoryInfo
import com.android.business.entity.facehouse.SnapFaceInfo
import com.android.business.entity.fcs.RecordSearchInfo
import com.android.business.push.PushModuleProxy
import com.bumptech.glide.Glide
import com.talberel.base.BaseFragment
import com.talberel.base.brocast.MessageEvent
import com.talberel.base.business.BusinessException
import com.talberel.base.common.PushWatcher
import com.talberel.huadesign.button.HDButton
import com.talberel.huadesign.picker.HDTimePickerDialog
import com.talberel.huadesign.picker.internal.TimeSelectCallback
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.face.camera.VideoCaptureActivity
import com.talberel.intelligentsearchcomponent.ui.face.check.result.FaceNoneResultActivity
import com.talberel.intelligentsearchcomponent.ui.face.check.result.FaceSearchResultActivity
import com.talberel.ui.dialog.BottomWheelDialog
import com.talberel.ui.dialog.PermissionCheckDialog
import com.talberel.ui.itemview.MultiItemView
import com.talberel.ui.tree.nav.TreeNav
import permissionconfig.PermissionConstants
import face.listener.FaceTaskListener
import app.facesearch.PictureSearchPresenter
import bean.FaceSearchState
import face.FaceUtils
import org.json.JSONObject
import permission.PermissionRequest
import time.TimeUtils
import app.permission.util.EncryptedPrefs
import app.permission.util.PermissionUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Serves as the presenter's view, so each FaceTaskListener override below is a callback from a
 * search query, and as the click listener for the photo area.
 */
class CheckByPicFrg : BaseFragment(), View.OnClickListener, FaceTaskListener {

    companion object {
    }

    /**
     * Photo path from the arguments; when not empty, initData copies it into both search holders
     * and shows it.
     */
    private var picUrl: String? = null
    /**
     * Built only once repositories have loaded; until then the db item is disabled and the dialog
     * is null.
     */
    private var faceDbDialog: BottomWheelDialog? = null
    private var similarDialog: BottomWheelDialog? = null
    /**
     * Stays 1 when the arguments lack the key, but becomes null when there are no arguments at
     * all, which falls into the snap-mode branch of initData.
     */
    private var dbType: Int? = 1
    /**
     * Criteria for the repository search in mode 1: repository id and name, similarity, picture
     * path and image data.
     */
    private val searchState = FaceSearchState()
    /**
     * Criteria for the snapped-face search: channels, begin and end time, similarity, picture path
     * and the session the push watcher compares against.
     */
    private val searchInfo = RecordSearchInfo()

    private val searchServiceLazy = lazy { PictureSearchPresenter() }
    private val searchService get() = searchServiceLazy.value

    /**
     * Forces the lazy presenter during construction and registers this fragment as its view;
     * onDestroy calls detachView to undo it.
     */
    init {
        searchService.attachView(this)
    }

    /**
     * An empty result only shows a toast, so showRepositories never runs and the db item stays
     * disabled.
     */
    override fun onRepositories(repository: List<FaceRepositoryInfo>) {
        if (repository.isEmpty()) {
            toast(R.string.intelligent_none_repository_select_tip)
            return
        }
        showRepositories(repository)
    }

    override fun showLoading() {
        baseUiProxy?.showProgressDialog()
    }

    override fun hideLoading() {
        baseUiProxy?.dismissProgressDialog()
    }

    /**
     * An empty list opens the no-result screen with the picture URL s and a repository rebuilt
     * from searchState's id and name; otherwise the list is stored in the FaceUtils singleton and
     * the result screen is opened in type 1.
     */
    override fun onPersonInfosLoaded(facePersonInfoList: List<FacePersonInfo>, s: String?) {
        if (facePersonInfoList.isEmpty()) {
            val intent = Intent(activity, FaceNoneResultActivity::class.java)
            intent.putExtra("pic_url_key", s)
            intent.putExtra("search_result_key", 8)
            val faceDbInfo = FaceRepositoryInfo()
            faceDbInfo.id = searchState.getRepositoryId()
            faceDbInfo.name = searchState.getRepositoryName()
            intent.putExtra("intent_key_face_db_info", faceDbInfo)
            startActivity(intent)
        } else {
            FaceUtils.getInstance().setFacePersonInfos(facePersonInfoList)
            val intent = Intent(activity, FaceSearchResultActivity::class.java)
            intent.putExtra("face_check_db_type", 1)
            // The image data goes through a static setter and is then blanked on searchState, so
            // the state put into the intent carries an empty image string.
            FaceSearchResultActivity.setImageData(searchState.getImageData()!!)
            searchState.setImageData("")
            intent.putExtra("record_search_info", searchState)
            startActivity(intent)
        }
    }

    /**
     * Same split as onPersonInfosLoaded, but for snapped faces, with searchInfo and type 4, and no
     * repository is attached to the no-result screen.
     */
    override fun onSnapFacesLoaded(snapFaceInfoList: List<SnapFaceInfo>, s: String?) {
        if (snapFaceInfoList.isEmpty()) {
            val intent = Intent(activity, FaceNoneResultActivity::class.java)
            intent.putExtra("pic_url_key", s)
            intent.putExtra("search_result_key", 8)
            startActivity(intent)
        } else {
            FaceUtils.getInstance().setSnapFaceInfos(snapFaceInfoList)
            val intent = Intent(activity, FaceSearchResultActivity::class.java)
            intent.putExtra("face_check_db_type", 4)
            FaceSearchResultActivity.setImageData(searchInfo.imageData)
            searchInfo.imageData = ""
            intent.putExtra("record_search_info", searchInfo)
            startActivity(intent)
        }
    }

    /**
     * Registered in initListener and removed in onDestroy. It reacts only to query-progress pushes
     * whose JSON has session and process fields; a null json, bad JSON or a non-numeric process is
     * swallowed by runCatching. At process 100 it runs the snap search, whose results arrive in
     * onSnapFacesLoaded.
     */
    private val pushWatcher = object : PushWatcher() {
        override fun notify(context: Context?, intent: Intent?, code: Int, msg: String?, json: String?) {
            if (PushMessageCode.DPSDK_CMD_QUERY_PROGRESS.value == code) {
                runCatching {
                    val jsonObject = JSONObject(json!!)
                    val session = jsonObject.optString("session")
                    val process = jsonObject.optString("process").toInt()
                    if (process == 100) {
                        // A push can never match before searchInfo holds a session, and the
                        // equality check skips progress reports for other sessions.
                        if (searchInfo.session != null && searchInfo.session == session) {
                            searchService.searchSnapFacesByPicture(searchInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * repositories must not be empty because repositories[0] is read. onRepositories returns early
     * on an empty list. The first repository is selected by default, and the db item is enabled
     * here because initData disables it until repositories arrive.
     */
    private fun showRepositories(repositories: List<FaceRepositoryInfo>) {
        // Names keep the order of repositories, so a wheel index selects the same entry in both
        // lists.
        val nameList = repositories.map {
            it.name
        }
        faceDbDialog = BottomWheelDialog.newInstance(getString(R.string.intelligent_repository_select), nameList)?.apply {
            setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
                override fun onSelected(index: Int) {
                    searchState.setRepositoryId(repositories[index].id)
                    searchState.setRepositoryName(repositories[index].name)
                    requireView().findViewById<MultiItemView>(R.id.miv_face_db).setRightText(repositories[index].name)
                    // Keeps the wheel on the chosen row when the dialog is shown again.
                    faceDbDialog?.setSelection(index)
                }

                override fun onScrolled(index: Int) {
                }
            })
        }
        requireView().findViewById<MultiItemView>(R.id.miv_face_db).isEnabled = true
        requireView().findViewById<MultiItemView>(R.id.miv_face_similar).isEnabled = true
        // Applies the same effect as choosing index 0, so a search can start without opening the
        // dialog.
        searchState.setRepositoryId(repositories[0].id)
        searchState.setRepositoryName(repositories[0].name)
        requireView().findViewById<MultiItemView>(R.id.miv_face_db).setRightText(repositories[0].name)
    }

    override fun initData() {
        // Mode and photo are read before any view is configured, because both branches below
        // depend on them.
        dbType = arguments?.getInt("face_check_db_type", 1)
        picUrl = arguments?.getString("pic_url_key")
        // The repository query runs only in mode 1, and its answer arrives through onRepositories.
        if (dbType == 1) {
            searchService.queryFaceRepositories("", 1, 100)
        }
        requireView().findViewById<ImageView>(R.id.iv_face_tip).setOnClickListener(this)

        initSimilarityPicker()

        if (dbType != 1) {
            requireView().findViewById<MultiItemView>(R.id.miv_face_db).visibility = View.GONE
            requireView().findViewById<MultiItemView>(R.id.miv_face_similar).visibility = View.VISIBLE
            requireView().findViewById<MultiItemView>(R.id.miv_face_channel).visibility = View.VISIBLE
            requireView().findViewById<MultiItemView>(R.id.miv_face_start_time).visibility = View.VISIBLE
            requireView().findViewById<MultiItemView>(R.id.miv_face_end_time).visibility = View.VISIBLE
            // Opens the channel tree; the selection comes back through onMessageCallback under the
            // same key.
            requireView().findViewById<MultiItemView>(R.id.miv_face_channel).setOnClickListener {
                val rootFragment = TreeNav.getRootFragment(this)
                TreeNav.obtain(rootFragment, "FACERECONGNITION_SINGLEMODE").navigate()
            }
            // Both calls fill in today's range. Each call also installs both time click listeners,
            // so the second call replaces the listeners from the first.
            initTimeRange(true)
            initTimeRange(false)

            requireView().findViewById<HDButton>(R.id.tv_start_search).setOnClickListener {
                // Only requests a session here; the search itself is started by pushWatcher when
                // progress reaches 100.
                searchService.querySnapFaceSession(searchInfo)
            }
        } else {
            requireView().findViewById<MultiItemView>(R.id.miv_face_db).visibility = View.VISIBLE
            requireView().findViewById<MultiItemView>(R.id.miv_face_similar).visibility = View.VISIBLE
            requireView().findViewById<MultiItemView>(R.id.miv_face_channel).visibility = View.GONE
            requireView().findViewById<MultiItemView>(R.id.miv_face_start_time).visibility = View.GONE
            requireView().findViewById<MultiItemView>(R.id.miv_face_end_time).visibility = View.GONE
            // Enabled again by showRepositories once the repository list has arrived.
            requireView().findViewById<MultiItemView>(R.id.miv_face_db).isEnabled = false
            requireView().findViewById<MultiItemView>(R.id.miv_face_db).setOnClickListener {
                faceDbDialog?.show(requireFragmentManager(), "mBottomWheelDialogFaceDB")
            }

            requireView().findViewById<HDButton>(R.id.tv_start_search).setOnClickListener {
                // Repository search; results come back through onPersonInfosLoaded.
                searchService.searchFacesByPicture(searchState)
            }
        }

        // Applied to both holders whatever the mode, in the same way onActivityResult handles a
        // captured photo.
        if (!picUrl.isNullOrEmpty()) {
            showPicPreview(picUrl!!)
            searchState.setLocalPicPath(picUrl!!)
            searchInfo.localPicPath = picUrl!!
        }
    }

    private fun initSimilarityPicker() {
        requireView().findViewById<MultiItemView>(R.id.miv_face_similar).isEnabled = true
        requireView().findViewById<MultiItemView>(R.id.miv_face_similar).setOnClickListener {
            similarDialog?.show(requireFragmentManager(), "mBottomWheelDialogSimilar")
        }
        // Builds 20 strings: 5, 10, … up to 100.
        val similarities = arrayListOf<String>()
        for (progress in 5..100 step 5) {
            similarities.add(progress.toString())
        }

        similarDialog = BottomWheelDialog.newInstance(getString(R.string.intelligent_repository_select), similarities)?.apply {
            setOnWheelSelectListener(object : BottomWheelDialog.OnWheelSelectListener {
                override fun onSelected(i: Int) {
                    searchState.setSimilarity(similarities[i])
                    searchInfo.similarity = similarities[i]
                    requireView().findViewById<MultiItemView>(R.id.miv_face_similar).setRightText("${similarities[i]}%")
                    similarDialog?.setSelection(i)
                }

                override fun onScrolled(i: Int) {
                }
            })
        }
        // Index 15 of that list is "80", so the default similarity is 80 in both holders and the
        // item reads "80%".
        similarDialog?.setSelection(15)
        searchState.setSimilarity(similarities[15])
        searchInfo.similarity = similarities[15]
        requireView()!!.findViewById<MultiItemView>(R.id.miv_face_similar).setRightText("${similarities[15]}%")
    }

    private fun initTimeRange(bStart: Boolean) {
        // Uses today's date in the default locale; the start item reads "yyyy-MM-dd 00:00" and the
        // end item "yyyy-MM-dd 23:59".
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val time = simpleDateFormat.format(Date())
        if (bStart) {
            requireView()!!.findViewById<MultiItemView>(R.id.miv_face_start_time).setRightText("$time 00:00")
            // The shown text is parsed back through TimeUtils.parse and divided by 1000, and the
            // integer quotient is stored as a string, so the stored bound follows the displayed
            // text.
            searchInfo.beginTime = "${TimeUtils.parse(requireView()!!.findViewById<MultiItemView>(R.id.miv_face_start_time).rightText).div(1000)}"
        } else {
            requireView()!!.findViewById<MultiItemView>(R.id.miv_face_end_time).setRightText("$time 23:59")
            searchInfo.endTime = "${TimeUtils.parse(requireView()!!.findViewById<MultiItemView>(R.id.miv_face_end_time).rightText).div(1000)}"
        }
        requireView()!!.findViewById<MultiItemView>(R.id.miv_face_start_time).setOnClickListener {
            // Opens the picker at the time currently shown; a selection updates the stored begin
            // time and the text together.
            HDTimePickerDialog.create(getString(R.string.common_start_time), TimeUtils.parse(requireView()!!.findViewById<MultiItemView>(R.id.miv_face_start_time).rightText)).setListener(object : TimeSelectCallback {
                override fun onTimeSelected(time: String) {
                    searchInfo.beginTime = "${TimeUtils.parse(time).div(1000)}"
                    requireView()!!.findViewById<MultiItemView>(R.id.miv_face_start_time).setRightText(time)
                }
            }).show(childFragmentManager, null)
        }
        requireView()!!.findViewById<MultiItemView>(R.id.miv_face_end_time).setOnClickListener {
            // Mirrors the start picker, but writes endTime and the end item.
            HDTimePickerDialog.create(getString(R.string.common_end_time), TimeUtils.parse(requireView()!!.findViewById<MultiItemView>(R.id.miv_face_end_time).rightText)).setListener(object : TimeSelectCallback {
                override fun onTimeSelected(time: String) {
                    searchInfo.endTime = "${TimeUtils.parse(time).div(1000)}"
                    requireView()!!.findViewById<MultiItemView>(R.id.miv_face_end_time).setRightText(time)
                }
            }).show(childFragmentManager, null)
        }
    }

    /**
     * 显示本地图片预览
     */
    private fun showPicPreview(picUrl: String) {
        // The hint is hidden and the photo loads into the same ImageView whose click starts
        // capture, so tapping the preview takes a new photo.
        requireView()!!.findViewById<TextView>(R.id.tv_tack_pic).visibility = View.GONE
        Glide.with(requireActivity()).asBitmap().load(picUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(requireView().findViewById<ImageView>(R.id.iv_face_tip))
    }

    override fun initListener() {
        PushModuleProxy.getInstance().addEventWatcher(pushWatcher)
    }

    /**
     * Inflated without a parent, so layout params from a container are not applied.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View? = inflater.inflate(R.layout.fragment_face_db_search_by_pic, null)

    /**
     * Request code 10 is the one launchCapture uses. The result code is not checked, so any return
     * with a non-null data URI replaces the path in both holders and the preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10) {
            if (data == null) {
                return
            }
            val uri = data.data
            if (uri != null) {
                searchState.setLocalPicPath(uri.toString())
                searchInfo.localPicPath = uri.toString()
                showPicPreview(searchInfo.localPicPath!!)
            }
        }
    }

    /**
     * Only the photo area is handled. Camera permission is requested; when granted, capture
     * starts; when denied, a toast is shown; a permanent denial does nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_face_tip) {
            val permissionRequest = PermissionRequest(object : PermissionRequest.PermissionCallback {
                override fun onGranted() {
                    launchCapture()
                }

                override fun onDeniedForever(forever: Boolean) {}
                override fun onDenied() {
                    baseUiProxy.toast(R.string.common_no_camera_permission)
                }
            })
            val permissions = arrayListOf<String>().apply { addAll(listOf(*PermissionConstants.CAMERA)) }
            permissionRequest.request(context, PermissionUtils.getRequestTag(), permissions.toTypedArray(), getString(R.string.common_function_camera))
        }
    }

    /**
     * The pref is read with a default of true, so capture proceeds unless the flag has been stored
     * as false.
     */
    private fun launchCapture() {
        val encryptedPrefs = EncryptedPrefs.getInstance(context)
        val capturePermission = encryptedPrefs.getBoolean("PERMISSION_FACE_CAPTURED", true)
        if (!capturePermission!!) {
            // The dialog gets the same pref name. Confirming calls launchCapture again, which
            // reads the flag anew, so the dialog reappears if the flag is still false.
            val permitDialog = PermissionCheckDialog.newInstance(getString(R.string.setting_permit_face_shot_permission_camera), getString(R.string.setting_permit_camera_face_shot_des), R.mipmap.manage_camera_l, "PERMISSION_FACE_CAPTURED")
            permitDialog.setCallback(object : PermissionCheckDialog.PermissionCheckCallback {
                override fun onChecked(confirm: Boolean) {
                    if (confirm) {
                        launchCapture()
                    }
                }
            })
            permitDialog.show(childFragmentManager, "CameraPermissionCheckDialog")
        } else {
            val intent = Intent(activity, VideoCaptureActivity::class.java)
            intent.putExtra("CAMERA_TYPE", 1)
            // The result is delivered to onActivityResult under request code 10.
            startActivityForResult(intent, 10)
        }
    }

    override fun toast(tip: String) {
        baseUiProxy?.toast(tip)
    }

    override fun toast(resId: Int) {
        baseUiProxy?.toast(resId)
    }

    /**
     * Reverses the presenter attach done in init and the watcher registration done in
     * initListener.
     */
    override fun onDestroy() {
        super.onDestroy()

        searchService.detachView()

        PushModuleProxy.getInstance().removeWatcher(pushWatcher)
    }

    /**
     * Returning true enables onMessageCallback, which receives the channel selection.
     */
    override fun isUseBrocast(): Boolean {
        return true
    }

    /**
     * Receives what the TreeNav picker sends under the key used in navigate. A DeviceInfo value is
     * ignored; any other value is treated as a list of channel id strings.
     */
    override fun onMessageCallback(messageEvent: MessageEvent) {
        if (messageEvent.getObjectValue("FACERECONGNITION_SINGLEMODE") == null) return

        messageEvent.getObjectValue("FACERECONGNITION_SINGLEMODE")?.let {
            if (it !is DeviceInfo) {
                val data = it as MutableList<String>
                // 多通道
                if (data.size > 1) {
                    // With several channels, the item shows their count, for example "3".
                    requireView()!!.findViewById<MultiItemView>(R.id.miv_face_channel).setRightText(data.size.toString())
                    // 单通道
                } else if (data.size == 1) {
                    try {
                        // If the lookup fails, it is only logged and the text stays unchanged, but
                        // the ids below are still replaced.
                        val channelInfo = ChannelModuleProxy.getInstance().getChannel(data[0])
                        requireView()!!.findViewById<MultiItemView>(R.id.miv_face_channel).setRightText(channelInfo.name)
                    } catch (e: BusinessException) {
                        e.printStackTrace()
                    }
                }
                // The channel list is replaced in full, so an empty selection clears every channel
                // and leaves the text as it was.
                searchInfo.channelIds.clear()
                searchInfo.channelIds.addAll(data)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
