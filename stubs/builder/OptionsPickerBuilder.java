// Stand-in for the date and option pickers of Android-PickerView (com.contrarywind:Android-PickerView,
// not served by Maven Central), in the packages the app imports: plain dialogs of NumberPickers.
package builder;

import android.content.Context;
import picker.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OptionsPickerView.OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener);
    }
}
