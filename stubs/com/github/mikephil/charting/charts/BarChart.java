// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** One bar per entry, centred on its x, as wide as the data's bar width. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mHighlightFullBar;

    public BarChart(Context context) {
        this(context, null, 0);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() { return mData; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBar = enabled; }

    /** Puts the bars of all sets side by side per x index; see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) return;
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
        invalidate();
    }

    @Override
    protected float[] dataXRange() {
        float half = mData.getBarWidth() / 2f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float base = mLeftAxisTransformer.yToPixel(Math.max(0f, mAxisLeft.getAxisMinimum()));
        for (IBarDataSet set : mData.getDataSets()) {
            int n = visibleCount(set);
            for (int i = 0; i < n; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = mLeftAxisTransformer.xToPixel(e.getX() - half);
                float right = mLeftAxisTransformer.xToPixel(e.getX() + half);
                if (mDrawBarShadow) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    // The shadow colour is fixed in this stub, unlike MPAndroidChart, which takes
                    // it from the data set's bar shadow colour.
                    mRenderPaint.setColor(0x20000000);
                    canvas.drawRect(left, mViewPortHandler.getContentRect().top, right, base, mRenderPaint);
                }
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor());
                float top = mLeftAxisTransformer.yToPixel(e.getY());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), mRenderPaint);
                // Values show whenever the set's text size is positive and go through the left
                // axis's formatter. MPAndroidChart instead checks whether value drawing is enabled
                // and uses the set's own value formatter.
                if (set.getValueTextSize() > 0f) {
                    canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getY(), mAxisLeft), left, top - 6f, mLabelPaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) return;
        float half = mData.getBarWidth() / 2f;
        for (Highlight h : mIndicesToHighlight) {
            if (h == null) continue;
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) continue;
            float x = mLeftAxisTransformer.xToPixel(e.getX()), y = mLeftAxisTransformer.yToPixel(e.getY());
            h.setDraw(x, y);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(0x40000000);
            float top = mHighlightFullBar ? mViewPortHandler.getContentRect().top : y;
            canvas.drawRect(mLeftAxisTransformer.xToPixel(e.getX() - half), top,
                    mLeftAxisTransformer.xToPixel(e.getX() + half), mLeftAxisTransformer.yToPixel(0f), mRenderPaint);
        }
    }
}
