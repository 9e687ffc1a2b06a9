/*
 * Binds the retail count layout, an icon with a count and a name, to typed fields. Unlike the
 * other bindings, its root is typed as a plain View and is never cast. Its inflate inserts the
 * layout into an existing parent and then binds that parent, so the parent becomes the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dssretailcomponent.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for
 * {@link R.layout#layout_retail_count}.
 */
public final class LayoutRetailCountBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView nameText;

    private LayoutRetailCountBinding(@NonNull View root, @NonNull ImageView iconImage,
                                     @NonNull TextView countText, @NonNull TextView nameText) {
        this.root = root;

        this.iconImage = iconImage;

        this.countText = countText;

        this.nameText = nameText;

    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Any View is accepted as the root because no cast is done. The three lookups stop at the
     * first null, leaving id set to the missing view's id for the message.
     */
    @NonNull
    public static LayoutRetailCountBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new LayoutRetailCountBinding(rootView, iconImage, countText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutRetailCountBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // The parameter is annotated NonNull, but this explicit check still turns a null parent
        // into a NullPointerException named "parent" before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent because attachToRoot
        // defaults to true whenever the root is non-null.
        inflater.inflate(R.layout.layout_retail_count, parent);
        // bind receives parent rather than the inflated view, so the id lookups search the
        // parent's children and getRoot returns parent itself.
        return bind(parent);
    }
}
