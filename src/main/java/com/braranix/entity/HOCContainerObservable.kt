package com.braranix.entity

import java.util.Observable

/**
 * The menu container's observable: notify hands the action to every registered
 * HOCContainerObserver.
 */
class HOCContainerObservable : Observable() {
    var action: NotifyAction? = null

    fun notify(action: NotifyAction) {
        this.action = action
        setChanged()
        notifyObservers(action)
    }
}
