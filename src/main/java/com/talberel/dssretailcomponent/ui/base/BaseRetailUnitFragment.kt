/*
 * Holds the mode, code and time that retail units load with. load stores them, and onCreate
 * restores mode and code from the arguments.
 */
package com.talberel.dssretailcomponent.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseRetailUnitFragment<T : ViewBinding> : BaseRetailFragment<T>() {
    protected var mode = 0
    var code = ""
    /**
     * -1 marks an unset time, which a container's resolveTime replaces with this value.
     */
    var time: Long = -1
    protected var refreshCallback: (() -> Unit)? = null

    open fun load(code: String, time: Long, refreshCallback: (() -> Unit)?) {
        this.code = code
        this.time = time
        this.refreshCallback = refreshCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mode = it.getInt("key_mode")
            code = it.getString("key_code", "")
        }
    }

    companion object {
        /**
         * Only key_mode is set, so code stays an empty string, and any existing arguments are
         * replaced.
         */
        fun <T : BaseRetailUnitFragment<*>> newInstance(mode: Int, retailFragment: T): T {
            val args = Bundle()
            args.putInt("key_mode", mode)
            retailFragment.arguments = args
            return retailFragment
        }
    }
}
