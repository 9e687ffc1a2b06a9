// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

/** Lines through the entries of each set, straight or smoothed, optionally filled below. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null, 0);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() { return mData; }

    @Override
    protected void drawData(Canvas canvas) {
        Transformer t = mLeftAxisTransformer;
        RectF r = mViewPortHandler.getContentRect();
        for (ILineDataSet set : mData.getDataSets()) {
            int n = visibleCount(set);
            if (n == 0) continue;
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            // Every non-linear mode, stepped included, is drawn as the same midpoint curve in this
            // stub. MPAndroidChart draws steps for STEPPED and applies the cubic intensity for
            // CUBIC_BEZIER.
            boolean smooth = line != null && line.getMode() != LineDataSet.Mode.LINEAR;
            Path path = new Path();
            float prevX = 0f, prevY = 0f;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = t.xToPixel(e.getX()), y = t.yToPixel(e.getY());
                if (i == 0) path.moveTo(x, y);
                else if (smooth) path.cubicTo((prevX + x) / 2f, prevY, (prevX + x) / 2f, y, x, y);
                else path.lineTo(x, y);
                prevX = x;
                prevY = y;
            }
            if (line != null && line.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(prevX, r.bottom);
                fill.lineTo(t.xToPixel(set.getEntryForIndex(0).getX()), r.bottom);
                fill.close();
                Drawable d = line.getFillDrawable();
                if (d != null) {
                    int saved = canvas.save();
                    canvas.clipPath(fill);
                    d.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    d.draw(canvas);
                    canvas.restoreToCount(saved);
                } else {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    // Without a drawable, the fill takes the line colour at a fixed alpha, unlike
                    // MPAndroidChart, which uses the set's fill colour and fill alpha.
                    mRenderPaint.setColor((set.getColor() & 0x00FFFFFF) | 0x40000000);
                    canvas.drawPath(fill, mRenderPaint);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(line != null ? Math.max(1f, line.getLineWidth() * 2f) : 3f);
            mRenderPaint.setColor(set.getColor());
            canvas.drawPath(path, mRenderPaint);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = t.xToPixel(e.getX()), y = t.yToPixel(e.getY());
                if (line != null && line.isDrawCirclesEnabled()) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(line.getCircleColor());
                    // The radius is fixed here, unlike MPAndroidChart, which uses the set's circle
                    // radius.
                    canvas.drawCircle(x, y, 6f, mRenderPaint);
                }
                if (set.getValueTextSize() > 0f) {
                    mLabelPaint.setTextSize(set.getValueTextSize() * 2.5f);
                    canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(e.getY(), mAxisLeft), x, y - 10f, mLabelPaint);
                    mLabelPaint.setTextSize(24f);
                }
            }
        }
    }

    @Override
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) return;
        RectF r = mViewPortHandler.getContentRect();
        for (Highlight h : mIndicesToHighlight) {
            if (h == null) continue;
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) continue;
            float x = mLeftAxisTransformer.xToPixel(e.getX()), y = mLeftAxisTransformer.yToPixel(e.getY());
            h.setDraw(x, y);
            canvas.drawLine(x, r.top, x, r.bottom, mHighlightPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, 7f, mRenderPaint);
            canvas.drawCircle(x, y, 7f, mHighlightPaint);
        }
    }
}
