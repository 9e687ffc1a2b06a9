/*
 * Exposes the gesture lock to other modules as @RegMethod methods that the router calls by name.
 * Reads and writes of the stored pattern go to VerifyManager. The start methods open
 * VerifyActivity or GestureSettingActivity for a result, so the answer comes back to the caller's
 * onActivityResult with the requestCode it passed.
 */
package com.android.dahua.verifycomponent.ability;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.android.dahua.verifycomponent.GestureSettingActivity;
import com.android.dahua.verifycomponent.VerifyActivity;
import com.velvara.ability.annotation.RegMethod;

import verify.VerifyManager;

/**
 * The gesture lock as other modules call it: open the check or the drawing screen, read and set
 * the stored pattern, turn the lock off.
 */
public class VerifyComponentAbilityProvider {
    @RegMethod
    public boolean isGestureLockOpen() {
        // Reports the lock as open exactly when VerifyManager says a gesture is stored.
        return VerifyManager.instance().hasGesture();
    }

    @RegMethod
    public boolean isPatternInvalid() {
        return VerifyManager.instance().isPatternInvalid();
    }

    @RegMethod
    public void startVerifyActivityForResult(Activity activity, int verifyType, int requestCode) {
        Intent intent = new Intent(activity, VerifyActivity.class);
        // VerifyActivity reads the kind of check from this extra.
        intent.putExtra("KEY_VERIFY_TYPE", verifyType);
        activity.startActivityForResult(intent, requestCode);
    }

    @RegMethod
    public void startVerifyActivityForResultByFragment(Fragment fragment, int verifyType, int requestCode) {
        // The fragment's own context builds the intent, and starting from the fragment sends the
        // result to its onActivityResult rather than the activity's.
        Intent intent = new Intent(fragment.getContext(), VerifyActivity.class);
        intent.putExtra("KEY_VERIFY_TYPE", verifyType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @RegMethod
    public void startGestureSettingActivityForResult(Activity activity, boolean showSkipTitle, int requestCode) {
        Intent intent = new Intent(activity, GestureSettingActivity.class);
        // Controls whether the setting screen shows its skip title.
        intent.putExtra("IS_SHOW_SKIP_TITLE", showSkipTitle);
        activity.startActivityForResult(intent, requestCode);
    }

    @RegMethod
    public String getGesturePswd() {
        return VerifyManager.instance().loadGesturePassword();
    }

    @RegMethod
    public void setGesturePswd(String password) {
        // A null or empty pattern is ignored, so it never replaces a stored one.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        VerifyManager.instance().saveGesturePassword(password);
    }

    @RegMethod
    public void closeGestureLock() {
        // Turning the lock off means clearing the stored pattern.
        VerifyManager.instance().clearGesturePassword();
    }
}
