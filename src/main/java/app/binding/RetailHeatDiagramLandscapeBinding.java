/*
 * Binds the views of the landscape heat diagram layout. inflate builds the layout and passes its
 * root to bind. bind looks up the indicator, the back button, the floor list and the heat map
 * pager in that order, and returns a binding holding all four or throws naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.talberel.dssretailcomponent.R;
import com.talberel.dssretailcomponent.ui.widgets.RetailIndicator;

/** Holds the views of fragment_retail_heat_diagram_landscape. */
public final class RetailHeatDiagramLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RetailIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFloor;

  @NonNull
  public final ViewPager2 vpHeatMap;

  private RetailHeatDiagramLandscapeBinding(@NonNull FrameLayout root, @NonNull RetailIndicator indicator, @NonNull ImageView ivBack, @NonNull RecyclerView rvFloor, @NonNull ViewPager2 vpHeatMap) {
    this.root = root;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.rvFloor = rvFloor;
    this.vpHeatMap = vpHeatMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RetailHeatDiagramLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params without adding
    // the view. parent.addView then attaches it only on request, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_retail_heat_diagram_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailHeatDiagramLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break as soon as a lookup returns null, and id still holds that
    // lookup's id; for example, a missing pager leaves R.id.vp_heat_map for the message.
    missingId: {
      id = R.id.indicator;
      RetailIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_floor;
      RecyclerView rvFloor = ViewBindings.findChildViewById(rootView, id);
      if (rvFloor == null) {
        break missingId;
      }

      id = R.id.vp_heat_map;
      ViewPager2 vpHeatMap = ViewBindings.findChildViewById(rootView, id);
      if (vpHeatMap == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root itself must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new RetailHeatDiagramLandscapeBinding((FrameLayout) rootView, indicator, ivBack, rvFloor, vpHeatMap);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
