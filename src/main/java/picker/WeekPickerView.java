/*
 * Shows the week labels in a NumberPicker inside an AlertDialog. On OK it hands the chosen item to
 * the listener, together with the year and month last given to setSelected, which the picker
 * itself never changes.
 */
package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;

/** Picks one week out of a list of week labels; reports the choice to its listener. */
public class WeekPickerView<T> {
    public interface OnWeekSelectListener<T> {
        void onWeekSelect(T week, int year, int month);
    }

    private final Context context;
    private final OnWeekSelectListener<T> listener;
    private List<T> weeks = new ArrayList<>();
    private T selected;
    private int year;
    private int month;

    public WeekPickerView(Context context, OnWeekSelectListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<T> weeks, T selected) {
        this.weeks = weeks == null ? new ArrayList<>() : weeks;
        this.selected = selected;
    }

    public void setSelected(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public void show() {
        if (weeks.isEmpty()) return;
        NumberPicker picker = new NumberPicker(context);
        String[] labels = new String[weeks.size()];
        // Labels come from each item's toString, and a null item is shown as "null".
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(weeks.get(i));
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        // A selected item that is not in the list gives -1, so the picker starts at the first
        // week.
        picker.setValue(Math.max(0, weeks.indexOf(selected)));
        new AlertDialog.Builder(context).setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Keeping the choice makes the next show open on it; Cancel leaves the old
                    // choice in place.
                    selected = weeks.get(picker.getValue());
                    if (listener != null) listener.onWeekSelect(selected, year, month);
                }).show();
    }
}
