/*
 * Exercises the play module's recent-channel history only through AbilityRouter calls by name.
 * Each play() adds a batch of channels that share one timestamp, history() reads the stored groups
 * back, and a final call clears them. Setup starts the app context, then the router, then its
 * ability units, before any call is made.
 */
package com.android.dahua.dhplaymodule

import android.app.Application
import app.permission.util.AppContext
import com.android.business.entity.RecentChannel
import com.velvara.ability.AbilityRouter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recent-play history behind the home page's recent-play card. */
@RunWith(RobolectricTestRunner::class)
class RecentPlayStoreTest {
    private val key = "com.android.dahua.dhplaymodule.ability.DHPlayModuleAbility"
    private lateinit var app: Application

    @Before
    fun startModules() {
        app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        AbilityRouter.initAbilityUnit()
    }

    private fun play(time: Long, vararg ids: String) =
        AbilityRouter.call(key, "addRecentChannels", ids.map { RecentChannel(it, "Camera $it", "", time) })

    @Suppress("UNCHECKED_CAST")
    private fun history() = AbilityRouter.call(key, "queryAllChannelMaps") as Map<String, List<RecentChannel>>

    @Test
    fun playsAreKeptNewestFirstWithoutRepeatsAndUpToTheLimit() {
        play(1_000_000L, "a", "b")
        play(2_000_000L, "c")
        play(3_000_000L, "a", "b")
        // Replaying a and b at 3,000,000 replaces their group from 1,000,000 instead of adding a
        // third group, and as the newest it comes before c.
        assertEquals(listOf(listOf("a", "b"), listOf("c")), history().values.map { list -> list.map { it.channelId } })

        for (i in 0 until 25) play(4_000_000L + i * 1000L, "ch$i")
        // By now 27 distinct groups have been played (a+b, c, ch0 to ch24), yet the history holds
        // 20, with the newest, ch24, first.
        assertEquals(20, history().size)
        assertEquals("ch24", history().values.first().single().channelId)

        // The delete call returns the number of records it removed.
        assertEquals(20, AbilityRouter.call(key, "deleteAllChannelRecords"))
        assertEquals(0, history().size)
    }
}
