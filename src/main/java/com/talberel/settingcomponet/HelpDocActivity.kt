/*
 * Shows a list of help topics and, when one is tapped, replaces the list with a WebView that loads
 * the matching bundled HTML page. The tapped position indexes both the title list built in
 * initData and pageFiles, so the two lists must keep the same length and order. The docVisible
 * flag records which of the two panels is shown. Both the document title's back button and the
 * system back key use it to return to the list and blank the page. On destroy the WebView is
 * blanked, detached and destroyed.
 */
package com.talberel.settingcomponet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.LocaleUtils
import com.talberel.base.BaseActivity
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.ui.title.CommonTitle

/**
 * 帮助中心界面
 */
class HelpDocActivity : BaseActivity(), BaseRecyclerAdapter.OnRecyclerItemClickListener {

    /**
     * Localized topic titles, filled in initData and empty until then; titles[i] names the page at
     * pageFiles[i].
     */
    private var titles = listOf<String>()
    /**
     * Asset folder for the Chinese pages; onRecyclerItemClick swaps its /html/ segment for
     * /html_en/ in other locales.
     */
    private val baseUrl = "file:///android_asset/helpDoc/html/"
    /**
     * Page file names in list order: 22 entries, matching the 22 titles, indexed directly by the
     * clicked position.
     */
    private val pageFiles = listOf(
        "Home.html",
        "Live.html",
        "playback.html",
        "access.html",
        "video_intercom.html",
        "face_capture.html",
        "body_capture.html",
        "vehicle_capture.html",
        "person_archive.html",
        "vehicle_archive.html",
        "case_bank.html",
        "visitor_pass.html",
        "passenger_flow.html",
        "map.html",
        "message.html",
        "favorites.html",
        "maintenance_center.html",
        "me.html",
        "face_watch_list.html",
        "vehicle_watch_list.html",
        "alarm_host.html",
        "FAQ.html"
    )
    /**
     * True while the document panel is shown; onBackPressed uses it to choose between closing the
     * page and leaving the screen.
     */
    private var docVisible = false

    /**
     * 数据适配器
     */
    class HelpDocAdapter(context: Context?, tempTitleList: List<String>) : BaseRecyclerAdapter(context),
        View.OnClickListener {
        private val items = tempTitleList
        override fun onBindGeneralHolder(holder: BaseRecyclerAdapter.BaseViewHolder?, position: Int) {
            val helpViewHolder = holder as HelpViewHolder
            // The position is written to the tag on every bind, so a recycled row reports its
            // current position when clicked.
            helpViewHolder.itemView.tag = position
            helpViewHolder.getTitleView().text = items[position]
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseRecyclerAdapter.BaseViewHolder {
            val view = mInflater.inflate(R.layout.item_help_doc, parent, false)
            val holder = HelpViewHolder(view)
            // One shared listener is set when the holder is created; which row was clicked comes
            // from the tag, not from the holder.
            holder.itemView.setOnClickListener(this)
            return holder
        }

        override fun onClick(v: View?) {
            // Reads the tag written in onBindGeneralHolder; a view without an Int tag would fail
            // this cast.
            val position = v?.tag as Int
            // Forwards the position together with the recycler id held by the base adapter.
            mClickListener.onRecyclerItemClick(position, mBindRecyclerId)
        }
    }

    /**
     * 帮助中心列表条目
     */
    class HelpViewHolder(itemView: View?) : BaseRecyclerAdapter.BaseViewHolder(itemView) {
        private val titleView: TextView = itemView!!.findViewById(R.id.tv_abstract)

        fun getTitleView(): TextView {
            return titleView
        }
    }

    /**
     * Looks the WebView up by id on each call, so it only has an effect after the content view is
     * set; every step is skipped if the view is absent.
     */
    private fun HelpDocActivity.configureWebView() {
        val webSettings = findViewById<WebView?>(R.id.wv_help_doc)?.settings
        // Padding is in pixels; the initial scale of 100 is 100 percent.
        findViewById<WebView?>(R.id.wv_help_doc)?.setPadding(20, 10, 20, 0)
        findViewById<WebView?>(R.id.wv_help_doc)?.setInitialScale(100)
        webSettings?.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Text zoom is a percentage scaled by screen density: density 3.0 gives 180 and
            // density 2.0 gives 120.
            textZoom = (baseUiProxy.getScreenDensity() * 60).toInt()
        }
        // JavaScript is enabled above, so these named interfaces are removed from the page's
        // reach.
        findViewById<WebView?>(R.id.wv_help_doc)?.apply {
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibilityTraversal")
            removeJavascriptInterface("accessibility")
        }
    }

