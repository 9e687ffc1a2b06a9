package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dssretailcomponent.R;
import com.talberel.ui.widget.ExpandLayout;

/**
 * Gives typed access to the heat table layout: a LinearLayout root with an empty-state icon, a
 * HorizontalScrollView for data and an ExpandLayout. inflate creates the tree and passes it to
 * bind. bind resolves the three children in order and throws, naming the first absent id, if any
 * lookup returns null.
 */
public final class HeatTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final HorizontalScrollView dataScroll;

  @NonNull
  public final ExpandLayout expandLayout;

  private HeatTableBinding(@NonNull LinearLayout root, @NonNull ImageView emptyIcon,
      @NonNull HorizontalScrollView dataScroll, @NonNull ExpandLayout expandLayout) {
    this.root = root;
    this.emptyIcon = emptyIcon;
    this.dataScroll = dataScroll;
    this.expandLayout = expandLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeatTableBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the return and reaches the throw, with id naming the
    // child that was not found.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      // The layout_data id resolves to a HorizontalScrollView here, and that is the type the field
      // is declared with.
      id = R.id.layout_data;
      HorizontalScrollView dataScroll = ViewBindings.findChildViewById(rootView, id);
      if (dataScroll == null) {
        break missingId;
      }

      id = R.id.layout_expand;
      ExpandLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      // The cast requires the root of rootView's layout to be a LinearLayout, and throws
      // ClassCastException otherwise.
      return new HeatTableBinding((LinearLayout) rootView, emptyIcon, dataScroll, expandLayout);
    }
    // If iv_empty resolves but layout_data does not, id is R.id.layout_data and layout_expand is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeatTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attaching, when requested, is done
    // by the addView below.
    View root = inflater.inflate(R.layout.fragment_retail_heat_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
