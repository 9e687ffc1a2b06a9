/*
 * Launches the registered tree activity with the tree type as the intent extra KEY_TREETYPE; a
 * null activity class shows a short toast and launches nothing.
 */
package com.talberel.ui.tree.nav;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public final class ActivityNav {
    private final String treeType;
    private final Class<? extends FragmentActivity> activityClass;
    private final Activity activity;

    private ActivityNav(@NonNull Activity activity, String treeType, Class<? extends FragmentActivity> activityClass) {
        this.activity = activity;
        this.treeType = treeType;
        this.activityClass = activityClass;
    }

    /**
     * Package-private, so callers outside this package get instances through TreeNav, which
     * supplies the activity class from TreeRegistry.
     */
    static ActivityNav create(@NonNull Activity activity, @NonNull String treeType, Class<? extends FragmentActivity> activityClass) {
        return new ActivityNav(activity, treeType, activityClass);
    }

    public void start() {
        if (activityClass == null) {
            Toast.makeText(activity, "OrganizationTree component not found or not register!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("KEY_TREETYPE", treeType);
        activity.startActivity(intent);
    }

    /** The name the tree's callers use for start. */
    public void navigate() {
        start();
    }
}
