/*
 * Opens the guide screen on a fresh Robolectric application and pages it to the end. It checks the
 * confirm button's visibility before and after paging, the started login intent, and that
 * confirming stores guide version 1 in the encrypted preferences.
 */
package com.talberel.login;

import static com.talberel.login.ScreenDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mm.dss.login.GuideActivity;
import com.mm.dss.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.permission.util.EncryptedPrefs;

/**
 * Three guide pages; the confirm button shows on the last one and leads to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageConfirmGoesToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = open(GuideActivity.class, new Intent(app, GuideActivity.class));
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        View confirm = guide.findViewById(R.id.bt_confirm);
        assertEquals(3, pager.getAdapter().getCount());
        // assertNotEquals accepts either GONE or INVISIBLE on the first page.
        assertNotEquals(View.VISIBLE, confirm.getVisibility());

        // Index 2 is the last of the three pages; idling lets the page-change handling run before
        // visibility is read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, EncryptedPrefs.getInstance(app).getInt("Key_Guide_Load_Version"));
    }
}
