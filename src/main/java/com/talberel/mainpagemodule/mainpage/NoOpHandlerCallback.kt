/*
 * Supplies a Handler.Callback that declines every message, so the Handler's own handleMessage
 * runs.
 */
package com.talberel.mainpagemodule.mainpage

import android.os.Handler
import android.os.Message

// Stub callback for handler
internal object NoOpHandlerCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return false
    }
}
