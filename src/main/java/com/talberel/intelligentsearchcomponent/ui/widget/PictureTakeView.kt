/*
 * Shows one square photo slot with a take-picture prompt and, once a picture is set while
 * editable, delete and retake buttons. Clicks go to a PictureTakeCallback: take and retake both
 * ask the host for a new picture, while delete clears the view first and then notifies. The host
 * returns the result through setPicture, which downloads http addresses (with a token when one is
 * available) or loads local paths directly, and records the result in pictureUrl.
 * setOnPictureTakeCallback must be called before any button is clicked.
 */
package com.talberel.intelligentsearchcomponent.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.business.common.CommonModuleProxy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talberel.base.business.BusinessException
import com.talberel.intelligentsearchcomponent.R
import image.TokenUrl
import app.permission.util.DensityUtils
import java.io.File

class PictureTakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val takePicView: TextView
    private val retakeView: ImageView
    private val deleteView: ImageView
    private val facePhotoView: ImageView
    /**
     * Set only by setOnPictureTakeCallback; onClick reads it unchecked, so a click before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: PictureTakeCallback
    /**
     * Empty means no picture. A local picture stores the given path; an http picture stores the
     * downloaded file's path once the download finishes.
     */
    var pictureUrl: String = ""
        private set
    /**
     * Starts false, so delete and retake stay hidden until setEditable(true).
     */
    private var editable = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_picture_take_view, this)
        facePhotoView = findViewById(R.id.iv_face_photo)
        retakeView = findViewById(R.id.iv_photo_retake)
        deleteView = findViewById(R.id.iv_photo_delete)
        takePicView = findViewById(R.id.tv_take_pic)
        deleteView.setOnClickListener(this)
        retakeView.setOnClickListener(this)
        takePicView.setOnClickListener(this)
    }

    /**
     * Returns the view to its empty state: the prompt is visible and delete and retake are hidden.
     */
    private fun resetPicture() {
        Glide.with(context).clear(facePhotoView)
        pictureUrl = ""
        takePicView.visibility = View.VISIBLE
        deleteView.visibility = View.GONE
        retakeView.visibility = View.GONE
    }

    /**
     * 带有登录令牌时，图片地址附带令牌
     */
    private fun buildImageRequest(url: String): GlideUrl {
        // The token is read on every request; a BusinessException leaves it null, so the plain URL
        // is used.
        var token: String? = null
        try {
            token = CommonModuleProxy.getInstance().environmentInfo.restToken
        } catch (e: BusinessException) {
            e.printStackTrace()
        }
        // With token T, a url u is also passed as u?token=T.
        return if (TextUtils.isEmpty(token)) GlideUrl(url) else TokenUrl(url, "$url?token=$token")
    }

    override fun onClick(v: View) {
        // Take and retake both only call takePicture; delete resets first, so remove() sees an
        // empty pictureUrl.
        if (v.id == R.id.tv_take_pic) {
            mCallback.takePicture()
        } else if (v.id == R.id.iv_photo_delete) {
            resetPicture()
            mCallback.remove()
        } else if (v.id == R.id.iv_photo_retake) {
            mCallback.takePicture()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height copies width, so the view is always square; under AT_MOST, as with wrap_content,
        // the side is 180dp whatever space is offered.
        var width = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = DensityUtils.dpToPx(context, 180)
        }
        setMeasuredDimension(width, width)
    }

    /**
     * 设置是否可编辑
     *
     * @param editable 是否可编辑
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        takePicView.isEnabled = editable
        // Disabling keeps the prompt's space with INVISIBLE and replaces the image with the
        // default face drawable.
        if (!editable) {
            takePicView.visibility = View.INVISIBLE
            Glide.with(context).load(R.drawable.icon_default_face)
                .into(facePhotoView)
        }
        // Delete and retake show only when editable and a picture is recorded.
        deleteView.visibility = if (editable && pictureUrl.isNotEmpty()) View.VISIBLE else View.GONE
        retakeView.visibility = if (editable && pictureUrl.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setOnPictureTakeCallback(callback: PictureTakeCallback) {
        this.mCallback = callback
    }

    /**
     * 设置图片，可为HTTP图片地址或者本地图片路径
     *
     * @param url 图片地址
     */
    fun setPicture(url: String) {
        // Empty input is ignored, so setPicture never clears the view; only delete does.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Any string starting with "http", https included, takes the download path.
        if (url.startsWith("http")) {
            Glide.with(context).downloadOnly().load(buildImageRequest(url)).into(
                object : CustomTarget<File>(Int.MIN_VALUE, Int.MIN_VALUE) {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        Glide.with(context).asBitmap().load(resource)
                            .into(facePhotoView)
                        // Updated only after the download finishes; until then pictureUrl keeps
                        // its previous value.
                        pictureUrl = resource.path
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } else {
            // Local paths are recorded at once, before the image has loaded.
            pictureUrl = url
            Glide.with(context).asBitmap()
                .diskCacheStrategy(
                    DiskCacheStrategy
                        .RESOURCE
                )
                .load(url)
                .into(facePhotoView)
        }
        // Buttons switch immediately, even while an http download is still running.
        takePicView.visibility = View.GONE
        if (editable) {
            deleteView.visibility = View.VISIBLE
            retakeView.visibility = View.VISIBLE
        }
    }

    /**
     * 人脸拍摄回调
     */
    interface PictureTakeCallback {
        fun takePicture()
        fun remove()
    }
}
