/*
 * Tests the user module end to end: login, automatic login at start-up, password and saved-account
 * handling, and how the app reacts when the server closes the link or goes away. setUp registers
 * the ability units, starts a server, points the app at it and seeds the prefs with a push device
 * id and an empty token, so each test starts with no session. Effects on the server side are
 * checked through its request log and stored data, and work on other threads is awaited with
 * waitFor, whose conditions idle the main looper where broadcasts must be delivered.
 */
package com.android.business;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.business.common.PushMessageCode;
import com.android.business.entity.UserDBInfo;
import com.android.business.entity.UserInfo;
import com.android.business.user.UserManager;
import com.android.business.user.UserModuleImpl;
import com.android.business.user.UserModuleInterface;
import com.android.business.user.UserModuleProxy;
import com.talberel.base.business.BusinessException;
import com.velvara.ability.AbilityRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.permission.util.EncryptedPrefs;
import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UserModuleTest {
    private PlatformServer server;
    private EncryptedPrefs prefs;
    /**
     * Held as the interface over the UserModuleImpl singleton.
     */
    private UserModuleInterface user;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AbilityRouter.init(app);
        AbilityRouter.initAbilityUnit();
        server = PlatformTestSupport.startServer();
        PlatformTestSupport.pointAppAt(server);
        prefs = EncryptedPrefs.getInstance(app);
        // The push registration sends this id as deviceToken, which the first test checks.
        prefs.putString("PUSH_FCM_DEVICEID", "fcm-1");
        // An empty token means there is no old session to close; the start-up test stores one to
        // see the unauthorize call.
        prefs.putString("USER_TOKEN", "");
        user = UserModuleImpl.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        PlatformTestSupport.stop(server);
    }

    /** A login keeps the credentials (the local check takes them), the token and the rights, and tells the listeners. */
    @Test
    public void loginKeepsSessionRightsAndRegistersThePushDevice() throws Exception {
        final List<String> notified = new ArrayList<>();
        // The listener records each login notice; exactly one is expected.
        user.addListener(() -> notified.add("login"));
        UserInfo info = user.login("admin", "admin123");

        assertEquals("admin", prefs.getString("USER_NAME_HELP"));
        assertEquals("admin123", prefs.getString("USER_PSW_HELP"));
        // the local check takes the kept password, and no other
        assertTrue(user.checkLocalPassWord("admin123"));
        assertFalse(user.checkLocalPassWord("admin12"));
        // The token kept in prefs is the one in the login result's extended attributes.
        assertEquals(info.getExtandAttributeValue("token"), prefs.getString("USER_TOKEN"));
        assertTrue(user.isLogin());
        assertTrue(info.getMenuRightInfo().getMenuRights().contains("Retail"));
        assertEquals(Collections.singletonList("login"), notified);
        // The login also goes through the user login path, visible in the request log.
        assertTrue(server.getRequests().contains("POST /smrt/api/v1.1/user/login"));
        // Registration happens off the test thread, so the test waits until the server has stored
        // it.
        waitFor(() -> server.getData("/brms/api/v1.1/push/device/register") != null);
        assertEquals("fcm-1", server.getData("/brms/api/v1.1/push/device/register").getAsJsonObject().get("deviceToken").getAsString());
        assertEquals("8001", user.getCallNumber());
        assertEquals("Germany", user.getCounties().get(1).getName());
    }

    /** With stored name, password and host the start logs in by itself, closing the old session first. */
    @Test
    public void startUpLogsInWithTheStoredAccount() throws Exception {
        // An empty stored name counts as a first login, and no request reaches the server.
        prefs.putString("USER_NAME_HELP", "");
        assertTrue(user.isFirstLogin());
        assertTrue(server.getRequests().isEmpty());

        prefs.putString("USER_NAME_HELP", "admin");
        prefs.putString("USER_PSW_HELP", "admin123");
        prefs.putString("USER_TOKEN", "old-token");
        // With name, password and token stored, isFirstLogin returns false and logs in by itself.
        assertFalse(user.isFirstLogin());
        List<String> requests = server.getRequests();
        // The old token's session is closed before the new authorize call.
        assertEquals("POST /brms/api/v1.1/accounts/unauthorize", requests.get(0));
        assertEquals("POST /brms/api/v1.1/accounts/authorize", requests.get(1));
    }

    /** Password change, saved accounts, forced logout that forgets the password. */
    @Test
    public void passwordAccountsAndLogout() throws Exception {
        user.login("admin", "admin123");
        // Succeeds with the current password; a wrong old password is refused with 3003 below.
        assertTrue(user.modifyPassword("admin123", "newpass1"));
        try {
            user.modifyPassword("wrong", "x");
            fail();
        } catch (BusinessException e) {
            assertEquals(3003, e.errorCode);
        }

        UserDBInfo saved = new UserDBInfo();
        saved.setUsername("admin");
        saved.setPassword("newpass1");
        saved.setAddress("127.0.0.1");
        saved.setUserType("0");
        // The account is stored on the device and looked up by address, name and user type.
        UserModuleProxy.instance().saveUserToDB(saved);
        assertEquals("newpass1", UserModuleProxy.instance().getUser("127.0.0.1", "admin", "0").getPassword());
        // With an empty argument, the one saved account is returned.
        assertEquals(1, UserModuleProxy.instance().getUserInfoFromDB("").size());
        assertTrue(UserModuleProxy.instance().deleteUserInfo(Collections.singletonList(saved)));
        // After deletion the lookup gives null rather than an empty account.
        assertNull(UserModuleProxy.instance().getUser("127.0.0.1", "admin", "0"));

        // Empties the stored password and token and closes the session at the server.
        assertTrue(user.logoutClearPswd());
        assertEquals("", prefs.getString("USER_PSW_HELP"));
        assertEquals("", prefs.getString("USER_TOKEN"));
        assertTrue(server.getRequests().contains("POST /brms/api/v1.1/accounts/unauthorize"));
    }

    /** The server closing the link is announced and the app logs in again by itself. */
    @Test
    public void linkClosedByTheServerIsAnnouncedAndReconnected() throws Exception {
        final List<String> actions = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        // Listens on the local broadcast manager for the disconnect, reconnect and frozen actions.
        IntentFilter filter = new IntentFilter("SERVER_DISCONNECTED");
        filter.addAction("SERVER_RECONNECT_SUCCESS");
        filter.addAction("USER_FROZEN");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter);
        user.login("admin", "admin123");
        // Counted after the first login, so a later rise shows that a new login happened.
        int logins = count("POST /brms/api/v1.1/accounts/authorize");

        // A close push to the admin's sessions ends the link from the server side.
        server.push("admin", PushMessageCode.DPSDK_CMD_CMS_CLOSE.getValue(), "", "");
        waitFor(() -> {
            // Local broadcasts are delivered through the main looper; idling it on each poll lets
            // queued broadcasts reach the receiver.
            ShadowLooper.idleMainLooper();
            return actions.contains("SERVER_RECONNECT_SUCCESS");
        });
        // The disconnect is announced before the reconnect.
        assertEquals("SERVER_DISCONNECTED", actions.get(0));
        assertTrue(count("POST /brms/api/v1.1/accounts/authorize") > logins);
        // UserManager also reports the session as restored.
        assertTrue(UserManager.instance().isLogin());

        // A frozen-user push is announced as USER_FROZEN; the wait fails the test if it never
        // arrives.
        server.push("admin", PushMessageCode.DPSDK_CMD_USER_FROZEN.getValue(), "", "");
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return actions.contains("USER_FROZEN");
        });
    }

    /** A lost server is found by the push channel; the app keeps trying, with growing waits, until the server is back. */
    @Test
    public void lostServerIsRetriedUntilItIsBack() throws Exception {
        final List<String> actions = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("SERVER_DISCONNECTED");
        filter.addAction("SERVER_RECONNECT_SUCCESS");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter);
        user.login("admin", "admin123");
        // the login's push registration retries without pause while the server is gone: let it finish first
        waitFor(() -> server.getData("/brms/api/v1.1/push/device/register") != null);
        // Kept so the restarted server listens on the port the app points at.
        int port = server.getPort();

        // Calls server.stop directly, not the helper that closes the push channel first, so the
        // push channel is the one that finds the server gone.
        server.stop();
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return actions.contains("SERVER_DISCONNECTED");
        });
        // The lost server ends the login state.
        assertFalse(user.isLogin());
        // For 2.5 seconds with no server running, no reconnect can succeed.
        Thread.sleep(2500);
        assertFalse(actions.contains("SERVER_RECONNECT_SUCCESS"));

        // The new server reuses the old port and the seed file and goes into the field, so
        // tearDown stops it.
        server = new PlatformServer(port, new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/platform/seed.json")))).start();
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return actions.contains("SERVER_RECONNECT_SUCCESS");
        });
        assertTrue(user.isLogin());
    }

    private int count(String request) {
        // Counts exact matches of a method-and-path entry in the server's request log.
        return Collections.frequency(server.getRequests(), request);
    }

    /**
     * Lets waitFor take lambdas; holds runs on every poll and once more at the end.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * Polls every 50 ms, up to 600 times, about 30 seconds, then asserts once more so a timeout
     * fails while the condition is still false.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.holds());
    }
}
