package com.talberel.framecomponent;

import static com.talberel.login.ScreenDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.business.PlatformTestSupport;
import com.android.business.common.PushMessageCode;
import com.android.business.user.UserModuleImpl;
import com.braranix.entity.MenuNavActionBean;
import com.braranix.entity.MenuNavBean;
import com.braranix.entity.MenuNavIconBean;
import com.google.android.material.tabs.TabLayout;
import com.talberel.dssretailcomponent.ui.RetailFrameFragment;
import com.talberel.huadesign.tab.HDBottomTabBarView;
import com.talberel.login.ScreenDriver;
import com.talberel.login.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import app.permission.util.EncryptedPrefs;
import menu.nav.MenuNavFacade;
import platform.PlatformServer;

/**
 * Logged in at the platform stand-in, the main screen hosts the frame with a tab
 * per granted module, marks the alarm tab when the platform pushes a new alarm, turns to it on an
 * offline alarm, shows the disconnected banner, switches scenes and asks for a new login when the
 * user's role changes or the user is frozen. (MainActivity ends the process when destroyed other
 * than to be recreated, so it is only recreated here.)
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private PlatformServer server;
    /** A frame built by the login, whose pages go when the test ends. */
    private FrameFragment loggedInFrame;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScreenDriver.startUp(app);
        // the alarm tip sound is off (another test may have switched it on in the settings)
        EncryptedPrefs.getInstance(app).putBoolean("127.0.0.1adminKey_Voice_Announcement", false);
        server = PlatformTestSupport.startServer();
        PlatformTestSupport.pointAppAt(server);
        UserModuleImpl.getInstance().login("admin", "admin123");
        MenuNavFacade.INSTANCE.getMenus().clear();
        MenuNavFacade.INSTANCE.addMenu(tab(1, "MainPage"));
        MenuNavFacade.INSTANCE.addMenu(tab(2, "Alarm"));
    }

    @After
    public void stop() {
        // the main screen ends the process when destroyed: its pages go (with their listeners, and
        // the Mine page the settings module keeps for the process), the frame stays
        if (loggedInFrame != null) {
            FragmentTransaction leave = loggedInFrame.getChildFragmentManager().beginTransaction();
            loggedInFrame.getChildFragmentManager().getFragments().forEach(leave::remove);
            leave.commitNow();
        }
        PlatformTestSupport.stop(server);
    }

    private static MenuNavBean tab(int priority, String id) {
        MenuNavActionBean action = new MenuNavActionBean(null, Fragment::new);
        return new MenuNavBean(1044993, priority, id, android.R.string.ok, new MenuNavIconBean(), action, 0, 1045248, false, "base", "");
    }

    private MainActivity openMain() {
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** Idles the main looper (the platform's pushes come on the push channel's thread) until the view shows. */
    private static void waitUntilVisible(View view) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The frame as the login builds it, its Alarm tab from the alarm module. */
    @Test
    public void frameShowsATabPerModuleAndReactsToMessages() throws Exception {
        MenuNavFacade.INSTANCE.getMenus().clear();
        MainActivity main = open(MainActivity.class, ScreenDriver.logIn(app, server.getPort()));
        FrameFragment frame = loggedInFrame = (FrameFragment) main.getSupportFragmentManager().findFragmentByTag("host_fragment");
        TabLayout tabs = frame.requireView().findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        HDBottomTabBarView alarmTab = (HDBottomTabBarView) tabs.getTabAt(1).getCustomView();

        PlatformTestSupport.raiseAlarm(server, "{\"alarmId\": \"108\", \"alarmCode\": \"A-108\", \"deviceCode\": \"1000002\", \"deviceName\": \"Lobby\","
                + " \"alarmType\": \"1\", \"alarmDate\": \"1765800700\", \"alarmGrade\": \"1\", \"handleStatus\": \"0\"}", true);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("SERVER_DISCONNECTED"));
        View tip = ((ViewGroup) alarmTab.getChildAt(0)).getChildAt(1);
        waitUntilVisible(tip);

        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.VISIBLE, frame.requireView().findViewById(R.id.tv_net_status_info).getVisibility());

        // opening the Alarm tab clears the tip; back on the home tab, a later alarm raises it again
        // (back folds the home page's header and shows the tabs; the tab around a title takes the tap)
        main.onBackPressed();
        ScreenDriver.tap(alarmTab, "Alarm");
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, tip.getVisibility());
        ScreenDriver.tap(tabs.getTabAt(0).getCustomView(), "Home");
        tabs.getTabAt(0).view.performClick();
        PlatformTestSupport.raiseAlarm(server, "{\"alarmId\": \"109\", \"alarmCode\": \"A-109\", \"deviceCode\": \"1000002\", \"deviceName\": \"Lobby\","
                + " \"alarmType\": \"1\", \"alarmDate\": \"1765800800\", \"alarmGrade\": \"1\", \"handleStatus\": \"0\"}", true);
        waitUntilVisible(tip);
        assertEquals(View.VISIBLE, tip.getVisibility());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("MESSAGE_ACTION_MSG_NEW_MESSAGE_OFFLINE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) frame.requireView().findViewById(R.id.mainViewPager)).getCurrentItem());
    }

    @Test
    public void roleChangeFrozenUserOrExpiredLicenceAsksForANewLogin() throws Exception {
        MainActivity main = openMain();
        // the platform's push that the user's role changed
        server.push(null, PushMessageCode.DPSDK_CMD_USER_ROLE_CHANGE.getValue(), "", "");
        ReLoginActivityDialog roleChanged = open(ReLoginActivityDialog.class, ScreenDriver.waitForStart(main, 10_000));
        assertEquals(main.getString(R.string.main_user_role_changed), ((TextView) roleChanged.findViewById(R.id.tx_exit_message)).getText().toString());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("USER_FROZEN"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReLoginActivityDialog.class.getName(), next.getComponent().getClassName());
        ReLoginActivityDialog dialog = open(ReLoginActivityDialog.class, next);
        assertEquals(main.getString(R.string.main_logout_frozen_tip), ((TextView) dialog.findViewById(R.id.tx_exit_message)).getText().toString());
        dialog.findViewById(R.id.tx_sure_to_exit).performClick();
        Intent restart = ScreenDriver.waitForStart(dialog, 10_000);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The process is ended right after the relaunch, on the dialog's background thread.
        long end = System.currentTimeMillis() + 5_000;
        while (!ShadowProcess.wasKilled(android.os.Process.myPid()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("LICENSE_EXPIRED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReLoginActivityDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Recreated (by the restart broadcast or a rotation), the main screen is built again; the app and its pushes go on. */
    @Test
    public void restartRecreatesTheMainScreenAndKeepsThePushes() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = controller.get();
        assertTrue(main.isDestroyed() && again != main);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        server.push(null, PushMessageCode.DPSDK_CMD_USER_ROLE_CHANGE.getValue(), "", "");
        assertEquals(ReLoginActivityDialog.class.getName(), ScreenDriver.waitForStart(again, 10_000).getComponent().getClassName());
    }

    @Test
    public void backTwiceGoesToTheHomeScreen() {
        MainActivity main = openMain();
        main.onBackPressed();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.onBackPressed();

        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(!main.isFinishing());
    }

    /**
     * The security frame offers no scene switch, so the user's
     * kept scene is retail, as picked in an earlier session: the retail home's title opens the
     * popup, Security picked there replaces the host and is kept for the user.
     */
    @Test
    public void pickingAnotherSceneReplacesTheHostAndIsKept() throws Exception {
        EncryptedPrefs.getInstance(app).putString("127.0.0.1adminkey_scene", "dss_retail");
        MainActivity main = open(MainActivity.class, ScreenDriver.logIn(app, server.getPort()));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("host_fragment") instanceof RetailFrameFragment);
        ViewGroup sceneSwitch = main.findViewById(R.id.layout_switch_scene);
        // the title's "Retail" and the popup's "Security" are shown; the row around each takes the tap
        ScreenDriver.tap((TextView) sceneSwitch.getChildAt(0), "Retail");
        sceneSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView scenes = popup.getContentView().findViewById(R.id.rv_scenes);
        assertEquals(2, ((GridLayoutManager) scenes.getLayoutManager()).getSpanCount());
        View security = null;
        for (int i = 0; i < scenes.getChildCount(); i++) {
            TextView title = scenes.getChildAt(i).findViewById(R.id.tv_scene_title);
            if ("Security".equals(title.getText().toString())) {
                security = title;
            }
        }
        ScreenDriver.tap((TextView) security, "Security");
        ((View) security.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!popup.isShowing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("host_fragment") instanceof FrameFragment);
        assertEquals("dss_agile", EncryptedPrefs.getInstance(app).getString("127.0.0.1adminkey_scene"));
    }
}
