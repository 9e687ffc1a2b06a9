/*
 * Shows a bottom sheet with one CheckBox per item, built in code in onCreateView, and writes each
 * accepted tick into the item's own checked flag. Because the list is kept by reference, the
 * caller reads the result from its own objects, usually when the dismiss callbacks run. A change
 * that would break the min/max count is reverted on the box without touching the item. onDismiss
 * runs the DismissCallback first, then the DialogInterface listener.
 */
package com.talberel.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.permission.util.DensityUtils;

/**
 * A bottom sheet of check boxes over a list of items. Ticking writes the item's checked flag at
 * once; ticks beyond the allowed count are refused, and so are unticks below it. The dismiss
 * callback runs when the sheet closes.
 */
public class BottomMutilSelectDialog<T extends BottomMutilSelectDialog.SelectItem> extends BaseBottomDialogFragment {
    private String title;
    /**
     * Starts empty so onCreateView can loop over it even when the no-argument constructor was
     * used.
     */
    private List<T> items = new ArrayList<>();
    private DismissCallback dismissCallback;
    private DialogInterface.OnDismissListener dismissListener;
    private int minCount;
    private int maxCount;

    /**
     * No-argument constructor, which the framework uses when it recreates the fragment; title,
     * items and callbacks then keep their defaults.
     */
    public BottomMutilSelectDialog() {
    }

    /** maxCount 0 means no limit. */
    public BottomMutilSelectDialog(Activity activity, String title, List<T> items, DismissCallback callback, int maxCount) {
        this.title = title;
        // Stores the caller's list itself, so checked flags change on the caller's objects.
        this.items = items;
        this.dismissCallback = callback;
        this.maxCount = maxCount;
    }

    public BottomMutilSelectDialog(Activity activity, String title, List<T> items, DismissCallback callback) {
        this(activity, title, items, callback, 0);
    }

    /**
     * Both bounds are inclusive. max 0 turns off the upper limit; min defaults to 0.
     */
    public void setSelectCountRange(int min, int max) {
        minCount = min;
        maxCount = max;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Counts the items' flags, not the boxes. While a change is being checked, the flag of the
     * item being toggled still holds its old value.
     */
    private int checkedCount() {
        int count = 0;
        for (T item : items) {
            if (item.isChecked()) {
                count++;
            }
        }
        return count;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = DensityUtils.dp2px(requireContext(), 16);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (title != null && !title.isEmpty()) {
            TextView titleView = new TextView(requireContext());
            titleView.setText(title);
            titleView.setTextSize(17);
            root.addView(titleView);
        }
        ScrollView scrollView = new ScrollView(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (final T item : items) {
            final CheckBox box = new CheckBox(requireContext());
            box.setText(item.getName());
            box.setChecked(item.isChecked());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int count = checkedCount();
                    // Ticking is refused when a limit is set and already reached; unticking is
                    // refused when the count, which still includes this item, is at or below min.
                    // Example: max 3 with 3 checked refuses a fourth; min 1 with 1 checked refuses
                    // unticking it.
                    boolean refused = isChecked ? maxCount > 0 && count >= maxCount : count <= minCount;
                    if (refused) {
                        // Detach before reverting, otherwise setChecked would call this listener
                        // again and run the check on the reverted state.
                        buttonView.setOnCheckedChangeListener(null);
                        buttonView.setChecked(!isChecked);
                        // this is the anonymous listener, so the same checks apply to later taps.
                        buttonView.setOnCheckedChangeListener(this);
                        return;
                    }
                    // Only an accepted change reaches the item, keeping item flags and counted
                    // limits in step.
                    item.setChecked(isChecked);
                }
            });
            list.addView(box);
        }
        scrollView.addView(list);
        root.addView(scrollView);
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Both callbacks run on every close, whether by dismiss(), a tap outside or back.
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /** The other name of DismissCallback. */
    public interface OnDismissListener extends DismissCallback {
    }

    /** One choice: its text and whether it is ticked. */
    public static class SelectItem {
        public String name;
        public boolean checked;

        public SelectItem() {
        }

        public SelectItem(String name, boolean checked) {
            this.name = name;
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A second name for name: getLabel and setLabel read and write the same field as getName
         * and setName.
         */
        public String getLabel() {
            return name;
        }

        public void setLabel(String label) {
            this.name = label;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
