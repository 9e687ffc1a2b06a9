package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.permission.util.PermissionUtils;

/**
 * Asks for runtime permissions from an activity or fragment and reports the outcome to a
 * callback: already granted permissions are reported at once, the others are asked through a
 * headless fragment added to the host activity. The label names the feature the permissions are
 * for.
 */
public class PermissionRequest {
    private static final String TAG = "permission_request";
    private final PermissionCallback callback;

    public PermissionRequest(PermissionCallback callback) {
        this.callback = callback;
    }

    /** Asks for the permissions of both arrays. */
    public void request(Object host, String[] permissions, String[] group, String label) {
        Set<String> all = new LinkedHashSet<>();
        addAll(all, permissions);
        addAll(all, group);
        ask(host, all.toArray(new String[0]));
    }

    /** Asks for the permissions, naming the app (or feature) that asks. */
    public void request(Object host, String name, String[] permissions, String label) {
        ask(host, permissions);
    }

    public void request(Object host, PermissionUtils utils, String[] permissions, String label) {
        ask(host, permissions);
    }

    public void requestPermissions(Object host, String name, String[] permissions, String label) {
        ask(host, permissions);
    }

    private static void addAll(Set<String> set, String[] values) {
        if (values != null) {
            for (String value : values) {
                set.add(value);
            }
        }
    }

    private void ask(Object host, String[] permissions) {
        FragmentActivity activity = activityOf(host);
        if (activity == null) {
            finish(false, false);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finish(true, false);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        AskFragment fragment = new AskFragment();
        fragment.request = this;
        fragment.permissions = missing.toArray(new String[0]);
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    private static FragmentActivity activityOf(Object host) {
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        Context context = host instanceof Context ? (Context) host : null;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    private void finish(boolean granted, boolean showRationale) {
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
            callback.onRationale(showRationale);
            callback.onDeniedForever(!showRationale);
            callback.onDeniedByScrollTo(!showRationale);
        }
        callback.onResult(granted);
    }

    /** Receives the answer of the system dialog, then removes itself. */
    public static class AskFragment extends Fragment {
        PermissionRequest request;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            boolean granted = results.length > 0;
            boolean rationale = false;
            for (int i = 0; i < results.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(names[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.finish(granted, rationale);
        }
    }

    /**
     * The outcome: onGranted or onDenied (with onRationale / onDeniedForever), then onResult.
     * The callers name the final result onResult, onRequestResult, onFinished or
     * onPermissionResult.
     */
    public interface PermissionCallback {
        default void onGranted() {
        }

        default void onDenied() {
        }

        default void onRationale(boolean showRationale) {
        }

        default void onDeniedForever(boolean deniedForever) {
        }

        /** Denied; true when the system will not ask again (the user must open the settings). */
        default void onDeniedByScrollTo(boolean deniedForever) {
        }

        default void onResult(boolean granted) {
            onRequestResult(granted);
        }

        default void onRequestResult(boolean granted) {
            onFinished(granted);
        }

        default void onFinished(boolean granted) {
            onPermissionResult(granted);
        }

        default void onPermissionResult(boolean granted) {
        }
    }

    /** The other name of PermissionCallback. */
    public interface Callback extends PermissionCallback {
    }
}
