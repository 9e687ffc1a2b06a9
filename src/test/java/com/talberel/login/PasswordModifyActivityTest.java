package com.talberel.login;

import static com.talberel.login.ScreenDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mm.dss.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import password.PasswordChecker;

/**
 * FRM-7: the password change checks the two new passwords and the password rules before asking
 * the server.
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
