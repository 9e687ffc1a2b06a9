/*
 * Binds the retail analysis flow screen, a FrameLayout holding a tab section and a custom view
 * pager, to typed fields. bind wraps the view with id top in a TabLayoutBinding and finds the
 * pager. inflate builds the tree under an optional parent before binding it. A missing view makes
 * bind throw instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.RetailViewPager;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for
 * {@link R.layout#fragment_retail_analysis_flow}.
 */
public final class RetailAnalysisFlowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TabLayoutBinding topSection;

    @NonNull
    public final RetailViewPager viewPager;

    private RetailAnalysisFlowBinding(@NonNull FrameLayout root,
                                      @NonNull TabLayoutBinding topSection,
                                      @NonNull RetailViewPager viewPager) {
        this.root = root;

        this.topSection = topSection;

        this.viewPager = viewPager;

    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RetailAnalysisFlowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating against parent with attachToRoot false still gives the root layout parameters
        // that suit parent. When attachToParent is true, parent must be non-null for the addView
        // call.
        View root = inflater.inflate(R.layout.fragment_retail_analysis_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * top is resolved before view_pager. If both are missing, only top is named in the exception.
     */
    @NonNull
    public static RetailAnalysisFlowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.top;
            View topSection = ViewBindings.findChildViewById(rootView, id);
            if (topSection == null) {
                break missingId;
            }
            // The nested bind casts the found view to HDSlidingTabLayout, so a view of another
            // type under this id throws ClassCastException here.
            TabLayoutBinding topSectionBinding = TabLayoutBinding.bind(topSection);

            id = R.id.view_pager;
            RetailViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Unlike most sibling bindings, this one casts the root to FrameLayout. A root of any
            // other type throws ClassCastException once both lookups have passed.
            return new RetailAnalysisFlowBinding((FrameLayout) rootView, topSectionBinding,
                    viewPager);
        }
        // The failed id is reported by resource name so the message shows which view the layout
        // lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
