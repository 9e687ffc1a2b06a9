/*
 * Shows a NumberPicker with the given texts between cancel and confirm buttons, in a dialog window
 * whose gravity and width come from the arguments (bottom and full width by default). newInstance
 * puts the title, items, width and gravity into the arguments Bundle, which the fragment keeps if
 * it is recreated. The listener and pending selectedIndex live only in fields. Scrolling updates
 * selectedIndex and calls onWheelScrolled, confirm calls onWheelSelected with the wheel's value,
 * cancel calls onWheelCancel, and both buttons dismiss. The listener's default methods chain the
 * alias names together, so an implementer overrides any one name.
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
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talberel.corelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of a list of texts on a wheel, with a title and cancel/confirm buttons, shown at the
 * bottom of the screen. Scrolling reports onWheelScrolled; confirm reports onWheelSelected and
 * closes.
 */
public class BottomWheelDialog extends DialogFragment {
    /**
     * Argument keys for the Bundle that newInstance fills and onCreateView and onStart read.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_GRAVITY = "gravity";

    /**
     * Not saved in the arguments, so it is null after the fragment is recreated until set again.
     */
    private OnWheelSelectListener listener;
    private NumberPicker wheel;
    private int selectedIndex;

    public static BottomWheelDialog newInstance(String title, List<String> items) {
        return newInstance(title, items, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    public static BottomWheelDialog newInstance(String title, List<String> items, int width, int gravity) {
        BottomWheelDialog dialog = new BottomWheelDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        // Copied into an ArrayList, since putStringArrayList needs one; later changes to the
        // caller's list do not reach the dialog.
        args.putStringArrayList(KEY_ITEMS, new ArrayList<>(items));
        args.putInt(KEY_WIDTH, width);
        args.putInt(KEY_GRAVITY, gravity);
        dialog.setArguments(args);
        return dialog;
    }

    public BottomWheelDialog setOnWheelSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomWheelDialog setListener(OnWheelSelectListener listener) {
        return setOnWheelSelectListener(listener);
    }

    /** The item the wheel shows first (or moves to, when already shown). */
    public BottomWheelDialog setSelectedIndex(int index) {
        selectedIndex = index;
        // Moves the wheel only when it exists and the index is in range. Before the view exists
        // the index is just stored, and onCreateView clamps it later: with 5 items, 7 becomes 4
        // and -1 becomes 0.
        if (wheel != null && index >= wheel.getMinValue() && index <= wheel.getMaxValue()) {
            wheel.setValue(index);
        }
        return this;
    }

    public BottomWheelDialog setSelection(int index) {
        return setSelectedIndex(index);
    }

    public BottomWheelDialog setSelectedPosition(int index) {
        return setSelectedIndex(index);
    }

    public BottomWheelDialog setCurrentIndex(int index) {
        return setSelectedIndex(index);
    }

    /**
     * False before the dialog is created or after it is closed.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Reads the wheel while it exists, else the stored index, which may be out of range if never
     * clamped.
     */
    public int getSelectedIndex() {
        return wheel != null ? wheel.getValue() : selectedIndex;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the framework's title area; the bar built in onCreateView provides the title
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        List<String> items = args.getStringArrayList(KEY_ITEMS);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
        cancel.setText(R.string.common_cancel);
        cancel.setId(R.id.btn_cancel);
        TextView title = new TextView(requireContext());
        title.setGravity(Gravity.CENTER);
        title.setText(args.getString(KEY_TITLE));
        Button confirm = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
        confirm.setText(R.string.common_sure);
        confirm.setId(R.id.btn_sure);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);

        wheel = new NumberPicker(requireContext());
        // Blocks focus to the picker's inner text field, so tapping a value does not bring up the
        // keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // With a null or empty list the wheel is left at its own defaults, and the listeners then
        // report whatever value it holds.
        if (items != null && !items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(items.size() - 1);
            wheel.setDisplayedValues(items.toArray(new String[0]));
            // Set before the change listener is attached, so the starting position does not raise
            // onWheelScrolled.
            wheel.setValue(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Kept current so getSelectedIndex stays right even while the wheel is scrolled.
                selectedIndex = newVal;
                if (listener != null) {
                    listener.onWheelScrolled(newVal);
                }
            }
        });
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports where the wheel stood. selectedIndex still holds the last scrolled
                    // value, since cancel does not roll it back.
                    listener.onWheelCancel(wheel.getValue());
                }
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read straight from the wheel, so a value the user typed or flung to still
                // counts.
                selectedIndex = wheel.getValue();
                if (listener != null) {
                    listener.onWheelSelected(selectedIndex);
                }
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart because the window's layout settles only once the dialog is shown;
        // gravity and width fall back to bottom and MATCH_PARENT if the keys are missing.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            Bundle args = requireArguments();
            window.setGravity(args.getInt(KEY_GRAVITY, Gravity.BOTTOM));
            window.setLayout(args.getInt(KEY_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The callers name the choice onWheelSelected, onItemSelected or onSelected, and the scroll
     * onWheelScrolled, onItemScrolled, onScrolled or onItemChanged.
     */
    public interface OnWheelSelectListener {
        /**
         * Each default forwards to the next name: onWheelSelected to onItemSelected to onSelected.
         * Overriding one name catches calls made through it and through any name above it in the
         * chain.
         */
        default void onWheelSelected(int index) {
            onItemSelected(index);
        }

        default void onItemSelected(int index) {
            onSelected(index);
        }

        default void onSelected(int index) {
        }

        /**
         * Scroll chain: onWheelScrolled to onItemScrolled to onScrolled to onItemChanged, which
         * does nothing by default.
         */
        default void onWheelScrolled(int index) {
            onItemScrolled(index);
        }

        default void onItemScrolled(int index) {
            onScrolled(index);
        }

        default void onScrolled(int index) {
            onItemChanged(index);
        }

        default void onItemChanged(int index) {
        }

        /** Cancel was tapped while the wheel stood at this index. */
        default void onWheelCancel(int index) {
        }
    }
}
