/*
 * Puts a clear icon in the end compound-drawable slot whenever the field holds text, checks again
 * after every edit, and treats a touch released over that icon as a request to empty the field.
 */
package com.talberel.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with a clear button at its end, shown while it has text; a tap on it empties the
 * field.
 */
public class ClearEditTextEX extends AppCompatEditText {
    private final Drawable clearIcon;

    public ClearEditTextEX(Context context) {
        this(context, null);
    }

    public ClearEditTextEX(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // The icon is sized from the text, 1.2 times its size: 40 px text gives a 48 px square
            // icon.
            int size = (int) (getTextSize() * 1.2f);
            clearIcon.setBounds(0, 0, size, size);
        }
        // Called once before the watcher is added, so text already set from the layout shows the
        // icon at the start.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        setDrawableVisible(getText() != null && getText().length() > 0);
    }

    /** Shows or hides the clear button. */
    public void setDrawableVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Indexes 0, 1 and 3 keep the start, top and bottom drawables; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only the release counts, and only when x lies within the icon's width inside the end
        // padding: width 600, end padding 20 and a 48 px icon need x of 532 or more.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - end.getBounds().width()) {
            // Emptying the text fires afterTextChanged, which hides the icon; returning true keeps
            // this release from the editor's own handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
