/*
 * Binds the horizontal_controller layout, the landscape controller overlay: a RelativeLayout root
 * holding a controller container and a back button. inflate builds the tree and calls bind. bind
 * looks up both children before constructing, so both fields are always set on a returned binding.
 * A missing id makes bind throw with that id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talberel.dhplayer.extension.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#horizontal_controller}.
 */
public final class HorizontalControllerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * A nested RelativeLayout under the root, found by R.id.controller_container, so it is a
     * separate view from the root.
     */
    @NonNull
    public final RelativeLayout controllerContainer;

    @NonNull
    public final ImageView ivHorBack;

    private HorizontalControllerBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout controllerContainer, @NonNull ImageView ivHorBack) {
        this.root = root;
        this.controllerContainer = controllerContainer;
        this.ivHorBack = ivHorBack;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static HorizontalControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind. When attachToParent is
        // true, parent must be non-null, because the view is added to it here.
        View root = inflater.inflate(R.layout.horizontal_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static HorizontalControllerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks from this labelled block, skipping the return. id then still
        // holds the id that was searched for, which the exception reports. If controller_container
        // is found but iv_hor_back is missing, the message names iv_hor_back.
        missingId: {
            id = R.id.controller_container;
            // The search runs through the children of rootView, so the root's own id is never
            // matched here.
            RelativeLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
            if (controllerContainer == null) {
                break missingId;
            }

            id = R.id.iv_hor_back;
            ImageView ivHorBack = ViewBindings.findChildViewById(rootView, id);
            if (ivHorBack == null) {
                break missingId;
            }

            // Runs only when both views were found. The root must itself be a RelativeLayout for
            // the cast.
            return new HorizontalControllerBinding((RelativeLayout) rootView, controllerContainer, ivHorBack);
        }
        // Turns the int id into its resource name, so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
