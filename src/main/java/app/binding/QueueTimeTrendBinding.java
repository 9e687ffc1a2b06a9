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

import com.velvara.dhchartsmodule.CustomUnitBarChart;
import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.LegendView;
import com.talberel.huadesign.widgets.AlphaLinearLayout;

/**
 * Gives typed access to the queue time trend layout: a LinearLayout root with a
 * CustomUnitBarChart, three icons, an AlphaLinearLayout for the queue, a LegendView and two text
 * views. inflate creates the layout and passes it to bind. A view inflated elsewhere can be passed
 * to bind directly. bind resolves all eight children by id in a fixed order and builds the binding
 * only after each has been found. The first child not found ends the lookups. bind then throws a
 * NullPointerException carrying that child's resource name. All view references are final and tied
 * to the single tree given to bind.
 */
public final class QueueTimeTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CustomUnitBarChart chart;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView fullScreenIcon;

  @NonNull
  public final AlphaLinearLayout queueLayout;

  @NonNull
  public final LegendView legend;

  @NonNull
  public final TextView queueName;

  @NonNull
  public final TextView title;

  private QueueTimeTrendBinding(@NonNull LinearLayout root, @NonNull CustomUnitBarChart chart,
      @NonNull ImageView arrowIcon, @NonNull ImageView backIcon,
      @NonNull ImageView fullScreenIcon, @NonNull AlphaLinearLayout queueLayout,
      @NonNull LegendView legend, @NonNull TextView queueName, @NonNull TextView title) {
    this.root = root;
    this.chart = chart;
    this.arrowIcon = arrowIcon;
    this.backIcon = backIcon;
    this.fullScreenIcon = fullScreenIcon;
    this.queueLayout = queueLayout;
    this.legend = legend;
    this.queueName = queueName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QueueTimeTrendBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks straight to the error path; because id is reassigned before each
    // lookup, it always names the view that failed.
    missingId: {
      id = R.id.chart;
      CustomUnitBarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView fullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      // layout_queue is expected to be an AlphaLinearLayout; the field type matches that.
      id = R.id.layout_queue;
      AlphaLinearLayout queueLayout = ViewBindings.findChildViewById(rootView, id);
      if (queueLayout == null) {
        break missingId;
      }

      id = R.id.legend;
      LegendView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.tv_queue_name;
      TextView queueName = ViewBindings.findChildViewById(rootView, id);
      if (queueName == null) {
        break missingId;
      }

      // The title field comes from the tv_title id, while the other text field comes from
      // tv_queue_name.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight lookups succeeded here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new QueueTimeTrendBinding((LinearLayout) rootView, chart, arrowIcon, backIcon,
          fullScreenIcon, queueLayout, legend, queueName, title);
    }
    // Example: with chart through legend found but tv_queue_name missing, id is R.id.tv_queue_name
    // and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QueueTimeTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the layout root correct layout parameters
    // and returns that root for bind.
    View root = inflater.inflate(R.layout.fragment_retail_analysis_queue_time_trend, parent, false);
    if (attachToParent) {
      // parent must not be null here, since addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }
}
