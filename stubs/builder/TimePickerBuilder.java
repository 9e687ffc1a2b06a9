// Stand-in for the date and option pickers of Android-PickerView (com.contrarywind:Android-PickerView,
// not served by Maven Central), in the packages the app imports: plain dialogs of NumberPickers.
package builder;

import android.content.Context;
import android.graphics.Color;
import java.util.Calendar;
import picker.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final TimePickerView.OnTimeSelectListener listener;
    private boolean[] type;
    private Calendar start, end, date;
    private int bgColor = Color.WHITE;
    private int titleBgColor = Color.WHITE;

    public TimePickerBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setBgColor(int color) { this.bgColor = color; return this; }
    public TimePickerBuilder setTitleBgColor(int color) { this.titleBgColor = color; return this; }
    /**
     * This stub drops this colour and the divider colour, and build never passes the title
     * background colour, unlike Android-PickerView, which applies all three.
     */
    public TimePickerBuilder setTextColorCenter(int color) { return this; }
    public TimePickerBuilder setDividerColor(int color) { return this; }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, start, end, date, bgColor);
    }
}
