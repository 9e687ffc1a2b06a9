/*
 * Tests the password change screen four ways: a form check with no server, a full change against a
 * seeded PlatformServer, the platform's refusals reached by navigating from Mine, and the
 * PasswordChecker rules alone. The server-backed tests log in first, then fill the three fields
 * and tap confirm. Results are read from the latest toast and the next started activity. Both
 * server tests shut their server down in finally, even when an assertion fails.
 */
package com.talberel.login;

import static com.talberel.login.ScreenDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.business.PlatformTestSupport;
import com.android.business.common.CommonModuleProxy;
import com.android.business.user.UserModuleImpl;
import com.mm.dss.login.R;
import com.talberel.settingcomponet.UserMessageActivity;
import com.velvara.ability.AbilityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.permission.util.EncryptedPrefs;
import password.PasswordChecker;
import platform.PlatformServer;

/**
 * The password change checks the two new passwords and the password rules before asking
 * the server; a changed password logs out and restarts the app at its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordModifyActivityTest {

    @Test
    public void mismatchedNewPasswordsAreRefused() {
        ScreenDriver.startUp(RuntimeEnvironment.getApplication());
        // The KEY_OLD_PASSWORD_CHECK extra makes the screen show the old-password group, which the
        // next line checks.
        PasswordModifyActivity screen = open(PasswordModifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordModifyActivity.class).putExtra("KEY_OLD_PASSWORD_CHECK", true));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.group_old_password).getVisibility());
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("admin123");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("Secret123");
        ((EditText) screen.findViewById(R.id.et_new_password_review)).setText("Secret124");
        View sure = screen.findViewById(R.id.btn_password_sure);
        // With all three fields filled the button is enabled; no server runs in this test, so the
        // refusal toast comes from comparing the two new passwords on click.
        assertTrue(sure.isEnabled());

        sure.performClick();

        assertEquals(screen.getString(R.string.login_password_not_math), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordLogsOutAndRestartsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlatformServer server = new PlatformServer(0, new String(Files.readAllBytes(Paths.get("stubs/platform/seed.json")), StandardCharsets.UTF_8)).start();
        try {
            ScreenDriver.startUp(app);
            // Debug mode on, HTTPS off and Protocel 1001 are written directly instead of through
            // the debug screen; the host is then pointed at the local server so the login reaches
            // it.
            EncryptedPrefs.getInstance(app).putBoolean("Key_Debug_Mode_Status", true);
            EncryptedPrefs.getInstance(app).putBoolean("Key_Https_Status", false);
            EncryptedPrefs.getInstance(app).putInt("Protocel", 1001);
            CommonModuleProxy.getInstance().initEnvironment(app);
            CommonModuleProxy.getInstance().setHost("127.0.0.1:" + server.getPort());
            UserModuleImpl.getInstance().login("admin", "admin123");

            PasswordModifyActivity screen = open(PasswordModifyActivity.class,
                    new Intent(app, PasswordModifyActivity.class).putExtra("KEY_OLD_PASSWORD_CHECK", true));
            ((EditText) screen.findViewById(R.id.et_old_password)).setText("admin123");
            ((EditText) screen.findViewById(R.id.et_new_password)).setText("Secret123");
            ((EditText) screen.findViewById(R.id.et_new_password_review)).setText("Secret123");
            screen.findViewById(R.id.btn_password_sure).performClick();

            // A successful change starts SplashActivity within 10 s and leaves the success toast
            // as the latest one.
            Intent restart = ScreenDriver.waitForStart(screen, 10_000);
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            assertEquals(screen.getString(R.string.login_modify_success), ShadowToast.getTextOfLatestToast());
        } finally {
            // The push channel opened by the login is closed before the server stops.
            UserModuleImpl.getInstance().stopMQ();
            server.stop();
        }
    }

    /**
     * From log-in, "Mine", the account and its change-password row: the platform's refusal of a
     * wrong old password, and of a new password the same as the old one, is named.
     */
    @Test
    public void wrongOldPasswordAndUnchangedPasswordAreNamed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlatformServer server = PlatformTestSupport.startServer();
        try {
            ScreenDriver.startUp(app);
            PlatformTestSupport.pointAppAt(server);
            ScreenDriver.logIn(app, server.getPort());
            // The Mine page comes from the settings ability through the router, then is hosted on
            // a bare AppCompatActivity so its username row can be clicked.
            Fragment mine = (Fragment) AbilityRouter.call("com.talberel.settingcomponet.ability.SettingComponentAbility", "getSettingFragment", app);
            AppCompatActivity frame = open(AppCompatActivity.class, new Intent(app, AppCompatActivity.class));
            frame.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
            mine.requireView().findViewById(R.id.tx_username).performClick();
            // The settings module keeps one "Mine" page for the main frame.
            frame.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
            // The intent recorded by the username click is read only after the page is removed;
            // the shadow still holds it.
            Activity account = open(UserMessageActivity.class, shadowOf(frame).getNextStartedActivity());
            account.findViewById(R.id.layout_modify_password).performClick();
            PasswordModifyActivity screen = open(PasswordModifyActivity.class, shadowOf(account).getNextStartedActivity());

            // admin124 is not the logged-in password, so the platform refuses it; reusing admin123
            // as the new password gives the second refusal.
            assertEquals(screen.getString(R.string.login_modify_fail_password_error), change(screen, "admin124", "Secret123"));
            assertEquals(screen.getString(R.string.login_modify_fail_new_same_as_old), change(screen, "admin123", "admin123"));
        } finally {
            PlatformTestSupport.stop(server);
        }
    }

    /** Fills the form, confirms and gives the toast that answers. */
    private static String change(PasswordModifyActivity screen, String oldPassword, String newPassword) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.et_new_password_review)).setText(newPassword);
        // Clears the earlier toast so the loop below waits for this answer's toast, not the
        // previous one.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_password_sure).performClick();
        // Polls for up to 10 s, idling the main looper every 20 ms so a reply posted from another
        // thread can show its toast; null is returned if none arrives.
        for (long end = System.currentTimeMillis() + 10_000; ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordRules() {
        // Eight characters mixing letters and digits pass, while letters only or three characters
        // fail the format.
        assertTrue(PasswordChecker.isValidFormat("abc12345"));
        assertFalse(PasswordChecker.isValidFormat("abcdefgh"));
        assertFalse(PasswordChecker.isValidFormat("ab1"));
        PasswordChecker checker = new PasswordChecker();
        // isUnsafe flags a run of digits and a single repeated letter, but not an alternating
        // letter-digit string.
        assertTrue(checker.isUnsafe("12345678"));
        assertTrue(checker.isUnsafe("aaaaaaaa"));
        assertFalse(checker.isUnsafe("a1b2c3d4"));
    }
}
