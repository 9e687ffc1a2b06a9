// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A chart with an x axis and a left/right y axis: grid, axis labels, data, selection, markers and
 * legend are drawn plainly. Horizontal zoom (zoom) widens the content, which can then be dragged;
 * a tap selects the nearest value.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<?>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    // Set in init(), which the base constructor calls before field initializers would run.
    private boolean mScaleXEnabled;
    private boolean mScaleYEnabled;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mMaxScaleX;
    private float mMinScaleX;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    protected Paint mGridPaint;
    protected Paint mLabelPaint;
    protected Paint mRenderPaint;
    protected Paint mHighlightPaint;

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDoubleTapToZoom = true;
        mMaxScaleX = Float.MAX_VALUE;
        mMinScaleX = 1f;
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mLeftAxisTransformer.setAxes(mXAxis, mAxisLeft);
        mRightAxisTransformer.setAxes(mXAxis, mAxisRight);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridPaint.setColor(Color.LTGRAY);
        mGridPaint.setStrokeWidth(1f);
        mLabelPaint.setColor(Color.DKGRAY);
        mLabelPaint.setTextSize(24f);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
        mHighlightPaint.setStrokeWidth(2f);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    /**
     * The y-scale, pinch and double-tap flags are only stored in this stub: onTouchEvent follows
     * one pointer and handles no double tap or scaling. MPAndroidChart zooms on these gestures
     * when they are enabled.
     */
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoom; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoom; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    /** Zooms by the given factors (relative to the current zoom); only x zoom is kept. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The pivot x and y are ignored in this stub, unlike MPAndroidChart, which zooms around
        // that point.
        float s = mViewPortHandler.getScaleX() * scaleX;
        mViewPortHandler.setScaleX(Math.max(mMinScaleX, Math.min(mMaxScaleX, s)));
        invalidate();
    }

    /** Resets the zoom so that the whole content fits the view. */
    public void fitScreen() {
        mViewPortHandler.setScaleX(1f);
        invalidate();
    }

    /** Limits the zoom so that between minXRange and maxXRange x units show; no effect without a range. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        if (range <= 0f) return;
        mMinScaleX = Math.max(1f, range / maxXRange);
        mMaxScaleX = Math.max(mMinScaleX, range / minXRange);
    }

    /** The x range the data needs, before custom bounds. */
    protected float[] dataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        boolean empty = mData.getEntryCount() == 0;
        float[] x = empty ? new float[]{0f, 1f} : dataXRange();
        mXAxis.calculate(x[0], x[1]);
        float yMin = empty ? 0f : Math.min(0f, mData.getYMin());
        float yMax = empty ? 1f : mData.getYMax();
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        notifyDataSetChanged();
        float pad = 12f;
        float left = pad + (mAxisLeft.isEnabled() ? mLabelPaint.measureText("00000") : 0f);
        float right = getWidth() - pad - (mAxisRight.isEnabled() ? mLabelPaint.measureText("00000") : 0f);
        float bottom = getHeight() - pad - (mXAxis.isEnabled() ? labelBand() : 0f) - (mLegend.isEnabled() ? 36f : 0f);
        mViewPortHandler.setContentRect(left, pad + 12f, right, bottom);
        RectF r = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, mRenderPaint);
        }
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);
        canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mGridPaint);
        if (mDrawBorders) {
            mGridPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(r, mGridPaint);
        }
        int saved = canvas.save();
        canvas.clipRect(r);
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(saved);
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mLegend.isEnabled()) drawLegend(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            canvas.drawText(mDescription.getText(), r.right - mLabelPaint.measureText(mDescription.getText()), getHeight() - pad, mLabelPaint);
        }
        drawMarkers(canvas);
    }

    private float labelBand() {
        float h = mLabelPaint.getTextSize() + 12f;
        return mXAxis.getLabelRotationAngle() == 0f ? h : h + mLabelPaint.measureText("0000000") * Math.abs((float) Math.sin(Math.toRadians(mXAxis.getLabelRotationAngle())));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans, boolean leftSide) {
        if (!axis.isEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        int n = Math.max(2, axis.getLabelCount());
        float step = (axis.getAxisMaximum() - axis.getAxisMinimum()) / (n - 1);
        if (axis.getGranularity() > 0f && step < axis.getGranularity()) {
            step = axis.getGranularity();
            n = (int) ((axis.getAxisMaximum() - axis.getAxisMinimum()) / step) + 1;
        }
        for (int i = 0; i < n; i++) {
            float v = axis.getAxisMinimum() + i * step;
            float y = trans.yToPixel(v);
            canvas.drawLine(r.left, y, r.right, y, mGridPaint);
            String label = axis.getValueFormatter().getFormattedValue(v, axis);
            if (label == null) continue;
            float x = leftSide ? r.left - 6f - mLabelPaint.measureText(label) : r.right + 6f;
            canvas.drawText(label, x, y + mLabelPaint.getTextSize() / 3f, mLabelPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = mViewPortHandler.getContentRect().left;
        float y = getHeight() - 12f;
        for (Object o : mData.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            canvas.drawRect(x, y - 20f, x + 20f, y, mRenderPaint);
            x += 26f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mLabelPaint);
            x += mLabelPaint.measureText(label) + 20f;
        }
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** Marks the selected values and records where each was drawn, for the markers. */
    protected abstract void drawHighlights(Canvas canvas);

    /** The number of entries of a set that the current animation phase shows. */
    protected int visibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) > slop || Math.abs(event.getY() - mDownY) > slop) mDragging = true;
                // Dragging here depends on the x-scale flag, unlike MPAndroidChart, where the
                // drag-enabled setting governs it.
                if (mDragging && mScaleXEnabled) {
                    mViewPortHandler.scrollBy(event.getX() - mLastX);
                    invalidate();
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
                return true;
            default:
                return true;
        }
    }

    /** The value nearest to a touched pixel, over all data sets; null when there is none. */
    public Highlight getHighlightByTouchPoint(float px, float py) {
        if (mData == null) return null;
        // The nearest value is selected however far it is from the touch, unlike MPAndroidChart,
        // which drops values beyond its maximum highlight distance.
        float x = mLeftAxisTransformer.pixelToX(px);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = (IDataSet<?>) mData.getDataSets().get(i);
            Entry e = set.getEntryForXValue(x, mLeftAxisTransformer.pixelToY(py));
            if (e == null) continue;
            float dx = mLeftAxisTransformer.xToPixel(e.getX()) - px;
            float dy = mLeftAxisTransformer.yToPixel(e.getY()) - py;
            float d = dx * dx + dy * dy;
            if (d < bestDistance) {
                bestDistance = d;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }
}
