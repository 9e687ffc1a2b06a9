/*
 * Contract that views implement so presenters can show loading, show toasts and reach a context
 * and a lifecycle.
 */
package mvpbase

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner

interface BaseView: LifecycleOwner {

    fun showLoading()

    fun hideLoading()

    fun getContext(): Context?

    fun toast(@StringRes resId: Int)

    fun toast(message: String)

}
