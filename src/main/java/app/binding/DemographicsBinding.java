/*
 * Gives typed access to the demographics fragment layout: its LinearLayout root and nine required
 * child views, which are two circular graphs, an empty-state icon, two rows, an ExpandLayout and
 * three text views. inflate builds the layout and passes the new view to bind. A view inflated
 * elsewhere can go straight to bind instead. bind looks up every child by resource id in a fixed
 * order and builds the binding only once all of them are found. Otherwise it throws and names the
 * first id it could not find. All fields are final and set once, so one binding always refers to
 * one view tree.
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
import com.talberel.dssretailcomponent.ui.widgets.CircularGraphView;
import com.talberel.ui.widget.ExpandLayout;

public final class DemographicsBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot is the only way to reach it from
   * outside.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CircularGraphView circularGraphAge;

  @NonNull
  public final CircularGraphView circularGraphGender;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final ExpandLayout expandLayout;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final TextView titleText;

  private DemographicsBinding(@NonNull LinearLayout root,
      @NonNull CircularGraphView circularGraphAge,
      @NonNull CircularGraphView circularGraphGender, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout ageLayout, @NonNull ExpandLayout expandLayout,
      @NonNull LinearLayout genderLayout, @NonNull TextView femaleText, @NonNull TextView maleText,
      @NonNull TextView titleText) {
    this.root = root;
    this.circularGraphAge = circularGraphAge;
    this.circularGraphGender = circularGraphGender;
    this.emptyIcon = emptyIcon;
    this.ageLayout = ageLayout;
    this.expandLayout = expandLayout;
    this.genderLayout = genderLayout;
    this.femaleText = femaleText;
    this.maleText = maleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DemographicsBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor call and
    // leaves id holding the id that failed; that is why id is assigned before each lookup rather
    // than passed inline.
    missingId: {
      id = R.id.circular_graph_age;
      // ViewBindings.findChildViewById searches the views below rootView, so rootView itself is
      // never matched here.
      CircularGraphView circularGraphAge = ViewBindings.findChildViewById(rootView, id);
      if (circularGraphAge == null) {
        break missingId;
      }

      id = R.id.circular_graph_gender;
      CircularGraphView circularGraphGender = ViewBindings.findChildViewById(rootView, id);
      if (circularGraphGender == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.layout_age;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.layout_expand;
      ExpandLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every local is non-null at this point; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new DemographicsBinding((LinearLayout) rootView, circularGraphAge, circularGraphGender,
          emptyIcon, ageLayout, expandLayout, genderLayout, femaleText, maleText, titleText);
    }
    // Example: if both graphs resolve but iv_empty does not, id equals R.id.iv_empty here and the
    // message ends with the full resource name of iv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DemographicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters while inflate
    // still returns the layout's own root, which is what bind needs; with true it would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_retail_demographics, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
