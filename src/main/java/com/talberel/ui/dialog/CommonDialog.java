/*
 * Builds a plain message dialog in code. The chained setters only store the title, message, button
 * texts and listeners in fields, and onCreateView reads those fields when the fragment creates its
 * view, so they must be set before the dialog is shown. Each button's label comes from either a
 * CharSequence or a string resource id, and addButton decides from that pair whether the button
 * exists at all. onStart then sizes the window to four fifths of the screen width.
 */
package com.talberel.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.base.BaseDialogFragment;
import com.talberel.corelib.R;

import app.permission.util.DensityUtils;

/**
 * A message dialog with an optional title and up to two buttons (negative on the left, positive
 * on the right). A tap on a button runs its listener, if any, and closes the dialog.
 */
public class CommonDialog extends BaseDialogFragment {
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    /**
     * A value of 0 means no resource. If positiveText is also null, no positive button is created.
     */
    private int positiveRes;
    private int negativeRes;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public CommonDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialog setTitle(CharSequence title) {
        return setTitleText(title);
    }

    public CommonDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CommonDialog setMessageText(CharSequence message) {
        return setMessage(message);
    }

    /**
     * This overload clears positiveText so the resource is used. The CharSequence overload below
     * leaves positiveRes in place, but addButton prefers a non-null text, so whichever call came
     * last decides the label. For example, setPositiveButton("OK", l) followed by
     * setPositiveButton(R.string.x, l) shows R.string.x, and the reverse order shows OK.
     */
    public CommonDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        positiveRes = textRes;
        positiveText = null;
        positiveListener = listener;
        return this;
    }

    public CommonDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public CommonDialog setPositiveButtonRes(int textRes, View.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    public CommonDialog setConfirmButton(int textRes, View.OnClickListener listener) {
        return setPositiveButton(textRes, listener);
    }

    public CommonDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        negativeRes = textRes;
        negativeText = null;
        negativeListener = listener;
        return this;
    }

    public CommonDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public CommonDialog setCancelButton(int textRes, View.OnClickListener listener) {
        return setNegativeButton(textRes, listener);
    }

    /** Shows through the given transaction; allowStateLoss commits even after the state is saved. */
    public void show(androidx.fragment.app.FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        transaction.add(this, tag);
        // commit() throws IllegalStateException once the host's state has been saved;
        // commitAllowingStateLoss does not throw in that case.
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window's own title bar; any title is drawn as a TextView in onCreateView
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The value dp2px returns for 20 is used as the side and top padding. The bottom padding
        // and the message's vertical padding use half of it.
        int padding = DensityUtils.dp2px(requireContext(), 20);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        root.setBackgroundColor(Color.WHITE);
        // TextUtils.isEmpty treats a null title and an empty title alike, so either leaves out the
        // title view. The message view below is always added, even with no message.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(requireContext());
            titleView.setId(R.id.tv_title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(17);
            titleView.setText(title);
            root.addView(titleView);
        }
        TextView messageView = new TextView(requireContext());
        messageView.setId(R.id.tv_message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        messageView.setText(message);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        // Negative is added before positive, so it sits on the left in the end-aligned row.
        addButton(buttons, R.id.btn_cancel, negativeText, negativeRes, negativeListener);
        addButton(buttons, R.id.btn_sure, positiveText, positiveRes, positiveListener);
        root.addView(buttons);
        return root;
    }

    /**
     * Returns without a button when neither text nor resource was set. A non-null text wins over
     * textRes, even when the text is empty.
     */
    private void addButton(LinearLayout parent, int id, CharSequence text, int textRes, final View.OnClickListener listener) {
        if (text == null && textRes == 0) {
            return;
        }
        Button button = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        if (text != null) {
            button.setText(text);
        } else {
            button.setText(textRes);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, and then the dialog closes whether or not a listener
                // was set. dismissAllowingStateLoss does not throw if the state is already saved.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });
        parent.addView(button);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Multiplying before dividing keeps the integer math from truncating 4/5 to 0; for
            // example, a width of 1080 gives 864.
            getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
