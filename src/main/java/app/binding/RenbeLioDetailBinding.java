/*
 * Binds the views of the retail analysis detail layout. inflate creates the layout and hands its
 * root to bind, which finds the time text, the refresh layout and the container by id and fails
 * with the name of the first one that is missing.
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
import com.talberel.dssretailcomponent.R;
import com.talberel.ui.loading.LoadRefreshLayout;

/** Holds the views of fragment_retail_analysis_detail. */
public final class RenbeLioDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LoadRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout container;

  private RenbeLioDetailBinding(@NonNull LinearLayout root, @NonNull TextView tvTime, @NonNull LoadRefreshLayout refreshLayout, @NonNull LinearLayout container) {
    this.root = root;
    this.tvTime = tvTime;
    this.refreshLayout = refreshLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RenbeLioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_retail_analysis_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenbeLioDetailBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing; the
    // lookups run in field order.
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LoadRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RenbeLioDetailBinding((LinearLayout) rootView, tvTime, refreshLayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
