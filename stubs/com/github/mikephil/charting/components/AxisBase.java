// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Range, label count and label formatter of one axis. */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mFormatter;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private boolean mCenterAxisLabels;
    private boolean mCustomMin, mCustomMax;
    private float mAxisMinimum, mAxisMaximum;

    public IAxisValueFormatter getValueFormatter() {
        if (mFormatter == null) {
            mFormatter = (value, axis) -> value == (long) value ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
        }
        return mFormatter;
    }
    public void setValueFormatter(IAxisValueFormatter formatter) { mFormatter = formatter; }
    public float getGranularity() { return mGranularity; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    public int getLabelCount() { return mLabelCount; }
    public void setLabelCount(int count) { mLabelCount = count; }
    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mCustomMin = true; mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mCustomMax = true; mAxisMaximum = max; }
    public boolean isAxisMinCustom() { return mCustomMin; }
    public boolean isAxisMaxCustom() { return mCustomMax; }

    /** Sets the range from the data, where no custom bound was given. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomMin) mAxisMinimum = dataMin;
        if (!mCustomMax) mAxisMaximum = dataMax;
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1f;
    }
}
