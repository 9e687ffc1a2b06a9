/*
 * Builds a settings row entirely in code: a horizontal row holding the title, value field and
 * arrow, followed by a divider, all inside this vertical layout. The value is always an EditText.
 * setRightEditable switches it between an input and a display that forwards taps, and
 * setOnClickListener keeps that forwarding in step, so the two may be called in either order.
 * Layout attributes supply the initial texts and flags, and the many text setters are other names
 * for setLeftText and setRightText.
 */
package com.talberel.ui.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.corelib.R;

import app.permission.util.DensityUtils;

/**
 * A settings row: a title on the left, a value on the right (read-only, or an input while
 * editable), an arrow for rows that open a chooser, and a divider below.
 */
public class MultiItemView extends LinearLayout {
    private final TextView leftText;
    private final EditText rightText;
    private final TextView arrow;
    private final View divider;
    /**
     * Kept so setRightEditable can reattach the row's listener to the value field after the
     * listener was set.
     */
    private OnClickListener clickListener;

    public MultiItemView(Context context) {
        this(context, null);
    }

    public MultiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(context, 16);
        row.setPadding(padding, 0, padding, 0);
        row.setMinimumHeight(DensityUtils.dp2px(context, 52));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        leftText = new TextView(context);
        row.addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightText = new EditText(context);
        // A null background removes the EditText's underline, so the value looks like plain text.
        rightText.setBackground(null);
        rightText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 gives the value all the space left between the title and the
        // arrow.
        row.addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrow.setPadding(DensityUtils.dp2px(context, 8), 0, 0, 0);
        row.addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        // One pixel high. The start margin lines it up with the row's text rather than with the
        // view's edge.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.setMarginStart(padding);
        addView(divider, dividerParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiItemView);
        leftText.setText(a.getString(R.styleable.MultiItemView_leftText));
        rightText.setText(a.getString(R.styleable.MultiItemView_rightText));
        rightText.setHint(a.getString(R.styleable.MultiItemView_rightHint));
        // Defaults are not editable and arrow shown. clickListener is still null at this point, so
        // the value forwards nothing until setOnClickListener runs.
        setRightEditable(a.getBoolean(R.styleable.MultiItemView_editable, false));
        setArrowVisible(a.getBoolean(R.styleable.MultiItemView_showArrow, true));
        a.recycle();
    }

    /** Clicks on the value reach the row's click listener while the value is not editable. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        clickListener = listener;
        // isFocusableInTouchMode is the editable flag that setRightEditable set. Because an
        // EditText takes taps itself, the listener is put on it as well while it is not editable.
        boolean editable = rightText.isFocusableInTouchMode();
        rightText.setOnClickListener(editable ? null : listener);
        rightText.setClickable(!editable);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setTitle(CharSequence text) {
        setLeftText(text);
    }

    public String getLeftText() {
        return leftText.getText().toString();
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public void setRightContent(CharSequence text) {
        setRightText(text);
    }

    public void setContent(CharSequence text) {
        setRightText(text);
    }

    public void showRightText(CharSequence text) {
        setRightText(text);
    }

    public void setRightValue(CharSequence text) {
        setRightText(text);
    }

    public void updateRightText(CharSequence text) {
        setRightText(text);
    }

    /**
     * Held until applyInput runs; setDigits alone changes nothing.
     */
    private String digits;

    /** Characters the value accepts once applyInput runs. */
    public MultiItemView setDigits(String digits) {
        this.digits = digits;
        return this;
    }

    public MultiItemView applyInput() {
        if (digits != null) {
            // Replaces the field's key listener so only these characters can be typed; for
            // example, "0123456789" allows digits only.
            rightText.setKeyListener(android.text.method.DigitsKeyListener.getInstance(digits));
        }
        return this;
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    /** Watches the value's edits. */
    public void addTextChangedListener(android.text.TextWatcher watcher) {
        rightText.addTextChangedListener(watcher);
    }

    public EditText getRightEditText() {
        return rightText;
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /** Editable: the value is an input; otherwise a tap on it acts as a tap on the row. */
    public void setRightEditable(boolean editable) {
        rightText.setFocusable(editable);
        rightText.setFocusableInTouchMode(editable);
        rightText.setCursorVisible(editable);
        // Uses the stored row listener. While editable, the field takes taps for typing and passes
        // none to the row.
        rightText.setOnClickListener(editable ? null : clickListener);
        rightText.setClickable(!editable);
    }

    public void setArrowVisible(boolean visible) {
        arrow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setInputType(int type) {
        rightText.setInputType(type);
    }

    public void setEditTextHint(CharSequence hint) {
        rightText.setHint(hint);
    }

    public void setEditTextMaxNum(int max) {
        // Replaces every input filter already on the field with this single length limit; for
        // example, a max of 10 stops input after ten characters.
        rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }
}
