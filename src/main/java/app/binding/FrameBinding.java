/*
 * Gives typed access to the retail frame layout: a FrameLayout root holding a TabLayout, a status
 * TextView and a ControlScrollViewPager. inflate creates the view tree and hands it to bind. bind
 * resolves the three children in order and throws on the first one missing, naming its resource
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dssretailcomponent.R;
import com.talberel.ui.widget.ControlScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView statusInfo;

  @NonNull
  public final ControlScrollViewPager viewPager;

  private FrameBinding(@NonNull FrameLayout root, @NonNull TabLayout tabLayout,
      @NonNull TextView statusInfo, @NonNull ControlScrollViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.statusInfo = statusInfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its id.
    int id;
    // Breaking out of this block jumps to the error path below with id still set to the lookup
    // that returned null.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_net_status_info;
      TextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ControlScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new FrameBinding((FrameLayout) rootView, tabLayout, statusInfo, viewPager);
    }
    // If tab_layout and tv_net_status_info resolve but view_pager does not, the message names the
    // view_pager resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_retail_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
