/*
 * Binds the customer flow statistic layout to typed fields. inflate builds the view tree,
 * optionally attaches it to a parent, and passes it to bind. bind looks up six child views by id
 * in a fixed order and either returns a binding that holds all of them or throws. The root must be
 * a LinearLayout because bind casts it. Every field is final and set once in the private
 * constructor, so a binding holds non-null references to the views that existed when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvara.dhchartsmodule.CustomUnitLineChart;
import com.talberel.dssretailcomponent.R;
import com.talberel.huadesign.tab.HDSlidingTabLayout;
import com.talberel.huadesign.widgets.AlphaLinearLayout;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for
 * {@link R.layout#fragment_customer_flow_statistic}.
 */
public final class CustomerFlowStatisticBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CustomUnitLineChart chart;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final AlphaLinearLayout areaLayout;

    @NonNull
    public final HDSlidingTabLayout tabLayout;

    @NonNull
    public final TextView areaNameText;

    @NonNull
    public final TextView titleText;

    private CustomerFlowStatisticBinding(@NonNull LinearLayout root,
                                         @NonNull CustomUnitLineChart chart,
                                         @NonNull ImageView arrowIcon,
                                         @NonNull AlphaLinearLayout areaLayout,
                                         @NonNull HDSlidingTabLayout tabLayout,
                                         @NonNull TextView areaNameText,
                                         @NonNull TextView titleText) {
        this.root = root;

        this.chart = chart;

        this.arrowIcon = arrowIcon;

        this.areaLayout = areaLayout;

        this.tabLayout = tabLayout;

        this.areaNameText = areaNameText;

        this.titleText = titleText;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomerFlowStatisticBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater build the root's layout
        // parameters from parent without adding it. The view is added by hand only when
        // attachToParent is true, so in that case parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_customer_flow_statistic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup writes its id to id before searching. A null result therefore exits the block
     * with id naming the view that failed, and the later lookups never run. For example, if chart
     * is found but iv_arrow is not, id equals R.id.iv_arrow and no further views are searched.
     */
    @NonNull
    public static CustomerFlowStatisticBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.chart;
            CustomUnitLineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.layout_area;
            AlphaLinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
            if (areaLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            HDSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_area_name;
            TextView areaNameText = ViewBindings.findChildViewById(rootView, id);
            if (areaNameText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This line is reached only when all six lookups succeeded. The cast throws
            // ClassCastException if the inflated root is not a LinearLayout.
            return new CustomerFlowStatisticBinding((LinearLayout) rootView, chart, arrowIcon,
                    areaLayout, tabLayout, areaNameText, titleText);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // ends with something like ":id/iv_arrow" instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
