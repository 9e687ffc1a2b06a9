/*
 * Draws a circular progress ring: a full grey background circle, a coloured arc from the top whose
 * sweep matches a 0–100 percent, and the whole-number percent as bold text in the centre. The
 * constructors that take an AttributeSet read colours, sizes and the starting percent from XML.
 * The single-argument constructor skips that step, so its ring colour, ring width and text size
 * stay 0. onLayout must run before onDraw, because the arc bounds are created only there.
 * setPercent can be called from any thread, since it redraws through postInvalidate.
 */
package com.mm.android.netdianosetools.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.netdianosetools.R;

import jc.CommonUtils;

public class CirclePercentView extends View {

    /**
     * 环形弧颜色
     */
    private int ringColor;

    /**
     * 环形背景色
     */
    private int ringBgColor;

    /**
     * 环形宽度
     */
    private float ringWidth;

    /**
     * 进度文字大小
     */
    private int progressTextSize;

    /**
     * 进度文字颜色
     */
    private int progressTextColor;

    /**
     * 进度百分比
     */
    private float percent;

    /**
     * 弧形扫过的角度
     */
    private float sweepAngle;

    /**
     * 绘制圆环的画笔
     */
    private Paint ringPaint;
    /**
     * Paint for the percent text. Its style and colour are set again on every draw.
     */
    Paint textPaint;

    /**
     * 圆弧所在矩形
     */
    private RectF ringBounds;

    /**
     * view的宽
     */
    private int viewWidth;

    /**
     * view的高
     */
    private int viewHeight;

    public CirclePercentView(Context context) {
        super(context);
        ringBgColor = Color.parseColor("#e0e0e0");
        initPaint();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaint();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setAntiAlias(true);
        // The stroke width set here is fixed for the life of the view. In the single-argument
        // constructor, ringColor and ringWidth are still 0 when this runs.
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        setWillNotDraw(false);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        // ringBgColor has not been assigned yet, so a missing ringColor defaults to 0.
        ringColor = typedArray.getColor(R.styleable.CirclePercentView_ringColor, ringBgColor);
        ringBgColor = typedArray.getColor(R.styleable.CirclePercentView_ringbgColor, ringBgColor);
        ringWidth = typedArray.getDimensionPixelSize(R.styleable.CirclePercentView_ringWidth, CommonUtils.dp(context, 10.0F));
        progressTextSize = typedArray.getDimensionPixelSize(R.styleable.CirclePercentView_progressTextSize, CommonUtils.sp(context, 25.0F));
        // The default here is whatever ringbgColor read from XML, or 0 if it was absent, because
        // the grey fallback is applied only afterwards.
        progressTextColor = typedArray.getColor(R.styleable.CirclePercentView_progressTextColor, ringBgColor);
        percent = typedArray.getFloat(R.styleable.CirclePercentView_percent, 60);
        if (percent > 100) {
            percent = 100;
        }
        if (percent < 0) {
            percent = 0;
        }
        // Converts percent to degrees and cuts off the fraction. For example, 60 becomes 216, and
        // 33.3 becomes 119.88, which is stored as 119.
        sweepAngle = (int) (percent / 100 * 360);
        // This grey applies only to the background ring. ringColor and progressTextColor have
        // already taken their defaults by this point.
        if (!typedArray.hasValue(R.styleable.CirclePercentView_ringbgColor)) {
            ringBgColor = Color.parseColor("#e0e0e0");
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ringPaint.setColor(ringBgColor);
        // The background circle is drawn first, so the progress arc covers it. An angle of -90
        // starts at twelve o'clock, and the arc sweeps clockwise.
        canvas.drawArc(ringBounds, -90, 360, false, ringPaint);
        ringPaint.setColor(ringColor);
        canvas.drawArc(ringBounds, -90, sweepAngle, false, ringPaint);
        // The decimal part is dropped, so 66.7 shows as "66%".
        String percentText = (int) percent + "%";
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(progressTextSize);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(progressTextColor);
        textPaint.getFontMetricsInt();
        // The text baseline sits on the vertical centre of the ring, so the glyphs appear slightly
        // above centre.
        int centerY = (int) ((ringBounds.bottom + ringBounds.top) / 2);
        canvas.drawText(percentText, ringBounds.centerX(), centerY, textPaint);
        textPaint.setFakeBoldText(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The rectangle is built only once. Later layouts that change the size keep the first
        // bounds.
        if (ringBounds == null) {
            // Insetting by half the stroke keeps the thick ring inside the view. For example, a
            // width of 200 with a ringWidth of 10 gives left 5 and right 195.
            ringBounds = new RectF(0 + ringWidth / 2, 0 + ringWidth / 2, viewWidth - ringWidth / 2, viewHeight - ringWidth / 2);
        }
    }

    public void setPercent(float percent) {
        this.percent = percent;
        // Clamped into 0–100 the same way as the XML value. For example, 150 is drawn as a full
        // ring.
        if (percent > 100) {
            this.percent = 100;
        }
        if (this.percent < 0) {
            this.percent = 0;
        }
        sweepAngle = (int) (this.percent / 100 * 360);
        postInvalidate();
    }
}
