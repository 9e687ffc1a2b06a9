/*
 * Ties the views of the ptz_hor layout to typed fields under a LinearLayout root: one RockerView
 * and eight ImageViews. The inflate overloads create the view tree and pass its root to bind. bind
 * searches for the nine views in constructor order and returns a binding only when all were found;
 * the first missing one ends the search and is named in a NullPointerException. Callers read the
 * public final fields, which stay fixed to the same view objects for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talberel.dhplayer.extension.R;
import com.talberel.dhplayer.extension.ui.widget.RockerView;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#ptz_hor}.
 */
public final class PtzHorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Bound from the id rocker_ptz, which does not follow this field's name.
     */
    @NonNull
    public final RockerView rockerView;

    @NonNull
    public final ImageView ivPtzZoom;

    @NonNull
    public final ImageView ivPtzFocus;

    @NonNull
    public final ImageView ivPtzIris;

    @NonNull
    public final ImageView ivPtzLocate;

    @NonNull
    public final ImageView ivPtzSitPosition;

    /**
     * Unlike the other image fields this one uses the img_ prefix, matching its id
     * img_hor_ptz_close.
     */
    @NonNull
    public final ImageView imgHorPtzClose;

    @NonNull
    public final ImageView ivPtzAdd;

    @NonNull
    public final ImageView ivPtzReduce;

    private PtzHorBinding(@NonNull LinearLayout root, @NonNull RockerView rockerView, @NonNull ImageView ivPtzZoom, @NonNull ImageView ivPtzFocus, @NonNull ImageView ivPtzIris, @NonNull ImageView ivPtzLocate, @NonNull ImageView ivPtzSitPosition, @NonNull ImageView imgHorPtzClose, @NonNull ImageView ivPtzAdd, @NonNull ImageView ivPtzReduce) {
        this.root = root;
        this.rockerView = rockerView;
        this.ivPtzZoom = ivPtzZoom;
        this.ivPtzFocus = ivPtzFocus;
        this.ivPtzIris = ivPtzIris;
        this.ivPtzLocate = ivPtzLocate;
        this.ivPtzSitPosition = ivPtzSitPosition;
        this.imgHorPtzClose = imgHorPtzClose;
        this.ivPtzAdd = ivPtzAdd;
        this.ivPtzReduce = ivPtzReduce;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PtzHorBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; call getRoot and add it to a container yourself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzHorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater apply the parent's layout
        // parameters to the root without adding it; adding happens below and requires parent to be
        // non-null when the flag is true.
        View root = inflater.inflate(R.layout.ptz_hor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static PtzHorBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so when the labelled block is left by break it
        // still holds the id that failed. For example, a missing iv_ptz_iris leaves id at
        // R.id.iv_ptz_iris after zoom and focus were found.
        int id;
        missingId: {
            id = R.id.rocker_ptz;
            RockerView rockerView = ViewBindings.findChildViewById(rootView, id);
            if (rockerView == null) {
                break missingId;
            }

            id = R.id.iv_ptz_zoom;
            ImageView ivPtzZoom = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzZoom == null) {
                break missingId;
            }

            id = R.id.iv_ptz_focus;
            ImageView ivPtzFocus = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzFocus == null) {
                break missingId;
            }

            id = R.id.iv_ptz_iris;
            ImageView ivPtzIris = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzIris == null) {
                break missingId;
            }

            id = R.id.iv_ptz_locate;
            ImageView ivPtzLocate = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzLocate == null) {
                break missingId;
            }

            id = R.id.iv_ptz_sit_position;
            ImageView ivPtzSitPosition = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzSitPosition == null) {
                break missingId;
            }

            id = R.id.img_hor_ptz_close;
            ImageView imgHorPtzClose = ViewBindings.findChildViewById(rootView, id);
            if (imgHorPtzClose == null) {
                break missingId;
            }

            id = R.id.iv_ptz_add;
            ImageView ivPtzAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzAdd == null) {
                break missingId;
            }

            id = R.id.iv_ptz_reduce;
            ImageView ivPtzReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivPtzReduce == null) {
                break missingId;
            }

            // rootView must be a LinearLayout or this cast fails with ClassCastException.
            return new PtzHorBinding((LinearLayout) rootView, rockerView, ivPtzZoom, ivPtzFocus, ivPtzIris, ivPtzLocate, ivPtzSitPosition, imgHorPtzClose, ivPtzAdd, ivPtzReduce);
        }
        // The exception is raised only on the break path, since a full match returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
