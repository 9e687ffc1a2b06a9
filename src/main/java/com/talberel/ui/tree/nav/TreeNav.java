/*
 * Static entry points for tree navigators: fragment navigators come from FragmentNav.obtain,
 * either building fresh arguments or borrowing those of a tree already shown, and activity
 * navigators get their target class from TreeRegistry.
 */
package com.talberel.ui.tree.nav;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import business.cache.TreeRegistry;

public final class TreeNav {

    /**
     * 释放内存
     */
    public static void release(@NonNull Fragment fragment) {
        // true removes each of the fragment's tree fragments that is still added, unlike the
        // automatic release on ON_DESTROY, which leaves them in place.
        FragmentNav.release(fragment, true);
    }

    public static Fragment getRootFragment(@NonNull Fragment fragment) {
        // Walks up getParentFragment until a fragment has no parent; a top-level fragment returns
        // itself.
        Fragment node = fragment;
        while (node.getParentFragment() != null) {
            node = node.getParentFragment();
        }
        return node;
    }

    @MainThread
    public static FragmentNav obtain(@NonNull Fragment fragment, @NonNull String treeType) {
        return obtainWithType(fragment, treeType, null);
    }

    @MainThread
    public static FragmentNav obtainWithType(@NonNull Fragment fragment, @NonNull String treeType, @Nullable String messageType) {
        return FragmentNav.obtain(fragment, treeType, messageType, false);
    }

    @MainThread
    /** The tree of a type opened from an activity (the same as activityNav). */
    public static ActivityNav from(@NonNull Activity activity, @NonNull String treeType) {
        return activityNav(activity, treeType);
    }

    public static ActivityNav activityNav(@NonNull Activity activity, @NonNull String treeType) {
        return ActivityNav.create(activity, treeType, TreeRegistry.activityClass);
    }

    @MainThread
    public static ActivityNav activityNavSecondary(@NonNull Activity activity, @NonNull String treeType) {
        return ActivityNav.create(activity, treeType, TreeRegistry.secondaryActivityClass);
    }

    /**
     * 复用当前界面中已存在的同treeType的Tree参数，找不到则抛出异常
     */
    @MainThread
    public static FragmentNav obtainExisting(@NonNull Fragment fragment, @NonNull String treeType) {
        // The message type is always null here, so only a tree whose KEY_MESSAGETYPE is null or
        // absent can match; the navigator opens TreeRegistry.secondaryFragmentClass.
        return FragmentNav.obtain(fragment, treeType, null, true);
    }

    /** The search page of the tree shown by the fragment (TreeRegistry.secondaryFragmentClass), in its place. */
    @MainThread
    public static ExistingFragmentNav with(@NonNull Fragment fragment, @NonNull String treeType) {
        return (ExistingFragmentNav) obtainExisting(fragment, treeType);
    }
}
