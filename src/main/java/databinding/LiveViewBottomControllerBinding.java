/*
 * Binds the live_view_bottom_controller layout, a LinearLayout that holds the RecyclerView of
 * bottom controls in live view. Both inflate overloads call bind, and bind requires that one list.
 * Without it, bind throws naming rv_controller, so a returned binding always has a non-null list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talberel.dhplayer.extension.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#live_view_bottom_controller}.
 */
public final class LiveViewBottomControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The only child view this binding exposes, found by R.id.rv_controller.
     */
    @NonNull
    public final RecyclerView rvController;

    private LiveViewBottomControllerBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvController) {
        this.root = root;
        this.rvController = rvController;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveViewBottomControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveViewBottomControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false, so the returned view is the layout root
        // that bind expects. Attachment to parent happens manually afterwards and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.live_view_bottom_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static LiveViewBottomControllerBinding bind(@NonNull View rootView) {
        int id;
        // With a single required view, the only break comes from rv_controller. id is already set
        // to it when the exception path runs.
        missingId: {
            id = R.id.rv_controller;
            RecyclerView rvController = ViewBindings.findChildViewById(rootView, id);
            if (rvController == null) {
                break missingId;
            }

            // The cast throws if the layout root is not a LinearLayout.
            return new LiveViewBottomControllerBinding((LinearLayout) rootView, rvController);
        }
        // getResourceName gives the package:type/name form of the id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
