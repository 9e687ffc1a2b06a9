/*
 * A dialog that lists the widgets MainPageComponentManager reports as unavailable. Tapping one
 * adds it to the home page through addHomeWidget, reports it to the RemoveListener, and drops it
 * from the list. The dialog closes once no widgets remain. The manager's list is copied in
 * onCreate into unAvailableWidgets, which the adapter reads directly for its count, view type and
 * binding. onStart places the window at the bottom at full screen width and two-thirds of the
 * screen height. While the list is empty, the adapter shows a single empty-state row.
 */
package com.talberel.mainpagemodule.mainpage

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.GlideCacheStrategy
import com.bumptech.glide.Glide
import com.talberel.base.BaseDialogFragment
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.mainpagemodule.R
import component.MainPageComponentManager
import model.HomeWidget

class WidgetRepositoryDialog : BaseDialogFragment() {
    /**
     * A local copy, mutated by the item click handlers.
     */
    private val unAvailableWidgets = ArrayList<HomeWidget>()

    private var recyclerView: RecyclerView? = null
    private var adapter: WidgetAdapter? = null

    private var mDialog: Dialog? = null

    /**
     * A tap dereferences this with !!, so it has to be set before the user taps an item.
     */
    private var removeListener: RemoveListener? = null

    interface RemoveListener {
        fun onWidgetRemoved(widget: HomeWidget?)
    }

    fun setOnRemoveListener(callback: RemoveListener) {
        removeListener = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottom_dialog_style)
        // Clearing first keeps a repeated onCreate from duplicating entries.
        unAvailableWidgets.clear()
        unAvailableWidgets.addAll(MainPageComponentManager.getInstance().getUnAvailableWidgets())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            inflater.inflate(R.layout.dialog_main_widget_repository, container, false)

        recyclerView = rootView.findViewById(R.id.recycler_widgets_repository)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        adapter = WidgetAdapter(context)
        recyclerView!!.adapter = adapter

        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        mDialog = dialog
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // mDialog is assigned in onCreateDialog, which runs before onStart.
        val window = mDialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        window.attributes.windowAnimations = R.style.dialog_anim_translate
        val lp = window.attributes
        window.setBackgroundDrawableResource(R.drawable.shape_common_bottom_dialog_bg)
        lp.width = baseUiProxy.getScreenWidth()
        // Sets the height to two-thirds of the screen. For example, a 1920 px tall screen gives
        // 1280 px.
        lp.height = baseUiProxy.getScreenHeight() * 2 / 3
        window.attributes = lp
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class WidgetAdapter(context: Context?) : BaseRecyclerAdapter(context) {
        override fun onCreateGeneralHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Type 1 is used for real widgets. Type 0 is used only for the single empty
            // placeholder row.
            return if (viewType == 1) {
                val itemView: View =
                    mInflater.inflate(R.layout.item_custom_widget, parent, false)
                RemovableWidgetHolder(itemView)
            } else {
                // 返回空的ViewHolder
                val itemView: View =
                    mInflater.inflate(R.layout.item_main_widget_repository_empty, parent, false)
                EmptyWidgetHolder(itemView)
            }
        }

        override fun onBindGeneralHolder(holder: BaseViewHolder, position: Int) {
            // Empty-state holders need no binding.
            if (holder is RemovableWidgetHolder) {
                Glide.with(mContext).load(unAvailableWidgets[position].coverUrl)
                    .diskCacheStrategy(GlideCacheStrategy.COVER_STRATEGY)
                    .into(holder.coverImage)

                // The remove icon is hidden, and the whole row acts as the tap target.
                holder.removeButton.visibility = View.GONE
                holder.itemView.startAnimation(MainPageComponentManager.getItemAnimation())
                // The position is captured at bind time. The range-changed notification below
                // rebinds the later rows, so their listeners pick up the shifted positions.
                holder.itemView.setOnClickListener {
                    MainPageComponentManager.getInstance()
                        .addHomeWidget(unAvailableWidgets[position])
                    removeListener!!.onWidgetRemoved(unAvailableWidgets[position])
                    unAvailableWidgets.removeAt(position)
                    notifyItemRemoved(position)
                    // For example, with 5 widgets, tapping position 1 leaves 4, and the count is 1
                    // + 4 − 1 = 4, which covers positions 1 to 4.
                    notifyItemRangeChanged(
                        position,
                        1 + unAvailableWidgets.size - position
                    )

                    //如果所有的都添加了的话那么要关闭弹窗
                    if (unAvailableWidgets.size == 0) {
                        this@WidgetRepositoryDialog.dismiss()
                    }
                }
            }
        }

        /**
         * Every row gets the same type, chosen only by whether the list is empty.
         */
        override fun getItemViewType(position: Int): Int {
            //如果数据不为空就返回有效的item
            return if (unAvailableWidgets.size > 0) 1 else 0
        }

        /**
         * For example, 0 widgets gives 1 placeholder row, and 3 widgets give 3 rows.
         */
        override fun getItemCount(): Int {
            // 如果为空还是需要显示一个空的列表给用户的,虽然两个都是空的
            return unAvailableWidgets.size.takeIf { it != 0 } ?: 1
        }


        inner class EmptyWidgetHolder(itemView: View) : BaseViewHolder(itemView)

        inner class RemovableWidgetHolder(itemView: View) : BaseViewHolder(itemView) {
            /**
             * Both views are looked up once, when the holder is created.
             */
            val removeButton: ImageView = findViewById(R.id.img_widget_remove) as ImageView
            val coverImage: ImageView = findViewById(R.id.img_widget_cover) as ImageView
        }
    }
}
