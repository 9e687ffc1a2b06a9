/*
 * Gives typed access to the heat map layout: a LinearLayout root with a RetailIndicator, a
 * full-screen icon, a floor RecyclerView, a title and a ViewPager2. inflate produces the view and
 * forwards it to bind. bind resolves the five children in a fixed order and constructs the binding
 * only when none is missing. The first missing child stops the lookups and is reported by its
 * resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.RetailIndicator;

public final class HeatMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RetailIndicator indicator;

  @NonNull
  public final ImageView fullScreenIcon;

  @NonNull
  public final RecyclerView floorList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  private HeatMapBinding(@NonNull LinearLayout root, @NonNull RetailIndicator indicator,
      @NonNull ImageView fullScreenIcon, @NonNull RecyclerView floorList,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.indicator = indicator;
    this.fullScreenIcon = fullScreenIcon;
    this.floorList = floorList;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeatMapBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves the block early, so later ids are never looked up; id tells the
    // error path which one failed.
    missingId: {
      id = R.id.indicator;
      RetailIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView fullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.rv_floor;
      RecyclerView floorList = ViewBindings.findChildViewById(rootView, id);
      if (floorList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The lookup is by the view_pager id, and the type here is the androidx ViewPager2.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new HeatMapBinding((LinearLayout) rootView, indicator, fullScreenIcon, floorList,
          titleText, viewPager);
    }
    // Example: with indicator, iv_full_screen and rv_floor present but tv_title absent, id is
    // R.id.tv_title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout parameters while returning
    // the layout root itself for bind.
    View root = inflater.inflate(R.layout.fragment_retail_heat_map, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here, since addView is called
      // on parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
