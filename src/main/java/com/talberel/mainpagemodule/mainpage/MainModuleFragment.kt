/*
 * Shows module shortcuts in a paged, draggable grid with one dot indicator per page, and opens the
 * matching menu screen when an entry is tapped. initData creates the presenter and the adapter
 * over the shared items list, then starts loading. The presenter answers through onItemsLoaded,
 * which refills items with the loaded entries plus those parsed from a bundled JSON asset,
 * rebuilds the dots and switches between the grid and the empty layout. Page changes re-highlight
 * the dots, drags reorder entries in the adapter, and a tap looks up the entry's menuId in the
 * checked menu list before launching it.
 */
package com.talberel.mainpagemodule.mainpage

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import com.talberel.base.BaseFragment
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.ability.MainPageComponentAbilityIndex
import com.talberel.mainpagemodule.widget.DraggableGridViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braranix.entity.MenuNavActionBean
import com.braranix.entity.MenuNavBean
import com.braranix.entity.MenuNavIconBean
import component.ItemLoadPresenter
import component.MainPageComponentManager
import model.ModuleItem
import adapter.ModulePagerAdapter
import model.ConfigItem
import model.SoaInfo
import kotlinx.android.synthetic.main.fragment_main_module.*
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class MainModuleFragment : BaseFragment(), BaseRecyclerAdapter.OnRecyclerItemClickListener, ItemLoadPresenter.ItemLoadListener {

    /**
     * Target activity for entries built from the JSON asset; it is resolved by name with
     * Class.forName, so a missing class throws ClassNotFoundException.
     */
    private val trendActivityClassName = "com.talberel.dhwebappcomponent.activities.TrendWebActivity"

    /**
     * Backing list handed to the pager adapter; onItemsLoaded clears and refills it in place, then
     * notifies the adapter.
     */
    private val items = mutableListOf<ModuleItem>()

    /**
     * Holds one dot per page in page order, so index i matches page i in onPageSelected.
     */
    private val tipViews = mutableListOf<ImageView>()

    private lateinit var pagerAdapter: ModulePagerAdapter

    private lateinit var itemLoadPresenter: ItemLoadPresenter

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_main_module, container, false)
    }

    override fun initData() {
        viewpager_module.setRowCount(1)
        itemLoadPresenter = ItemLoadPresenter(requireContext(), this)
        pagerAdapter = ModulePagerAdapter(context, items)
        viewpager_module.setAdapter(pagerAdapter)
        // Called last because its result arrives in onItemsLoaded, which needs pagerAdapter to be
        // initialised already.
        itemLoadPresenter.loadItems()
    }

    override fun initListener() {
        viewpager_module.setOnPageChangeListener(object : DraggableGridViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Highlights the dot of the selected page and resets the rest; with no dots the
                // range is empty and nothing changes.
                for (i in 0..tipViews.size - 1) {
                    tipViews[i].setImageResource(if (i == position) R.drawable.shape_main_tip_highlight else R.drawable.shape_main_tip_normal)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewpager_module.setOnItemClickListener(object : DraggableGridViewPager.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, id: Long) {
                // position indexes this.items, so it covers both the loaded entries and the JSON
                // entries.
                val menuId = items[position].menuId
                try {
                    val menuNavList: List<MenuNavBean> = MainPageComponentAbilityIndex.getCheckedMenuNavList()
                    // An entry whose menuId is absent from the checked menu list yields null, and
                    // the tap then does nothing.
                    val menuNavBean: MenuNavBean? = menuNavList.find { it.menuId == menuId }
                    menuNavBean?.run { MainPageComponentManager.startMenuActivity(requireContext(), menuNavBean.menuNavActionBean.intent, menuNavBean.menuId, baseUiProxy) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        viewpager_module.setOnItemLongClickListener(ItemLongClickListener())
        viewpager_module.setOnRearrangeListener(object : DraggableGridViewPager.OnRearrangeListener {
            override fun onRearrange(oldPosition: Int, newPosition: Int) {
                // Moves the entry by removing it and reinserting it at the new index, then
                // refreshes the whole grid.
                val item = pagerAdapter.getItem(oldPosition)
                pagerAdapter.removeItem(item)
                pagerAdapter.addItem(item, newPosition)
                pagerAdapter.notifyDataSetChanged()
            }
        })
        tx_module_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only reacts when hosted inside MainFragment, and then turns on the parent's
                // refreshing state.
                if (parentFragment is MainFragment) {
                    (parentFragment as? MainFragment)?.setScrollLayoutRefreshing(true)
                }
            }
        })
    }

    private class ItemLongClickListener : AdapterView.OnItemLongClickListener {
        override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
            // Returning false leaves the long press unconsumed.
            return false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requires initData to have run, because itemLoadPresenter is lateinit.
        itemLoadPresenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRecyclerItemClick(position: Int, index: Int) {

    }

    /**
     * Subclassing TypeToken keeps the generic type ArrayList<ConfigItem> at runtime, so Gson can
     * build typed elements.
     */
    private class MenuItemListToken : TypeToken<ArrayList<ConfigItem>>()

    /**
     * Wraps a web-app entry in a ModuleItem whose menu bean carries an intent for the trend
     * activity, with the SoaInfo attached under "soa_info".
     */
    private fun buildMenuNavItem(id: String, name: String, ip: String, port: String, type: Int, accessUrl: String, category: String): ModuleItem {
        val menuNavIconBean = MenuNavIconBean(name)
        val intent = Intent(this.context, Class.forName(trendActivityClassName))
        val soaInfo: SoaInfo = SoaInfo()
        soaInfo.platform = "DSSAgile"
        soaInfo.ip = ip
        soaInfo.name = name
        soaInfo.port = port
        soaInfo.type = SoaInfo.of(type)
        soaInfo.url = accessUrl
        intent.putExtra("soa_info", soaInfo)
        val menuNavActionBean = MenuNavActionBean(intent)
        return ModuleItem(0, name, category, id, MenuNavBean(1044993, 1, id, 0, menuNavIconBean, menuNavActionBean, parentId = 1044992, isChecked = false, capability = "base", category = category))
    }

    private fun loadConfigItems(): List<ModuleItem> {
        val items = mutableListOf<ModuleItem>()
        try {
            val inputStream = activity?.assets?.open("MCCS-H5-Config.json")
            val inputStreamReader = InputStreamReader(inputStream)
            val reader = BufferedReader(inputStreamReader)
            var line = ""
            val result = StringBuffer()
            // use closes the reader after the loop, also on an exception; lines are joined without
            // separators, which is enough for JSON.
            reader.use { r ->
                while ((r.readLine()?.also { line = it }) != null) {
                    result.append(line)
                }
            }
            // Only IOException is caught below, so an asset that cannot be read yields an empty
            // list.
            val configItemList: List<ConfigItem> = Gson().fromJson(result.toString(), MenuItemListToken().type)
            configItemList.forEach {
                // Every config entry gets an empty ip and port and the web-app type; its id is the
                // current time in milliseconds.
                items.add(buildMenuNavItem(System.currentTimeMillis().toString(), it.name, "", "", SoaInfo.Type.kWebApp.ordinal, it.accessUrl, it.category))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return items
    }

    private fun createTipView(id: Int): ImageView {
        val tipView = ImageView(context)
        // Size and side margins are 8 density-independent units; for example, a screen density of
        // 3 gives a 24 px dot with 24 px margins.
        val layoutParams = LinearLayout.LayoutParams((8 * baseUiProxy.screenDensity).toInt(), (8 * baseUiProxy.screenDensity).toInt())
        layoutParams.setMargins((8 * baseUiProxy.screenDensity).toInt(), 0, (8 * baseUiProxy.screenDensity).toInt(), 0)
        tipView.layoutParams = layoutParams
        // Only the first page's dot starts highlighted.
        tipView.setImageResource(if (id == 0) R.drawable.shape_main_tip_highlight else R.drawable.shape_main_tip_normal)
        tipView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Registered in tipViews so that onPageSelected can restyle it later.
        tipViews.add(tipView)
        return tipView
    }

    private fun setContentVisible(visible: Boolean) {
        viewpager_module.visibility = if (visible) View.VISIBLE else View.GONE
        // Dots show only when content is visible and there is more than one page.
        container_module_tips.visibility = if (visible && tipViews.size > 1) View.VISIBLE else View.GONE
        layout_empty.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Inside this method, `items` is the parameter. Only this.items also contains the config
     * entries, so the manager calls use the loaded items alone, while the page count uses this.items.
     */
    override fun onItemsLoaded(items: List<ModuleItem>) {
        this.items.clear()
        tipViews.clear()
        this.items.addAll(items)
        this.items.addAll(loadConfigItems())
        MainPageComponentManager.getInstance().setModuleItems(items)
        // Persists the presenter's full item set, not the list shown here.
        MainPageComponentManager.getInstance().saveModuleItems(context, itemLoadPresenter.allItems())

        // four items per page
        var fragments = (this.items.size) / 4
        if (this.items.size % 4 > 0) {
            fragments += 1
        }
        container_module_tips.visibility = if (fragments > 1) View.VISIBLE else View.GONE
        for (i in 0 until fragments) {
            container_module_tips.addView(createTipView(i))
        }
        // An empty list hides the grid and dots and shows the empty layout; the adapter is then
        // not notified.
        if (this.items.isEmpty()) {
            setContentVisible(false)
        } else {
            setContentVisible(true)
            pagerAdapter.notifyDataSetChanged()
        }
    }
}
