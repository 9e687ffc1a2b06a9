/*
 * Switches a parent fragment's child container between a portrait controller fragment and a
 * landscape controller fragment, and sets the window's fullscreen flags to match. The landscape
 * fragment is built on the first call, chosen by play mode, and kept in a field for reuse. It is
 * added in the same transaction that then shows or hides it. Every call needs the root fragment to
 * be attached to an activity.
 */
package app.playback.ui

import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talberel.dhplayer.extension.ui.LiveViewHorizontalControllerFragment
import com.talberel.dhplayer.extension.ui.PlaybackHorizontalControllerFragment
import com.talberel.dhplayer.extension.ui.base.HorizontalControllerFragment
import playback.floating.PlayerConfig

class FragmentSwitcher(
    private val rootFragment: Fragment,
    private val verticalFragment: Fragment,
    @IdRes private val containerViewId: Int,
    private val mode:PlayerConfig.PlayMode
) {
    private val activity: FragmentActivity?
        get() = rootFragment.activity

    private val childManager: FragmentManager
        get() = rootFragment.childFragmentManager
    private var horizontalFragment: HorizontalControllerFragment? = null

    fun switchTo(isHorizontal: Boolean) {
        // When the root fragment is detached there is no window or usable child manager, so the
        // call does nothing.
        activity ?: return
        val transaction = childManager.beginTransaction()
        // Created once and cached. Later calls only hide or show it, so the mode passed at
        // construction decides its type for the switcher's lifetime.
        if (horizontalFragment == null) {
            horizontalFragment = if (PlayerConfig.PlayMode.LIVE_VIEW==mode){
                LiveViewHorizontalControllerFragment()
            }else PlaybackHorizontalControllerFragment()
            transaction.add(containerViewId, horizontalFragment!!)
        }
        val window = activity!!.window
        if (isHorizontal) {
            // commitNow runs the landscape transaction synchronously, while the portrait branch
            // below uses commit, which is queued.
            transaction.hide(verticalFragment).show(horizontalFragment!!).commitNow()
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it must be cleared for
            // fullscreen to take effect. The portrait branch does the reverse.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        } else {
            transaction.hide(horizontalFragment!!).show(verticalFragment).commit()
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

}
