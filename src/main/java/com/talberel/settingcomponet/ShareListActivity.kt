/*
 * Shows a bundled HTML page from the app's assets in a WebView built by LocalWebView and added to
 * the ll_share_list container. initView must run before initData, because initData configures and
 * loads mWebView and every call there is null-safe. The title bar's type 0 closes the screen.
 */
package com.talberel.settingcomponet

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.talberel.base.BaseActivity
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.LocalWebView

/**
 * 共享人列表
 */
class ShareListActivity : BaseActivity() {
    private var mWebView: WebView? = null
    private val mAssertsPageUrl = "file:///android_asset/shareList/shareList.html"

    override fun setContentView() {
        setContentView(R.layout.activity_share_list)
    }

    override fun initView() {
        val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        mWebView = LocalWebView.create(this)
        mWebView?.layoutParams = layoutParams
        val viewGroup: LinearLayout = findViewById(R.id.ll_share_list)
        viewGroup.addView(mWebView)
    }

    override fun initData() {
        val setting = mWebView?.settings
        mWebView?.setPadding(0, 0, 0, 0)
        // Scale 1 percent combined with wide viewport and overview mode starts the page zoomed out
        // to fit the screen width.
        mWebView?.setInitialScale(1)
        setting?.setSupportZoom(true)
        setting?.setBuiltInZoomControls(true)
        setting?.setDisplayZoomControls(false)
        setting?.javaScriptEnabled = true
        setting?.allowFileAccess = true
        setting?.useWideViewPort = true
        setting?.loadWithOverviewMode = true
        // Text zoom grows with screen density. For example, a density of 3.0 gives 3.0 × 60 = 180
        // percent.
        setting?.textZoom = (baseUiProxy.screenDensity * 60).toInt()
        // These three interface names are removed before any page is loaded, so none of them is
        // exposed to the page's JavaScript.
        mWebView?.removeJavascriptInterface("searchBoxJavaBridge_")
        mWebView?.removeJavascriptInterface("accessibilityTraversal")
        mWebView?.removeJavascriptInterface("accessibility")
        mWebView?.webChromeClient = ShareListWebChromeClient()
        mWebView?.loadUrl(mAssertsPageUrl)
    }

    override fun initListener() {
        val commonTitle: CommonTitle = findViewById(R.id.title_share_list)
        commonTitle.setOnTitleClickListener { type ->
            when (type) {
                // Any other title click type is ignored.
                0 -> finish()
            }
        }
    }

}
