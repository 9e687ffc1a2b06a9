/*
 * Opens a tree fragment from a fragment owner and shows, hides or removes it with fragment
 * transactions. obtain hands out one navigator per owner and key, cached in a static map, and
 * drops the owner's navigators at ON_DESTROY. getFragment creates the tree lazily or finds it by
 * tag and sets its arguments once; navigate hides the owner and adds or shows the tree, and popup
 * hides or removes it and shows the owner again. The operations that place or query the tree throw
 * IllegalArgumentException for a non-Fragment owner.
 */
package com.talberel.ui.tree.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talberel.base.BaseFragment;
import com.talberel.corelib.R;

import java.util.HashMap;
import java.util.Map;

import business.cache.TreeExtraSink;
import business.cache.TreeRegistry;

public class FragmentNav {
    /**
     * The outer key is the owner; the inner key is the fragment class's simple name, tree type and
     * optional message type joined by '-'. Entries leave only through release.
     */
    private static final Map<LifecycleOwner, Map<String, FragmentNav>> instances = new HashMap<>();
    /**
     * Enter, exit, pop-enter and pop-exit animations in the order setCustomAnimations takes them;
     * popup uses the pairs swapped so the transition runs in reverse.
     */
    private static final int[] defaultAnimations =
            new int[]{R.anim.anim_slide_right_in, R.anim.anim_slide_left_out, R.anim.anim_slide_left_in, R.anim.anim_slide_right_out};

    @NonNull
    final String treeType;
    @Nullable
    final String messageType;
    private final Class<? extends Fragment> fragmentClass;
    private Bundle arguments;
    private String tag;
    private DispatcherProxy dispatcher;
    LifecycleOwner owner;
    FragmentManager fragmentManager;

    /**
     * Cache of the tree fragment, set on the first getFragment call; its arguments are fixed from
     * then on.
     */
    private BaseFragment fragment;
    private int containerId = -1;
    private boolean adjustStatusBar = false;
    // 0: remove on popup, otherwise hide
    private int popMode = 1;
    private int[] animations = defaultAnimations;

    FragmentNav(@NonNull LifecycleOwner owner, @NonNull String treeType, @Nullable String messageType, Class<? extends Fragment> fragment) {
        if (owner instanceof Fragment) {
            final Fragment ownerFragment = (Fragment) owner;
            // requireFragmentManager throws when the owner fragment is not attached, so navigators
            // must be obtained while it is; for any other owner fragmentManager stays null.
            this.fragmentManager = ownerFragment.requireFragmentManager();
        }
        this.owner = owner;
        this.treeType = treeType;
        this.messageType = messageType;
        this.fragmentClass = fragment;
    }

    private void checkOwner(String tag) {
        if (!(this.owner instanceof Fragment)) {
            throw new IllegalArgumentException("only fragment can do " + tag + "! now is " + owner.getClass().getCanonicalName());
        }
    }

    /**
     * Removes the tree only when asked and it is added, then clears every reference so the
     * navigator no longer holds the owner or fragment; a dispatcher handed out earlier loses its
     * delegate too.
     */
    private static void reset(FragmentNav fragmentNav, boolean popBackStackIfExist) {
        if (fragmentNav == null) return;
        final Fragment fragment = fragmentNav.fragment;
        if (popBackStackIfExist && fragment != null && fragment.isAdded()) {
            fragmentNav.fragmentManager.beginTransaction().remove(fragment).commit();
        }
        fragmentNav.fragmentManager = null;
        fragmentNav.owner = null;
        fragmentNav.fragment = null;
        fragmentNav.arguments = null;
        if (fragmentNav.dispatcher != null) {
            fragmentNav.dispatcher.clear();
            fragmentNav.dispatcher = null;
        }
    }

    /**
     * Removes the owner's whole inner map, so a later obtain for that owner builds new navigators.
     */
    static void release(@NonNull LifecycleOwner owner, boolean popBackStackIfExist) {
        final Map<String, FragmentNav> remove = instances.remove(owner);
        if (remove != null) {
            for (Map.Entry<String, FragmentNav> entry : remove.entrySet()) {
                reset(entry.getValue(), popBackStackIfExist);
            }
        }
    }

