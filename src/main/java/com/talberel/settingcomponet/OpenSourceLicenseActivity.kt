/*
 * Shows the bundled open-source license HTML in a WebView built at runtime. initView creates the
 * view and adds it to the layout container, and initData then configures it and loads the page. If
 * initData runs while webView is still null, nothing loads.
 */
package com.talberel.settingcomponet

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import com.talberel.base.BaseActivity
import com.talberel.ui.title.CommonTitle
import com.talberel.ui.widget.LocalWebView

/**
 * 开源软件许可界面
 */
class OpenSourceLicenseActivity : BaseActivity() {
    private val url = "file:///android_asset/license/open_source_license.html"

    /**
     * Created in initView and null until then; every use goes through a safe call.
     */
    private var webView: WebView? = null

    /**
     * 许可页面使用的WebChromeClient
     */
    class LicenseWebChromeClient : WebChromeClient()

    /**
     * 数据初始化
     */
    override fun initData() {
        webView?.apply {
            this.apply {
                settings.apply {
                    //缩放操作
                    setPadding(0,0,0,0)
                    // setPadding above and setInitialScale resolve to the WebView, not to the
                    // settings object, which has no such methods; the scale is in percent.
                    setInitialScale(1)
                    setSupportZoom(true) //支持缩放
                    builtInZoomControls = true //设置内置的缩放控件
                    displayZoomControls = false //隐藏原生的缩放控件
                    //其他操作
                    javaScriptEnabled = true
                    allowFileAccess = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    // Percentage scaled by screen density: density 2.5 gives 150.
                    textZoom = (baseUiProxy.getScreenDensity() * 60).toInt()
                }
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibilityTraversal")
                removeJavascriptInterface("accessibility")
            }
            // The client declares no overrides, so it behaves as a plain WebChromeClient.
            setWebChromeClient(LicenseWebChromeClient())
            loadUrl(url)
        }
    }

    /**
     * 设置界面监听事件
     */
    override fun initListener() {
        findViewById<CommonTitle>(R.id.title_open_source_license)!!.setOnTitleClickListener(object :CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(viewIndex: Int) {
                when(viewIndex){
                    0->{
                        finish()
                    }
                }
            }
        })
    }

    /**
     * 设置界面初始UI
     */
    override fun initView() {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView = LocalWebView.create(this)
        // Fills its parent in both directions once it is added to the container below.
        webView?.layoutParams = params
        findViewById<LinearLayout>(R.id.lly_open_source_license).addView(webView)
    }

    /**
     * 设置界面资源
     */
    override fun setContentView() {
        setContentView(R.layout.activity_open_source_license)
    }

}
