package window

import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener

/**
 * Told when the user removes a play window (drags it off); override what is needed.
 */
abstract class WindowRemoveListener : IDeleteViewListener {
    override fun onRemoveWindow(winIndex: Int) {}
}
