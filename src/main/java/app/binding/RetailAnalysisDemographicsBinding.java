/*
 * Binds the demographics screen, with two chart containers, a title and a nested tab section, to
 * typed fields. bind resolves the charts, then wraps the view with id top in its own
 * TabLayoutBinding, then finds the title. It returns a binding that exposes the nested binding
 * rather than the raw view. inflate builds the tree and hands it to bind, and any missing view
 * makes bind throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvara.dhchartsmodule.view.EChartViewContainer;
import com.talberel.dssretailcomponent.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for
 * {@link R.layout#fragment_retail_analysis_demographics}.
 */
public final class RetailAnalysisDemographicsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EChartViewContainer ageChart;

    @NonNull
    public final EChartViewContainer genderChart;

    /**
     * This nested binding's root is the same view that the top id resolves to, already typed as
     * HDSlidingTabLayout.
     */
    @NonNull
    public final TabLayoutBinding topSection;

    @NonNull
    public final TextView titleText;

    private RetailAnalysisDemographicsBinding(@NonNull LinearLayout root,
                                              @NonNull EChartViewContainer ageChart,
                                              @NonNull EChartViewContainer genderChart,
                                              @NonNull TabLayoutBinding topSection,
                                              @NonNull TextView titleText) {
        this.root = root;

        this.ageChart = ageChart;

        this.genderChart = genderChart;

        this.topSection = topSection;

        this.titleText = titleText;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RetailAnalysisDemographicsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // parent is used only for layout parameters here. Attachment happens below, and it
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_retail_analysis_demographics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order chart_age, chart_gender, top, tv_title. Because id is updated
     * before each search, a missing tv_title is reported even though top was bound successfully
     * before it.
     */
    @NonNull
    public static RetailAnalysisDemographicsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.chart_age;
            EChartViewContainer ageChart = ViewBindings.findChildViewById(rootView, id);
            if (ageChart == null) {
                break missingId;
            }

            id = R.id.chart_gender;
            EChartViewContainer genderChart = ViewBindings.findChildViewById(rootView, id);
            if (genderChart == null) {
                break missingId;
            }

            id = R.id.top;
            View topSection = ViewBindings.findChildViewById(rootView, id);
            if (topSection == null) {
                break missingId;
            }
            // The child is wrapped only after the null check. TabLayoutBinding.bind casts the
            // view, so a view with id top that is not an HDSlidingTabLayout fails with
            // ClassCastException instead of the missing-view exception.
            TabLayoutBinding topSectionBinding = TabLayoutBinding.bind(topSection);

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This point is reached only when all four views exist. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new RetailAnalysisDemographicsBinding((LinearLayout) rootView, ageChart,
                    genderChart, topSectionBinding, titleText);
        }
        // The id left from the failed lookup is turned into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
