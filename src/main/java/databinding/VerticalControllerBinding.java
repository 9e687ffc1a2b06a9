/*
 * Ties the views of the vertical_controller layout to typed fields: a LinearLayout root holding
 * two RecyclerViews and a ControllerExpandLayout. The inflate overloads build the tree and pass it
 * to bind, which looks up the three views in order and creates the binding only when all exist.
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
import com.talberel.dhplayer.extension.ui.widget.ControllerExpandLayout;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@link R.layout#vertical_controller}.
 */
public final class VerticalControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * rvPrimary is bound from rv_controller_top and rvGrid from rv_controller, so field and id
     * names differ; keep bind in step when renaming either.
     */
    @NonNull
    public final RecyclerView rvPrimary;

    @NonNull
    public final RecyclerView rvGrid;

    @NonNull
    public final ControllerExpandLayout llDynamicFunctionContainer;

    private VerticalControllerBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvPrimary, @NonNull RecyclerView rvGrid, @NonNull ControllerExpandLayout llDynamicFunctionContainer) {
        this.root = root;
        this.rvPrimary = rvPrimary;
        this.rvGrid = rvGrid;
        this.llDynamicFunctionContainer = llDynamicFunctionContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VerticalControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerticalControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only provides layout parameters; a true
        // flag then adds the root and needs parent to be non-null.
        View root = inflater.inflate(R.layout.vertical_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views in order; the first one missing is named in the exception. */
    @NonNull
    public static VerticalControllerBinding bind(@NonNull View rootView) {
        // On a failed lookup id still holds the missing view's id; if only
        // ll_dynamic_function_container is absent, both RecyclerViews are found first and the
        // message names that id.
        int id;
        missingId: {
            id = R.id.rv_controller_top;
            RecyclerView rvPrimary = ViewBindings.findChildViewById(rootView, id);
            if (rvPrimary == null) {
                break missingId;
            }

            id = R.id.rv_controller;
            RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
            if (rvGrid == null) {
                break missingId;
            }

            id = R.id.ll_dynamic_function_container;
            ControllerExpandLayout llDynamicFunctionContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDynamicFunctionContainer == null) {
                break missingId;
            }

            // Requires the layout's top view to be a LinearLayout, otherwise the cast throws
            // ClassCastException.
            return new VerticalControllerBinding((LinearLayout) rootView, rvPrimary, rvGrid, llDynamicFunctionContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
