package com.talberel.ui.widget;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view for the app's own pages (assets); links open inside it.
 */
public class LocalWebView {

    public static WebView create(Context context) {
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }
}
