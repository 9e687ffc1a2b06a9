/*
 * Builds a full-width popup that shows the scenes from SceneManager in a two-column grid and
 * reports a tapped scene to the caller. The init block inflates the popup layout and sets a
 * SceneAdapter over the scene list. It makes the window focusable and outside-touchable, so a tap
 * outside the popup or on its root view closes it. SceneAdapter binds each Scene's icon, name and
 * selected flag into a SceneViewHolder. It then passes the scene and this popup to
 * OnSceneSelectListener, which is left to decide whether to dismiss.
 */
package com.talberel.framecomponent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talberel.base.BasePopwindow
import scene.manager.Scene
import scene.manager.SceneManager

class ScenePopupWindow(context: Context, listener: OnSceneSelectListener) : BasePopwindow(context) {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_scenes, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_scenes)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.setHasFixedSize(true)
        val adapter = SceneAdapter(SceneManager.getScenes(context), listener)
        recyclerView.adapter = adapter
        setBackgroundDrawable(null)
        contentView = view
        setAdjustStatusBar(true)
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Item views handle their own clicks, so only taps on the root view outside the items
        // reach this listener and dismiss the popup.
        view.setOnClickListener { dismiss() }
    }

    /**
     * 场景选择的监听器
     */
    interface OnSceneSelectListener {
        fun onSceneSelected(scene: Scene, popupWindow: PopupWindow)
    }

    /**
     * 保存ItemView的视图控件
     */
    class SceneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if item_scene lacks either view id.
         */
        val imageView: ImageView = view.findViewById<ImageView>(R.id.iv_scene)!!
        val titleView: TextView = view.findViewById<TextView>(R.id.tv_scene_title)!!
    }

    /**
     * 场景数据适配器
     */
    inner class SceneAdapter(private val dataList: List<Scene>, private val selectListener: OnSceneSelectListener) :
        RecyclerView.Adapter<SceneViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): SceneViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scene, parent, false)
            return SceneViewHolder(view)
        }

        override fun onBindViewHolder(holder: SceneViewHolder, i: Int) {
            val scene = dataList[i]
            holder.imageView.setImageResource(scene.icon)
            // The image and the title both follow scene.isSelected, so state-based drawables and
            // colors mark the selected scene.
            holder.imageView.isSelected = scene.isSelected
            holder.titleView.setText(scene.name)
            holder.titleView.isSelected = scene.isSelected
            // The listener is set again on every bind, so a recycled holder reports the scene at
            // its current position.
            holder.itemView.setOnClickListener { selectListener.onSceneSelected(scene, this@ScenePopupWindow) }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }
}
