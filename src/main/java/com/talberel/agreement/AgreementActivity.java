/*
 * Opens a WebView page under a common title; start passes the URL and title in private extras,
 * which initView reads back.
 */
package com.talberel.agreement;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.talberel.base.BaseActivity;
import com.talberel.ui.title.CommonTitle;

/**
 * Shows the licence or the privacy policy (an asset page) under a title with a back button.
 */
public class AgreementActivity extends BaseActivity {
    private static final String KEY_URL = "KEY_URL";
    private static final String KEY_TITLE = "KEY_TITLE";

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, AgreementActivity.class).putExtra(KEY_URL, url).putExtra(KEY_TITLE, title);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        CommonTitle title = findViewById(R.id.agreement_commonTitle);
        title.setTitle(getIntent().getStringExtra(KEY_TITLE));
        // Every title click finishes the screen, whatever id is clicked.
        title.setOnTitleClickListener(id -> finish());
        // The WebView is built in code and added to the layout's container, rather than declared
        // in the layout.
        WebView webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.container_agreement)).addView(webView);
        // A null URL extra comes from not using start.
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
