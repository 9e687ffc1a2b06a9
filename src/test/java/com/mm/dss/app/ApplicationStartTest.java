package com.mm.dss.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.business.common.CommonModuleProxy;
import com.talberel.soa.android.base.ModuleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Application loads the start-up modules listed in META-INF/services and runs them, so
 * the business layer's environment is set up for this application before any screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startUpModulesRunWhenTheApplicationStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ModuleRegistry.INSTANCE.getModules().containsKey("EnvironmentModule"));
        assertSame(app, CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication());
    }
}
