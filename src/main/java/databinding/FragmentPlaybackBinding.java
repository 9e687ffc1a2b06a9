/*
 * Binds the fragment_playback layout, the playback host. The binding holds only the FrameLayout
 * root, and the fragment finds the children itself. inflate builds the tree and calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talberel.dss.play.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#fragment_playback}
 * (the playback host; its children are looked up by the fragment).
 */
public final class FragmentPlaybackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Private; instances come only from bind.
     */
    private FragmentPlaybackBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the returned view is the layout root. It is then added
        // manually when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlaybackBinding bind(@NonNull View rootView) {
        // No ids are checked, so bind cannot fail on a missing child. It does require the view to
        // be a FrameLayout, or the cast throws.
        return new FragmentPlaybackBinding((FrameLayout) rootView);
    }
}
