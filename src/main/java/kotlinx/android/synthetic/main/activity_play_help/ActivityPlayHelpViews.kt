package kotlinx.android.synthetic.main.activity_play_help

import android.app.Activity
import android.webkit.WebView
import com.talberel.dhplayer.extension.R
import com.talberel.ui.title.CommonTitle

/** The views of layout activity_play_help, found by id. */
val Activity.commonTitle: CommonTitle get() = findViewById(R.id.commonTitle)
val Activity.webview: WebView get() = findViewById(R.id.webview)
