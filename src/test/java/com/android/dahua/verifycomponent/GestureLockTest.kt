/*
 * Exercises the gesture lock under Robolectric: startModules prepares AppContext and AbilityRouter
 * so the verify component can be called by method name, and the draw helper turns a list of cell
 * indexes into a touch sequence on the PatternLockerView. The tests unlock with a saved pattern,
 * lock after repeated wrong drawings, set a pattern through the setting screen, and check
 * PatternManager's counting rules directly. Each test needs startModules to have run first.
 */
package com.android.dahua.verifycomponent

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.android.dahua.lock.gesture.patternlocker.PatternLockerView
import com.android.dahua.lock.gesture.patternsetcheck.PatternSetView
import com.velvara.ability.AbilityRouter
import app.permission.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import patternmanager.PatternManager
import verify.VerifyManager
import java.time.Duration

/** The gesture lock: drawing a pattern from the settings, unlocking with it, and its rules. */
@RunWith(RobolectricTestRunner::class)
class GestureLockTest {
    /**
     * Key under which AbilityRouter.call finds the verify component; the second argument of each
     * call names the method to run.
     */
    private val verifyKey = "com.android.dahua.verifycomponent.ability.VerifyComponentAbility"
    private lateinit var app: Application

    @Before
    fun startModules() {
        app = RuntimeEnvironment.getApplication()
        // Reset before init, so this test's application replaces any context left from an earlier
        // test.
        AppContext.context = null
        AppContext.init(app)
        AbilityRouter.init(app)
        // Ability units are registered only after the router has the application; calls by key
        // before this point would have nothing to reach.
        AbilityRouter.initAbilityUnit()
    }

    companion object {
        /** Draws the cells (0..8, row by row) on the activity's pattern grid and lets it clear. */
        fun draw(activity: Activity, vararg cells: Int) {
            val locker = activity.findViewById<View>(R.id.patternLockerView) as PatternLockerView
            // An unmeasured view has width 0, which would put every cell at 0,0; a 900 by 900
            // layout gives 300-pixel cells.
            if (locker.width == 0) locker.layout(0, 0, 900, 900)
            val cell = minOf(locker.width, locker.height) / 3f
            // Centres the 3 by 3 grid in the view and picks the cell's middle: on 900 by 900, cell
            // 5 gives x = 0 + 300 * (2 + 0.5) = 750 and y = 300 * (1 + 0.5) = 450.
            fun x(i: Int) = (locker.width - cell * 3) / 2 + cell * (i % 3 + 0.5f)
            fun y(i: Int) = (locker.height - cell * 3) / 2 + cell * (i / 3 + 0.5f)
            val time = SystemClock.uptimeMillis()
            fun event(action: Int, i: Int) = MotionEvent.obtain(time, time, action, x(i), y(i), 0)
            // DOWN on the first cell, MOVE through the rest and UP on the last; an empty cell list
            // would throw at first().
            locker.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cells.first()))
            cells.drop(1).forEach { locker.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, it)) }
            locker.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cells.last()))
            // Moves the main looper's clock on by a second, so delayed work the view posts runs
            // before the next drawing starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun theStartUpCheckOpensWithTheRightPatternAndLocksAfterFiveWrongOnes() {
        // Saved as the digit string of the cells, here 0, 3, 6, 7, 8.
        AbilityRouter.call(verifyKey, "setGesturePswd", "03678")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AbilityRouter.call(verifyKey, "startVerifyActivityForResult", host, 0, 2)
        // The intent the component started, reused below to build VerifyActivity directly.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(0, request.intent.getIntExtra("KEY_VERIFY_TYPE", -1))

        val unlock = Robolectric.buildActivity(VerifyActivity::class.java, request.intent).setup().get()
        draw(unlock, 0, 3, 6, 7, 8)
        assertTrue(unlock.isFinishing)
        // 1000 is the result code this component reports for a matching pattern.
        assertEquals(1000, shadowOf(unlock).resultCode)

        val locked = Robolectric.buildActivity(VerifyActivity::class.java, request.intent).setup().get()
        // 0, 1, 2, 4 never matches the saved 03678, so every try counts as a failure until the
        // limit.
        repeat(PatternManager.MAX_CHECK_TIMES) { draw(locked, 0, 1, 2, 4) }
        assertEquals(true, AbilityRouter.call(verifyKey, "isPatternInvalid"))
        assertFalse(locked.isFinishing)
    }

    @Test
    fun resetAfterASetPatternDoesNotReportItAgain() {
        val setting = Robolectric.buildActivity(GestureSettingActivity::class.java).setup().get()
        val reported = mutableListOf<String>()
        setting.findViewById<PatternSetView>(R.id.patternsettingview).setListener { reported.add(it) }
        // Drawn twice because a new pattern is only taken once a second drawing repeats it, as
        // patternRules shows.
        draw(setting, 0, 1, 2, 5)
        draw(setting, 0, 1, 2, 5)
        setting.findViewById<View>(R.id.tv_reset).performClick()
        // The reset after confirmation must not report the same pattern a second time.
        assertEquals(listOf("0125"), reported)
    }

    @Test
    fun patternRules() {
        val manager = PatternManager(app)
        // Three cells are rejected because a pattern needs at least four.
        manager.setPattern(listOf(0, 1, 2))
        assertFalse("fewer than four dots", manager.isPatternOk)
        manager.setPattern(listOf(0, 1, 2, 5))
        assertTrue(manager.isPatternOk)
        // A second drawing that differs from the first neither confirms nor finishes; the next
        // matching one does.
        manager.setPattern(listOf(0, 1, 2, 4))
        assertFalse("second drawing differs", manager.isPatternOk || manager.isFinished)
        manager.setPattern(listOf(0, 1, 2, 5))
        assertTrue(manager.isFinished)
        // The confirmed cells joined as digits: [0, 1, 2, 5] gives "0125".
        assertEquals("0125", manager.pattern)

        val check = PatternManager(app)
        // One try short of the limit leaves the check open; the last wrong try finishes it with
        // isPatternOk false.
        repeat(PatternManager.MAX_CHECK_TIMES - 1) { check.checkPattern(listOf(1, 2, 3, 4), "0125") }
        assertFalse(check.isFinished)
        check.checkPattern(listOf(1, 2, 3, 4), "0125")
        assertTrue(check.isFinished && !check.isPatternOk)

        VerifyManager.instance().saveGesturePassword("0125")
        VerifyManager.instance().markVerifyFailed(true)
        // Closing the lock must clear both the saved gesture and the failed-verify mark set just
        // above.
        AbilityRouter.call(verifyKey, "closeGestureLock")
        assertFalse(VerifyManager.instance().hasGesture() || VerifyManager.instance().isPatternInvalid)
    }
}
