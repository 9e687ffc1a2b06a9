/*
 * Wraps the inflated preview layout, whose root is a FrameLayout, in the ViewBinding contract. A
 * caller either inflates the layout through inflate, which hands the view on to bind, or wraps an
 * already inflated view with bind.
 */
package y4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talberel.dss.play.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#fragment_preview}
 * (the live view host; its children are looked up by the fragment).
 */
public final class FragmentPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    private FragmentPreviewBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the returned view the layout root rather than the
        // parent. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreviewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException for a view that is not a FrameLayout.
        return new FragmentPreviewBinding((FrameLayout) rootView);
    }
}
