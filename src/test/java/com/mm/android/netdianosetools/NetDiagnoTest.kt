/*
 * Runs the network check end to end: NetDiagnoLauncher starts NetDiagnoProgressActivity, whose
 * background work tries the given host and port and then starts NetDiagnoResultActivity. runCheck
 * builds each screen in turn and polls for the result intent. The tests compare the result text,
 * the visibility of the check-again button, the help callback and NetDiagnoLauncher.lastResult for
 * an open port and a closed one.
 */
package com.mm.android.netdianosetools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.mm.android.netdianosetools.netdiagno.NetDiagnoLauncher
import com.mm.android.netdianosetools.netdiagno.NetDiagnoProgressActivity
import com.mm.android.netdianosetools.netdiagno.NetDiagnoResultActivity
import gc.DiagnoseCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetDiagnoTest {

    /** Launches the check, waits for the worker's result screen and builds it. */
    private fun runCheck(port: Int, callback: DiagnoseCallback?): Activity {
        val app = RuntimeEnvironment.getApplication()
        NetDiagnoLauncher.launch(app, "127.0.0.1", port, 1, callback)
        // The launcher starts the progress screen from the application context, so the intent is
        // read from the application's shadow.
        val launched = shadowOf(app).nextStartedActivity
        assertEquals(NetDiagnoProgressActivity::class.java.name, launched.component!!.className)
        val progress = Robolectric.buildActivity(NetDiagnoProgressActivity::class.java, launched).setup().get()
        var result: Intent? = null
        // Polls for up to 20 seconds: each round sleeps, idles the main looper so work the check
        // posted runs, then asks whether the progress screen has started another activity.
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            result = shadowOf(progress).nextStartedActivity
        }
        assertNotNull("the check shows a result", result)
        assertEquals(NetDiagnoResultActivity::class.java.name, result!!.component!!.className)
        return Robolectric.buildActivity(NetDiagnoResultActivity::class.java, result).setup().get()
    }

    @Test
    fun checkAgainstAReachableHostPassesAndHelpLinkReportsNormal() {
        // A socket bound to port 0 gets a free port and listens until use closes it, so the check
        // finds the port open.
        ServerSocket(0).use { server ->
            var helpState = -1
            // The callback stores the network state it receives as an ordinal.
            val result = runCheck(server.localPort) { helpState = it }
            assertEquals(result.getString(R.string.net_tools_result_success_main_tip),
                result.findViewById<TextView>(R.id.main_tip_txt).text.toString())
            assertEquals(View.GONE, result.findViewById<View>(R.id.check_again_btn).visibility)
            (result as View.OnClickListener).onClick(result.findViewById(R.id.sub_tip_txt))
            assertEquals(NetDiagnoLauncher.NetworkState.NetworkNormal.ordinal, helpState)
            // lastResult names each checked host and port with its outcome.
            assert(NetDiagnoLauncher.lastResult.contains("127.0.0.1:${server.localPort} ok"))
        }
    }

    @Test
    fun closedPortFailsAndOffersCheckAgain() {
        // The socket is closed as soon as its port is read, so nothing listens there when the
        // check runs.
        val port = ServerSocket(0).use { it.localPort }
        // No callback is passed; the failed screen has to work without one.
        val result = runCheck(port, null)
        assertEquals(result.getString(R.string.net_tools_result_failed_main_tip),
            result.findViewById<TextView>(R.id.main_tip_txt).text.toString())
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.check_again_btn).visibility)
    }
}
