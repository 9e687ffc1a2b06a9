/*
 * Builds a horizontal row of an EditText and a "×" text view in code, then wires them together.
 * The clear view empties the field, the editor action hands the trimmed text to the listener, and
 * the text watcher keeps the clear view's visibility in step and forwards each change.
 * searchListener and touchListener are plain fields read when an event arrives, so they can be set
 * or replaced at any time after construction. setSearchClickListener turns the field into a tap
 * target instead.
 */
package com.talberel.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.corelib.R;

import app.permission.util.DensityUtils;

/**
 * A search field with a clear button. The keyboard's search key reports the text
 * (onSearchAction/onSearch), every edit reports onQueryChanged, and clearing the text reports
 * onSearchClear/onClear.
 */
public class CommonSearchView extends LinearLayout {
    private final EditText editText;
    private final TextView clearView;
    private SearchListener searchListener;
    private OnDispatchTouchEventListener touchListener;

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(context, 8);
        setPadding(padding, 0, padding, 0);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(R.string.common_search_hint);
        // Width 0 with weight 1 gives the field all the width left after the clear view's
        // wrap-content width.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearView = new TextView(context);
        clearView.setText("×");
        clearView.setTextSize(18);
        clearView.setPadding(padding, 0, padding, 0);
        // Hidden at the start; the watcher shows it once text appears.
        clearView.setVisibility(GONE);
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the watcher like typed text, so a listener gets onQueryChanged("")
                // and then onSearchClear.
                editText.setText("");
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other action id, or no listener, returns false so the editor keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                    // Trimmed here, while onQueryChanged gets the untrimmed text: "  cat "
                    // searches for "cat".
                    searchListener.onSearchAction(editText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated before the listener check, so the clear button works even when no
                // listener is set.
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (searchListener == null) {
                    return;
                }
                searchListener.onQueryChanged(s.toString());
                // Both setText("") and deleting the last character end up here, so onSearchClear
                // follows onQueryChanged("") in either case.
                if (TextUtils.isEmpty(s)) {
                    searchListener.onSearchClear();
                }
            }
        });
    }

    /** Clears the text typed (and with it the search). */
    public void reset() {
        editText.setText("");
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public EditText getInnerEditText() {
        return editText;
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter on the field with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    /** The field acts as a button that opens a search page. */
    public void setSearchClickListener(final SearchClickListener listener) {
        // With the field not focusable, a tap neither focuses it nor raises the keyboard and goes
        // to the click listener instead; the same listener on the container covers taps around the
        // field.
        editText.setFocusable(false);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearchClick();
            }
        };
        editText.setOnClickListener(click);
        setOnClickListener(click);
    }

    /** Touches go to the listener first; when it returns true they stop there. */
    public void setDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so the listener sees every touch meant for the field or the clear
        // view; returning true keeps the touch from them.
        if (touchListener != null && touchListener.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The callers name the search onSearchAction or onSearch, and the clearing onSearchClear or onClear. */
    public interface SearchListener {
        /**
         * Callers may override either name: this default forwards to onSearch, and onSearchClear
         * forwards to onClear in the same way, so overriding the outer method bypasses the inner
         * one.
         */
        default void onSearchAction(String text) {
            onSearch(text);
        }

        default void onSearch(String text) {
        }

        default void onSearchClear() {
            onClear();
        }

        default void onClear() {
        }

        default void onQueryChanged(String query) {
        }
    }

    public interface OnSearchListener extends SearchListener {
    }

    public interface SearchClickListener {
        void onSearchClick();
    }

    public interface OnDispatchTouchEventListener {
        boolean onTouchEvent(MotionEvent ev);
    }
}
