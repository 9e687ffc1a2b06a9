/*
 * Hosts child retail fragments, optionally paged by a ViewPager, and passes loads and visibility
 * on to them. A load on the container stores its own code and time, then walks the fragments list,
 * filling an empty code or a -1 time from each child's own values. A nested container that is not
 * yet visible keeps the load as a pending runnable and runs it on its next visible hint. When a
 * pager is bound, visibility hints go to the current page; otherwise they go to every child.
 */
package com.talberel.dssretailcomponent.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.calendar.replaceFragment

abstract class BaseRetailContainerFragment<T : ViewBinding> : BaseRetailUnitFragment<T>(),
    ViewPager.OnPageChangeListener {

    /**
     * Kept in the order children are added; the pager callbacks index it by page position.
     */
    protected val fragments = mutableListOf<BaseRetailUnitFragment<*>>()
    private var viewPager: ViewPager? = null
    /**
     * Set by a parent container, and each deferral overwrites it, so only the latest deferred load
     * is kept.
     */
    private var pendingLoad: Runnable? = null

    private fun dispatchOrDefer(fragment: BaseRetailUnitFragment<*>, code: String, time: Long, refreshCallback: (() -> Unit)?) {
        val t = resolveTime(fragment, time)
        val c = resolveCode(fragment, code)
        // Only nested containers can be deferred; plain units always receive the load at once.
        if (fragment is BaseRetailContainerFragment<*>) {
            if (fragment.isVisible && fragment.userVisibleHint) {
                fragment.load(c, t, refreshCallback)
            } else {
                // Defer: save runnable on fragment, execute when it becomes visible
                fragment.pendingLoad = Runnable { fragment.load(c, t, refreshCallback) }
            }
        } else {
            fragment.load(c, t, refreshCallback)
        }
    }

    protected fun addFragmentView(parent: ViewGroup, childView: View, fragment: BaseRetailUnitFragment<*>) {
        parent.addView(childView)
        // Copies the container's current hint, so the child's lazy load starts in the same
        // visibility state.
        fragment.setUserVisibleHint(userVisibleHint)
        fragments.add(fragment)
        replaceFragment(childView.id, this@BaseRetailContainerFragment, fragment)
    }

    /**
     * An empty code falls back to the target's own code.
     */
    protected fun resolveCode(target: BaseRetailUnitFragment<*>, code: String): String =
        code.ifEmpty { target.code }

    /**
     * -1 marks an unset time; for example, time -1 with a child time of 5000 yields 5000.
     */
    protected fun resolveTime(target: BaseRetailUnitFragment<*>, time: Long): Long =
        if (time == -1L) target.time else time

    fun propagateTime(time: Long) {
        if (fragments.isEmpty()) return
        for (f in fragments) {
            f.time = time
            if (f is BaseRetailContainerTimeFragment<*>) {
                f.propagateTime(time)
            }
        }
    }

    protected fun refreshAll(code: String, time: Long, refreshCallback: (() -> Unit)? = null) {
        if (fragments.isEmpty()) return
        for (f in fragments) {
            dispatchOrDefer(f, code, time, refreshCallback)
        }
    }

    protected fun bindViewPager(vp: ViewPager?) {
        viewPager = vp
        // Removing first keeps this listener registered only once when this is called repeatedly;
        // vp must not be null.
        vp!!.removeOnPageChangeListener(this)
        vp.addOnPageChangeListener(this)
    }

    override fun load(code: String, time: Long, refreshCallback: (() -> Unit)?) {
        val t = resolveTime(this, time)
        super.load(code, t, refreshCallback)
        // Children get the already resolved time but no callback, so the callback stays with this
        // container only.
        refreshAll(code, t, null)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragments[position].setUserVisibleHint(true)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // With a pager, only the current page follows the container's visibility, so hidden pages
        // do not lazy load.
        viewPager?.let {
            fragments[it.currentItem].setUserVisibleHint(isVisibleToUser)
        } ?: run {
            for (f in fragments) {
                f.setUserVisibleHint(isVisibleToUser)
            }
        }
        // A load deferred while hidden runs here once and is then cleared.
        if (isVisibleToUser) {
            pendingLoad?.run()
            pendingLoad = null
        }
    }
}
