/* Stand-in for the video decoder/renderer SDK (dhplaycomponent, native, not rebuilt): called members only. */
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.widget.LinearLayout;

/** Base of the overlay views the player draws over a window cell. */
public class CustomBaseView extends LinearLayout {
    public CustomBaseView(Context context) {
        super(context);
    }

    public void doScaleChildView(float scaleX, float scaleY) {
    }
}
