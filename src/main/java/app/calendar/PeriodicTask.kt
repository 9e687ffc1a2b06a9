/*
 * Runs a task on the main thread every 15 seconds while isRunning is true. When the flag is
 * switched back on, it keeps a 15-second gap from the last run. stop() only drops the pending tick
 * and leaves the flag as it is.
 */
package app.calendar

import android.os.Handler
import android.os.Looper

/**
 * 15秒轮询
 */
class PeriodicTask(task: () -> Unit) {
    private var lastTickTime = System.currentTimeMillis()

    private val handler = Handler(Looper.getMainLooper())

    private var running = false

    private val tickRunnable = object : Runnable {
        override fun run() {
            // Checked on every tick, so clearing isRunning ends the loop when the tick already
            // posted fires.
            if (isRunning) {
                lastTickTime = System.currentTimeMillis()
                task()
                handler.postDelayed(this, SCHEDULE_PEROID)
            }
        }
    }

    private fun cancelTick() {
        handler.removeCallbacks(tickRunnable)
    }

    fun stop() {
        cancelTick()
    }

    var isRunning: Boolean
        get() {
            return running
        }
        set(value) {
            running = value
            if (value) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastTickTime > SCHEDULE_PEROID) {
                    start(0)
                } else {
                    // Example: a tick 5,000 ms ago gives a delay of 15,000 - 5,000 = 10,000 ms;
                    // before any tick, the gap counts from construction.
                    start(SCHEDULE_PEROID - (currentTime - lastTickTime))
                }
            }
        }


    fun start(delay: Long = SCHEDULE_PEROID) {
        cancelTick()
        handler.postDelayed(tickRunnable, delay)
    }

    companion object {
        const val SCHEDULE_PEROID = 15_000L
    }
}
