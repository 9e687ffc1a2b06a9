package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talberel.dssretailcomponent.R;
import com.talberel.huadesign.tab.HDSlidingTabLayout;

/**
 * Gives typed access to the retail home layout: a LinearLayout root with three icons, two inner
 * LinearLayouts, an HDSlidingTabLayout and an androidx ViewPager. inflate builds the tree and
 * sends it to bind. A tree inflated elsewhere can go straight to bind. bind resolves all seven
 * children in declaration order and creates the binding only after every lookup succeeds. A
 * missing child makes bind throw and name the first absent id. The later children are not looked
 * up once one fails. Fields are public final references, so callers use the views directly but
 * cannot swap them.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final LinearLayout switchSceneLayout;

  @NonNull
  public final LinearLayout sceneTitleLayout;

  @NonNull
  public final HDSlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private HomeBinding(@NonNull LinearLayout root, @NonNull ImageView accountIcon,
      @NonNull ImageView arrowIcon, @NonNull ImageView logoIcon,
      @NonNull LinearLayout switchSceneLayout, @NonNull LinearLayout sceneTitleLayout,
      @NonNull HDSlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.accountIcon = accountIcon;
    this.arrowIcon = arrowIcon;
    this.logoIcon = logoIcon;
    this.switchSceneLayout = switchSceneLayout;
    this.sceneTitleLayout = sceneTitleLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // Each null result breaks out to the shared error path, and id keeps the value assigned just
    // before the failed lookup.
    missingId: {
      id = R.id.iv_account;
      ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.layout_switch_scene;
      LinearLayout switchSceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchSceneLayout == null) {
        break missingId;
      }

      // The scene_title id is looked up as a LinearLayout, and the field name follows that type
      // rather than the id.
      id = R.id.scene_title;
      LinearLayout sceneTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneTitleLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      HDSlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the androidx.viewpager ViewPager, not ViewPager2, so anything attached to it must
      // target that class.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new HomeBinding((LinearLayout) rootView, accountIcon, arrowIcon, logoIcon,
          switchSceneLayout, sceneTitleLayout, tabLayout, viewPager);
    }
    // Example: with iv_account, iv_arrow and iv_logo found but layout_switch_scene missing, id is
    // R.id.layout_switch_scene and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflate means the returned view is the home layout root rather than
    // parent, which bind relies on.
    View root = inflater.inflate(R.layout.fragment_retail_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