    /**
     * 界面数据初始化
     */
    override fun initData() {
        titles = listOf(
            getString(R.string.common_main_page),
            getString(R.string.play_preview_title),
            getString(R.string.play_back_title),
            getString(R.string.access_name),
            getString(R.string.video_talk_title),
            getString(R.string.intelligent_face_capture),
            getString(R.string.intelligent_human_detection),
            getString(R.string.intelligent_archives_vehicle_capture),
            getString(R.string.intelligent_archives_person),
            getString(R.string.intelligent_archives_vehicle),
            getString(R.string.intelligent_case_lib),
            getString(R.string.visitor_title),

            getString(R.string.passenger_flow_title),
            getString(R.string.map_title),
            getString(R.string.alarm_title),
            getString(R.string.favorite_title),
            getString(R.string.maintenance_center),
            getString(R.string.setting_mine),

            getString(R.string.intelligent_face_repository),
            getString(R.string.intelligent_vehicle_watch_list),
            getString(R.string.alarm_host),
                "FAQ"
        )
        // The adapter gets the same titles list that onRecyclerItemClick reads, which keeps
        // positions aligned.
        val adapter = HelpDocAdapter(this, titles)
        // Registers this activity as the click target under the recycler's id, which comes back as
        // recyclerId.
        adapter.setOnRecyclerItemClickListener(R.id.recycler_help, this)
        findViewById<RecyclerView>(R.id.recycler_help)!!.adapter = adapter
        configureWebView()
    }

    /**
     * 设置界面监听事件
     */
    override fun initListener() {
        findViewById<CommonTitle>(R.id.ct_title_help)!!.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(viewIndex: Int) {
                when (viewIndex) {
                    0 -> {
                        finish()
                    }
                }
            }
        })
        findViewById<CommonTitle>(R.id.common_title_doc)!!.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(viewIndex: Int) {
                when (viewIndex) {
                    0 -> {
                        docVisible = false
                        findViewById<RelativeLayout>(R.id.rl_doc)!!.visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_help_item)!!.visibility = View.VISIBLE
                        // Unloads the current page so the WebView holds no document while the list
                        // is shown.
                        findViewById<WebView>(R.id.wv_help_doc)!!.loadUrl("about:blank")
                    }
                }
            }
        })
    }

    /**
     * 设置界面初始UI
     */
    override fun initView() {
        findViewById<CommonTitle>(R.id.ct_title_help)!!.setTitle(getString(R.string.setting_help))
        findViewById<RecyclerView>(R.id.recycler_help)!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * 设置界面资源
     */
    override fun setContentView() {
        setContentView(R.layout.activity_setting_help_doc)
    }

    /**
     * 系统返回键事件拦截
     */
    override fun onBackPressed() {
        if (docVisible) {
            // While a document is open, back is passed to the document title's left view, so it
            // reuses that title's return-to-list handling.
            findViewById<CommonTitle>(R.id.common_title_doc)!!.onClick(findViewById<CommonTitle>(R.id.common_title_doc)!!.getLeftView())
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            findViewById<WebView>(R.id.wv_help_doc)?.apply {
                loadUrl("about:blank")
                clearHistory()
                (parent as ViewGroup).removeView(this@HelpDocActivity.findViewById<WebView>(R.id.wv_help_doc)!!)
                destroy()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 子Item点击事件监听
     * @param position 点击位置
     * @param recyclerId {@link RecyclerView} ID
     */
    override fun onRecyclerItemClick(position: Int, recyclerId: Int) {
        // Swaps the panels and sets docVisible before loading, so back handling already sees the
        // document state.
        findViewById<RelativeLayout>(R.id.rl_doc)!!.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_help_item)!!.visibility = View.GONE
        docVisible = true

        var pageFile = pageFiles[position]
        var url = baseUrl + pageFile
        findViewById<CommonTitle?>(R.id.common_title_doc)!!.setTitle(titles[position])
        // 非中文环境使用英文文档
        if (!LocaleUtils.isChinese()) {
            url = url.replace("/html/", "/html_en/")
        }
        findViewById<WebView?>(R.id.wv_help_doc)!!.loadUrl(url)
    }
}
