/*
 * Builds PlayHelpActivity under Robolectric's default locale and checks which bundled help page
 * its WebView is asked to load.
 */
package com.talberel.dhplayer.extension.ui

import android.webkit.WebView
import com.talberel.dhplayer.extension.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The play help page opens on the page of the user's language. */
@RunWith(RobolectricTestRunner::class)
class PlayHelpActivityTest {
    @Test
    fun helpOpensTheEnglishPageOutsideChineseLocales() {
        val activity = Robolectric.buildActivity(PlayHelpActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.webview)
        // lastLoadedUrl records the URL passed to loadUrl; the shadow loads no page content.
        assertEquals("file:///android_asset/play_help_en.htm", shadowOf(web).lastLoadedUrl)
    }
}
