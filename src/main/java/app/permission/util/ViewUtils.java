/*
 * Changes how views look and builds coloured texts for them, with no shared state between calls.
 * The visibility and enabled helpers ignore a null view, but the text setters call the view
 * directly and need a non-null TextView. Every count setter ends in the private append, which
 * resolves each colour resource through the TextView's context, so each colour id must be a colour
 * resource. The highlight setters all run through setHighlightTextWithPrefix, and a caller passes
 * the returned flag into the next field of the same row. showTip builds a new popup on each call
 * and keeps no reference to it.
 */
package app.permission.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talberel.corelib.R;

/**
 * Small view helpers: visibility, count texts with two colours ("count/total") and keyword
 * highlighting in list rows. The highlight calls take and return whether a row already shows a
 * highlight, so that only the first field holding the keyword is marked.
 */
public class ViewUtils {

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its layout space; a null view is
     * skipped.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void show(View view) {
        setVisible(view, true);
    }

    public static void hide(View view) {
        setVisible(view, false);
    }

    /**
     * Only VISIBLE counts, so both INVISIBLE and GONE give false, as does a null view.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * A disabled view is also drawn at half opacity (0.5) and an enabled one at full opacity (1).
     */
    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    /** A one-line hint below the view, telling that the tree's display can be switched there. */
    public static void showTip(View anchor) {
        // Without a window token the anchor is not attached to a window and a PopupWindow cannot
        // be shown from it, so the call does nothing.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        TextView tip = new TextView(anchor.getContext());
        int padding = DensityUtils.dp2px(anchor.getContext(), 8);
        tip.setPadding(padding, padding, padding, padding);
        tip.setBackgroundColor(0xE6333333);
        tip.setTextColor(Color.WHITE);
        tip.setText(R.string.tree_tip_change_tree_display);
        // The last argument makes the popup focusable; together with setOutsideTouchable, a touch
        // outside it dismisses it.
        android.widget.PopupWindow popup = new android.widget.PopupWindow(tip,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    /** "count/total", the count in the first colour and "/total" in the second. */
    public static void setOnlineCount(TextView view, String count, String total, int countColorRes, int totalColorRes) {
        // Parts are appended in order with their own spans: count "12" and total "40" give
        // "12/40", coloured over ranges 0 to 2 and 2 to 5.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(view, builder, count, countColorRes);
        append(view, builder, "/" + total, totalColorRes);
        view.setText(builder);
    }

    public static void setCountText(TextView view, int count, int total, int countColorRes, int totalColorRes) {
        setOnlineCount(view, String.valueOf(count), String.valueOf(total), countColorRes, totalColorRes);
    }

    /**
     * Same as setCountText under another name.
     */
    public static void setCountColor(TextView view, int count, int total, int countColorRes, int totalColorRes) {
        setCountText(view, count, total, countColorRes, totalColorRes);
    }

    /**
     * "prefix count/max" (or "prefix count" when max is Integer.MAX_VALUE), shown only when
     * {@code visible}.
     */
    public static void setSelectedCount(TextView view, String prefix, boolean visible, int count, int max,
                                        int countColorRes, int maxColorRes) {
        // The text is rebuilt even when the view is hidden, so it is current if the view is shown
        // later.
        setVisible(view, visible);
        // The prefix carries no colour span, and the space follows only a non-null prefix: prefix
        // "Selected", count 3 and max 10 give "Selected 3/10".
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix == null ? "" : prefix + " ");
        append(view, builder, String.valueOf(count), countColorRes);
        // Integer.MAX_VALUE stands for no limit here, so "/max" is left off.
        if (max != Integer.MAX_VALUE) {
            append(view, builder, "/" + max, maxColorRes);
        }
        view.setText(builder);
    }

    public static boolean highlightText(TextView view, String text, String keyword, int colorRes, boolean highlighted) {
        return setHighlightTextWithPrefix(view, text, "", keyword, colorRes, highlighted);
    }

    /**
     * Same as highlightText: an empty prefix.
     */
    public static boolean setHighlightText(TextView view, String text, String keyword, int colorRes, boolean highlighted) {
        return setHighlightTextWithPrefix(view, text, "", keyword, colorRes, highlighted);
    }

    /** Shows prefix + text, marking the first keyword match in text unless already highlighted. */
    public static boolean setHighlightTextWithPrefix(TextView view, String text, String prefix, String keyword,
                                                     int colorRes, boolean highlighted) {
        // Null text and prefix become empty, so the concatenation and the index arithmetic below
        // never see null.
        String body = text == null ? "" : text;
        String head = prefix == null ? "" : prefix;
        SpannableString span = new SpannableString(head + body);
        // The match ignores case and is searched only in the body, never the prefix; a null or
        // empty keyword gives -1, so nothing is marked.
        int index = keyword == null || keyword.isEmpty() ? -1 : body.toLowerCase().indexOf(keyword.toLowerCase());
        // When an earlier field of the row took the highlight, this field is shown plain even if
        // it matches; the flag returned is true when either that field or this one is marked.
        if (!highlighted && index >= 0) {
            // The body follows the prefix, so the match index is shifted by the prefix length:
            // prefix "ID: " (4 characters) and a match at 2 colour from 6 to 6 plus the keyword
            // length.
            int start = head.length() + index;
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorRes)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            highlighted = true;
        }
        view.setText(span);
        return highlighted;
    }

    /**
     * The span covers only the text just appended, from the old length to the new one;
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from taking this colour.
     */
    private static void append(TextView view, SpannableStringBuilder builder, String text, int colorRes) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorRes)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
