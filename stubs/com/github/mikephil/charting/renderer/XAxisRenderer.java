// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the labels of the x axis under the content rectangle. */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setColor(Color.DKGRAY);
        mAxisLabelPaint.setTextSize(24f);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }

    /** One label per whole x value, thinned out to at most the axis' label count. */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        RectF r = mViewPortHandler.getContentRect();
        float min = mXAxis.getAxisMinimum(), max = mXAxis.getAxisMaximum();
        int first = (int) Math.floor(min), last = (int) Math.ceil(max);
        int count = Math.max(1, mXAxis.getLabelCount());
        // Labels fall only on whole x values, stepped by an integer. MPAndroidChart places them at
        // positions it computes from an interval of the axis range.
        int step = Math.max(1, (int) Math.ceil((last - first + 1) / (float) count / Math.max(1f, mViewPortHandler.getScaleX())));
        step = Math.max(step, (int) Math.max(1f, mXAxis.getGranularity()));
        float angle = mXAxis.getLabelRotationAngle();
        MPPointF anchor = angle == 0f ? new MPPointF(0.5f, 1f) : new MPPointF(1f, 0.5f);
        float y = r.bottom + mAxisLabelPaint.getTextSize() + 6f;
        for (int v = first; v <= last; v += step) {
            float value = mXAxis.isCenterAxisLabelsEnabled() ? v + 0.5f : v;
            if (value < min || value > max) continue;
            float x = mTrans.xToPixel(value);
            if (!mViewPortHandler.isInBoundsX(x)) continue;
            drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(value, mXAxis), x, y, anchor, angle);
        }
    }

    /**
     * Only anchor.x moves the text in this stub and anchor.y is ignored. MPAndroidChart positions
     * the label by both anchor coordinates.
     */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel == null) return;
        float width = mAxisLabelPaint.measureText(formattedLabel);
        int saved = c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(formattedLabel, x - width * anchor.x, y, mAxisLabelPaint);
        c.restoreToCount(saved);
    }
}
