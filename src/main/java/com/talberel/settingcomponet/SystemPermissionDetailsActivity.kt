/*
 * Shows the detail screen for one permission category, picked by the "SYSTEM_PERMISSION_TYPE"
 * string extra that SystemPermissionSettingsActivity puts on the launching intent. initData
 * reveals the one layout section for that category and fills the shared header icon, title and
 * description. initListener wires the title bar and thirteen item rows to this activity. onClick
 * turns each row into a dialog built from three string resources and a permission key. Camera,
 * location, microphone and floating-window rows open PermissionSettingDialog, while storage rows
 * open StorageDialog.
 */
package com.talberel.settingcomponet

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talberel.base.BaseActivity
import com.talberel.settingcomponet.fragment.PermissionSettingDialog
import com.talberel.settingcomponet.fragment.StorageDialog
import com.talberel.ui.title.CommonTitle

class SystemPermissionDetailsActivity : BaseActivity(),
  CommonTitle.OnTitleClickListener, View.OnClickListener {

  /**
   * Holds the most recently created PermissionSettingDialog; every camera, location, microphone or
   * floating click replaces it, and this class never dismisses an earlier instance itself.
   */
  private var permissionDialog: PermissionSettingDialog? = null

  /**
   * Same role as permissionDialog, but only the six storage rows assign it.
   */
  private var storageDialog: StorageDialog? = null

  companion object {

  }

  override fun setContentView() {
    setContentView(R.layout.activity_system_permission_details)
  }

  override fun initView() {

  }

  /**
   * The three header views (iv_permission_type, tv_permission_type, tv_tv_permission_type_des) are
   * shared by all categories, so each branch overwrites all three and reveals only its own
   * LinearLayout section. A missing extra or an unknown string matches no branch, so nothing here
   * is changed and the layout defaults remain. For example, "TYPE_MICROPHONE" makes ll_mic
   * visible, shows manage_microphone_l and sets the microphone list and usage texts.
   */
  override fun initData() {
    //判断是哪种权限详情界面
    when (intent.getStringExtra("SYSTEM_PERMISSION_TYPE")) {
      "TYPE_STORAGE" -> {
        // Only the storage section is shown; the other sections keep whatever visibility the
        // layout gives them.
        findViewById<LinearLayout>(R.id.ll_storage).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_permission_type).setImageResource(R.mipmap.manage_storage_l)
        findViewById<TextView>(R.id.tv_permission_type).text =
          getString(R.string.setting_permit_storage_list)
        findViewById<TextView>(R.id.tv_tv_permission_type_des).text =
          getString(R.string.setting_permit_storage_function_des)
      }
      "TYPE_LOCATION" -> {
        findViewById<LinearLayout>(R.id.ll_location).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_permission_type).setImageResource(R.mipmap.manage_position_l)
        findViewById<TextView>(R.id.tv_permission_type).text =
          getString(R.string.setting_permit_location_list)
        findViewById<TextView>(R.id.tv_tv_permission_type_des).text =
          getString(R.string.setting_permit_location_usage_description)
      }
      "TYPE_FLOATING" -> {
        findViewById<LinearLayout>(R.id.ll_floating_window).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_permission_type).setImageResource(R.mipmap.manage_frame_l)
        findViewById<TextView>(R.id.tv_permission_type).text =
          getString(R.string.setting_permit_floating_list)
        findViewById<TextView>(R.id.tv_tv_permission_type_des).text =
          getString(R.string.setting_permit_floating_function_des)
      }
      "TYPE_CAMERA" -> {
        findViewById<LinearLayout>(R.id.ll_camera).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_permission_type).setImageResource(R.mipmap.manage_camera_l)
        findViewById<TextView>(R.id.tv_permission_type).text =
          getString(R.string.setting_permit_camera_list)
        findViewById<TextView>(R.id.tv_tv_permission_type_des).text =
          getString(R.string.setting_permit_camera_usage_description)
      }
      "TYPE_MICROPHONE" -> {
        findViewById<LinearLayout>(R.id.ll_mic).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_permission_type).setImageResource(R.mipmap.manage_microphone_l)
        findViewById<TextView>(R.id.tv_permission_type).text =
          getString(R.string.setting_permit_microphone_list)
        findViewById<TextView>(R.id.tv_tv_permission_type_des).text =
          getString(R.string.setting_permit_microphone_usage_description)
      }
    }
  }

  /**
   * Each row must exist in the inflated layout even when its section is hidden, because
   * findViewById with a non-null TextView type would fail on a missing id. Every row shares this
   * activity as its listener, so onClick tells them apart by view id.
   */
  override fun initListener() {
    findViewById<CommonTitle>(R.id.ct_system_permission_details).setOnTitleClickListener(this)
    findViewById<TextView>(R.id.tv_camera_scan).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_camera_face_detection).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_camera_increase_person).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_storage_scan).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_storage_face_detection).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_storage_increase_person).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_storage_face_alarm).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_storage_visitor_pass).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_storage_file).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_location).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_mic_talk).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_mic_video_talk).setOnClickListener(this)
    findViewById<TextView>(R.id.tv_picture_in_picture).setOnClickListener(this)
  }

  /**
   * Each branch follows the same pattern: the dialog title, the description, the allow-button
   * text, and a key string that identifies the feature to the dialog. The dialog is then shown
   * under its own fragment tag. A null view or an id not listed falls through and nothing happens.
   */
  override fun onClick(view: View?) {
    when (view?.id) {
      //扫一扫的点击按钮
      R.id.tv_camera_scan -> {
        // The camera scan key is "PERMISSION_SCAN_CAMERA"; the storage scan row reuses the same
        // title but passes "PERMISSION_SCAN_STORAGE" to StorageDialog instead.
        permissionDialog = PermissionSettingDialog.newInstance(
          getString(R.string.setting_permit_scan),
          getString(R.string.setting_permit_camera_scan_des),
          getString(R.string.setting_permit_allow_camera), "PERMISSION_SCAN_CAMERA")
        // The tag is unique per row, so different rows do not share a tag in the fragment manager.
        permissionDialog?.show(supportFragmentManager, "CameraScanDialog")
      }

      //人脸识别的点击按钮
      R.id.tv_camera_face_detection -> {
        permissionDialog = PermissionSettingDialog.newInstance(
          getString(R.string.intelligent_search_by_pic),
          getString(R.string.setting_permit_camera_face_shot_des),
          getString(R.string.setting_permit_allow_camera), "PERMISSION_FACE_CAPTURED")
        permissionDialog?.show(supportFragmentManager, "FaceScanDialog")
      }

      //添加人员的点击按钮
      R.id.tv_camera_increase_person -> {
        permissionDialog = PermissionSettingDialog.newInstance(
          getString(R.string.setting_permit_camera_personal_edit),
          getString(R.string.setting_permit_camera_personal_edit_des),
          getString(R.string.setting_permit_allow_camera), "PERMISSION_FACE_EDIT_CAMERA")
        permissionDialog?.show(supportFragmentManager, "IncreaseScanDialog")
      }

      //存储扫一扫的点击按钮
      R.id.tv_storage_scan -> {
        // All storage rows pass setting_permit_storage_allow as the button text; only the title,
        // the description and the key differ.
        storageDialog = StorageDialog.newInstance(getString(R.string.setting_permit_scan),
          getString(R.string.setting_permit_storage_scan_des),
          getString(R.string.setting_permit_storage_allow), "PERMISSION_SCAN_STORAGE")
        storageDialog?.show(supportFragmentManager, "StorageScanDialog")
      }

      //存储人脸搜索点击按钮
      R.id.tv_storage_face_detection -> {
        storageDialog = StorageDialog.newInstance(getString(R.string.intelligent_search_by_pic),
          getString(R.string.setting_permit_storage_face_shot_des),
          getString(R.string.setting_permit_storage_allow), "PERMISSION_SEARCH_STORAGE")
        storageDialog?.show(supportFragmentManager, "StorageSearchDialog")
      }

      //存储进入添加人员点击按钮
      R.id.tv_storage_increase_person -> {
        storageDialog = StorageDialog.newInstance(
          getString(R.string.setting_permit_camera_personal_edit),
          getString(R.string.setting_permit_storage_face_deploy_des),
          getString(R.string.setting_permit_storage_allow), "PERMISSION_FACE_EDIT_STORAGE")
        storageDialog?.show(supportFragmentManager, "StorageIncreaseDialog")
      }

      //存储人脸报警点击按钮
      R.id.tv_storage_face_alarm -> {
        storageDialog = StorageDialog.newInstance(
          getString(R.string.setting_permit_storage_face_alarm),
          getString(R.string.setting_permit_storage_face_alarm_des),
          getString(R.string.setting_permit_storage_allow), "PERMISSION_FACE_ALARM_STORAGE")
        storageDialog?.show(supportFragmentManager, "StorageFaceAlarmDialog")
      }

      //存储访客通行点击按钮
      R.id.tv_storage_visitor_pass -> {
        storageDialog = StorageDialog.newInstance(
          getString(R.string.setting_permit_storage_visitor_pass),
          getString(R.string.setting_permit_storage_visitor_pass_des),
          getString(R.string.setting_permit_storage_allow), "PERMISSION_VISITOR_STORAGE")
        storageDialog?.show(supportFragmentManager, "StorageVisitorPassDialog")
      }

      //存储文件点击按钮
      R.id.tv_storage_file -> {
        storageDialog = StorageDialog.newInstance(
          getString(R.string.setting_permit_storage_file),
          getString(R.string.setting_permit_storage_file_des),
          getString(R.string.setting_permit_storage_allow), "PERMISSION_FILE_STORAGE")
        storageDialog?.show(supportFragmentManager, "StorageFileDialog")
      }

      //定位权限点击按钮
      R.id.tv_location -> {
        // Location is the only row in its section and uses the location allow text with key
        // "PERMISSION_LOCATION".
        permissionDialog = PermissionSettingDialog.newInstance(
          getString(R.string.setting_permit_map),
          getString(R.string.setting_permit_map_location),
          getString(R.string.setting_permit_allow_location), "PERMISSION_LOCATION")
        permissionDialog?.show(supportFragmentManager, "locationDialog")
      }

      //音频对讲权限按钮
      R.id.tv_mic_talk -> {
        // Both microphone rows share setting_permit_allow_microphone and differ by title,
        // description and key ("PERMISSION_MIC_PREVIEW" versus "PERMISSION_MIC_VIDEO_TALK").
        permissionDialog = PermissionSettingDialog.newInstance(
          getString(R.string.play_preview_function_talk),
          getString(R.string.setting_permit_mic_talk_des),
          getString(R.string.setting_permit_allow_microphone), "PERMISSION_MIC_PREVIEW")
        permissionDialog?.show(supportFragmentManager, "MicTalkDialog")
      }

      //视频对讲权限点击按钮
      R.id.tv_mic_video_talk -> {
        permissionDialog = PermissionSettingDialog.newInstance(
          getString(R.string.video_talk_title),
          getString(R.string.setting_permit_mic_video_talk_des),
          getString(R.string.setting_permit_allow_microphone), "PERMISSION_MIC_VIDEO_TALK")
        permissionDialog?.show(supportFragmentManager, "MicEvroNexDialog")
      }

      //画中画权限点击按钮
      R.id.tv_picture_in_picture -> {
        // The floating-window section has a single row, keyed "PERMISSION_FLOATING_WINDOW".
        permissionDialog = PermissionSettingDialog.newInstance(
          getString(R.string.setting_permit_floating_picture_in_picture),
          getString(R.string.setting_permit_floating_des),
          getString(R.string.setting_permit_floating_allow), "PERMISSION_FLOATING_WINDOW")
        permissionDialog?.show(supportFragmentManager, "FloatingDialog")
      }
    }
  }

  /**
   * Only index 0 closes the screen; any other title index is ignored.
   */
  override fun onCommonTitleClick(index: Int) {
    if (index == 0) {
      finish()
    }
  }
}
