/*
 * Shows a two-button AlertDialog built in onCreateDialog. Only the confirm button reaches the
 * listener, and AlertDialog closes itself after either button.
 */
package com.talberel.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talberel.corelib.R;

/**
 * Asks to clear the overdue visitors now: the confirm answer reaches the listener's
 * onClickDelete, cancel closes the dialog.
 */
public class SelectModeDialog extends DialogFragment {
    private OnSelectModeListener listener;

    public static SelectModeDialog newInstance() {
        return new SelectModeDialog();
    }

    public void setOnSelectModeListener(OnSelectModeListener listener) {
        this.listener = listener;
    }

    /**
     * False before the dialog is created and after it is gone.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.visitor_leave_now)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_sure, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClickDelete();
                    }
                })
                .create();
    }

    public interface OnSelectModeListener {
        void onClickDelete();
    }
}
