/*
 * A bottom-sheet dialog fragment that lets the user pick a map, either from a small fixed list of
 * GIS map types or from grating maps fetched in the background. Both kinds are wrapped as
 * GratingCover objects and kept in gisItems and gratingItems. One of these lists is copied into
 * displayedItems, which the grid adapter reads directly, so each tab switch rebuilds
 * displayedItems and then notifies the adapter. A selection goes to the MapTypeCallback passed to
 * the constructor. Outside code can push grating list changes through the add, remove, update and
 * map-switch methods, which refresh the grid only while the fragment is attached.
 */
package com.android.dahua.map.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.CoroutineContext
import com.android.business.emap.EMapMoudleImpl
import com.android.business.entity.emap.GratingMap
import com.android.dahua.map.R
import com.bumptech.glide.Glide
import com.talberel.base.BaseDialogFragment
import com.talberel.base.business.BusinessException
import com.talberel.ui.dialog.CommonDialog
import app.grating.GratingCover
import app.permission.util.PermissionUtils
import asyncbuilder.AsyncBuilder
import image.ImageUrlHelper
import mapevent.MapSwitchEvent
import cache.MapFileCache
import mapui.GridSpacingDecoration
import mapui.MapTypeCallback
import mapmanager.MapManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@SuppressLint("ValidFragment")
internal class SideMapMenuFragment : BaseDialogFragment, CoroutineScope {

    /**
     * The cover the user last picked. An id of 0 marks a grating cover, because every grating
     * cover is built with id 0.
     */
    private var selectedItem: GratingCover? = null
    /**
     * Once set, reopening the grating tab reuses gratingItems instead of fetching again. Only the
     * refresh dialog clears it.
     */
    private var gratingLoaded = false
    private var callBack: MapTypeCallback? = null
    /**
     * Set in onCreateView from MapManager.hasGrating(). It decides which tab opens first, whether
     * the GIS argument is read, and whether the first grating map is auto-selected.
     */
    private var gisOnly = false

    private var gisTypeText: TextView? = null
    private var gratingTypeText: TextView? = null
    private var typeLayout: LinearLayout? = null
    private var gratingRefreshText: TextView? = null

    private var childAdapter: MapChildAdapter? = null

    /**
     * Kept from onCreateDialog so that onStart can size and place its window.
     */
    private var dialog: Dialog? = null

    /**
     * The getter reads scope on each access, so it works even though scope is declared below it.
     * Cancelling this fragment as a scope cancels the MainScope.
     */
    override val coroutineContext: CoroutineContext
        get() = this.scope.coroutineContext

    private val scope: CoroutineScope = MainScope()
    private val displayedItems = ArrayList<GratingCover>()
    private val gisItems = ArrayList<GratingCover>()
    private val gratingItems = ArrayList<GratingCover>()

    /**
     * callBack is set only through this constructor. The no-argument constructor leaves it null,
     * and the later callBack!! calls would then throw.
     */
    constructor(callBack: MapTypeCallback) : this() {
        this.callBack = callBack
    }

    /**
     * 显示刷新栅格地图弹窗
     */
    private fun showRefreshDialog() {
        CommonDialog().apply {
            this.isCancelable = false
        }.setMessage(getString(R.string.map_grating_reload))
            .setPositiveButton(R.string.common_sure) {
                // Both the local flag and the manager flag are reset, so loadGratingItems skips
                // its cached branch and the loader is asked for a full reload. Passing true makes
                // the callback fire once the data arrives.
                this@SideMapMenuFragment.gratingLoaded = false
                MapManager.getInstance().setGratingLoaded(false)
                this@SideMapMenuFragment.loadGratingItems(true)
            }
            .setNegativeButton(R.string.common_cancel, CancelClickListener)!!
            .show(fragmentManager!!, "GratingMapConfirmDialog")
    }

