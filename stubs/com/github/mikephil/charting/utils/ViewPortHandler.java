// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The content rectangle of a chart, its horizontal zoom and scroll. */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mScaleX = 1f;
    private float mTransX;

    public RectF getContentRect() { return mContentRect; }
    public void setContentRect(float left, float top, float right, float bottom) { mContentRect.set(left, top, right, bottom); clampTrans(); }
    public float getScaleX() { return mScaleX; }
    public void setScaleX(float scaleX) { mScaleX = Math.max(1f, scaleX); clampTrans(); }
    public float getTransX() { return mTransX; }
    public void scrollBy(float dx) { mTransX += dx; clampTrans(); }

    private void clampTrans() {
        float max = mContentRect.width() * (mScaleX - 1f);
        mTransX = Math.min(0f, Math.max(-max, mTransX));
    }

    public boolean isInBoundsX(float x) { return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f; }
    public boolean isInBoundsY(float y) { return y >= mContentRect.top - 1f && y <= mContentRect.bottom + 1f; }
    public boolean isInBounds(float x, float y) { return isInBoundsX(x) && isInBoundsY(y); }
}
