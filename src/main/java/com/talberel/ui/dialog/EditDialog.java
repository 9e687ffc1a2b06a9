/*
 * Builds a single-line input dialog in code, where each of the two buttons exists only for a
 * non-zero text resource. Each listener field holds one of two interchangeable interface types,
 * and the click handlers use instanceof checks to pick the method to call. The positive handler
 * reads the input's text at click time and passes it on, leaving closing to the listener. A
 * negative button without a listener is the one case that dismisses by itself. The outside-touch
 * setting is kept in a field so it applies whether it is set before or after the dialog exists.
 */
package com.talberel.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.base.BaseDialogFragment;
import com.talberel.corelib.R;

import app.permission.util.DensityUtils;

/**
 * A dialog with one input and two buttons. The positive button reports the text; neither button
 * closes the dialog by itself (the callers check the text first and dismiss).
 */
public class EditDialog extends BaseDialogFragment {
    private EditText editText;
    private int positiveRes;
    private int negativeRes;
    /**
     * Typed as Object because it may hold an OnPositiveClickListener or an OnSureListener; a later
     * setter call replaces the earlier one.
     */
    private Object positiveListener;
    private Object negativeListener;
    private boolean cancelOutside = true;

    public EditDialog setPositiveButton(int textRes, OnPositiveClickListener listener) {
        positiveRes = textRes;
        positiveListener = listener;
        return this;
    }

    public EditDialog setPositiveButton(int textRes, OnSureListener listener) {
        positiveRes = textRes;
        positiveListener = listener;
        return this;
    }

    public EditDialog setNegativeButton(int textRes, OnNegativeClickListener listener) {
        negativeRes = textRes;
        negativeListener = listener;
        return this;
    }

    public EditDialog setNegativeButton(int textRes, OnCancelListener listener) {
        negativeRes = textRes;
        negativeListener = listener;
        return this;
    }

    /**
     * Before onCreateDialog runs, the value only waits in cancelOutside. After that, it is also
     * applied to the live dialog.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        cancelOutside = cancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void setCancelOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    /**
     * Null until onCreateView has run. Each new view creates a new EditText and replaces this
     * reference.
     */
    public EditText getEditText() {
        return editText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = DensityUtils.dp2px(requireContext(), 20);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        root.setBackgroundColor(Color.WHITE);
        editText = new EditText(requireContext());
        editText.setSingleLine(true);
        root.addView(editText);
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        // A resource id of 0 leaves the negative button out; the positive button below follows the
        // same rule.
        if (negativeRes != 0) {
            Button negative = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
            negative.setId(R.id.btn_cancel);
            negative.setText(negativeRes);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative listener, if set, must close the dialog itself. Only when none is
                    // set does the button dismiss.
                    if (negativeListener instanceof OnNegativeClickListener) {
                        ((OnNegativeClickListener) negativeListener).onClick();
                    } else if (negativeListener instanceof OnCancelListener) {
                        ((OnCancelListener) negativeListener).onCancel();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(negative);
        }
        if (positiveRes != 0) {
            Button positive = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
            positive.setId(R.id.btn_sure);
            positive.setText(positiveRes);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at click time, so the listener gets whatever is typed then.
                    // With no positive listener, nothing happens and the dialog stays open.
                    String text = editText.getText().toString();
                    if (positiveListener instanceof OnPositiveClickListener) {
                        ((OnPositiveClickListener) positiveListener).onClick(text);
                    } else if (positiveListener instanceof OnSureListener) {
                        ((OnSureListener) positiveListener).onSure(text);
                    }
                }
            });
            buttons.addView(positive);
        }
        // The MATCH_PARENT width lets the END gravity push the buttons to the right edge of the
        // dialog.
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public interface OnPositiveClickListener {
        void onClick(String text);
    }

    public interface OnSureListener {
        void onSure(String text);
    }

    public interface OnNegativeClickListener {
        void onClick();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
