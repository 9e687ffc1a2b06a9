/*
 * Binds the views of the queue people trend layout. inflate creates the layout and hands the root
 * to bind. bind looks up seven children one after another (the line chart, the arrow, back and
 * full-screen icons, the queue layout, the legend and the queue name) and builds the binding only
 * if every one is found. The first absent view ends the search, and its resource name goes into a
 * NullPointerException.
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
import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.LegendView;
import com.talberel.huadesign.widgets.AlphaLinearLayout;
import com.velvara.dhchartsmodule.CustomUnitLineChart;

/** Holds the views of fragment_retail_analysis_queue_people_trend. */
public final class RetailQueuePeopleTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CustomUnitLineChart chart;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final AlphaLinearLayout layoutQueue;

  @NonNull
  public final LegendView legend;

  @NonNull
  public final TextView tvQueueName;

  private RetailQueuePeopleTrendBinding(@NonNull LinearLayout root, @NonNull CustomUnitLineChart chart, @NonNull ImageView ivArrow, @NonNull ImageView ivBack, @NonNull ImageView ivFullScreen, @NonNull AlphaLinearLayout layoutQueue, @NonNull LegendView legend, @NonNull TextView tvQueueName) {
    this.root = root;
    this.chart = chart;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivFullScreen = ivFullScreen;
    this.layoutQueue = layoutQueue;
    this.legend = legend;
    this.tvQueueName = tvQueueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RetailQueuePeopleTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used while inflating, but the view is attached by addView only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_retail_analysis_queue_people_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailQueuePeopleTrendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order and each sets id first, so a break leaves id naming exactly
    // the view that was missing; for example, a missing legend after the first five were found
    // reports R.id.legend.
    missingId: {
      id = R.id.chart;
      CustomUnitLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.layout_queue;
      AlphaLinearLayout layoutQueue = ViewBindings.findChildViewById(rootView, id);
      if (layoutQueue == null) {
        break missingId;
      }

      id = R.id.legend;
      LegendView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.tv_queue_name;
      TextView tvQueueName = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueName == null) {
        break missingId;
      }

      // All seven views were found; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new RetailQueuePeopleTrendBinding((LinearLayout) rootView, chart, ivArrow, ivBack, ivFullScreen, layoutQueue, legend, tvQueueName);
    }
    // The numeric id is resolved to its resource name for the message; views after the missing one
    // are not looked up at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
