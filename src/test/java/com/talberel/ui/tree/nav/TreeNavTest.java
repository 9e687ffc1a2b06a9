/*
 * Checks TreeNav against whichever classes TreeRegistry holds. With no activity class, start shows
 * a toast; with one, it starts that activity with the tree type as an extra. With a fragment
 * class, navigate adds that fragment with the type as an argument, hides the caller, and
 * getFragment later returns the same fragment. TreeRegistry's classes are static and shared by
 * every test, so they are captured when the test instance is built and put back by restore after
 * each test.
 */
package com.talberel.ui.tree.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talberel.base.BaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import business.cache.TreeRegistry;

/**
 * The organisation tree opens as a screen or slides in over the calling fragment, with its
 * tree type, once a tree component is registered; before that the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class TreeNavTest {
    /**
     * JUnit builds a new instance before each test method, so these hold the registry values from
     * before the test changed them.
     */
    private final Class<? extends FragmentActivity> activityBefore = TreeRegistry.activityClass;
    private final Class<? extends Fragment> fragmentBefore = TreeRegistry.fragmentClass;

    /**
     * A BaseFragment whose view is an empty FrameLayout, giving TreeNav a concrete class to
     * instantiate. It is public and static with the implicit no-argument constructor, which
     * fragments built from a class need.
     */
    public static class TreeFragment extends BaseFragment {
        @Override
        protected View initView(LayoutInflater inflater, ViewGroup container) {
            return new FrameLayout(requireContext());
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }
    }

    public static class CallerFragment extends TreeFragment {
    }

    @After
    public void restore() {
        TreeRegistry.setActivityClass(activityBefore);
        TreeRegistry.setFragmentClass(fragmentBefore);
    }

    @Test
    public void treeOpensAsScreenOrFragmentWithItsType() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TreeRegistry.setActivityClass(null);
        TreeNav.activityNav(activity, "DOORTREE").start();
        assertEquals("OrganizationTree component not found or not register!", ShadowToast.getTextOfLatestToast());

        TreeRegistry.setActivityClass(FragmentActivity.class);
        TreeNav.activityNav(activity, "DOORTREE").start();
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals("DOORTREE", screen.getStringExtra("KEY_TREETYPE"));

        TreeRegistry.setFragmentClass(TreeFragment.class);
        CallerFragment caller = new CallerFragment();
        // commitNow adds the caller at once, so navigate finds it attached to a fragment manager.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, caller).commitNow();
        Fragment tree = TreeNav.obtain(caller, "DOORTREE").navigate();
        // navigate's transaction runs only when the looper is idled; isAdded and isHidden are
        // checked after that.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tree instanceof TreeFragment && tree.isAdded());
        assertEquals("DOORTREE", tree.getArguments().getString("KEY_TREETYPE"));
        assertTrue(caller.isHidden());
        // A second obtain for the same caller and type returns the fragment that navigate added.
        assertSame(tree, TreeNav.obtain(caller, "DOORTREE").getFragment());
    }
}
