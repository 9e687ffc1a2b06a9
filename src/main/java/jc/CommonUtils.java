/*
 * Stateless static helpers for the network check screens: connectivity, ping output, link text and
 * unit conversion, with only the ping pattern compiled once and shared.
 */
package jc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the network check screens.
 */
public class CommonUtils {

    /**
     * Captures the second slash-separated number after "= ", e.g. "rtt min/avg/max/mdev =
     * 10.1/20.4/30.9/4.5 ms" gives "20.4".
     */
    private static final Pattern PING_SUMMARY = Pattern.compile("= [0-9.]+/([0-9.]+)/");

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network counts; a missing service or no active network gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The average round trip in whole ms from ping's "min/avg/max" summary line; 0 when there is none.
     */
    public static int parsePingAvg(String pingOutput) {
        if (pingOutput == null) return 0;
        Matcher matcher = PING_SUMMARY.matcher(pingOutput);
        // find uses the first match only, and the average is rounded up, so 20.4 gives 21 while
        // 20.0 stays 20.
        return matcher.find() ? (int) Math.ceil(Double.parseDouble(matcher.group(1))) : 0;
    }

    /**
     * Shows text with the key word as a link that calls the listener with the text view.
     */
    public static void setLinkText(final TextView textView, String text, String keyWord, final View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        // Only the first occurrence becomes a link; if the key word is absent the text is shown
        // plain and the movement method is left unchanged.
        int start = text.indexOf(keyWord);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(textView);
                }
            }, start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps never reach the span's onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(spannable);
    }

    public static int dp(Context context, float dp) {
        // The cast truncates: 0.5 dp at density 1.5 is 0.75 px and becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp(Context context, float sp) {
        // Follows the user's font scale as well as density, and truncates like dp.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
