/*
 * Robolectric tests for the face camera, reached from the face search's picture tip and from the
 * home page's scan, with ShadowDeviceCamera registered as a shadow. logIn starts and logs into a
 * local server, rebuilds the menu list from the baseline menu notification after router setup, and
 * grants the camera permission. open builds and records each activity. takeAndConfirmPicture fires
 * the preview surface's creation callbacks, lays out the window, captures and confirms the crop,
 * and remembers the surface so that tearDown can fire surfaceDestroyed before destroying the
 * activities newest first. waitFor polls the main looper with a ten-second limit.
 */
package vallenor.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.business.PlatformTestSupport;
import com.braranix.entity.MenuNavBean;
import com.braranix.entity.NotifyAction;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.intelligentsearchcomponent.ui.face.camera.VideoCaptureActivity;
import com.talberel.intelligentsearchcomponent.ui.face.check.db.CheckByPicFrg;
import com.talberel.intelligentsearchcomponent.ui.face.home.FaceHomeActivity;
import com.talberel.intelligentsearchcomponent.ui.widget.GoFaceOpeDialog;
import com.talberel.login.ScreenDriver;
import com.talberel.mainpagemodule.mainpage.scan.ScanMainActivity;
import com.velvara.ability.AbilityRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.permission.util.AppContext;
import app.permission.util.EncryptedPrefs;
import menu.nav.MenuNavFacade;
import platform.PlatformServer;

