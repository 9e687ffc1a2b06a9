/*
 * A shared click listener that does nothing, used to dismiss-only buttons.
 */
package com.android.dahua.map.widget

import android.view.View

internal object CancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
