/*
 * Tests the data adapter's login against a local platform server. pointAppAt prepares the
 * environment, initServer hands its address and port to the adapter, and login opens a session
 * whose token the environment then carries as well. The second test checks that a refused login
 * comes out as a BusinessException whose code ErrorCodeParser turns into readable text.
 */
package com.android.business;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.entity.UserInfo;
import com.talberel.base.business.BusinessException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterLoginTest {
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = PlatformTestSupport.startServer();
    }

    @After
    public void tearDown() {
        PlatformTestSupport.stop(server);
    }

    /** The environment takes the saved host and the http setting; the login goes there. */
    @Test
    public void environmentPointsTheClientAtTheSavedServerAndLoginOpensASession() throws Exception {
        EnvironmentInfo env = PlatformTestSupport.pointAppAt(server);
        assertEquals("127.0.0.1", env.getServerIp());
        // The port is the one the server reports through getPort, written into HOST_HELP by
        // pointAppAt, so the environment and the running server agree.
        assertEquals(server.getPort(), env.getServerPort());
        assertFalse(env.isHttps());
        assertEquals("1", env.getAppId());

        DataAdapterImpl adapter = DataAdapterImpl.getInstance();
        // Address and port come from the environment, so the adapter talks to the server the prefs
        // point at.
        adapter.initServer(env.getServerIp(), env.getServerPort());
        UserInfo user = adapter.login("admin", "admin123", env.getAppId(), "mac-1", "0");

        assertEquals("1", user.userId);
        assertTrue(((String) user.getExtandAttributeValue("token")).length() > 0);
        // Login leaves the same token in the environment as in the user's extended attributes.
        assertEquals(user.getExtandAttributeValue("token"), env.getRestToken());
        assertTrue(adapter.getPlatform().overV830Platform());
        // The key comes back with the login and is used with its vector to decrypt device
        // passwords, as ErrorDstCryptoTest shows.
        assertEquals("0123456789abcdef", adapter.getUserImpl().getAesKey());
        // Ends the session before tearDown stops the server.
        adapter.logout();
    }

    /** A refused login carries the server's code, and the code becomes the user's text. */
    @Test
    public void wrongPasswordIsRefusedWithTheServersCode() throws Exception {
        EnvironmentInfo env = PlatformTestSupport.pointAppAt(server);
        DataAdapterImpl adapter = DataAdapterImpl.getInstance();
        adapter.initServer(env.getServerIp(), env.getServerPort());
        // Initialised with the application so getErrorDesc below can look up its texts.
        ErrorCodeParser.init(RuntimeEnvironment.getApplication());
        try {
            adapter.login("admin", "nope", "1", "mac-1", "0");
            // Reached only if the wrong password is accepted.
            fail();
        } catch (BusinessException e) {
            // 2003 is the code the server answers with here; startsWith lets the text for it carry
            // more after the shared phrase that 2011 also maps to.
            assertEquals(2003, e.errorCode);
            assertTrue(ErrorCodeParser.getErrorDesc(e).startsWith("Wrong user name or password"));
        }
    }
}
