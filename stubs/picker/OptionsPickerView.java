// Stand-in for the date and option pickers of Android-PickerView (com.contrarywind:Android-PickerView,
// not served by Maven Central), in the packages the app imports: plain dialogs of NumberPickers.
package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;

/** Picks one option of a first list and one of the second-level list that belongs to it. */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> first = new ArrayList<>();
    private List<List<T>> second = new ArrayList<>();
    private int option1, option2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        first = options1;
        second = options2;
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    /**
     * Shows a plain AlertDialog of two NumberPickers with Cancel and OK, unlike the library, which
     * draws its own wheel views; the listener is called only on OK.
     */
    public void show() {
        LinearLayout row = new LinearLayout(context);
        NumberPicker p1 = new NumberPicker(context);
        NumberPicker p2 = new NumberPicker(context);
        row.addView(p1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(p2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
        fill(p1, first, option1);
        fill(p2, second.isEmpty() ? new ArrayList<>() : second.get(p1.getValue()), option2);
        p1.setOnValueChangedListener((p, old, now) -> fill(p2, second.get(now), 0));
        new AlertDialog.Builder(context).setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    option1 = p1.getValue();
                    option2 = p2.getValue();
                    if (listener != null) listener.onOptionsSelect(option1, option2, 0, row);
                }).show();
    }

    private static <E> void fill(NumberPicker p, List<E> items, int value) {
        String[] labels = new String[Math.max(1, items.size())];
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        if (items.isEmpty()) labels[0] = "";
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(labels.length - 1);
        p.setDisplayedValues(labels);
        p.setValue(Math.max(0, Math.min(labels.length - 1, value)));
    }
}
