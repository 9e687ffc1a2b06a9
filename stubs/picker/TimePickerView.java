// Stand-in for the date and option pickers of Android-PickerView (com.contrarywind:Android-PickerView,
// not served by Maven Central), in the packages the app imports: plain dialogs of NumberPickers.
package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.util.Calendar;
import java.util.Date;

/** Picks a date (year, month, day as the type flags say) between a start and an end date. */
public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private final int bgColor;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end, Calendar date, int bgColor) {
        this.context = context;
        this.listener = listener;
        this.type = type == null ? new boolean[]{true, true, true, false, false, false} : type;
        this.start = start;
        this.end = end;
        this.bgColor = bgColor;
        if (date != null) setDate(date);
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
    }

    /** The date shown as selected, kept inside the range. */
    public Date getSelectedDate() {
        if (end != null && selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        if (start != null && selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        return selected.getTime();
    }

    public Date getDate() {
        return getSelectedDate();
    }

    public void show() {
        Calendar c = Calendar.getInstance();
        c.setTime(getSelectedDate());
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(bgColor);
        // Only year, month and day pickers are built; type[3..5] are ignored, unlike the library,
        // which adds hour, minute and second wheels when those flags are set.
        NumberPicker year = picker(row, start == null ? 1970 : start.get(Calendar.YEAR), end == null ? 2100 : end.get(Calendar.YEAR), c.get(Calendar.YEAR), type[0]);
        NumberPicker month = picker(row, 1, 12, c.get(Calendar.MONTH) + 1, type[1]);
        NumberPicker day = picker(row, 1, 31, c.get(Calendar.DAY_OF_MONTH), type[2]);
        new AlertDialog.Builder(context).setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(Calendar.YEAR, year.getValue());
                    picked.set(Calendar.MONTH, month.getValue() - 1);
                    // The day picker always spans 1 to 31 and is cut to the month's length only on
                    // OK (31 in February 2023 gives 28), whereas the library sizes its day wheel
                    // to the month.
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    selected.setTimeInMillis(picked.getTimeInMillis());
                    if (listener != null) listener.onTimeSelect(getSelectedDate(), row);
                }).show();
    }

    private NumberPicker picker(LinearLayout row, int min, int max, int value, boolean shown) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(Math.max(min, Math.min(max, value)));
        p.setVisibility(shown ? View.VISIBLE : View.GONE);
        row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }
}
