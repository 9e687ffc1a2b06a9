/*
 * Shows a face-capture precautions screen whose enter button opens an AlbumDialog offering camera
 * or album, each behind a runtime permission request. A camera capture is returned at once, while
 * an album pick is first sent to CropActivity. Whichever path succeeds, the final image Uri goes
 * back to the caller as the string extra "key_image_url" with RESULT_OK, and the activity
 * finishes. Request codes tie the steps together: 1001 is the album pick, 1002 the camera, 1003
 * the crop.
 */
package com.talberel.intelligentsearchcomponent.ui.face.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import com.talberel.base.BaseActivity
import com.talberel.huadesign.button.HDButton
import com.talberel.intelligentsearchcomponent.R
import com.talberel.intelligentsearchcomponent.ui.widget.AlbumDialog
import com.talberel.ui.title.CommonTitle

import app.permission.util.PermissionUtils

import permission.PermissionRequest

import permissionconfig.PermissionConstants

class FacePrecautionsActivity : BaseActivity() {

    /**
     * Built in initData and read with !! by the enter button, so initData must run before the
     * button can be clicked.
     */
    private var albumDialog: AlbumDialog? = null

    override fun setContentView() {
        setContentView(R.layout.activity_face_precautions)
    }

    override fun initView() {
    }

    override fun initData() {
        albumDialog = AlbumDialog().also {
            it.setOnAlbumSelectListener(object : AlbumDialog.OnAlbumSelectListener {
                override fun onCameraClick() {
                    // The camera opens only once permission is granted; a denial or a plain result
                    // does nothing.
                    PermissionRequest(object : PermissionRequest.PermissionCallback {
                        override fun onGranted() {
                            openCamera()
                        }

                        override fun onDenied() {
                        }

                        override fun onRequestResult(granted: Boolean) {
                        }
                    }).request(this@FacePrecautionsActivity, PermissionUtils.getInstance(), PermissionConstants.CAMERA, getString(R.string.common_function_camera))
                }

                override fun onAlbumClick() {
                    // Same pattern for storage: the album opens only on grant.
                    PermissionRequest(object : PermissionRequest.PermissionCallback {
                        override fun onGranted() {
                            pickImage()
                        }

                        override fun onDenied() {
                        }

                        override fun onRequestResult(granted: Boolean) {
                        }
                    }).request(
                        this@FacePrecautionsActivity,
                        PermissionUtils.getInstance(),
                        PermissionConstants.STORAGE,
                        getString(R.string.common_function_storage)
                    )
                }
            })
        }
    }

    override fun initListener() {
        findViewById<HDButton>(R.id.bt_to_enter).setOnClickListener {
            // Skips the show when the dialog is already added or showing, so quick repeated taps
            // cannot add the fragment twice.
            if (!albumDialog!!.isAdded && !albumDialog!!.isShowing) {
                albumDialog!!.show(supportFragmentManager, albumDialog!!.tag)
            }
        }
        findViewById<CommonTitle>(R.id.common_title).setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(clickType: Int) {
                // Only click type 0 finishes the activity; every other type is ignored.
                if (clickType == 0) {
                    finish()
                }
            }
        })
    }

    private fun pickImage() {
        openAlbum()
    }

    private fun openCamera() {
        val intent = Intent(this, VideoCaptureActivity::class.java)
        // Passes the extra set to false to the capture activity; its result arrives as request
        // 1002.
        intent.putExtra("CAMERA_SHOW_ALBUM", false)
        startActivityForResult(intent, 1002)
    }

    private fun openAlbum() {
        // Lets the user pick any image from external media; the chosen Uri arrives as request
        // 1001.
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored and the activity stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null && data.data != null) {
                    val uri = data.data
                    val intent = Intent(this, CropActivity::class.java)
                    val bundle = Bundle()
                    // The picked Uri goes to CropActivity under "image_uri"; the cropped result
                    // arrives as request 1003.
                    bundle.putParcelable("image_uri", uri)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 1003)
                }
            } else if (requestCode == 1002) {
                // With no Uri in the result, nothing is returned and the screen stays open.
                if (data != null && data.data != null) {
                    val uri = data.data
                    val intent = Intent()
                    intent.putExtra("key_image_url", uri.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else if (requestCode == 1003) {
                // The cropped image's Uri is returned to the caller in the same way as a camera
                // capture.
                if (data != null && data.data != null) {
                    val uri = data.data
                    val intent = Intent()
                    intent.putExtra("key_image_url", uri.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
