package com.android.dahua.verifycomponent

import android.app.Application
import app.permission.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import patternmanager.PatternManager
import verify.VerifyManager

/** The gesture lock: drawing a pattern from the settings, unlocking with it, and its rules. */
@RunWith(RobolectricTestRunner::class)
class GestureLockTest {
    private lateinit var app: Application

    @Before
    fun startModules() {
        app = RuntimeEnvironment.getApplication()
        AppContext.context = null
        AppContext.init(app)
    }

    @Test
    fun patternRules() {
        val manager = PatternManager(app)
        manager.setPattern(listOf(0, 1, 2))
        assertFalse("fewer than four dots", manager.isPatternOk)
        manager.setPattern(listOf(0, 1, 2, 5))
        assertTrue(manager.isPatternOk)
        manager.setPattern(listOf(0, 1, 2, 4))
        assertFalse("second drawing differs", manager.isPatternOk || manager.isFinished)
        manager.setPattern(listOf(0, 1, 2, 5))
        assertTrue(manager.isFinished)
        assertEquals("0125", manager.pattern)

        val check = PatternManager(app)
        repeat(PatternManager.MAX_CHECK_TIMES - 1) { check.checkPattern(listOf(1, 2, 3, 4), "0125") }
        assertFalse(check.isFinished)
        check.checkPattern(listOf(1, 2, 3, 4), "0125")
        assertTrue(check.isFinished && !check.isPatternOk)

        VerifyManager.instance().saveGesturePassword("0125")
        VerifyManager.instance().markVerifyFailed(true)
        assertTrue(VerifyManager.instance().hasGesture() && VerifyManager.instance().isPatternInvalid)
        VerifyManager.instance().clearGesturePassword()
        assertFalse(VerifyManager.instance().hasGesture() || VerifyManager.instance().isPatternInvalid)
    }
}
