/*
 * Ties the views of the playback_bottom_controller layout to typed fields: a LinearLayout root
 * holding a DateSeekBar, a CancelSeekView and a RecyclerView. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by id and only then calls the private
 * constructor, so a binding object exists only when all three views were found. The fields are
 * final and set once, so a caller holds the same view objects for the life of the binding.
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
import com.talberel.dhplayer.extension.ui.widget.CancelSeekView;
import com.talberel.ui.seekbar.DateSeekBar;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#playback_bottom_controller}.
 */
public final class PlaybackBottomControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final DateSeekBar seekbar;

    @NonNull
    public final CancelSeekView cancelSeekView;

    @NonNull
    public final RecyclerView rvBottomController;

    private PlaybackBottomControllerBinding(@NonNull LinearLayout root, @NonNull DateSeekBar seekbar, @NonNull CancelSeekView cancelSeekView, @NonNull RecyclerView rvBottomController) {
        this.root = root;
        this.seekbar = seekbar;
        this.cancelSeekView = cancelSeekView;
        this.rvBottomController = rvBottomController;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlaybackBottomControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaybackBottomControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters; adding
        // to the parent is done below by hand, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.playback_bottom_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static PlaybackBottomControllerBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so after a break out of the block it holds the id of the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.seekbar;
            DateSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.cancel_seek_view;
            CancelSeekView cancelSeekView = ViewBindings.findChildViewById(rootView, id);
            if (cancelSeekView == null) {
                break missingId;
            }

            id = R.id.rv_bottom_controller;
            RecyclerView rvBottomController = ViewBindings.findChildViewById(rootView, id);
            if (rvBottomController == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new PlaybackBottomControllerBinding((LinearLayout) rootView, seekbar, cancelSeekView, rvBottomController);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
