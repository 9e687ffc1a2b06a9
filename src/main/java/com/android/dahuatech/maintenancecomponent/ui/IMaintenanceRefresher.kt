/*
 * Lets a card reload its data and run the given callback once it has finished.
 */
package com.android.dahuatech.maintenancecomponent.ui

interface IMaintenanceRefresher {
    fun onMaintenanceRefresh(callback: () -> Unit)
}
