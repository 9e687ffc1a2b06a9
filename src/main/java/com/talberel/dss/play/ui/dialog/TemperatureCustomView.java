/*
 * Draws a text label beside a dot marking one point in the view. layoutText stores the text and
 * the point, places the label so it stays inside the view's bounds, and records the point as
 * fractions of the view size. applySize reuses those fractions to put the point at the same
 * relative place after a size change, and onDraw paints the label and the dot with one shared
 * paint.
 */
package com.talberel.dss.play.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.talberel.dss.play.R;

import app.permission.util.DensityUtils;

public class TemperatureCustomView extends CustomBaseView {

    /**
     * This value starts in dp and is converted to pixels in the constructor. It serves both as the
     * label offset and as the dot radius.
     */
    int padding = 5;

    int textSize = 16;
    String text;
    Paint paint;
    float textX,textY;
    float centerX,centerY;
    /**
     * These are the point's position as fractions of the view size. For example, x=100 in a width
     * of 400 gives 0.25.
     */
    float scaleX,scaleY;
    public TemperatureCustomView(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.HDUIColorMG));
        paint.setTextSize(DensityUtils.dpToPx(context,textSize));
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(typeface);
        padding = DensityUtils.dpToPx(context,padding);
        // Clearing the will-not-draw flag makes onDraw run, so the label and dot are painted.
        setWillNotDraw(false);
    }

    /**
     * layoutText must be called first so that text and the scale fractions are set. For example, a
     * scaleX of 0.25 with a new width of 800 puts the point at x=200.
     */
    public void applySize(int width, int height){
        layoutText(text,width,height,width*scaleX,height*scaleY);
    }

    public void layoutText(String text ,int viewWidth ,int viewHeight,float x ,float y){
        this.text = text;
        this.scaleX = x/viewWidth;
        this.scaleY = y/viewHeight;
        float measureText = paint.measureText(text);
        float textSizeF = paint.getTextSize();
        // Keep the label inside the view: put it left of the point near the right edge
        if (x > (viewWidth - measureText - padding*2)){
            textX = x - measureText - padding*2;
        }else {
            textX = x + padding*2;
        }

        // Near the bottom the baseline stays on the point. Near the top it is pushed down, so y=5
        // gives textY equal to the text size in pixels.
        if (y > viewHeight - textSizeF){
            textY = y;
        }else if (y < textSizeF){
            textY = textSizeF;
        }else {
            // In the middle range, the baseline sits one padding below the point.
            textY = y + padding;
        }
        centerX = x;
        centerY = y;
        // Both calls are needed: requestLayout for a new layout pass and invalidate for a redraw
        // at the new position.
        requestLayout();
        this.invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is drawn at its baseline and the dot is centred on the point, both in the same
        // bold colored paint.
        canvas.drawText(text,textX,textY,paint);
        canvas.drawCircle(centerX,centerY,padding,paint);
    }
}
