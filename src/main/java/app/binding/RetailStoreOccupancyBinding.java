/*
 * Binds the occupancy layout, rooted in a ConstraintLayout, to its chart container, legend view
 * and title text. It offers two entry points: inflate builds the view and attaches it only if
 * asked, and bind resolves the three children by id. bind throws a NullPointerException naming the
 * first child that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvara.dhchartsmodule.view.EChartViewContainer;
import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.LegendView;

public final class RetailStoreOccupancyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EChartViewContainer chartOccupancy;

  @NonNull
  public final LegendView legendView;

  @NonNull
  public final TextView tvTitle;

  private RetailStoreOccupancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EChartViewContainer chartOccupancy, @NonNull LegendView legendView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chartOccupancy = chartOccupancy;
    this.legendView = legendView;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailStoreOccupancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here without attaching; a true attachToParent with a null
    // parent fails at the addView call below.
    View root = inflater.inflate(R.layout.fragment_retail_store_occupancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailStoreOccupancyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Children are checked as chart_occupancy, legend, tv_title; the legendView field comes from
    // id legend, so a missing legend produces a message naming legend.
    missingId: {
      id = R.id.chart_occupancy;
      EChartViewContainer chartOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (chartOccupancy == null) {
        break missingId;
      }

      id = R.id.legend;
      LegendView legendView = ViewBindings.findChildViewById(rootView, id);
      if (legendView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a root of any other type fails with ClassCastException
      // even when every child was found.
      return new RetailStoreOccupancyBinding((ConstraintLayout) rootView, chartOccupancy,
          legendView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
