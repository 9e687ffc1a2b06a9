// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircles = true;
    private int mCircleColor;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private float mLineWidth = 1.5f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        mCircleColor = getColor();
    }

    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public int getCircleColor() { return mCircleColor; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Stored as given in this stub. MPAndroidChart clamps the width to the range 0 to 10 and
     * converts it from dp to pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }
}
