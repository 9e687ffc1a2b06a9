/*
 * Binds the heat map layout's LinearLayout root to its three children: a RetailIndicator, a
 * RecyclerView for floors and a ViewPager2 for heat map pages. inflate builds the view from the
 * layout resource and hands it to bind, which resolves the children by id and either returns the
 * binding or throws a NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.RetailIndicator;

public final class RetailStoreHeatMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RetailIndicator indicator;

  @NonNull
  public final RecyclerView rvFloor;

  @NonNull
  public final ViewPager2 heatMapPager;

  private RetailStoreHeatMapBinding(@NonNull LinearLayout rootView,
      @NonNull RetailIndicator indicator, @NonNull RecyclerView rvFloor,
      @NonNull ViewPager2 heatMapPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rvFloor = rvFloor;
    this.heatMapPager = heatMapPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailStoreHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params; addView below then
    // attaches only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_retail_store_heat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailStoreHeatMapBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Lookup order is indicator, rv_floor, vp_heat_map; if only the pager is missing, id still
    // equals R.id.vp_heat_map when the break lands on the throw, so the message names that id
    // rather than the field name heatMapPager.
    missingId: {
      id = R.id.indicator;
      RetailIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rv_floor;
      RecyclerView rvFloor = ViewBindings.findChildViewById(rootView, id);
      if (rvFloor == null) {
        break missingId;
      }

      id = R.id.vp_heat_map;
      ViewPager2 heatMapPager = ViewBindings.findChildViewById(rootView, id);
      if (heatMapPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, even when all three children were
      // found.
      return new RetailStoreHeatMapBinding((LinearLayout) rootView, indicator, rvFloor,
          heatMapPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
