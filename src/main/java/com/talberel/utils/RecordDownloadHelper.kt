/*
 * Batches RecyclerView item-change calls. queueNotify stores a position under the write lock and
 * posts a flush to the main thread, where each queued position goes to notifyItemChanged in order.
 */
package com.talberel.utils

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayDeque
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

class RecordDownloadHelper(private val adapter: RecyclerView.Adapter<*>) {
    private val pendingPositions = ArrayDeque<Int>()
    private val lock = ReentrantReadWriteLock()

    private val readLock = lock.readLock()
    private val writeLock = lock.writeLock()
    private val handler = Handler(Looper.getMainLooper())
    private val flushRunnable = object : Runnable {
        override fun run() {
            readLock.withLock {
                while (pendingPositions.isNotEmpty()) {
                    pendingPositions.removeFirst()?.let { adapter.notifyItemChanged(it) }
                }
            }
        }
    }

    /**
     * Pending flushes are dropped, but queued positions stay until the next flush.
     */
    fun cancelNotify() {
        handler.removeCallbacks(flushRunnable)
    }

    fun queueNotify(position: Int) {
        writeLock.withLock {
            pendingPositions.add(position)
        }
        // Each call posts the runnable. The first run drains every queued position, so later runs
        // find the queue empty.
        handler.post(flushRunnable)
    }
}
