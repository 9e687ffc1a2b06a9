/*
 * Creates an indeterminate, small-style ProgressBar with 4 dp padding on every side, for showing
 * progress inside a button.
 */
package com.talberel.huadesign.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.permission.util.DensityUtils;

/**
 * The small spinner a button shows while its action runs.
 */
public class DefaultButtonLoading extends ProgressBar {

    public DefaultButtonLoading(Context context) {
        this(context, null);
    }

    public DefaultButtonLoading(Context context, AttributeSet attrs) {
        // The small progress bar style is passed as the default style attribute, so it applies
        // unless attrs set another.
        super(context, attrs, android.R.attr.progressBarStyleSmall);
        setIndeterminate(true);
        int padding = DensityUtils.dp2px(context, 4);
        setPadding(padding, padding, padding, padding);
    }
}
