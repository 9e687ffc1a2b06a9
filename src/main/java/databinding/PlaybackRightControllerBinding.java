/*
 * Ties the views of the playback_right_controller layout to typed fields: a LinearLayout root and
 * one RecyclerView child. The inflate overloads create the tree and hand it to bind, which returns
 * a binding only when that RecyclerView is found and throws otherwise.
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
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#playback_right_controller}.
 */
public final class PlaybackRightControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView rvRightController;

    private PlaybackRightControllerBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvRightController) {
        this.root = root;
        this.rvRightController = rvRightController;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlaybackRightControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the new root is returned detached from any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaybackRightControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only for layout parameters here; attaching happens in
        // the next step.
        View root = inflater.inflate(R.layout.playback_right_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static PlaybackRightControllerBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on failure it names the RecyclerView id, as in "Missing
        // required view with ID: <package>:id/rv_right_controller".
        int id;
        missingId: {
            id = R.id.rv_right_controller;
            RecyclerView rvRightController = ViewBindings.findChildViewById(rootView, id);
            if (rvRightController == null) {
                break missingId;
            }

            // Casting to LinearLayout requires that the layout's top element be a LinearLayout.
            return new PlaybackRightControllerBinding((LinearLayout) rootView, rvRightController);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
