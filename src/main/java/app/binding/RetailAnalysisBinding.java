/*
 * Binds the retail analysis screen, with a store icon, a sliding tab layout and a custom view
 * pager, to typed fields. inflate builds the tree under an optional parent, and bind resolves the
 * three children by id before wrapping them with the LinearLayout root. A missing child or a root
 * of the wrong type makes bind throw rather than return.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.RetailViewPager;
import com.talberel.huadesign.tab.HDSlidingTabLayout;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for
 * {@link R.layout#fragment_retail_analysis}.
 */
public final class RetailAnalysisBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView storeIcon;

    @NonNull
    public final HDSlidingTabLayout tabLayout;

    @NonNull
    public final RetailViewPager viewPager;

    private RetailAnalysisBinding(@NonNull LinearLayout root, @NonNull ImageView storeIcon,
                                  @NonNull HDSlidingTabLayout tabLayout,
                                  @NonNull RetailViewPager viewPager) {
        this.root = root;

        this.storeIcon = storeIcon;

        this.tabLayout = tabLayout;

        this.viewPager = viewPager;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RetailAnalysisBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching yields layout parameters that match parent.
        // The manual addView that follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_retail_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order iv_store, tab_layout, view_pager decides which id is reported. If iv_store is
     * absent, the message names it even if the other two are also missing.
     */
    @NonNull
    public static RetailAnalysisBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_store;
            ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeIcon == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            HDSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            RetailViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // All three lookups have succeeded at this point. The LinearLayout cast is the last
            // check and throws ClassCastException for any other root type.
            return new RetailAnalysisBinding((LinearLayout) rootView, storeIcon, tabLayout,
                    viewPager);
        }
        // Converting the id to its resource name gives a readable message such as one ending in
        // ":id/view_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
