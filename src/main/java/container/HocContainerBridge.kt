/*
 * Keeps one observable for the whole process, since a Kotlin object has a single instance: modules
 * register and unregister HOCContainerObserver instances on it, and dispatchNotify passes each
 * NotifyAction to its notify.
 */
package container

import android.content.Intent
import com.braranix.entity.HOCContainerObservable
import com.braranix.entity.HOCContainerObserver
import com.braranix.entity.NotifyAction

/**
 * The menu container: the observers the modules register and the actions sent to them.
 */
object HocContainerBridge {
    /**
     * All three methods below act on this same instance.
     */
    private val observable = HOCContainerObservable()
    private var launchIntent: Intent? = null

    fun getLaunchIntent(): Intent? {
        return launchIntent
    }

    fun registerObserver(observer: HOCContainerObserver) {
        observable.addObserver(observer)
    }

    fun unregisterObserver(observer: HOCContainerObserver) {
        observable.deleteObserver(observer)
    }

    fun dispatchNotify(action: NotifyAction) {
        observable.notify(action)
    }
}
