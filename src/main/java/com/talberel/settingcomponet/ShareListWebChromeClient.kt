package com.talberel.settingcomponet

import android.webkit.WebChromeClient

/**
 * WebChromeClient of the shared-information page.
 */
class ShareListWebChromeClient : WebChromeClient()
