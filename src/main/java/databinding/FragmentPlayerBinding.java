/*
 * Binds the fragment_player layout: a FrameLayout that holds the PlayWindow and the
 * floating-window icon. Both inflate overloads end in bind, which finds both views before
 * constructing, so a binding always has both. A layout without either id fails in bind with that
 * id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.talberel.dhplayer.extension.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#fragment_player}.
 */
public final class FragmentPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * The player surface, taken from R.id.play_window.
     */
    @NonNull
    public final PlayWindow playWindow;

    @NonNull
    public final ImageView ivShowFloating;

    private FragmentPlayerBinding(@NonNull FrameLayout root, @NonNull PlayWindow playWindow, @NonNull ImageView ivShowFloating) {
        this.root = root;
        this.playWindow = playWindow;
        this.ivShowFloating = ivShowFloating;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the layout root, not the parent, comes back to
        // be bound. It is then added to parent manually when requested, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static FragmentPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and reaches the exception, with id
        // still set to the view that was not found. If play_window is present but iv_show_floating
        // is not, the message names iv_show_floating.
        missingId: {
            id = R.id.play_window;
            PlayWindow playWindow = ViewBindings.findChildViewById(rootView, id);
            if (playWindow == null) {
                break missingId;
            }

            id = R.id.iv_show_floating;
            ImageView ivShowFloating = ViewBindings.findChildViewById(rootView, id);
            if (ivShowFloating == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. The root must be a FrameLayout for the
            // cast.
            return new FragmentPlayerBinding((FrameLayout) rootView, playWindow, ivShowFloating);
        }
        // getResourceName turns the numeric id into a readable package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