/**
 * The face camera takes a picture, which is cropped and saved; from the face search it
 * goes back to the picture search (its back icon closes it without one), from the home page's scan it
 * offers the face actions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceCamera.class)
public class FaceCaptureTest {
    private Application app;
    private PlatformServer server;
    /**
     * In build order; tearDown reverses it, so later screens are destroyed first.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Surfaces whose creation callbacks were fired; tearDown fires the matching destruction
     * callbacks on each.
     */
    private final List<SurfaceView> surfaces = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        server = PlatformTestSupport.startServer();
        PlatformTestSupport.loginAdmin(server);
        // Cleared before the router setup and the notification, so the list holds only the entries
        // that the baseline load adds.
        MenuNavFacade.INSTANCE.getMenus().clear();
        AbilityRouter.init(app);
        AbilityRouter.initAbilityUnit();
        // menu() and the scan test look up entries in the list this notification fills.
        MenuNavFacade.INSTANCE.dispatchNotify(NotifyAction.ACTION_LOADED_BASELINE_MENU);
        // The application holds the camera permission before any camera screen is opened.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // The window takes the camera's surface away, which releases the camera.
        for (SurfaceView surface : surfaces) {
            // Each callback registered on the fake holder is told the surface is gone, the
            // counterpart of surfaceCreated in takeAndConfirmPicture.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceDestroyed(surface.getHolder());
            }
        }
        Collections.reverse(opened);
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Runs work posted while the screens shut down, before the server is stopped.
        idle();
        PlatformTestSupport.stop(server);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the controller is recorded at once, so tearDown
        // destroys it even if a later step fails.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Returns the intent of the entry with this menu id, or fails the test with an error naming
     * the id.
     */
    private Intent menu(String id) {
        for (MenuNavBean bean : MenuNavFacade.INSTANCE.getMenus()) {
            if (id.equals(bean.getMenuId())) {
                return bean.getMenuNavActionBean().getIntent();
            }
        }
        throw new AssertionError("no menu entry " + id);
    }

    /**
     * Depth-first: each fragment is checked before its children. Returns null when nothing
     * matches, so it can be polled.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // A ten-second wall-clock deadline; each pass idles the main looper, then sleeps 20 ms so
        // work off the main thread can finish, which allows about 500 passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that turns true on the last pass still
        // passes.
        assertTrue("not reached in time", condition.getAsBoolean());
    }

    /** The camera screen's surface comes up, the picture is taken, then its crop is confirmed. */
    private void takeAndConfirmPicture(Activity screen) {
        SurfaceView surface = screen.findViewById(R.id.video_preview);
        surfaces.add(surface);
        // Calling surfaceCreated on each registered callback is what tells the camera screen that
        // its preview surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        idle();
        // The window is measured and laid out at 1080 by 1920 before the capture button is tapped.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        screen.findViewById(R.id.iv_capture).performClick();
        idle();
        // The crop panel shows only once a picture has been captured.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_crop).getVisibility());
        screen.findViewById(R.id.img_crop_sure).performClick();
    }

    @Test
    public void theFaceSearchTakesItsPictureWithTheCamera() throws Exception {
        FaceHomeActivity home = open(FaceHomeActivity.class, menu("FaceSearchByPicture"));
        CheckByPicFrg search = find(home.getSupportFragmentManager(), CheckByPicFrg.class);
        search.requireView().findViewById(R.id.iv_face_tip).performClick();
        idle();
        // Taken as a request for a result, so the same intent can be used when the picture is
        // handed back.
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(VideoCaptureActivity.class.getName(), capture.getComponent().getClassName());

        VideoCaptureActivity camera = open(VideoCaptureActivity.class, capture);
        takeAndConfirmPicture(camera);
        // The camera finishes after the crop is confirmed; background saving may take a few looper
        // passes.
        waitFor(camera::isFinishing);
        Intent picture = shadowOf(camera).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result's data is a file path, and a non-empty file there shows the cropped picture
        // was written.
        assertTrue(new File(picture.getData().toString()).length() > 0);

        // The camera's result is delivered to the face search by hand.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, picture);
        idle();
        // tv_tack_pic is hidden once the search has a picture.
        assertEquals(View.GONE, search.requireView().findViewById(R.id.tv_tack_pic).getVisibility());

        // opened again, the camera closes from its back icon without a picture
        search.requireView().findViewById(R.id.iv_face_tip).performClick();
        idle();
        VideoCaptureActivity again = open(VideoCaptureActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        ScreenDriver.tap((ImageView) again.findViewById(R.id.iv_back_finish));
        assertTrue(again.isFinishing());
        // Closing from the back icon returns RESULT_CANCELED and no picture.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void theHomePageScanOffersTheFaceActionsForThePicture() throws Exception {
        // Keeps the last entry with the MainPage id; if there were none, tab would stay null and
        // the lookup below would fail.
        MenuNavBean tab = null;
        for (MenuNavBean bean : MenuNavFacade.INSTANCE.getMenus()) {
            if ("MainPage".equals(bean.getMenuId())) {
                tab = bean;
            }
        }
        // The home page as opened again later (the first opening unfolds its header inside the main frame).
        EncryptedPrefs.getInstance(app).putBoolean("Key_Main_First_Init", true);
        // The page fragment is built from the menu entry's fragment initialiser.
        Fragment homePage = tab.getMenuNavActionBean().getIInitFragment().initFragment();
        ActivityController<AppCompatActivity> frame = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(frame);
        // commitNow creates the page's view at once, so requireView succeeds on the next line.
        frame.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, homePage).commitNow();
        homePage.requireView().findViewById(com.talberel.mainpagemodule.R.id.img_main_scan).performClick();
        idle();
        // The scan button's tap has to start ScanMainActivity.
        Intent scanIntent = shadowOf(frame.get()).getNextStartedActivity();
        assertEquals(ScanMainActivity.class.getName(), scanIntent.getComponent().getClassName());

        ScanMainActivity scan = open(ScanMainActivity.class, scanIntent);
        takeAndConfirmPicture(scan);
        // The face action dialog appears only after the picture is handled, so it is polled
        // through the fragment tree.
        waitFor(() -> find(scan.getSupportFragmentManager(), GoFaceOpeDialog.class) != null);
        GoFaceOpeDialog actions = find(scan.getSupportFragmentManager(), GoFaceOpeDialog.class);
        actions.requireView().findViewById(R.id.tv_db_face).performClick();
        Intent search = shadowOf(scan).getNextStartedActivity();
        assertEquals(FaceHomeActivity.class.getName(), search.getComponent().getClassName());
        // The default 0 is returned when the extra is absent, so reading 1 proves the repository
        // action set it.
        assertEquals(1, search.getIntExtra("face_check_db_type", 0));
        // pic_url_key holds the saved picture's path, and the file there must be non-empty.
        assertTrue(new File(search.getStringExtra("pic_url_key")).length() > 0);
    }
}
