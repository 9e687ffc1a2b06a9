/*
 * Shows a bundled HTML notice page in a WebView that is built in code instead of being declared in
 * the layout. initView adds the WebView to the root of the reused version layout and sets the
 * title. initData configures zoom, scaling and scripting, then loads the Chinese or English asset
 * depending on the locale. onDestroy tears the WebView down.
 */
package com.talberel.settingcomponet;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talberel.base.BaseActivity;
import com.talberel.ui.title.CommonTitle;

import app.permission.util.LocaleUtils;

public class NoticeActivity extends BaseActivity {
    private CommonTitle titleBar;
    private LinearLayout rootLayout;
    private WebView webView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_version);
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        webView.setPadding(0, 0, 0, 0);
        // An initial scale of 1, together with a wide viewport and overview mode, makes the page
        // open zoomed out to fit its content width.
        webView.setInitialScale(1);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Fixing text zoom at 100 keeps the page's text size independent of the system font scale.
        settings.setTextZoom(100);
        // These three named JavaScript interfaces are removed so that pages loaded here do not see
        // them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setWebChromeClient(new WebChromeClient());
        // LocaleUtils.isChinese selects the Chinese asset; every other locale gets the English
        // one.
        String url = LocaleUtils.isChinese()
                ? "file:///android_asset/www/notifyAgreement.html"
                : "file:///android_asset/www/notifyAgreement_en.html";
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                // 0 is the left (back) button of the title bar
                if (id == 0) {
                    NoticeActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        rootLayout = (LinearLayout) this.findViewById(R.id.layout_version_rootview);
        titleBar = (CommonTitle) this.findViewById(R.id.title_version);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created with the application context, so it holds no reference to this
        // activity.
        webView = new WebView(this.getApplicationContext());
        webView.setLayoutParams(params);
        rootLayout.addView(webView);
        this.titleBar.setTitle(this.getString(R.string.setting_notice_guide));
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy so it is torn down while the activity's
        // views still exist.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        // Loading a blank page stops the current content. The view is then detached from its
        // parent, because destroy is meant to be called on a WebView that is no longer in a view
        // hierarchy.
        webView.loadUrl("about:blank");
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ViewGroup rootLayout = (ViewGroup) parent;
            rootLayout.removeView(webView);
        }
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        // After this point webView is null, so any later use within this activity would throw.
        webView = null;
    }
}
