/*
 * Lists the app's permission categories and shows a row only when that permission is currently
 * granted. Runtime permissions are tested with ContextCompat.checkSelfPermission, while the
 * floating-window row uses hasOverlayPermission, which picks a check by SDK level. Tapping a row
 * starts SystemPermissionDetailsActivity with a type string that its initData switches on. A
 * separate view opens the system app-details page for this package.
 */
package com.talberel.settingcomponet

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talberel.base.BaseActivity
import com.talberel.ui.title.CommonTitle

class SystemPermissionSettingsActivity : BaseActivity(), CommonTitle.OnTitleClickListener {

  /**
   * Index 0 finishes the activity; every other index does nothing.
   */
  override fun onCommonTitleClick(known: Int) {
    when (known) {
      0 -> finish()
    }
  }

  override fun setContentView() {
    setContentView(R.layout.activity_system_permission_settings)
  }

  override fun initView() {

  }

  /**
   * A row is hidden only when the check returns PERMISSION_DENIED; any other result leaves it
   * visible.
   */
  override fun initData() {
    //当有对应权限时展示对应根布局
    findViewById<TextView>(R.id.tx_camera).visibility = if (ContextCompat.checkSelfPermission(
        this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
    ) View.GONE else View.VISIBLE
    // Storage visibility depends solely on READ_EXTERNAL_STORAGE.
    findViewById<TextView>(R.id.tx_storage).visibility = if (ContextCompat.checkSelfPermission(
        this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
    ) View.GONE else View.VISIBLE
    // Only ACCESS_FINE_LOCATION is checked, so a grant of coarse location alone leaves this row
    // hidden.
    findViewById<TextView>(R.id.tx_location_information).visibility = if (ContextCompat.checkSelfPermission(
        this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
    ) View.GONE else View.VISIBLE
    findViewById<TextView>(R.id.tx_microphone).visibility = if (ContextCompat.checkSelfPermission(
        this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED
    ) View.GONE else View.VISIBLE
    // The overlay permission is not a runtime permission, so checkSelfPermission is not used here.
    findViewById<TextView>(R.id.tx_floating_window).visibility =
      if (!hasOverlayPermission(this)) View.GONE else View.VISIBLE

  }

  /**
   * Returns true when the app may draw over other apps, choosing one of three methods by API
   * level.
   */
  private fun hasOverlayPermission(context: Context): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

      //使用反射，API < Marshmallow 时调用checkOp
      try {
        val contextClass = Class.forName("android.content.Context")
        val fieldAppOpsService = contextClass.getDeclaredField("APP_OPS_SERVICE")
        fieldAppOpsService.isAccessible = true
        // APP_OPS_SERVICE is static, so the receiver passed to the field getter is ignored; a
        // non-String value returns false.
        val str = fieldAppOpsService[contextClass] as? String ?: return false
        val objectAppOpsManager = contextClass.getMethod("getSystemService", String::class.java)
          .invoke(context, str)
        val classOpManager = Class.forName("android.app.AppOpsManager")
        val fieldOp = classOpManager.getDeclaredField("MODE_ALLOWED")
        fieldOp.isAccessible = true
        val methodCheckInt =
          classOpManager.getMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
        // 24 is the hidden op code for the system alert window
        val ret = methodCheckInt.invoke(
          objectAppOpsManager,
          24,
          Binder.getCallingUid(),
          context.packageName
        ) as Int
        // Granted only when checkOp returns the MODE_ALLOWED value read from the same class; any
        // reflection or invocation failure is caught and returns false.
        return ret == fieldOp.getInt(classOpManager)
      } catch (e: java.lang.Exception) {
        return false
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
      val mode = appOpsManager.checkOpNoThrow(
        "android:system_alert_window",
        Process.myUid(),
        context.packageName
      )
      // Both MODE_ALLOWED and MODE_IGNORED count as granted here; MODE_ERRORED or MODE_DEFAULT
      // return false.
      return (mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_IGNORED)
    } else {
      // This branch is reached only for API levels from M up to, but not including, O.
      return Settings.canDrawOverlays(context)
    }
  }

  override fun initListener() {
    findViewById<CommonTitle>(R.id.tx_system_permission_settings).setOnTitleClickListener(this)
    findViewById<TextView>(R.id.tx_camera).setOnClickListener {
      //相机
      openPermissionDetails("TYPE_CAMERA")
    }
    findViewById<TextView>(R.id.tx_storage).setOnClickListener {
      //存储
      openPermissionDetails("TYPE_STORAGE")
    }
    findViewById<TextView>(R.id.tx_location_information).setOnClickListener {
      //定位
      openPermissionDetails("TYPE_LOCATION")
    }
    findViewById<TextView>(R.id.tx_microphone).setOnClickListener {
      //麦克风
      openPermissionDetails("TYPE_MICROPHONE")
    }
    findViewById<TextView>(R.id.tx_floating_window).setOnClickListener {
      //悬浮窗
      openPermissionDetails("TYPE_FLOATING")
    }

    // message2 is the only view that leaves the app, going to its system settings page rather than
    // to the detail screen.
    findViewById<TextView>(R.id.message2).setOnClickListener {
      openAppDetailsSettings()
    }
  }

  /**
   * 跳转系统应用详情页
   */
  private fun openAppDetailsSettings() {
    // The data URI takes the form "package:" followed by this app's package name, which the
    // details-settings action uses to pick the app; FLAG_ACTIVITY_NEW_TASK starts it in a separate
    // task.
    val intent = Intent().apply {
      this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      this.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
      this.data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
  }

  /**
   * The type must be one of the five strings matched in SystemPermissionDetailsActivity.initData,
   * or that screen reveals no section.
   */
  private fun openPermissionDetails(type: String) {
    val intent = Intent(this, SystemPermissionDetailsActivity::class.java)
    intent.putExtra(
      "SYSTEM_PERMISSION_TYPE",
      type
    )
    startActivity(intent)
  }
}
