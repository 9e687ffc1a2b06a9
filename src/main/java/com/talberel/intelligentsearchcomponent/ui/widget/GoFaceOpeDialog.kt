package com.talberel.intelligentsearchcomponent.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talberel.intelligentsearchcomponent.R

/**
 * Offered after a face snapshot: register the face, search the repositories, search the
 * snapshots, or close. The listener gets the id of the view tapped.
 */
class GoFaceOpeDialog : DialogFragment() {
    fun interface OnItemClickListener {
        fun onItemClick(viewId: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_go_face_ope, container, false)
        for (id in intArrayOf(R.id.iv_close, R.id.tv_register_face, R.id.tv_db_face, R.id.tv_db_snap)) {
            view.findViewById<View>(id).setOnClickListener { listener?.onItemClick(it.id) }
        }
        return view
    }
}
