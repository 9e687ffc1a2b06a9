/*
 * Gives typed access to the home detail layout, whose root is a LoadRefreshLayout holding a
 * container LinearLayout and three RetailCountView counters. inflate builds the tree and hands it
 * to bind. bind looks up the four children in order and throws, naming the first missing id. The
 * refresh layout is not looked up but taken from the root itself, so it can never be reported
 * missing.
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

import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.RetailCountView;
import com.talberel.ui.loading.LoadRefreshLayout;

public final class HomeDetailBinding implements ViewBinding {
  @NonNull
  private final LoadRefreshLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RetailCountView areaCount;

  @NonNull
  public final RetailCountView storeCount;

  @NonNull
  public final RetailCountView visitorCount;

  /**
   * The same object as root; it is exposed under a second name and is not a separate view.
   */
  @NonNull
  public final LoadRefreshLayout refreshLayout;

  private HomeDetailBinding(@NonNull LoadRefreshLayout root, @NonNull LinearLayout container,
      @NonNull RetailCountView areaCount, @NonNull RetailCountView storeCount,
      @NonNull RetailCountView visitorCount, @NonNull LoadRefreshLayout refreshLayout) {
    this.root = root;
    this.container = container;
    this.areaCount = areaCount;
    this.storeCount = storeCount;
    this.visitorCount = visitorCount;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LoadRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeDetailBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // Only the four lookups inside can break to the error path; id names whichever one returned
    // null.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_area;
      RetailCountView areaCount = ViewBindings.findChildViewById(rootView, id);
      if (areaCount == null) {
        break missingId;
      }

      id = R.id.layout_store;
      RetailCountView storeCount = ViewBindings.findChildViewById(rootView, id);
      if (storeCount == null) {
        break missingId;
      }

      id = R.id.layout_visitor;
      RetailCountView visitorCount = ViewBindings.findChildViewById(rootView, id);
      if (visitorCount == null) {
        break missingId;
      }

      // The root view itself, so this step does no lookup and cannot fail except by
      // ClassCastException when rootView is not a LoadRefreshLayout.
      LoadRefreshLayout refreshLayout = (LoadRefreshLayout) rootView;

      // rootView is cast twice, so root and refreshLayout hold the identical reference.
      return new HomeDetailBinding((LoadRefreshLayout) rootView, container, areaCount, storeCount,
          visitorCount, refreshLayout);
    }
    // Example: if container and layout_area resolve but layout_store does not, id is
    // R.id.layout_store and layout_visitor is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LoadRefreshLayout root comes back, and the cast in bind is
    // applied to it rather than to parent.
    View root = inflater.inflate(R.layout.fragment_retail_home_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
