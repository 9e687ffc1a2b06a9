/*
 * Wraps a view that is itself an HDSlidingTabLayout, such as the one the screen bindings find
 * under the top id, so that root and tabLayout refer to one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.tab.HDSlidingTabLayout;

public final class TabLayoutBinding implements ViewBinding {
    @NonNull
    private final HDSlidingTabLayout root;

    @NonNull
    public final HDSlidingTabLayout tabLayout;

    private TabLayoutBinding(@NonNull HDSlidingTabLayout root, @NonNull HDSlidingTabLayout tabLayout) {
        this.root = root;

        this.tabLayout = tabLayout;

    }

    @Override
    @NonNull
    public HDSlidingTabLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is done here. The view is cast directly, so any other type throws
        // ClassCastException, and the constructor receives the same object twice.
        HDSlidingTabLayout tabLayout = (HDSlidingTabLayout) rootView;
        return new TabLayoutBinding((HDSlidingTabLayout) rootView, tabLayout);
    }
}
