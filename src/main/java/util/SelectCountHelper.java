package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows "label(count)" or "label(count/max)" on a text view, the count in the highlight colour
 * while something is selected, the whole text in the normal colour otherwise.
 */
public class SelectCountHelper {

    public static void showSelectCount(TextView view, String label, boolean hideMax, int count, int max,
                                       int highlightColorRes, int normalColorRes) {
        String number = hideMax ? String.valueOf(count) : count + "/" + max;
        String text = label + "(" + number + ")";
        SpannableString span = new SpannableString(text);
        int color = ContextCompat.getColor(view.getContext(), count > 0 ? highlightColorRes : normalColorRes);
        span.setSpan(new ForegroundColorSpan(color), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
        view.setTextColor(ContextCompat.getColor(view.getContext(), normalColorRes));
    }
}
