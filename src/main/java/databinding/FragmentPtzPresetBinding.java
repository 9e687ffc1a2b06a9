/*
 * Binds the fragment_ptz_preset layout, the PTZ preset list beside the player. inflate builds the
 * tree and passes its root straight to the constructor, which finds the list and close button by
 * id. This binding has no bind method and no check for missing views.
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

import com.talberel.dss.play.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#fragment_ptz_preset}
 * (a channel's PTZ presets beside the player).
 */
public final class FragmentPtzPresetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View closeButton;

    private FragmentPtzPresetBinding(@NonNull LinearLayout root) {
        this.root = root;
        // findViewById searches the root and its whole subtree, once, at construction.
        recyclerView = root.findViewById(R.id.recyclerView);
        closeButton = root.findViewById(R.id.close_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPtzPresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ptz_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout root must be a LinearLayout for this cast. The view is inflated with
        // attachToRoot false so that this is the layout root rather than the parent, and it is
        // added to parent beforehand when attachToParent is true.
        return new FragmentPtzPresetBinding((LinearLayout) root);
    }
}
