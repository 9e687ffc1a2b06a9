/*
 * Binds the store queue dwell time screen, an occupancy chart container and a store setting icon,
 * to typed fields. inflate builds the tree under an optional parent and delegates to bind. bind
 * finds both children by id and wraps them with the LinearLayout root, or throws when either child
 * is absent.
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

import com.velvara.dhchartsmodule.view.EChartViewContainer;
import com.talberel.dssretailcomponent.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for
 * {@link R.layout#fragment_retail_store_queue_dwell_time}.
 */
public final class StoreQueueDwellTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EChartViewContainer chartOccupancy;

    @NonNull
    public final ImageView storeSettingIcon;

    private StoreQueueDwellTimeBinding(@NonNull LinearLayout root,
                                       @NonNull EChartViewContainer chartOccupancy,
                                       @NonNull ImageView storeSettingIcon) {
        this.root = root;

        this.chartOccupancy = chartOccupancy;

        this.storeSettingIcon = storeSettingIcon;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StoreQueueDwellTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent lends layout parameters without attaching the view. The conditional addView
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_retail_store_queue_dwell_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * chart_occupancy is searched first and iv_store_setting second. The first null ends the block
     * with id set to that view's id, so a missing chart is reported even if the icon is also
     * absent.
     */
    @NonNull
    public static StoreQueueDwellTimeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.chart_occupancy;
            EChartViewContainer chartOccupancy = ViewBindings.findChildViewById(rootView, id);
            if (chartOccupancy == null) {
                break missingId;
            }

            id = R.id.iv_store_setting;
            ImageView storeSettingIcon = ViewBindings.findChildViewById(rootView, id);
            if (storeSettingIcon == null) {
                break missingId;
            }

            // The root is cast only after both children are found. A layout whose root is not a
            // LinearLayout throws ClassCastException here.
            return new StoreQueueDwellTimeBinding((LinearLayout) rootView, chartOccupancy,
                    storeSettingIcon);
        }
        // getResourceName gives the id's full resource name, for example one ending in
        // ":id/iv_store_setting", for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
