/*
 * Binds the personnel list layout, a LinearLayout root holding a loading layout, a refresh layout,
 * a RecyclerView of personnel and a CommonTitle header. inflate produces the root from its layout
 * resource and passes it to bind. bind looks up the four children in order and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException with the name of
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dssretailcomponent.R;
import com.talberel.ui.loading.LoadRefreshLayout;
import com.talberel.ui.loading.LoadingLayout;
import com.talberel.ui.title.CommonTitle;

public final class RetailStorePersonnelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final LoadRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPersonnel;

  @NonNull
  public final CommonTitle commonTitle;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private RetailStorePersonnelBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull LoadRefreshLayout refreshLayout,
      @NonNull RecyclerView rvPersonnel, @NonNull CommonTitle commonTitle) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
    this.rvPersonnel = rvPersonnel;
    this.commonTitle = commonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailStorePersonnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching forced off so the addView below is the single place the root gets
    // attached, and only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_retail_store_personnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailStorePersonnelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // The checks run loading_layout, refresh_layout, rv_personnel, title; the commonTitle field
    // comes from id title, so if both rv_personnel and title are missing the error names only
    // rv_personnel.
    missingId: {
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LoadRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_personnel;
      RecyclerView rvPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonnel == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      return new RetailStorePersonnelBinding((LinearLayout) rootView, loadingLayout,
          refreshLayout, rvPersonnel, commonTitle);
    }
    // id holds the failing lookup's id at this point, because each break happens right after that
    // id was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
