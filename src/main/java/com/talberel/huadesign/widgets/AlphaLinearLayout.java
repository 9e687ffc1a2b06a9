/*
 * Dims the layout to half alpha while it is pressed or disabled and restores full alpha otherwise,
 * recomputing the alpha after each pressed or enabled change.
 */
package com.talberel.huadesign.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows itself half transparent while pressed or disabled.
 */
public class AlphaLinearLayout extends LinearLayout {

    private static final float PRESSED_ALPHA = 0.5f;

    public AlphaLinearLayout(Context context) {
        super(context);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        // Pressed and disabled both give 0.5; only an enabled, unpressed layout is fully opaque.
        setAlpha(isPressed() || !isEnabled() ? PRESSED_ALPHA : 1f);
    }
}