    /**
     * find picks the secondary fragment class and an ExistingFragmentNav. Example: a class with
     * simple name Tree and tree type dept give key Tree-dept, and message type m gives
     * Tree-dept-m. A null class gives the name null, so that navigator is cached too and navigate
     * later shows the toast.
     */
    static FragmentNav obtain(@NonNull LifecycleOwner owner, @NonNull String treeType, @Nullable String messageType, boolean find) {
        Class<? extends Fragment> fragmentClazz = find ? TreeRegistry.secondaryFragmentClass : TreeRegistry.fragmentClass;
        final Map<String, FragmentNav> ownerMap = instances.get(owner);
        String name = fragmentClazz == null ? "null" : fragmentClazz.getSimpleName();
        String key = TextUtils.isEmpty(messageType) ? name + "-" + treeType : name + "-" + treeType + "-" + messageType;
        if (ownerMap != null) {
            final FragmentNav fragmentNav = ownerMap.get(key);
            if (fragmentNav != null) {
                return fragmentNav;
            }
        }
        FragmentNav fragmentNav = find ? new ExistingFragmentNav(owner, treeType, messageType, fragmentClazz, TreeRegistry.fragmentClass) : new FragmentNav(owner, treeType, messageType, fragmentClazz);
        Map<String, FragmentNav> treeTypeFragmentNavMap = ownerMap;
        if (treeTypeFragmentNavMap == null) {
            treeTypeFragmentNavMap = new HashMap<>();
            instances.put(owner, treeTypeFragmentNavMap);
        }
        treeTypeFragmentNavMap.put(key, fragmentNav);
        // The observer is added only when a new navigator is made; on ON_DESTROY it releases the
        // owner's navigators without removing their fragments.
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FragmentNav.release(owner, false);
                }
            }
        });
        return fragmentNav;
    }

    /**
     * Written only into default arguments; a bundle given to withArguments is used as it is.
     */
    private boolean singleChoice;

    public FragmentNav setAdjustStatusBar(boolean adjustStatusBar) {
        this.adjustStatusBar = adjustStatusBar;
        return this;
    }

    /**
     * The bundle must carry KEY_TREETYPE; null makes getFragment build default arguments.
     * Arguments set after the tree fragment exists are not applied to it.
     */
    public FragmentNav withArguments(@Nullable Bundle args) {
        if (args != null && !args.containsKey("KEY_TREETYPE"))
            throw new IllegalArgumentException("bundle must contains key OrganizeConstant.KEY_TREETYPE!");
        if (args != null) {
            args.putBoolean("KEY_TREE_ADJUST_STATUS_BAR", adjustStatusBar);
        }
        this.arguments = args;
        return this;
    }

    /**
     * Built lazily around the tree fragment, which must implement TreeExtraSink or the cast throws
     * ClassCastException.
     */
    public DispatcherProxy getDispatcher() {
        checkOwner("dispatcher");
        if (this.dispatcher == null) {
            this.dispatcher = new DispatcherProxy((TreeExtraSink) getFragment());
        }
        return this.dispatcher;
    }

    /** Confirms the open tree's selection, as its confirm button does; nothing when the tree was never opened. */
    public void confirm() {
        android.view.View button = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.bt_confirm);
        if (button != null) {
            button.performClick();
        }
    }

    public boolean isShow() {
        checkOwner("isShow");
        return this.fragment != null && !this.fragment.isHidden();
    }

    /**
     * With containerId still -1 the tree goes into the owner's own container and the owner is
     * hidden in the same transaction; after withContainerId it goes into that child container and
     * the owner stays visible. The first call adds it with a back-stack entry named by the tag,
     * later calls only show it.
     */
    public Fragment navigate() {
        checkOwner("navigation");
        final Fragment context = (Fragment) this.owner;
        if (fragmentClass == null) {
            Toast.makeText(context.getContext(), "OrganizationTree component not found or not register!", Toast.LENGTH_SHORT).show();
            return null;
        }
        final Fragment fragment = getFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        final int int_containerId;
        if (containerId == -1) {
            int_containerId = context.getId();
        } else {
            int_containerId = containerId;
        }
        if (fragmentManager == context.getFragmentManager()) {
            transaction.hide(context);
        } else {
            Log.w("FragmentNav", "not use same FragmentManger when navigation, called with withContainerId method?");
        }
        if (!fragment.isAdded()) {
            transaction.add(int_containerId, fragment, tag)
                    .addToBackStack(tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        return fragment;
    }

    /**
     * Default arguments: tree type, message type (which may be null) and the single-choice flag;
     * ExistingFragmentNav overrides this with a found tree's arguments.
     */
    protected Bundle createArguments() {
        Bundle args = new Bundle();
        args.putString("KEY_TREETYPE", treeType);
        args.putString("KEY_MESSAGETYPE", messageType);
        args.putBoolean("KEY_TREE_SINGLE_CHOICE", singleChoice);
        return args;
    }

    /** Opens the tree (the same as navigate). */
    public Fragment start() {
        return navigate();
    }

    /** Opens the tree's search (on a navigator from TreeNav.obtainExisting: the same as navigate). */
    public Fragment openSearch() {
        return navigate();
    }

    /** The name the visitor screens use for openSearch. */
    public Fragment startSearch() {
        return navigate();
    }

    /** Places the tree in the owner's container (its child manager), in place of what it held. */
    public void attach(@IdRes int containerId) {
        // withContainerId switches to the owner's child manager first, so the tree is placed
        // inside the owner; replace adds no back-stack entry.
        withContainerId(containerId).replace(containerId);
    }

    /** Lets the tree pick one item only; the flag goes to the tree in its arguments. */
    public FragmentNav setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
        return this;
    }

    /** The tree fragment, to be placed by the caller (the same as getFragment). */
    public BaseFragment take() {
        return getFragment();
    }

    /** Closes the tree if it is shown; true when Back was used for that (the same as popup). */
    public boolean handleBack() {
        return popup();
    }

    /** Closes the tree if it is shown (the same as popup). */
    public boolean pop() {
        return popup();
    }

    /**
     * Pops the manager's top back-stack entry, whatever it holds; it only warns when the tree was
     * never created.
     */
    public void popBackStack() {
        checkOwner("popBackStack");
        if (fragment != null) {
            fragmentManager.popBackStack();
        } else {
            Log.w("FragmentNav", treeType + "'s Tree has not been created!");
        }
    }

    /**
     * Returns false when the tree is missing, not added or already hidden. popMode is 1 and
     * nothing here changes it, so the tree is hidden and kept, and the next navigate only shows
     * it.
     */
    public boolean popup() {
        checkOwner("popup");
        if (fragment == null) {
            Log.w("FragmentNav", treeType + "'s Tree has not been created!");
            return false;
        }
        final Fragment ownerFrag = (Fragment) owner;
        boolean show = fragment.isAdded() && !fragment.isHidden();
        if (show) {
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(animations[2], animations[3], animations[0], animations[1]);
            if (popMode == 0) {
                transaction.remove(fragment);
            } else {
                transaction.hide(fragment);
            }
            if (fragmentManager == ownerFrag.getFragmentManager()) {
                transaction.show(ownerFrag);
            } else {
                Log.w("FragmentNav", "not use same FragmentManger when popup, called with withContainerId method?");
            }
            transaction.commit();
        }
        return show;
    }

    public void replace(@IdRes int containerId) {
        checkOwner("replace");
        fragmentManager.beginTransaction()
                .replace(containerId, getFragment(), tag)
                .commit();
    }

    /**
     * Also works for Activity owners: with no manager a new FragmentFactory is used and no tag
     * search happens. fragmentClass must be non-null here.
     */
    @NonNull
    public BaseFragment getFragment() {
        Context context;
        if (owner instanceof Activity) {
            context = (Context) owner;
        } else if (owner instanceof Fragment) {
            context = ((Fragment) owner).requireContext();
        } else {
            throw new IllegalArgumentException("only in Activity or Fragment can call take method!");
        }
        // The tag is computed once: canonical class name, tree type and message type with no
        // separator, so a.b.Tree with type dept gives a.b.Treedept.
        if (TextUtils.isEmpty(tag)) {
            tag = fragmentClass.getCanonicalName();
            if (!TextUtils.isEmpty(treeType)) {
                tag += treeType;
            }
            if (!TextUtils.isEmpty(messageType)) {
                tag += messageType;
            }
        }
        BaseFragment baseFragment = fragment;
        if (baseFragment == null && fragmentManager != null) {
            baseFragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
            if (baseFragment != null && baseFragment.isRemoving()) {
                baseFragment = null;
            }
        }
        if (baseFragment == null) {
            FragmentFactory factory = fragmentManager != null ? fragmentManager.getFragmentFactory() : new FragmentFactory();
            baseFragment = (BaseFragment) factory.instantiate(context.getClassLoader(), fragmentClass.getName());
        }
        // Arguments are set only while the cache is empty, which also covers a fragment found by
        // tag; the status-bar flag is written last so the current setting wins over the one
        // withArguments stored.
        if (fragment == null) {
            Bundle args = arguments;
            if (args == null) {
                args = createArguments();
            }
            args.putBoolean("KEY_TREE_ADJUST_STATUS_BAR", adjustStatusBar);
            baseFragment.setArguments(args);
            fragment = baseFragment;
        }
        return baseFragment;
    }

    public FragmentNav withContainerId(@IdRes int containerId) {
        this.containerId = containerId;
        if (owner instanceof Fragment) {
            fragmentManager = ((Fragment) owner).getChildFragmentManager();
        }
        return this;
    }

    /**
     * Forwards extras and a change notice to the tree fragment; after reset clears it the delegate
     * is null, so it must not be used once its owner is released.
     */
    public static class DispatcherProxy {
        private TreeExtraSink delegate;

        private DispatcherProxy(TreeExtraSink delegate) {
            this.delegate = delegate;
        }

        void clear() {
            this.delegate = null;
        }

        public void execute() {
            this.delegate.notifyChanged();
        }

        /** The name the tree's callers use for execute. */
        public void send() {
            execute();
        }

        public DispatcherProxy put(String key, Object value) {
            this.delegate.putExtra(key, value);
            return this;
        }
    }
}
