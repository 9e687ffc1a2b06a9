package com.talberel.base.common

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

/** Paged loading into LiveData (refresh replaces, load-more appends, empty or failed pages step back). */
@RunWith(RobolectricTestRunner::class)
class DefaultLoadSystemTest {

    private fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun pagesAppendAndEmptyOrFailedPagesAreAskedAgain() {
        val scope = MainScope()
        val data = MutableLiveData<List<Int>>()
        val errors = mutableListOf<Boolean>()
        var noMore = 0
        val system = DefaultLoadSystem(scope, data, { _, isLoadMore -> errors.add(isLoadMore) }, { noMore++ })
        system.startPage = 1

        val first = system.refreshPageNo
        system.load(false) { listOf(1, 2) }
        waitUntil { data.value == listOf(1, 2) }
        val second = system.loadMorePageNo
        system.load(true) { listOf(3) }
        waitUntil { data.value?.size == 3 }
        assertEquals(listOf(1, 2, 3), data.value)
        assertEquals(listOf(1, 2), listOf(first, second))

        // An empty next page keeps the list and asks for the same page next time.
        val third = system.loadMorePageNo
        system.load(true) { emptyList() }
        waitUntil { noMore == 1 }
        assertEquals(third, system.loadMorePageNo)
        // A failing next page is reported as a load-more error and also steps back.
        system.load(true) { throw IllegalStateException("offline") }
        waitUntil { errors.isNotEmpty() }
        assertEquals(listOf(true), errors)
        assertEquals(third, system.loadMorePageNo)
        assertEquals(listOf(1, 2, 3), data.value)

        // Two next pages that finish before the main thread runs both land in the list.
        val done = CountDownLatch(2)
        system.load(true) { listOf(4).also { done.countDown() } }
        system.load(true) { listOf(5).also { done.countDown() } }
        done.await()
        Thread.sleep(100)
        waitUntil { data.value?.size == 5 }
        assertEquals(listOf(1, 2, 3, 4, 5), data.value!!.sorted())

        // An empty refresh clears the list.
        system.load(false) { emptyList() }
        waitUntil { data.value?.isEmpty() == true }
        assertTrue(data.value!!.isEmpty())
        scope.cancel()
    }
}
