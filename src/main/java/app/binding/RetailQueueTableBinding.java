/*
 * Binds the views of the retail queue table layout: the title, the data layout, the expand layout
 * and the loading layout. inflate creates the layout and calls bind, which finds the four children
 * by id in that order and returns the binding, or throws naming the first one missing.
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
import com.talberel.ui.loading.LoadingLayout;
import com.talberel.ui.title.CommonTitle;
import com.talberel.ui.widget.ExpandLayout;

/** Holds the views of fragment_retail_queue_table. */
public final class RetailQueueTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final ExpandLayout layoutExpand;

  @NonNull
  public final LoadingLayout loadingLayout;

  private RetailQueueTableBinding(@NonNull LinearLayout root, @NonNull CommonTitle title, @NonNull LinearLayout layoutData, @NonNull ExpandLayout layoutExpand, @NonNull LoadingLayout loadingLayout) {
    this.root = root;
    this.title = title;
    this.layoutData = layoutData;
    this.layoutExpand = layoutExpand;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RetailQueueTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and addView runs only when attachToParent is true,
    // so that case needs a non-null parent despite the Nullable mark.
    View root = inflater.inflate(R.layout.fragment_retail_queue_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailQueueTableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the first null breaks out of the block, leaving id
    // as the missing view's id for the message below.
    missingId: {
      id = R.id.title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_expand;
      ExpandLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new RetailQueueTableBinding((LinearLayout) rootView, title, layoutData, layoutExpand, loadingLayout);
    }
    // getResourceName gives the readable name, such as the entry for R.id.loading_layout, which is
    // placed after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
