package com.talberel.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.ErrorCodeParser;
import com.talberel.huadesign.button.HDButton;
import com.velvara.ability.AbilityRouter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.permission.util.AppContext;

/**
 * Test helper: runs the main looper until a started activity shows up, opens it, and saves a
 * picture of a screen.
 */
public final class ScreenDriver {
    private ScreenDriver() {
    }

    /** What SplashActivity sets up at start, for a test that opens a later screen directly. */
    public static void startUp(Application app) {
        AppContext.init(app);
        AbilityRouter.init(app);
        AbilityRouter.initAbilityUnit();
        ErrorCodeParser.init(app);
    }

    /** Idles the main looper (background work posts back to it) until the activity starts another. */
    public static Intent waitForStart(Activity from, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Logs in as admin through the login screen at the platform stand-in on this machine's port;
     * gives what the login starts (the main frame), or null if it starts nothing in time.
     */
    public static Intent logIn(Application app, int port) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(com.mm.dss.login.R.id.et_ip)).setText("127.0.0.1");
        ((EditText) login.findViewById(com.mm.dss.login.R.id.et_port)).setText(String.valueOf(port));
        ((EditText) login.findViewById(com.mm.dss.login.R.id.et_username)).setText("admin");
        ((EditText) login.findViewById(com.mm.dss.login.R.id.et_password)).setText("admin123");
        login.findViewById(com.mm.dss.login.R.id.txt_login).performClick();
        return waitForStart(login, 20_000);
    }

    /** Taps a control as a user can: shown on the screen, with this text (a text view, a button's label or a row's first text); a list's item is tapped as an item. */
    public static void tap(View control, String text) {
        String shown = control instanceof HDButton ? ((HDButton) control).getText()
                : control instanceof TextView ? ((TextView) control).getText().toString() : label((ViewGroup) control);
        if (!onScreen(control) || !text.equals(shown)) {
            View hidden = control;
            while (hidden.getVisibility() == View.VISIBLE && hidden.getParent() instanceof View) {
                hidden = (View) hidden.getParent();
            }
            int[] at = new int[2];
            control.getLocationInWindow(at);
            throw new AssertionError("not shown as '" + text + "': '" + shown + "', " + control.getWidth() + "x" + control.getHeight()
                    + " at " + at[0] + "," + at[1] + ", hidden at " + hidden + " " + hidden.getVisibility());
        }
        if (control.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) control.getParent();
            int position = list.getPositionForView(control);
            list.performItemClick(control, position, list.getItemIdAtPosition(position));
        } else {
            control.performClick();
        }
    }

    /** The text of a row's first text view, or null. */
    private static String label(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            String text = child instanceof TextView ? ((TextView) child).getText().toString()
                    : child instanceof ViewGroup ? label((ViewGroup) child) : null;
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Taps an icon as a user can: shown, with its picture. */
    public static void tap(ImageView icon) {
        if (!onScreen(icon) || icon.getDrawable() == null) {
            throw new AssertionError("icon not shown: " + icon);
        }
        icon.performClick();
    }

    /** Visible up to the window, with a size, and within the window's width (screens scroll up and down only). */
    private static boolean onScreen(View view) {
        layOutWindow(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] + view.getWidth() > 0 && at[0] < view.getRootView().getWidth();
    }

    /** Runs the window's frames for a second, as the screen does, so a drawer sliding open comes to rest. */
    public static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        layOutWindow(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(bitmap));
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Lays out and draws the window of the activity into a PNG in the folder; null folder: none. */
    public static void save(Activity activity, File folder, String name) throws IOException {
        save(activity.getWindow().getDecorView(), folder, name);
    }

    public static void save(View root, File folder, String name) throws IOException {
        if (folder == null) {
            return;
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The first frame starts the views' animations (such as a list's slide-in); the picture
        // is the frame drawn once they have ended.
        root.draw(new Canvas(bitmap));
        endAnimations(root);
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lays the window out at the screen's size, as the next frame does (a helper may have laid it out at another size). */
    private static void layOutWindow(View root) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
