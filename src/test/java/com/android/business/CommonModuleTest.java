/*
 * Robolectric tests of the common module's environment and stored settings, run against a local
 * platform server that setUp starts and tearDown stops. Each test first calls pointAppAt, which
 * writes the host and protocol into the encrypted prefs and builds the environment, so the later
 * calls through CommonModuleProxy work from that state.
 */
package com.android.business;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.EnvironmentInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.permission.util.EncryptedPrefs;
import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonModuleTest {
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs after a failing test too, so the next test's startServer does not begin with the
        // old server still running.
        PlatformTestSupport.stop(server);
    }

    /** Project and client type come from the manifest, https unless Protocel is 1001. */
    @Test
    public void environmentTakesManifestMetaDataAndTheProtocolSetting() throws Exception {
        EnvironmentInfo env = PlatformTestSupport.pointAppAt(server);
        assertEquals("dss", env.getProject());
        assertEquals("android", env.getClientType());
        // pointAppAt stored Protocel 1001, so the environment reads as plain http.
        assertFalse(env.isHttps());
        assertEquals("1", env.getAppId());
    }

    /** A new host is split into address and port and kept for the next start. */
    @Test
    public void setHostSplitsAddressAndPortAndSavesIt() throws Exception {
        PlatformTestSupport.pointAppAt(server);
        // setHost takes a host:port string and returns the updated environment; the text after the
        // colon, 9443, becomes the integer port.
        EnvironmentInfo env = CommonModuleProxy.getInstance().setHost("10.1.2.3:9443");
        assertEquals("10.1.2.3", env.getServerIp());
        assertEquals(9443, env.getServerPort());
        assertEquals("10.1.2.3:9443", CommonModuleProxy.getInstance().getEnvironmentInfo().getHost());
        // The string is also saved under HOST_HELP, the same key pointAppAt writes, so the next
        // initEnvironment starts from this host.
        assertEquals("10.1.2.3:9443", EncryptedPrefs.getInstance(RuntimeEnvironment.getApplication()).getString("HOST_HELP"));
    }

    /** The device-node switch and the PTZ step per camera are kept in the app settings. */
    @Test
    public void treeDeviceNodeSwitchAndPtzStepAreKept() throws Exception {
        PlatformTestSupport.pointAppAt(server);
        CommonModuleProxy proxy = CommonModuleProxy.getInstance();
        // The value read back follows the first argument, whichever second argument is given.
        proxy.setGroupTreeShowDeviceNode(false, true);
        assertFalse(proxy.getGroupTreeShowDeviceNode());
        proxy.setGroupTreeShowDeviceNode(true, false);
        assertTrue(proxy.getGroupTreeShowDeviceNode());

        // The step is stored per serial code through the business object and read back through the
        // proxy under the same code.
        proxy.getBusiness().setPtzStep("SN-7", 6);
        assertEquals(6, proxy.getPtzStepConfig("SN-7"));
        // No call in this test sets this value, and the proxy returns 0.
        assertEquals(0, proxy.getDPSDKEntity());
    }
}
