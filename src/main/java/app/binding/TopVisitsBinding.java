/*
 * Binds the top visits screen, made of an empty-state icon, an expandable layout and a title, to
 * typed fields. inflate builds the tree under an optional parent and passes it to bind. bind
 * resolves the three children by id and wraps them with the LinearLayout root, and it throws if
 * any child is missing or the root has another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dssretailcomponent.R;
import com.talberel.ui.widget.ExpandLayout;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for
 * {@link R.layout#fragment_retail_top_visits}.
 */
public final class TopVisitsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final ExpandLayout layoutExpand;

    @NonNull
    public final TextView titleText;

    private TopVisitsBinding(@NonNull LinearLayout root, @NonNull ImageView emptyIcon,
                             @NonNull ExpandLayout layoutExpand, @NonNull TextView titleText) {
        this.root = root;

        this.emptyIcon = emptyIcon;

        this.layoutExpand = layoutExpand;

        this.titleText = titleText;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TopVisitsBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout parameters while the view stays detached. It is added only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_retail_top_visits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order iv_empty, layout_expand, tv_title decides the reported id. If only layout_expand
     * is missing, the loop exits with id equal to R.id.layout_expand and skips the title lookup.
     */
    @NonNull
    public static TopVisitsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_empty;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.layout_expand;
            ExpandLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpand == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All three views exist at this point. The cast to LinearLayout throws
            // ClassCastException for any other root type.
            return new TopVisitsBinding((LinearLayout) rootView, emptyIcon, layoutExpand, titleText);
        }
        // The id from the failed lookup becomes a resource name so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
