/*
 * Binds the views of the retail queue overview layout: inflate creates it, and bind finds the
 * chart container and the more icon by id, returning the binding only if both are present.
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
import com.velvara.dhchartsmodule.view.EChartViewContainer;

/** Holds the views of fragment_retail_queue_overview. */
public final class RetailQueueOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EChartViewContainer chartOverview;

  @NonNull
  public final ImageView ivMore;

  private RetailQueueOverviewBinding(@NonNull LinearLayout root, @NonNull EChartViewContainer chartOverview, @NonNull ImageView ivMore) {
    this.root = root;
    this.chartOverview = chartOverview;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RetailQueueOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_retail_queue_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailQueueOverviewBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the block is left with id still set to the missing view's id, so a missing
    // more icon reports R.id.iv_more even though the chart was found.
    missingId: {
      id = R.id.chart_overview;
      EChartViewContainer chartOverview = ViewBindings.findChildViewById(rootView, id);
      if (chartOverview == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new RetailQueueOverviewBinding((LinearLayout) rootView, chartOverview, ivMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
