/*
 * Builds the permission prompt from fragment arguments that newInstance packs into a Bundle. The
 * title, description, icon and prefs key are read back with requireArguments in onCreateView and
 * in answer. Both buttons go through answer, which stores the choice, closes the dialog and then
 * notifies two separate listener slots, a PermissionCheckCallback and an OnResultListener, each
 * only if set. The dialog must be created with newInstance, because requireArguments throws when
 * no arguments are present.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.base.BaseDialogFragment;
import com.talberel.corelib.R;

import app.permission.util.DensityUtils;
import app.permission.util.EncryptedPrefs;

/**
 * Asks the user to allow one of the app's own permissions (floating window, camera for a
 * feature, ...): icon, title and description, with deny and allow buttons. The answer is stored
 * as a boolean under the given prefs key and reported to the listeners.
 */
public class PermissionCheckDialog extends BaseDialogFragment {
    /**
     * Bundle keys shared by newInstance and the readers below.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_DES = "des";
    private static final String KEY_ICON = "icon";
    private static final String KEY_PREFS = "prefsKey";

    private PermissionCheckCallback callback;
    private OnResultListener resultListener;

    /**
     * An iconRes of 0 shows no icon. A null prefsKey stores nothing, and the answer is only
     * reported.
     */
    public static PermissionCheckDialog newInstance(String title, String des, int iconRes, String prefsKey) {
        PermissionCheckDialog dialog = new PermissionCheckDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DES, des);
        args.putInt(KEY_ICON, iconRes);
        args.putString(KEY_PREFS, prefsKey);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * setCallback and the PermissionCheckCallback overload of setOnCheckListener fill the same
     * field, so the later call replaces the earlier listener.
     */
    public void setCallback(PermissionCheckCallback callback) {
        this.callback = callback;
    }

    public void setOnCheckListener(PermissionCheckCallback listener) {
        this.callback = listener;
    }

    /**
     * This overload, setOnResultListener and setOnPermissionResultListener all fill
     * resultListener. The callback field is separate, and when both are set both are called.
     */
    public void setOnCheckListener(OnResultListener listener) {
        setOnResultListener(listener);
    }

    public void setOnResultListener(OnResultListener listener) {
        this.resultListener = listener;
    }

    public void setOnPermissionResultListener(OnResultListener listener) {
        setOnResultListener(listener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int padding = DensityUtils.dp2px(requireContext(), 20);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding / 2);
        root.setBackgroundColor(Color.WHITE);
        // getInt returns 0 for a missing key, which counts the same as an unset icon.
        if (args.getInt(KEY_ICON) != 0) {
            ImageView icon = new ImageView(requireContext());
            icon.setImageResource(args.getInt(KEY_ICON));
            root.addView(icon);
        }
        TextView title = new TextView(requireContext());
        title.setId(R.id.tv_title);
        title.setTextSize(17);
        title.setText(args.getString(KEY_TITLE));
        root.addView(title);
        TextView des = new TextView(requireContext());
        des.setPadding(0, padding / 2, 0, padding / 2);
        des.setText(args.getString(KEY_DES));
        root.addView(des);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        // Cancel is added first, so it sits to the left of allow. The third argument is the answer
        // each button reports.
        buttons.addView(button(R.id.btn_cancel, R.string.common_cancel, false));
        buttons.addView(button(R.id.btn_sure, R.string.common_sure, true));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private Button button(int id, int textRes, final boolean allow) {
        Button button = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(allow);
            }
        });
        return button;
    }

    private void answer(boolean allow) {
        // The key is read from the arguments each time rather than from a field, so it is still
        // present after the fragment is recreated.
        String prefsKey = requireArguments().getString(KEY_PREFS);
        if (prefsKey != null) {
            EncryptedPrefs.getInstance(requireContext()).putBoolean(prefsKey, allow);
        }
        // The choice is stored and the dismissal requested before either listener is called.
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.onResult(allow);
        }
        if (resultListener != null) {
            resultListener.onResult(allow);
        }
    }

    /** The callers name the answer onResult, onChecked or onCheckResult. */
    public interface PermissionCheckCallback {
        /**
         * answer calls only onResult. The defaults pass the value on to onChecked and then
         * onCheckResult, so an implementation that overrides any one of the three receives the
         * answer. An onResult override that does not pass the value on ends the chain there; for
         * example, overriding both onResult and onCheckResult leaves onCheckResult uncalled.
         */
        default void onResult(boolean allowed) {
            onChecked(allowed);
        }

        default void onChecked(boolean allowed) {
            onCheckResult(allowed);
        }

        default void onCheckResult(boolean allowed) {
        }
    }

    public interface OnCheckListener extends PermissionCheckCallback {
    }

    public interface OnResultListener {
        void onResult(boolean allowed);
    }
}
