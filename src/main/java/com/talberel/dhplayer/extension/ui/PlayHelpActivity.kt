/*
 * Shows bundled HTML help in a WebView, choosing a Chinese or English asset from the current
 * locale. The WebView is unloaded and destroyed in onDestroy, and the title's back flag closes the
 * page.
 */
package com.talberel.dhplayer.extension.ui

import android.app.Service
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.talberel.base.BaseActivity
import com.talberel.dhplayer.extension.R
import com.talberel.ui.title.CommonTitle
import kotlinx.android.synthetic.main.activity_play_help.*
import app.permission.util.LocaleUtils

/**
 * 帮助页面
 */
class PlayHelpActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_play_help)
    }

    override fun initData() {
    }

    override fun initView() {
        webview.settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Text zoom scales with screen density: at density 2.0 it is 180 percent.
            textZoom = (90 * baseUiProxy.screenDensity).toInt()
        }
        val url = if (LocaleUtils.isChinese())
            "file:///android_asset/play_help.htm"
        else
            "file:///android_asset/play_help_en.htm"
        webview.loadUrl(url)
    }

    override fun initListener() {
        commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(flag: Int) {
                when(flag) {
                    // Only flag 0 is handled; other title clicks are ignored.
                    0-> finish()
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach and destroy the WebView
        try {
            // Blanking the page and removing the view from its parent before destroy stops it from
            // rendering or holding its parent; any exception in these steps is swallowed.
            webview.loadUrl("about:blank")
            webview.clearHistory()
            (webview.parent as ViewGroup).removeView(webview)
            webview.destroy()
        } catch (e: Exception) {
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PlayHelpActivity::class.java)
            // A Service is not an activity context, so it needs FLAG_ACTIVITY_NEW_TASK to start an
            // activity.
            if (context is Service) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
