/*
 * Binds the queue layout's LinearLayout root to a CustomUnitBarChart and an HDSlidingTabLayout.
 * inflate creates the root and forwards it to bind, which finds both children by id. bind returns
 * the binding when both exist and otherwise throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvara.dhchartsmodule.CustomUnitBarChart;
import com.talberel.dssretailcomponent.R;
import com.talberel.huadesign.tab.HDSlidingTabLayout;

public final class RetailStoreQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomUnitBarChart barChart;

  @NonNull
  public final HDSlidingTabLayout tabLayout;

  private RetailStoreQueueBinding(@NonNull LinearLayout rootView,
      @NonNull CustomUnitBarChart barChart, @NonNull HDSlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, as it receives addView directly; with
   * false, the root is returned unattached.
   */
  @NonNull
  public static RetailStoreQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_retail_store_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailStoreQueueBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // bar_chart is checked before tab_layout, so when both are absent only bar_chart is reported.
    missingId: {
      id = R.id.bar_chart;
      CustomUnitBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      HDSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new RetailStoreQueueBinding((LinearLayout) rootView, barChart, tabLayout);
    }
    // getResourceName converts the stored int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
