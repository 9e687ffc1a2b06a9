/*
 * Binds the retail input layout, made of two buttons, an edit field and a title, to typed fields.
 * inflate produces the view tree and delegates to bind, which resolves the four children by id and
 * wraps them with the LinearLayout root. If any child is missing, bind throws instead of returning
 * a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dssretailcomponent.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for
 * {@link R.layout#dialog_retail_input}.
 */
public final class DialogRetailInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView titleText;

    private DialogRetailInputBinding(@NonNull LinearLayout root, @NonNull Button cancelButton,
                                     @NonNull Button confirmButton, @NonNull EditText inputEdit,
                                     @NonNull TextView titleText) {
        this.root = root;

        this.cancelButton = cancelButton;

        this.confirmButton = confirmButton;

        this.inputEdit = inputEdit;

        this.titleText = titleText;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogRetailInputBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent supplies layout parameters even though attachment is deferred. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_retail_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order bt_cancel, bt_confirm, et_input, tv_title, and the first null stops
     * the sequence. If the layout lacks both bt_confirm and et_input, the message names only
     * bt_confirm.
     */
    @NonNull
    public static DialogRetailInputBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bt_cancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root of any other type than
            // LinearLayout raises ClassCastException here, not the missing-view exception.
            return new DialogRetailInputBinding((LinearLayout) rootView, cancelButton,
                    confirmButton, inputEdit, titleText);
        }
        // The resource name, not the integer id, goes into the NullPointerException message so
        // that a failure shows which view id was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
