/*
 * Reacts to notifications from a HOCContainerObservable. For ACTION_LOADED_BASELINE_MENU it calls
 * the subclass's onReceiverPltMenu, and it only logs any other action.
 */
package com.braranix.entity

import android.content.Context
import logging.AppLogger
import java.util.Observable
import java.util.Observer

abstract class HOCContainerObserver : Observer {
    var context: Context? = null
    var jsonParam: String = ""
    abstract fun prepare()
    override fun update(observable: Observable, data: Any) {
        AppLogger.log("leer", "HOCContainerObserver update observable:$observable")
        if (observable is HOCContainerObservable) {
            // The observable's action must be set before it notifies, because the !! throws on
            // null.
            val action = observable.action!!
            when(action) {
                NotifyAction.ACTION_LOADED_BASELINE_MENU -> onReceiverPltMenu()
                else -> AppLogger.log("leer_log", "MainContainerObserver 啥玩意。。。")
            }
        }
    }
    abstract fun onReceiverPltMenu()
}
