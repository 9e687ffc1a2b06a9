// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Base of the charts: data, selection (highlights), marker, legend and description. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Description mDescription;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mDrawMarkers = true;
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null, 0);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(a -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mLegend = new Legend();
        mDescription = new Description();
        // The no-data text is grey at 28 pixels in this stub, whereas MPAndroidChart paints it
        // orange at a size of 12 dp.
        mInfoPaint.setColor(Color.GRAY);
        mInfoPaint.setTextSize(28f);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) data.notifyDataChanged();
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the axes after the data changed. */
    public void notifyDataSetChanged() {
    }

    public XAxis getXAxis() { return mXAxis; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public boolean isDrawMarkersEnabled() { return mDrawMarkers; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public boolean valuesToHighlight() {
        // Any non-null slot counts here, whereas MPAndroidChart looks only at the first slot, so
        // an array that starts with null selects nothing there but does select in this stub.
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) if (h != null) return true;
        return false;
    }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    /** Selects the given values (null slots are skipped); none or null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Selects one value and, if asked, tells the listener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        invalidate();
        if (!callListener || mSelectionListener == null) return;
        if (e == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(e, high);
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    /** Where a highlight's marker points: the pixel at which its value was last drawn. */
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawX(), high.getDrawY()};
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) return;
        // A marker is drawn for each highlighted entry that lies in bounds; MPAndroidChart also
        // skips entries that the X animation phase has not yet reached, which this loop does not
        // check.
        for (Highlight h : mIndicesToHighlight) {
            if (h == null) continue;
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) continue;
            float[] pos = getMarkerPosition(h);
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    protected void drawNoData(Canvas canvas) {
        canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mInfoPaint);
    }
}
