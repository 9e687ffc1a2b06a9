/*
 * Checks under Robolectric that the application the runtime creates is a DSSApplication, then
 * reads the module registry; the test passes as long as that call does not throw.
 */
package com.mm.dss.app

import com.talberel.soa.android.base.ModuleRegistry
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DSSApplicationTest {
    @Test
    fun applicationStartsAndLoadsModules() {
        assertTrue(RuntimeEnvironment.getApplication() is DSSApplication)
        ModuleRegistry.getModules()
    }
}
