package com.talberel.login;

import static com.talberel.login.ScreenDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.business.common.CommonModuleProxy;
import com.android.business.user.UserModuleImpl;
import com.mm.dss.login.R;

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
 * FRM-7: the password change checks the two new passwords and the password rules before asking
 * the server; a changed password logs out and restarts the app at its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordModifyActivityTest {

    @Test
    public void mismatchedNewPasswordsAreRefused() {
        ScreenDriver.startUp(RuntimeEnvironment.getApplication());
        PasswordModifyActivity screen = open(PasswordModifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PasswordModifyActivity.class).putExtra("KEY_OLD_PASSWORD_CHECK", true));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.group_old_password).getVisibility());
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("admin123");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("Secret123");
        ((EditText) screen.findViewById(R.id.et_new_password_review)).setText("Secret124");
        View sure = screen.findViewById(R.id.btn_password_sure);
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

            Intent restart = ScreenDriver.waitForStart(screen, 10_000);
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            assertEquals(screen.getString(R.string.login_modify_success), ShadowToast.getTextOfLatestToast());
        } finally {
            UserModuleImpl.getInstance().stopMQ();
            server.stop();
        }
    }

    @Test
    public void passwordRules() {
        assertTrue(PasswordChecker.isValidFormat("abc12345"));
        assertFalse(PasswordChecker.isValidFormat("abcdefgh"));
        assertFalse(PasswordChecker.isValidFormat("ab1"));
        PasswordChecker checker = new PasswordChecker();
        assertTrue(checker.isUnsafe("12345678"));
        assertTrue(checker.isUnsafe("aaaaaaaa"));
        assertFalse(checker.isUnsafe("a1b2c3d4"));
    }
}
