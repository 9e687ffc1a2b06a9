/*
 * A title bar built on RelativeLayout: the constructor inflates a fixed layout into itself, finds
 * six child views and applies the XML attributes, hiding each child whose image or text is not
 * given. Clicks on any child become one int code for a single OnTitleClickListener. After the
 * first measure pass, the wider side's visible children fix a symmetric margin for the title,
 * which the right icon setters apply again later.
 */
package com.talberel.ui.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.talberel.corelib.R;

import app.permission.util.DensityUtils;

/**
 * 通用标题
 */

public class CommonTitle extends RelativeLayout implements View.OnClickListener {

    /**
     * Child views are found once in the constructor and changed in place by the setters below.
     */
    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView subRightIcon;
    private TextView leftText;
    private TextView rightText;
    private TextView titleView;

    /**
     * The single receiver of click codes; while it is null, clicks are ignored.
     */
    private OnTitleClickListener titleClickListener;

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as root attaches the layout's views to this bar, so the returned view is
        // the bar itself and findViewById searches its children.
        View view = layoutInflater.inflate(R.layout.widget_common_title, this);
        leftIcon = (ImageView) view.findViewById(R.id.left);
        rightIcon = (ImageView) view.findViewById(R.id.right);
        subRightIcon = (ImageView) view.findViewById(R.id.sub_right);
        titleView = (TextView) view.findViewById(R.id.title_center);
        leftText = (TextView) view.findViewById(R.id.text_left);
        rightText = (TextView) view.findViewById(R.id.text_right);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        subRightIcon.setOnClickListener(this);
        titleView.setOnClickListener(this);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        // -1 is returned when the attribute is absent, and then the icon is hidden instead of set.
        int leftImageResId = typedArray.getResourceId(R.styleable.CommonTitle_drawableStart, -1);
        // The left padding pair goes to the left icon and left text, the right pair to both right
        // icons and the right text; only horizontal padding is set, top and bottom become 0.
        int leftPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.CommonTitle_leftPaddingLeft, 0);
        int leftPaddingRight = typedArray.getDimensionPixelSize(R.styleable.CommonTitle_leftPaddingRight, 0);
        int rightPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.CommonTitle_rightPaddingLeft, 0);
        int rightPaddingRight = typedArray.getDimensionPixelSize(R.styleable.CommonTitle_rightPaddingRight, 0);

        if (leftImageResId != -1) {
            leftIcon.setImageResource(leftImageResId);
            leftIcon.setPadding(leftPaddingLeft, 0, leftPaddingRight, 0);
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike GONE, and onMeasure leaves
            // non-VISIBLE views out of the side widths.
            leftIcon.setVisibility(View.INVISIBLE);
        }

        int rightImageResId = typedArray.getResourceId(R.styleable.CommonTitle_drawableEnd, -1);
        if (rightImageResId != -1) {
            rightIcon.setImageResource(rightImageResId);
            rightIcon.setPadding(rightPaddingLeft, 0, rightPaddingRight, 0);
        } else {
            rightIcon.setVisibility(View.INVISIBLE);
        }

        int subRightImageResId = typedArray.getResourceId(R.styleable.CommonTitle_drawableSubRight, -1);
        if (subRightImageResId != -1) {
            subRightIcon.setImageResource(subRightImageResId);
            subRightIcon.setPadding(rightPaddingLeft, 0, rightPaddingRight, 0);
        } else {
            subRightIcon.setVisibility(View.INVISIBLE);
        }

        // A null or empty string counts as absent, so the title stays hidden until setText,
        // setTextValue or setTitle shows it.
        String textCenter = typedArray.getString(R.styleable.CommonTitle_textCenter);
        if (!TextUtils.isEmpty(textCenter)) {
            titleView.setText(textCenter);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }

        // The setLeftText methods only change the text, so a bar built without textLeft needs
        // setLeftTextVisible(View.VISIBLE) to show it; the same holds on the right.
        String textLeft = typedArray.getString(R.styleable.CommonTitle_textLeft);
        if (!TextUtils.isEmpty(textLeft)) {
            leftText.setText(textLeft);
            leftText.setPadding(leftPaddingLeft, 0, leftPaddingRight, 0);
        } else {
            leftText.setVisibility(View.INVISIBLE);
        }

        String textRight = typedArray.getString(R.styleable.CommonTitle_textRight);
        if (!TextUtils.isEmpty(textRight)) {
            rightText.setText(textRight);
            rightText.setPadding(rightPaddingLeft, 0, rightPaddingRight, 0);
        } else {
            rightText.setVisibility(View.INVISIBLE);
        }

        // textCenterColor 必须在前面 否则 CommonTitle_leftTextColor 不生效
        int centerTextColor = typedArray.getColor(R.styleable.CommonTitle_textCenterColor, Color.TRANSPARENT);
        // The centre colour defaults to transparent and is also the default for the left and right
        // colours, so textCenterColor alone colours all three texts alike.
        titleView.setTextColor(centerTextColor);
        leftText.setTextColor(typedArray.getColor(R.styleable.CommonTitle_leftTextColor, centerTextColor));
        rightText.setTextColor(typedArray.getColor(R.styleable.CommonTitle_rightTextColor, centerTextColor));
        // The size is read in pixels, so it is applied with COMPLEX_UNIT_PX to avoid scaling
        // twice; 16 is a pixel value and the fallback for both side sizes.
        int defaultSize = typedArray.getDimensionPixelSize(R.styleable.CommonTitle_textCenterSize, 16);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.CommonTitle_leftTextSize, defaultSize));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.CommonTitle_rightTextSize, defaultSize));
        this.setBackgroundColor(typedArray.getColor(R.styleable.CommonTitle_backgroundColor, 0xFFFFFF));
        // A drawableBackground, when present, is set after the colour and replaces it as the
        // background.
        int bgId = typedArray.getResourceId(R.styleable.CommonTitle_drawableBackground, -1);
        if (bgId != -1) this.setBackgroundResource(bgId);
        // The TypedArray must be recycled once all reads are done, so every attribute read stays
        // above this line.
        typedArray.recycle();
        applyTitleMargin();
    }

    /**
     * 0 means the margin has not been worked out yet; onMeasure computes it once and keeps it
     * while it is non-zero.
     */
    private int titleMargin = 0;

    /**
     * Writes titleMargin into both side margins of the title, keeping a centred title the same
     * distance from each edge; the cast needs MarginLayoutParams, which
     * RelativeLayout.LayoutParams are.
     */
    private void applyTitleMargin() {
        if (titleView != null) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) titleView.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin = titleMargin;
            titleView.setLayoutParams(layoutParams);
        }
    }

    public int getLeftImgVisible() {
        return leftIcon.getVisibility();
    }

    public int getLeftTextVisible() {
        return leftText.getVisibility();
    }

    public View getLeftView() {
        return leftIcon;
    }

    public int getRightImgVisible() {
        return rightIcon.getVisibility();
    }

    public int getRightTextVisible() {
        return rightText.getVisibility();
    }

    public View getRightView() {
        return rightIcon;
    }

    public TextView getmText_Left() {
        return leftText;
    }

    public TextView getmText_Right() {
        return rightText;
    }

    public TextView getmTitle() {
        return titleView;
    }

    /**
     * Maps the clicked child to a code: 0 for the left icon or left text, 1 for the right icon or
     * right text, 2 for the title, 3 for the second right icon; any other id sends nothing.
     */
    @Override
    public void onClick(View v) {
        if (titleClickListener == null) {
            return;
        }
        if ((v.getId() == R.id.left) || (v.getId() == R.id.text_left)) {
            titleClickListener.onCommonTitleClick(0);
        } else if ((v.getId() == R.id.right) || (v.getId() == R.id.text_right)) {
            titleClickListener.onCommonTitleClick(1);
        } else if (v.getId() == R.id.title_center) {
            titleClickListener.onCommonTitleClick(2);
        } else if (v.getId() == R.id.sub_right) {
            titleClickListener.onCommonTitleClick(3);
        }
    }

    /**
     * Sums the measured widths of VISIBLE children on each side and takes the larger sum plus 10
     * dp as the title margin. Example: a 48 px left icon alone on the left and two 40 px right
     * icons give 48 and 80, so both margins become 80 px plus 10 dp. Only the first measure does
     * this; setLayoutParams then asks for a new layout, and later visibility changes do not
     * recompute it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View leftViews[] = new View[]{leftIcon, leftText};
        View rightViews[] = new View[]{rightIcon, subRightIcon, rightText};
        int leftWidth = 0;
        int rightWidth = 0;
        for (View view : leftViews) {
            if (view.getVisibility() == VISIBLE) {
                leftWidth += view.getMeasuredWidth();
            }
        }
        for (View view : rightViews) {
            if (view.getVisibility() == VISIBLE) {
                rightWidth += view.getMeasuredWidth();
            }
        }
        if (titleMargin == 0) {
            titleMargin = Math.max(leftWidth, rightWidth) + DensityUtils.dp2px(getContext(), 10);
            applyTitleMargin();
        }
    }

    public void setCommonTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Makes the left icon visible as well as setting its image; unlike the right icon setters it
     * does not re-apply the title margin.
     */
    public void setLeftIcon(@DrawableRes int resId) {
        if (leftIcon != null) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(resId);
        }
    }

    public void setLeftImgSelect(boolean select) {
        leftIcon.setSelected(select);
    }

    public void setLeftText(@StringRes int resId) {
        if (leftText != null) {
            leftText.setText(resId);
        }
    }

    public void setLeftTextColor(int leftTextColor) {
        if (leftText != null) {
            leftText.setTextColor(leftTextColor);
        }
    }

    public void setLeftTextVisible(int visible) {
        if (leftText != null) {
            leftText.setVisibility(visible);
        }
    }

    public void setLeftVisible(int visible) {
        if (leftIcon != null) {
            leftIcon.setVisibility(visible);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public void setRightEnable(boolean enabled) {
        if (rightIcon != null) {
            rightIcon.setEnabled(enabled);
        }
    }

    /**
     * Re-applies the stored margin without recomputing it, so the margin still reflects the widths
     * seen on the first measure.
     */
    public void setRightIcon(@DrawableRes int resId) {
        if (rightIcon != null) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(resId);
            applyTitleMargin();
        }
    }

    public void setRightText(@StringRes int resId) {
        if (rightText != null) {
            rightText.setText(resId);
        }
    }

    public void setRightTextColor(int rightTextColor) {
        if (rightText != null) {
            rightText.setTextColor(rightTextColor);
        }
    }

    public void setRightTextVisible(int visible) {
        if (rightText != null) {
            rightText.setVisibility(visible);
        }
    }

    public void setRightVisible(int visible) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visible);
        }
    }

    public void setSubRightEnable(boolean b) {
        if (subRightIcon != null) {
            subRightIcon.setEnabled(b);
        }
    }

    public void setSubRightIcon(@DrawableRes int resId) {
        if (subRightIcon != null) {
            subRightIcon.setVisibility(View.VISIBLE);
            subRightIcon.setImageResource(resId);
            applyTitleMargin();
        }
    }

    public void setSubRightSelect(boolean select) {
        subRightIcon.setSelected(select);
    }

    public void setSubRightVisible(int visible) {
        if (subRightIcon != null) {
            subRightIcon.setVisibility(visible);
        }
    }

    /**
     * setText, setTextValue and setTitle all make the title visible, which the constructor hides
     * when textCenter is missing.
     */
    public void setText(@StringRes int resId) {
        if (titleView != null) {
            titleView.setText(resId);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTextValue(String text) {
        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleAlpha(float alpha) {
        titleView.setAlpha(alpha);
    }

    public void setLeftText(String charSequence) {
        if (leftText != null) {
            leftText.setText(charSequence);
        }
    }

    public void setRightText(String charSequence) {
        if (rightText != null) {
            rightText.setText(charSequence);
        }
    }

    /**
     * Receives the int code that onClick chooses.
     */
    public interface OnTitleClickListener {
        void onCommonTitleClick(int type);
    }
}
