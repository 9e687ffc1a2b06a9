/*
 * Checks two notification helpers: HOCMessageObserver forwards its alert callbacks to the
 * OnGetAlertListeners registered on it, and MarkerOptionsObservable stores the MarkerOptions it is
 * given and passes them to java.util.Observer instances. The tests only record what reaches the
 * listeners and observers.
 */
package com.braranix.entity

import c2.MarkerOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Observer

@RunWith(RobolectricTestRunner::class)
class HomeContainerObserversTest {

    /** Alerts reach every registered listener once until it is removed; a marker change is announced. */
    @Test
    fun alertsFanOutToListenersAndMarkerChangesAreAnnounced() {
        // An anonymous subclass with an empty prepare is enough to use the listener fan-out.
        val observer = object : HOCMessageObserver() {
            override fun prepare() {}
        }
        val seen = mutableListOf<String>()
        val listener = object : HOCMessageObserver.OnGetAlertListener {
            override fun onGetRealTimeAlertSuccess(req: GetAlertReq?, msgList: List<AlertBean>) { seen += "realtime:${msgList.size}" }
            override fun onGetHistoryAlertSuccess(req: GetAlertReq?, msgList: List<AlertBean>) { seen += "history:${msgList.size}" }
            override fun onUpdateAlertList(msgList: List<AlertBean>) {}
            override fun onDeleteAlertList(msgList: List<AlertBean>) {}
            override fun onGetNewAlertFailed(reason: Int) { seen += "failed:$reason" }
        }
        observer.addOnGetAlertListener(listener)
        // Added twice on purpose; the expected list has one entry per event, so a duplicate
        // registration must not deliver twice.
        observer.addOnGetAlertListener(listener)
        observer.onGetRealTimeAlertSuccess(GetAlertReq(), listOf(AlertBean(), AlertBean()))
        observer.onGetNewAlertFailed(3)
        // After removal the history callback below reaches nobody, so "history:1" is not in the
        // list.
        observer.removeOnGetAlertListener(listener)
        // A null request is accepted and still dispatched without error.
        observer.onGetHistoryAlertSuccess(null, listOf(AlertBean()))
        assertEquals(listOf("realtime:2", "failed:3"), seen)

        val marks = MarkerOptionsObservable()
        var notified = 0
        marks.addObserver(Observer { _, _ -> notified++ })
        marks.changeMarkerOptions(MarkerOptions())
        // One change gives exactly one notification.
        assertEquals(1, notified)
    }

    /** The options a marker change carries are kept and handed to the observers. */
    @Test
    fun markerChangesCarryTheirOptions() {
        val options = MarkerOptions()
        val marks = MarkerOptionsObservable()
        val seen = mutableListOf<Any?>()
        marks.addObserver(Observer { _, arg -> seen += arg })
        marks.changeMarkerOptions(options)
        // The observers receive the same MarkerOptions object that was passed in, and
        // markerOptions keeps it afterwards.
        assertEquals(listOf<Any?>(options), seen)
        assertEquals(options, marks.markerOptions)
    }
}
