/*
 * Shows the dialog_album layout with three actions and reports the choice through an optional
 * listener. Each of the two choices closes the dialog before calling the listener, and cancel only
 * closes it. With no listener set, every tap just closes the dialog.
 */
package com.talberel.intelligentsearchcomponent.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talberel.intelligentsearchcomponent.R

/**
 * Chooses where a face photo comes from: the camera or the album.
 */
class AlbumDialog : DialogFragment() {
    interface OnAlbumSelectListener {
        fun onCameraClick()
        fun onAlbumClick()
    }

    private var listener: OnAlbumSelectListener? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun setOnAlbumSelectListener(listener: OnAlbumSelectListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_album, container, false)
        // Dismissed first, so the dialog is already closing when the listener opens the camera or
        // the album.
        view.findViewById<View>(R.id.tv_album_camera).setOnClickListener {
            dismiss()
            listener?.onCameraClick()
        }
        view.findViewById<View>(R.id.tv_album_pick).setOnClickListener {
            dismiss()
            listener?.onAlbumClick()
        }
        view.findViewById<View>(R.id.tv_album_cancel).setOnClickListener { dismiss() }
        return view
    }
}