    /**
     * 加载栅格地图
     */
    private fun loadGratingItems(notifyCallBack: Boolean) {
        // Cached path: the grid is refilled from gratingItems with no network call and no
        // callback.
        if (gratingLoaded) {
            displayedItems.clear()
            displayedItems.addAll(gratingItems)
            childAdapter!!.notifyDataSetChanged()
            return
        }
        // The progress dialog is dismissed on both success and error. On error the lists and the
        // grid stay as they were.
        this.baseUiProxy.showProgressDialog()
        AsyncBuilder.getTask(GratingMapLoader())
                .execute(this, 2, object : AsyncBuilder.ResultListener<List<GratingMap>?> {
                    override fun onError(e: BusinessException) {
                        this@SideMapMenuFragment.baseUiProxy.dismissProgressDialog()
                    }

                    override fun onSuccess(gratingMaps: List<GratingMap>?) {
                        this@SideMapMenuFragment.baseUiProxy.dismissProgressDialog()
                        this@SideMapMenuFragment.gratingLoaded = true
                        // This is captured before clearing, so it tells a reload apart from a
                        // first load. On a reload the previous selection is checked again by
                        // matching map id. On a first load with gisOnly set, the first map is
                        // selected automatically.
                        val hasItem = gratingItems.size > 0
                        gratingItems.clear()
                        // A null result from the loader throws here. Each GratingMap becomes a
                        // cover with id 0, which the other methods use to recognise grating
                        // entries.
                        val covers: List<GratingCover> = gratingMaps!!.map {
                            GratingCover(0, it.name, it.path, it.smallCover, it)
                        }
                        covers.forEach {
                            gratingItems.add(it)
                        }
                        displayedItems.clear()
                        displayedItems.addAll(gratingItems)
                        if (hasItem) {
                            selectedItem?.apply {
                                this.gratingMap?.also { map ->
                                    for (item in gratingItems) {
                                        val sItemMap = item.gratingMap ?: continue
                                        if (TextUtils.equals(sItemMap.id, map.id)) {
                                            item.checked = true
                                            break
                                        }
                                    }
                                }
                            }
                        } else {
                            if (gisOnly && displayedItems.size > 0) {
                                displayedItems[0].checked = true
                                selectedItem = displayedItems[0]
                            }

                        }
                        childAdapter!!.notifyDataSetChanged()
                        if (notifyCallBack) {
                            // Reached only from the refresh dialog, because showGratingSelection
                            // passes false.
                            callBack!!.onGratingLoaded()
                        }
                    }
                })

    }

    /**
     * 显示GIS内容
     */
    private fun showGisItems() {
        displayedItems.clear()
        displayedItems.addAll(gisItems)
        // This assumes gisItems has at least one entry. The first GIS item becomes the selection
        // without being checked or reported to the callback.
        selectedItem = displayedItems[0]
        childAdapter!!.notifyDataSetChanged()
    }

    /**
     * 选择GIS
     */
    private fun showGisSelection() {
        gratingRefreshText!!.visibility = View.GONE
        gisTypeText!!.isSelected = true
        gratingTypeText!!.isSelected = false
        val checkSign = ContextCompat.getDrawable(context!!, R.drawable.icon_map_type_check_sign)
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // from its minimum size first. The same applies in showGratingSelection.
        checkSign?.setBounds(0, 0, checkSign.minimumWidth, checkSign.minimumHeight)
        gisTypeText!!.setCompoundDrawables(checkSign, null, null, null)
        gratingTypeText!!.setCompoundDrawables(null, null, null, null)
        this.showGisItems()
    }

    /**
     * 选择栅格地图
     */
    private fun showGratingSelection() {
        gratingRefreshText!!.visibility = View.VISIBLE
        gisTypeText!!.isSelected = false
        gratingTypeText!!.isSelected = true

        val drawable = ContextCompat.getDrawable(context!!, R.drawable.icon_map_type_check_sign)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        gisTypeText!!.setCompoundDrawables(null, null, null, null)
        gratingTypeText!!.setCompoundDrawables(drawable, null, null, null)
        // Loads or reuses the grating list without notifying the callback.
        loadGratingItems(false)
    }

