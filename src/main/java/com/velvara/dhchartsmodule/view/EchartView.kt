package com.velvara.dhchartsmodule.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import com.github.abel533.echarts.json.GsonOption

/**
 * A WebView that shows an ECharts option with the chart page of the assets (echarts.html). An
 * option given before the page has loaded is drawn once it has.
 */
@SuppressLint("SetJavaScriptEnabled")
class EchartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var pageLoaded = false
    private var pendingOption: String? = null

    init {
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                pageLoaded = true
                pendingOption?.let { draw(it) }
                pendingOption = null
            }
        }
        loadUrl("file:///android_asset/echarts.html")
    }

    fun refreshEchartsWithOption(option: GsonOption?) {
        val json = option?.toString() ?: return
        if (pageLoaded) draw(json) else pendingOption = json
    }

    private fun draw(json: String) {
        evaluateJavascript("loadEcharts($json);", null)
    }
}
