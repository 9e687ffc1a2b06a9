/*
 * Checks under Robolectric that BaseActivity runs its subclass hooks in a fixed order and delivers
 * both intent broadcasts and MessageEvents to a live screen. ListeningActivity appends one string
 * per hook call to its calls list, so every assertion reads that list's contents and size. The
 * first test starts the screen fully, sends a subscribed broadcast, an unsubscribed broadcast and
 * an event, and drains the main looper. It then destroys the screen and checks that nothing more
 * arrives. The second test finishes the screen inside setContentView and checks that no later hook
 * runs.
 */
package com.talberel.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import com.talberel.base.brocast.BroadCase
import com.talberel.base.brocast.BrocastProxy
import com.talberel.base.brocast.MessageEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screens' base: start-up hooks, in-app broadcasts and message events. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    class ListeningActivity : BaseActivity() {
        val calls = mutableListOf<String>()
        override fun setContentView() {
            calls.add("content")
            // The "leave" extra defaults to false, so only the second test's intent makes the
            // screen finish here, before the other hooks.
            if (intent.getBooleanExtra("leave", false)) finish()
        }
        override fun initView() { calls.add("view") }
        override fun initData() { calls.add("data") }
        override fun initListener() { calls.add("listener") }
        /**
         * Only "USER_FROZEN" is in the filter, so the "SERVER_DISCONNECTED" broadcast in the first
         * test must add no entry.
         */
        override fun createBroadCast() = IntentFilter("USER_FROZEN")
        override fun onReceive(context: Context, intent: Intent) { calls.add("received " + intent.getStringExtra("who")) }
        /**
         * With this returning true, the first test expects sendBrocast events to reach
         * onMessageCallback.
         */
        override fun isUseBrocast() = true
        override fun onMessageCallback(event: MessageEvent) { calls.add("event " + event.getString("key")) }
    }

    @Test
    fun hooksRunInOrderAndBroadcastsReachTheScreenUntilItCloses() {
        val controller = Robolectric.buildActivity(ListeningActivity::class.java).setup()
        val activity = controller.get()
        // setup() drives the screen through create, start and resume, and the four start-up hooks
        // must each appear once, in this order.
        assertEquals(listOf("content", "view", "data", "listener"), activity.calls)

        BroadCase.send("USER_FROZEN", Bundle().apply { putString("who", "admin") }, RuntimeEnvironment.getApplication())
        BroadCase.send("SERVER_DISCONNECTED", null, RuntimeEnvironment.getApplication())
        BrocastProxy.getInstance().sendBrocast(MessageEvent().apply { putString("key", "tree") })
        // Deliveries are checked only after idle() has run the main looper's queued work.
        shadowOf(Looper.getMainLooper()).idle()
        // drop(4) skips the start-up entries, and the set comparison leaves the order of the
        // broadcast and the event open.
        assertEquals(setOf("received admin", "event tree"), activity.calls.drop(4).toSet())
        // 6 = 4 start-up entries + 1 broadcast + 1 event, which proves that SERVER_DISCONNECTED
        // added nothing.
        assertEquals(6, activity.calls.size)

        controller.pause().stop().destroy()
        BroadCase.send("USER_FROZEN", null, RuntimeEnvironment.getApplication())
        BrocastProxy.getInstance().sendBrocast(MessageEvent())
        shadowOf(Looper.getMainLooper()).idle()
        // Still 6 after destroy: neither the broadcast nor the event reached the destroyed screen.
        assertEquals(6, activity.calls.size)
    }

    @Test
    fun aScreenThatFinishesInSetContentViewSkipsItsOtherHooks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ListeningActivity::class.java).putExtra("leave", true)
        // Only create() runs here, so "content" is the only entry recorded, and the earlier
        // finish() must keep initView, initData and initListener from running.
        val controller = Robolectric.buildActivity(ListeningActivity::class.java, intent).create()
        val activity = controller.get()
        assertEquals(listOf("content"), activity.calls)
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}
