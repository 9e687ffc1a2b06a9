/*
 * Keeps a screen's recent searches as one string in EncryptedPrefs, with entries joined by the
 * split string under the key given to bind. getHistory splits that string. addHistory reads it,
 * moves the text to the front, trims it to MAX_COUNT and writes it back. clearHistory stores an
 * empty string. Each change ends in refresh, which rebuilds one row per entry from storage. Until
 * bind sets a key, reads return nothing and writes are skipped.
 */
package com.talberel.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.corelib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.util.DensityUtils;
import app.permission.util.EncryptedPrefs;

/**
 * The recent searches of one screen (kept under its history key, newest first, at most
 * {@link #MAX_COUNT}). A tap on an entry puts it in the search field and reports it as a search;
 * the last row clears the history.
 */
public class HistorySearchView extends LinearLayout {
    public static final int MAX_COUNT = 10;
    /**
     * Separator used when setSplitChar gets null or an empty string.
     */
    private static final String DEFAULT_SPLIT = "#default#";

    private final LinearLayout entries;
    private final TextView clearView;
    private String splitChar = DEFAULT_SPLIT;
    private String historyKey;
    private EditText editText;
    private HistorySearchListener listener;

    public HistorySearchView(Context context) {
        this(context, null);
    }

    public HistorySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        entries = new LinearLayout(context);
        entries.setOrientation(VERTICAL);
        addView(entries);
        clearView = new TextView(context);
        int padding = DensityUtils.dp2px(context, 12);
        clearView.setPadding(padding, padding, padding, padding);
        clearView.setText(R.string.common_search_clear_history);
        addView(clearView);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
    }

    /** Separator of the entries in the stored text. */
    public void setSplitChar(String split) {
        // Nothing is re-read here. Text stored with an earlier separator is later split with this
        // one, so it should be set before entries are stored.
        splitChar = TextUtils.isEmpty(split) ? DEFAULT_SPLIT : split;
    }

    public void bind(HistorySearchListener listener, EditText editText, String historyKey) {
        this.listener = listener;
        this.editText = editText;
        this.historyKey = historyKey;
        refresh();
    }

    public void attach(HistorySearchListener listener, EditText editText, String historyKey) {
        bind(listener, editText, historyKey);
    }

    public List<String> getHistory() {
        if (historyKey == null) {
            return new ArrayList<>();
        }
        String stored = EncryptedPrefs.getInstance(getContext()).getString(historyKey);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            // The separator is quoted because split takes a regex. An entry that contains the
            // separator reads back as two entries.
            list.addAll(Arrays.asList(stored.split(java.util.regex.Pattern.quote(splitChar))));
        }
        return list;
    }

    /** Puts the text first, dropping an older copy and the oldest entry past MAX_COUNT. */
    public void addHistory(String text) {
        if (historyKey == null || TextUtils.isEmpty(text)) {
            return;
        }
        List<String> list = getHistory();
        // Drops the existing copy so that the text appears only once. For example, [b, a, c] plus
        // a gives [a, b, c].
        list.remove(text);
        list.add(0, text);
        // For example, ten stored entries plus a new one give eleven, and the oldest (last) entry
        // is dropped.
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        EncryptedPrefs.getInstance(getContext()).putString(historyKey, TextUtils.join(splitChar, list));
        refresh();
    }

    public void saveHistory(String text) {
        addHistory(text);
    }

    public void clearHistory() {
        if (historyKey != null) {
            // An empty string reads back as an empty list, so refresh hides the clear row.
            EncryptedPrefs.getInstance(getContext()).putString(historyKey, "");
        }
        refresh();
    }

    private void refresh() {
        // Rows are rebuilt from storage rather than patched, so they always match what is stored.
        entries.removeAllViews();
        List<String> list = getHistory();
        int padding = DensityUtils.dp2px(getContext(), 12);
        for (final String text : list) {
            TextView entry = new TextView(getContext());
            entry.setPadding(padding, padding, padding, padding);
            entry.setText(text);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editText != null) {
                        editText.setText(text);
                        // Puts the caret at the end of the inserted text.
                        editText.setSelection(text.length());
                    }
                    if (listener != null) {
                        // Keywords are the trimmed text split on runs of whitespace; for example,
                        // " red  shoe " gives [red, shoe].
                        listener.onSearch(text, text.trim().split("\\s+"));
                    }
                }
            });
            entries.addView(entry);
        }
        // The clear row shows only when there is something to clear.
        clearView.setVisibility(list.isEmpty() ? GONE : VISIBLE);
    }

    /** The callers name the pick onSearch, onSearchChanged or onSearchRequested. */
    public interface HistorySearchListener {
        /**
         * The view calls only onSearch. By default it forwards to onSearchChanged and then to
         * onSearchRequested, which does nothing, so a caller overrides whichever name it uses.
         */
        default void onSearch(String text, String[] keywords) {
            onSearchChanged(text, keywords);
        }

        default void onSearchChanged(String text, String[] keywords) {
            onSearchRequested(text, keywords);
        }

        default void onSearchRequested(String text, String[] keywords) {
        }
    }

    /**
     * Alias with no members of its own; any of the three callbacks can be overridden.
     */
    public interface OnHistorySearchListener extends HistorySearchListener {
    }

    public interface SearchCallback extends HistorySearchListener {
    }
}
