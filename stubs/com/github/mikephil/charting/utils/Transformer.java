// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// only the members this app calls, drawing the data plainly on a Canvas.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;
import com.github.mikephil.charting.components.AxisBase;

/** Maps values of an x axis and a y axis to pixels of the content rectangle. */
public class Transformer {
    private final ViewPortHandler mHandler;
    private AxisBase mXAxis;
    private AxisBase mYAxis;

    public Transformer(ViewPortHandler handler) {
        mHandler = handler;
    }

    public void setAxes(AxisBase xAxis, AxisBase yAxis) {
        mXAxis = xAxis;
        mYAxis = yAxis;
    }

    public float xToPixel(float x) {
        RectF r = mHandler.getContentRect();
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return r.left + mHandler.getTransX() + (x - mXAxis.getAxisMinimum()) / range * r.width() * mHandler.getScaleX();
    }

    public float pixelToX(float px) {
        RectF r = mHandler.getContentRect();
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mXAxis.getAxisMinimum() + (px - r.left - mHandler.getTransX()) / (r.width() * mHandler.getScaleX()) * range;
    }

    public float yToPixel(float y) {
        RectF r = mHandler.getContentRect();
        float range = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
        return r.bottom - (y - mYAxis.getAxisMinimum()) / range * r.height();
    }

    public float pixelToY(float py) {
        RectF r = mHandler.getContentRect();
        float range = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
        return mYAxis.getAxisMinimum() + (r.bottom - py) / r.height() * range;
    }

    /** Turns pairs of (x, y) values into pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPixel(pts[i]);
            pts[i + 1] = yToPixel(pts[i + 1]);
        }
    }
}
