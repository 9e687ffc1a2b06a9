/*
 * Ties view model failures to the refresh contract: each errorData emission invokes the callback
 * stored by onMaintenanceRefresh and then onError, so a waiting refresher is released on failure.
 * Overrides must call super to keep this wiring.
 */
package com.android.talberel.maintenancecomponent.ui.base

import androidx.annotation.CallSuper
import com.android.dahuatech.maintenancecomponent.ui.IMaintenanceRefresher

abstract class MaintenanceRefreshFragment<VM:BaseViewModel>:MaintenanceBaseFragment(),IMaintenanceRefresher {

    protected open fun onError(t:Throwable){}

    @CallSuper
    override fun initListener() {
        viewModel.errorData.observe(this){ t ->
            refreshCallback?.invoke()
            onError(t)
        }
    }

    protected abstract val viewModel:VM


    @CallSuper
    override fun onMaintenanceRefresh(callback: () -> Unit) {
        refreshCallback = callback
    }

    protected var refreshCallback:(() -> Unit)? = null
}
