/*
 * Drives the login screen against a local PlatformServer seeded from stubs/platform/seed.json.
 * Setup leaves debug mode off and HTTPS on, so loginOverHttp must flip both on the debug screen
 * and hand its result back to the login screen. The type method fills in address, port and
 * credentials and taps login. The tests then expect MainActivity to start for the right password,
 * and nothing to start within three seconds for a wrong one.
 */
package com.talberel.login;

import static com.talberel.login.ScreenDriver.open;
import static com.talberel.login.ScreenDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.android.business.user.UserModuleImpl;
import com.mm.dss.login.DebugModeActivity;
import com.mm.dss.login.R;
import com.talberel.framecomponent.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.permission.util.EncryptedPrefs;
import platform.PlatformServer;

/**
 * The login screen logs in to the server typed into it, after the debug
 * switches (reached from the version) set HTTP; a wrong password shows the server's error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private PlatformServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScreenDriver.startUp(app);
        EncryptedPrefs.getInstance(app).putBoolean("Key_Debug_Mode_Status", false);
        EncryptedPrefs.getInstance(app).putBoolean("Key_Https_Status", true);
        // The port typed into the form later comes from getPort, not from the 0 passed here.
        server = new PlatformServer(0, new String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")), StandardCharsets.UTF_8)).start();
    }

    @After
    public void tearDown() throws Exception {
        // The push channel of a login is closed first, so no reconnect outlives the test.
        UserModuleImpl.getInstance().stopMQ();
        server.stop();
    }

    private LoginActivity loginOverHttp() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // A long press on the version text opens the debug screen; its intent is kept so the
        // result can be delivered back against it.
        login.findViewById(R.id.txt_version).performLongClick();
        Intent debugIntent = shadowOf(login).getNextStartedActivity();
        DebugModeActivity debug = open(DebugModeActivity.class, debugIntent);
        // The two taps flip the flags stored in setUp, after which the stored Protocel value must
        // be 1001.
        debug.findViewById(R.id.img_debug_mode_status).performClick();
        debug.findViewById(R.id.img_https_status).performClick();
        assertEquals(1001, EncryptedPrefs.getInstance(app).getInt("Protocel"));
        // Back finishes the debug screen with RESULT_OK, but Robolectric does not route that
        // result by itself, so receiveResult delivers it to the login screen.
        debug.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(debug).getResultCode());
        shadowOf(login).receiveResult(debugIntent, Activity.RESULT_OK, null);
        return login;
    }

    private void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((EditText) login.findViewById(R.id.et_port)).setText(String.valueOf(server.getPort()));
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.txt_login).performClick();
    }

    @Test
    public void loginOpensTheMainScreen() throws Exception {
        LoginActivity login = loginOverHttp();
        type(login, "admin", "admin123");

        // Waits up to 20 s for a started activity; a successful login starts MainActivity and
        // finishes the login screen.
        Intent next = waitForStart(login, 20_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = loginOverHttp();
        type(login, "admin", "wrong");

        // A null start within 3 s means the screen stayed; the latest toast begins with the
        // server's error text.
        assertNull(waitForStart(login, 3_000));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wrong user name or password"));
    }
}
