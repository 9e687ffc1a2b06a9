/*
 * Handle given to click listeners; anchorTo returns the controller for chaining.
 */
package valrovex

import android.view.View

interface PopupController {
    fun anchorTo(anchor: View): PopupController
    fun dismiss()
}
