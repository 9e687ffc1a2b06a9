package com.mm.dss.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.mm.dss.login.DebugModeActivity;
import com.mm.dss.login.GuideActivity;
import com.mm.dss.login.R;
import com.talberel.framecomponent.FrameFragment;
import com.talberel.framecomponent.MainActivity;
import com.talberel.login.LoginActivity;
import com.talberel.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.talberel.login.ScreenDriver.open;
import static com.talberel.login.ScreenDriver.save;
import static com.talberel.login.ScreenDriver.waitForStart;

/**
 * The program from its launcher to the main frame, as a user goes: consent, guide, the debug
 * switches (the platform stand-in speaks HTTP), the login screen with the server, user and
 * password given in the system properties app.host, app.port, app.user, app.password, then the
 * main frame. Each screen is saved as a picture in app.shots. StartApp runs it; it is no unit test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void fromTheLauncherToTheMainFrame() throws Exception {
        File shots = new File(System.getProperty("app.shots", "target/screens"));
        Application app = RuntimeEnvironment.getApplication();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = open(SplashActivity.class, launch);
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
        save(consent.requireDialog().getWindow().getDecorView(), shots, "1-consent");
        consent.requireView().findViewById(R.id.tv_agreement_agree).performClick();

        GuideActivity guide = open(GuideActivity.class, waitForStart(splash, 10_000));
        save(guide, shots, "2-guide");
        guide.findViewById(R.id.bt_confirm).performClick();

        LoginActivity login = open(LoginActivity.class, shadowOf(guide).getNextStartedActivity());
        save(login, shots, "3-login");
        login.findViewById(R.id.txt_version).performLongClick();
        Intent debugIntent = shadowOf(login).getNextStartedActivity();
        DebugModeActivity debug = open(DebugModeActivity.class, debugIntent);
        debug.findViewById(R.id.img_debug_mode_status).performClick();
        debug.findViewById(R.id.img_https_status).performClick();
        save(debug, shots, "4-debug-switches");
        debug.onBackPressed();
        shadowOf(login).receiveResult(debugIntent, shadowOf(debug).getResultCode(), null);

        ((EditText) login.findViewById(R.id.et_ip)).setText(System.getProperty("app.host", "127.0.0.1"));
        ((EditText) login.findViewById(R.id.et_port)).setText(System.getProperty("app.port"));
        ((EditText) login.findViewById(R.id.et_username)).setText(System.getProperty("app.user"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("app.password"));
        save(login, shots, "5-login-filled");
        login.findViewById(R.id.txt_login).performClick();

        Intent toMain = waitForStart(login, 30_000);
        assertNotNull("the login did not open the main screen", toMain);
        MainActivity main = open(MainActivity.class, toMain);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("host_fragment") instanceof FrameFragment);
        // The home page loads its widgets and its feature grid in the background; the picture waits for them.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end && !gridShown(main); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the home page shows no feature grid", gridShown(main));
        save(main, shots, "6-main-frame");
        // The home page opens with its header expanded and the tab bar hidden; back folds it.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        save(main, shots, "7-main-frame-tabs");
    }

    private static boolean gridShown(Activity main) {
        android.view.ViewGroup grid = main.findViewById(com.talberel.mainpagemodule.R.id.viewpager_module);
        return grid != null && grid.getChildCount() > 0;
    }
}
