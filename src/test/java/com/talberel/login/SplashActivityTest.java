/*
 * Drives the launcher activity in Robolectric against a local platform server built from a seed
 * file, and checks which screen it starts next. Each test writes flags into the encrypted
 * preferences before opening SplashActivity, then calls ScreenDriver.waitForStart, which idles the
 * main looper until the splash starts another activity. setUp starts a fresh server for each test,
 * and tearDown stops the login's push channel before stopping the server. The consent tests find
 * the dialog by its "AgreementDialog" tag. The gesture test saves a pattern, draws it on
 * VerifyActivity and hands the lock's result back to the splash before waiting for the main
 * screen.
 */
package com.talberel.login;

import static com.talberel.login.ScreenDriver.open;
import static com.talberel.login.ScreenDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.business.common.CommonModuleProxy;
import com.android.business.user.UserModuleImpl;
import com.android.dahua.verifycomponent.GestureLockTest;
import com.android.dahua.verifycomponent.VerifyActivity;
import com.mm.dss.login.GuideActivity;
import com.mm.dss.login.R;
import com.talberel.agreement.AgreementDialog;
import com.talberel.framecomponent.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.permission.util.AppContext;
import app.permission.util.EncryptedPrefs;
import platform.PlatformServer;
import verify.VerifyManager;

/**
 * The launcher screen asks for consent on the first start and then shows the guide; with
 * a saved login it goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Replaced in each setUp; saveLogin writes its port into the saved host so the splash logs in
     * against it.
     */
    private PlatformServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The seed path is relative, so it resolves against the working directory the tests run
        // in; port 0 is passed and the real port is read back later through getPort.
        server = new PlatformServer(0, new String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")), StandardCharsets.UTF_8)).start();
    }

    @After
    public void tearDown() throws Exception {
        // The push channel of a login is closed first, so no reconnect outlives the test.
        UserModuleImpl.getInstance().stopMQ();
        server.stop();
    }

    @Test
    public void firstStartAsksForConsentThenShowsTheGuide() throws Exception {
        // These four writes make a first start: consent not given, guide version 0, and an empty
        // saved user name and password.
        EncryptedPrefs prefs = EncryptedPrefs.getInstance(app);
        prefs.putBoolean("Key_User_Agreement", false);
        prefs.putInt("Key_Guide_Load_Version", 0);
        prefs.putString("USER_NAME_HELP", "");
        prefs.putString("USER_PSW_HELP", "");
        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        // findFragmentByTag returns null if the splash showed no dialog under this tag, and
        // assertNotNull then fails.
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
        assertNotNull(consent);
        // peek leaves the intent in place; nothing may be started while consent is still pending.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // open has already idled the main looper, so the dialog's view exists and requireView does
        // not throw.
        consent.requireView().findViewById(R.id.tv_agreement_agree).performClick();

        Intent next = waitForStart(splash, 10_000);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // A fresh getInstance reads the flag back, so the agree click must have stored it.
        assertTrue(EncryptedPrefs.getInstance(app).getBoolean("Key_User_Agreement", false));
    }

    @Test
    public void declinedConsentIsReported() {
        // A bare FragmentActivity hosts the dialog, so this checks AgreementDialog alone, without
        // the splash's reaction.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the lambda store the answer where the test can read it
        // afterwards.
        Boolean[] answer = new Boolean[1];
        AgreementDialog dialog = new AgreementDialog();
        dialog.setCallback(agreed -> answer[0] = agreed, 2);
        dialog.show(host.getSupportFragmentManager(), "AgreementDialog");
        // show commits the fragment later; idling the main looper runs that commit so requireView
        // works.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.tv_agreement_reject).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // If the callback never ran, answer[0] stays null and unboxing it here throws.
        assertFalse(answer[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void savedLoginOpensTheMainScreen() throws Exception {
        saveLogin();
        SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));

        // The wait is 20 s here because the splash must log in with the saved credentials before
        // it starts the main screen.
        Intent next = waitForStart(splash, 20_000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With a gesture lock set, the start asks for the pattern; the right one goes on to the main screen. */
    @Test
    public void gestureLockIsCheckedBeforeTheMainScreen() throws Exception {
        saveLogin();
        AppContext.init(app);
        VerifyManager.instance().saveGesturePassword("03678");
        // The saved gesture is cleared in finally, so a failing assertion does not leave it for
        // the next test.
        try {
            SplashActivity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
            Intent check = waitForStart(splash, 10_000);
            assertEquals(VerifyActivity.class.getName(), check.getComponent().getClassName());

            // The lock screen is opened with the very intent the splash started, so it gets every
            // extra the splash put in it.
            VerifyActivity lock = open(VerifyActivity.class, check);
            // The cells drawn are 0, 3, 6, 7, 8, the same digits as the saved string.
            GestureLockTest.Companion.draw(lock, 0, 3, 6, 7, 8);
            assertEquals(1000, shadowOf(lock).getResultCode());
            // receiveResult delivers the lock's code and data to the splash under the request it
            // used to start the lock.
            shadowOf(splash).receiveResult(check, 1000, shadowOf(lock).getResultIntent());

            Intent next = waitForStart(splash, 20_000);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            VerifyManager.instance().clearGesturePassword();
        }
    }

    /**
     * Writes consent, guide version 1 and saved credentials for the local server; initEnvironment
     * runs after the writes, so it sees them.
     */
    private void saveLogin() throws Exception {
        EncryptedPrefs prefs = EncryptedPrefs.getInstance(app);
        prefs.putBoolean("Key_User_Agreement", true);
        prefs.putInt("Key_Guide_Load_Version", 1);
        prefs.putBoolean("Key_Debug_Mode_Status", true);
        prefs.putBoolean("Key_Https_Status", false);
        prefs.putInt("Protocel", 1001);
        prefs.putString("HOST_HELP", "127.0.0.1:" + server.getPort());
        prefs.putString("USER_NAME_HELP", "admin");
        prefs.putString("USER_PSW_HELP", "admin123");
        CommonModuleProxy.getInstance().initEnvironment(app);
    }
}