    /**
     * 地图子项适配器
     */
    internal inner class MapChildAdapter(
            private var context: Context,
            private var items: List<GratingCover>?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * The check marks in the category not chosen are cleared first: picking a grating cover
         * clears the GIS checks, and picking a GIS cover clears the grating checks. Then only the
         * chosen position is checked in the current list, and the choice is reported to the
         * callback.
         */
        fun selectPosition(position: Int) {
            this@SideMapMenuFragment.selectedItem = items!![position]
            val chooseItem = selectedItem!!
            if (chooseItem.gratingMap != null) {
                clearGisSelection()
            } else {
                clearGratingSelection()
            }
            highlightPosition(position)
            callBack!!.onMapSelected(chooseItem)
        }

        private fun clearGisSelection() {
            for (item in gisItems) {
                item.checked = false
            }
        }

        private fun clearGratingSelection() {
            for (item in gratingItems) {
                item.checked = false
            }
        }

        private fun highlightPosition(position: Int) {
            for (index in items!!.indices) {
                // For example, with three items and position 1, the checked values become false,
                // true, false.
                items!![index].checked = position == index
            }
            notifyDataSetChanged()
        }

        inner class MapChildViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
            val coverImage = itemView.findViewById<ImageView>(R.id.img_map_cover)
            val nameText = itemView.findViewById<TextView>(R.id.tx_map_name)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as MapChildViewHolder
            // A GIS cover has no gratingMap. Id 1 gets its own icon, and every other id, including
            // the id 2 entry added in setupChildList, gets the alternative icon.
            if (items!![position].gratingMap == null) {
                viewHolder.coverImage.setImageResource(
                    if (items!![position].id == 1) {
                        R.drawable.icon_map_type_baidu
                    } else {
                        R.drawable.icon_map_type_google
                    }
                )
            } else {
                // Without a small cover, the full map image is used instead. A relative path such
                // as "maps/a.png" becomes "<mapServerAddress>/maps/a.png". The image is shown only
                // if MapFileCache already holds a file for that URL; otherwise a fallback icon is
                // shown.
                if (TextUtils.isEmpty(items!![position].gratingMap!!.smallCover)) {
                    var url = items!![position].gratingMap!!.path
                    if (!url.startsWith("http")) {
                        url = "${EMapMoudleImpl.getInstance().mapServerAddress}/${items!![position].gratingMap!!.path}"
                    }
                    val cacheFile = MapFileCache.getInstance().getFile(url)
                    if (cacheFile != null) {
                        Glide.with(context)
                                .load(cacheFile)
                                .into(viewHolder.coverImage)
                    } else {
                        viewHolder.coverImage.setImageResource(R.drawable.icon_map_type_tiandi)
                    }
                } else {
                    Glide.with(context)
                            .load(ImageUrlHelper.getImageUrl(items!![position].gratingMap!!.smallCover))
                            .placeholder(R.drawable.icon_map_type_tiandi)
                            .error(R.drawable.icon_map_type_tiandi)
                            .into(viewHolder.coverImage)
                }
            }
            viewHolder.nameText.text = items!![position].name
            // This throws if checked is null. The selected state drives the item's highlight.
            viewHolder.itemView.isSelected = items!![position].checked!!
            // The listener captures the position it was bound with. Every data change here calls
            // notifyDataSetChanged, which rebinds the items and refreshes the position.
            viewHolder.itemView.setOnClickListener {
                selectPosition(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The item is inflated without a parent, so layout params from the item layout's root
            // are not applied.
            return MapChildViewHolder(inflater.inflate(R.layout.item_child_map, null, false))
        }

    }

    constructor() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.map_bottom_dialog_style)
    }

    /**
     * Tapping outside the dialog or pressing back dismisses the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        dialog!!.also {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }

        return dialog as Dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_map_side_menu, null, false)
        gisTypeText = rootView.findViewById(R.id.tx_gis_map)
        gratingTypeText = rootView.findViewById(R.id.tx_grating_map)
        typeLayout = rootView.findViewById(R.id.layout_map_type)
        gratingRefreshText = rootView.findViewById(R.id.tx_grating_refresh)
        val recyclerChildView = rootView.findViewById<RecyclerView>(R.id.recycler_map_child)

        gisTypeText!!.setOnClickListener {
            showGisSelection()
        }
        gratingTypeText!!.setOnClickListener {
            showGratingSelection()
        }
        gratingRefreshText!!.setOnClickListener {
            showRefreshDialog()
        }

        // When grating maps are not supported, gisOnly is set and the grating tab opens first;
        // otherwise the GIS tab opens first. The list must be set up before either call, because
        // both of them use childAdapter.
        val isGratingSupported = MapManager.getInstance().hasGrating()

        gisOnly = !isGratingSupported

        setupChildList(recyclerChildView)
        if (gisOnly) {
            showGratingSelection()
        } else {
            showGisSelection()
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutine scope when the fragment is destroyed.
        cancel()


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 初始化子列表
     */
    fun setupChildList(recyclerView: RecyclerView) {
        // gisItems is cleared first, so calling this again does not add a duplicate entry.
        gisItems.clear()

        if (!PermissionUtils.isGoogleUsable()) {
            val googleText = getString(R.string.map_type_gis_google)
            gisItems.add(GratingCover(2, googleText, "", null))
        }

        if (!gisOnly) {
            // The GIS type is read from the arguments only when gisOnly is false. The arguments
            // must be present, or this throws. The GIS item whose id matches is pre-checked.
            val gisType = arguments!!.getInt("Key_Gis_Map_Type")
            gisItems.find {
                it.id == gisType
            }?.also {
                it.checked = true
            }
        }

        val layoutManager = GridLayoutManager(this.activity, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // The spacing is 10 dp rounded to pixels. For example, at density 3 it is 30 + 0.5 = 30.5,
        // which truncates to 30 px.
        val decoration = GridSpacingDecoration((10 * baseUiProxy.screenDensity + 0.5f).toInt(), true, false)
        recyclerView.addItemDecoration(decoration)
        recyclerView.layoutManager = layoutManager
        childAdapter = MapChildAdapter(context!!, displayedItems)
        recyclerView.adapter = childAdapter
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        window.attributes.windowAnimations = R.style.dialog_anim_translate
        val params = window.attributes
        params.width = baseUiProxy.screenWidth

        // The height is 4/9 of the screen, but never below 300 dp. For example, a height of 1800
        // at density 3 gives 800 < 900, so 900 px is used. A height of 2700 at density 2 gives
        // 1200, which is kept.
        if (baseUiProxy.screenHeight * 4 / 9 < baseUiProxy.screenDensity * 300) {
            params.height = (300 * baseUiProxy.screenDensity).toInt()
        } else {
            params.height = 4 * baseUiProxy.screenHeight / 9
        }
        window.attributes = params
    }

    fun onMapSwitched(evt: MapSwitchEvent?) {
        if (evt == null || evt.map == null) {
            return
        }

        // The counter reaches the index of the map that matches the event. If no id matches, it
        // ends on the last index, just as a match on the last item would. An empty list leaves it
        // at -1, and nothing is selected.
        var currentIndex = -1
        for (item in gratingItems) {
            currentIndex++
            if (item.gratingMap!!.id.equals(evt.map.id)) {
                break
            }
        }

        if (currentIndex > -1) {
            if (currentIndex < gratingItems.size - 1) {
                // This advances to the next map. For example, with three maps, a match at 1
                // selects 2, and a match at 2 wraps to 0. The index is applied to the adapter's
                // displayed list, and the choice is reported to the callback.
                currentIndex++
                childAdapter!!.selectPosition(currentIndex)
            } else if (currentIndex == gratingItems.size - 1) {
                //index end
                if (gratingItems.size > 0) {
                    childAdapter!!.selectPosition(0)
                }
            }
        }
    }

    fun addGratingItem(grating: GratingMap) {
        gratingItems.add(GratingCover(0, grating.name, grating.path, grating.smallCover, grating))
        // The displayed list is rebuilt only while a grating cover is selected (id 0), and it is
        // redrawn only while the fragment is attached.
        if (selectedItem!!.id == 0) {
            displayedItems.clear()
            displayedItems.addAll(gratingItems)
            if (isAdded) {
                childAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 移除栅格地图
     */
    fun removeGratingItem(grating: GratingMap) {
        // The list is scanned from the end, and only the last entry with a matching id is removed
        // before returning. A map that is not found leaves everything unchanged.
        for (index in gratingItems.indices.reversed()) {
            if (!TextUtils.equals(gratingItems[index].gratingMap!!.id, grating.id)) {
                continue
            }
            gratingItems.removeAt(index)
            if (selectedItem!!.id == 0) {
                displayedItems.clear()
                displayedItems.addAll(gratingItems)
                if (isAdded) {
                    childAdapter!!.notifyDataSetChanged()
                }
            }
            return
        }
    }

    fun updateGratingItem(grating: GratingMap) {
        for (index in gratingItems.indices.reversed()) {
            if (TextUtils.equals(gratingItems[index].gratingMap!!.id, grating.id)) {
                // The stored GratingMap and its cover are updated in place, including coverId
                // taken from the path. The grid is redrawn whichever tab is showing, as long as
                // the fragment is attached.
                gratingItems[index].gratingMap!!.path = grating.path
                gratingItems[index].gratingMap!!.smallCover = grating.smallCover
                gratingItems[index].gratingMap!!.name = grating.name
                gratingItems[index].name = grating.name
                gratingItems[index].coverId = grating.path
                if (isAdded) {
                    childAdapter!!.notifyDataSetChanged()
                }
                return
            }
        }
    }
}
