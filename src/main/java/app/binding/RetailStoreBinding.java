/*
 * Binds the store screen's layout to typed references for its fourteen child views, all held under
 * a LinearLayout root: the app bar, collapsing toolbar, refresh layout, wave loader, people and
 * place rows, and several text views. Callers either call inflate, which builds the layout and
 * hands the new root to bind, or pass an already inflated view straight to bind. bind resolves
 * every child by id in a fixed order and builds the instance only if all of them are found. The
 * first absent id ends the lookup with a NullPointerException that names it, and once built the
 * references never change.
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
import com.talberel.dssretailcomponent.ui.widgets.WaveLoadingView;
import com.talberel.ui.loading.LoadRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class RetailStoreBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exposed through getRoot, whose return type narrows the
   * interface's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final LinearLayout layoutPeople;

  @NonNull
  public final LinearLayout layoutPlace;

  @NonNull
  public final LoadRefreshLayout refreshLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvPersonCount;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final TextView tvQueueCount;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreOrg;

  @NonNull
  public final WaveLoadingView waveLoading;

  private RetailStoreBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout container, @NonNull ImageView ivPeople,
      @NonNull LinearLayout layoutPeople, @NonNull LinearLayout layoutPlace,
      @NonNull LoadRefreshLayout refreshLayout, @NonNull View statusBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvPersonCount,
      @NonNull TextView tvPressure, @NonNull TextView tvQueueCount, @NonNull TextView tvStoreName,
      @NonNull TextView tvStoreOrg, @NonNull WaveLoadingView waveLoading) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.ivPeople = ivPeople;
    this.layoutPeople = layoutPeople;
    this.layoutPlace = layoutPlace;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.toolbarLayout = toolbarLayout;
    this.tvPersonCount = tvPersonCount;
    this.tvPressure = tvPressure;
    this.tvQueueCount = tvQueueCount;
    this.tvStoreName = tvStoreName;
    this.tvStoreOrg = tvStoreOrg;
    this.waveLoading = waveLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the store layout and binds it. When attachToParent is true, parent must be non-null
   * because addView is called on it directly; when false, parent may be null and the returned root
   * is left detached for the caller to place.
   */
  @NonNull
  public static RetailStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching, so attaching happens only in the explicit addView below and only when asked.
    View root = inflater.inflate(R.layout.fragment_retail_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds the expected ids, such as one inflated elsewhere; the
   * root itself must be a LinearLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static RetailStoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that failed. The checks run in field order, so with app_bar present and container absent the
    // error names container and no later view is looked up.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_people;
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.layout_people;
      LinearLayout layoutPeople = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeople == null) {
        break missingId;
      }

      id = R.id.layout_place;
      LinearLayout layoutPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlace == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LoadRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_person_count;
      TextView tvPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCount == null) {
        break missingId;
      }

      id = R.id.tv_pressure;
      TextView tvPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.tv_queue_count;
      TextView tvQueueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueCount == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_org;
      TextView tvStoreOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrg == null) {
        break missingId;
      }

      id = R.id.wave_loading;
      WaveLoadingView waveLoading = ViewBindings.findChildViewById(rootView, id);
      if (waveLoading == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new RetailStoreBinding((LinearLayout) rootView, appBar, container, ivPeople,
          layoutPeople, layoutPlace, refreshLayout, statusBar, toolbarLayout, tvPersonCount,
          tvPressure, tvQueueCount, tvStoreName, tvStoreOrg, waveLoading);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
