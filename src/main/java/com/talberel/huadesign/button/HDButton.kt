/*
 * Builds a button as a RelativeLayout whose children are created in code from a style constant
 * read from XML attributes. The style picks the background, the text color and which of a text
 * label, an icon and a loading spinner are attached. Views are rebuilt whenever the style changes.
 * The setters act only on the styles that show their child view.
 */
package com.talberel.huadesign.button

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.permission.util.DensityUtils
import com.talberel.huadesign.R
import com.talberel.huadesign.widgets.DefaultButtonLoading

class HDButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the label so that rebuilding the children keeps it.
     */
    private var text = ""
    private var iconRes = R.mipmap.hd_icon_search
    private var style = STYLE_HD_PRIMARY
    /**
     * A color resource id that createTextView resolves, so it must be set before layoutChildren
     * runs.
     */
    private var textColor = R.color.HDUIColorW

    private lateinit var textView: TextView
    private lateinit var iconView: ImageView
    private lateinit var loadingView: DefaultButtonLoading

    companion object {
        const val STYLE_HD_PRIMARY = 0   //蓝色按钮-默认
        const val STYLE_HD_SUPER_IMG = 1  //蓝色按钮-带超级图标
        const val STYLE_HD_SUPER_LOADING = 2  //蓝色按钮-转圈
        const val STYLE_HD_SECONDARY = 3   //按钮-普通
        const val STYLE_HD_SECONDARY_IMG = 4  //按钮-带超级图标
        const val STYLE_HD_SECONDARY_LOADING = 5  //按钮-转圈
        const val STYLE_HD_LINK = 6   //超级文字链接
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HDButton)
        // An undeclared button_style falls back to the primary style.
        style = typedArray.getInt(R.styleable.HDButton_button_style, STYLE_HD_PRIMARY)
        text = typedArray.getString(R.styleable.HDButton_button_text) ?: ""
        // A missing button_img attribute keeps the field's default icon.
        iconRes = typedArray.getResourceId(R.styleable.HDButton_button_img, iconRes)
        isEnabled = typedArray.getBoolean(R.styleable.HDButton_button_enable, true)
        val bg = typedArray.getResourceId(R.styleable.HDButton_button_bg, 0)
        // An explicit button_bg wins over the style's selector, but only until setButtonStyle
        // replaces it.
        setBackgroundResource(if (bg == 0) getBgResByStyle() else bg)
        typedArray.recycle()
        // Must come after style is read and before layoutChildren, because createTextView reads
        // textColor.
        textColor = getTxColorByStyle()
        layoutChildren()
    }

    fun getText() = text

    private fun getBgResByStyle(): Int {
        return when (style) {
            STYLE_HD_PRIMARY, STYLE_HD_SUPER_IMG, STYLE_HD_SUPER_LOADING -> R.drawable.hd_button_bg_selector
            STYLE_HD_SECONDARY, STYLE_HD_SECONDARY_IMG, STYLE_HD_SECONDARY_LOADING -> R.drawable.hd_button_sub_bg_selector
            else -> R.drawable.hd_button_sub2_bg_selector
        }
    }

    /**
     * Places the icon to the left of the text view with the given id, both centred in the parent.
     */
    fun createIconView(id: Int): ImageView {
        val iconView = ImageView(context)
        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(CENTER_IN_PARENT)
        lp.addRule(LEFT_OF, id)
        iconView.layoutParams = lp
        iconView.setImageResource(iconRes)
        return iconView
    }

    fun createLoadingView(id: Int): DefaultButtonLoading {
        val loadingView = DefaultButtonLoading(context)
        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(CENTER_IN_PARENT)
        lp.addRule(LEFT_OF, id)
        loadingView.layoutParams = lp
        return loadingView
    }

    fun createTextView(): TextView {
        val txtView = TextView(context)
        val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(CENTER_IN_PARENT)
        txtView.layoutParams = lp
        txtView.setTextColor(ContextCompat.getColor(context, textColor))
        txtView.setLines(1)
        txtView.ellipsize = TextUtils.TruncateAt.END
        txtView.text = text
        txtView.id = View.generateViewId()
        return txtView
    }

    /**
     * Creates all three children for every style, so the lateinit fields are always set even when
     * a view is not attached. removeAllViews keeps repeat calls from stacking children. A style
     * outside 0 to 6 matches no branch and attaches nothing.
     */
    fun layoutChildren() {
        removeAllViews()
        textView = createTextView()
        iconView = createIconView(textView.id)
        loadingView = createLoadingView(textView.id)
        when (style) {
            STYLE_HD_PRIMARY, STYLE_HD_SECONDARY, STYLE_HD_LINK -> {
                addView(textView)
            }

            STYLE_HD_SUPER_IMG, STYLE_HD_SECONDARY_IMG -> {
                addView(iconView)
                addView(textView)
            }

            STYLE_HD_SUPER_LOADING, STYLE_HD_SECONDARY_LOADING -> {
                addView(textView)
                addView(loadingView)
                // The spinner keeps its layout space while hidden, so the text does not move when
                // setLoadingVisibility shows it.
                loadingView.visibility = View.INVISIBLE    //默认不显示，按需显示
            }
        }
    }

    fun getTxColorByStyle(): Int {
        return when (style) {
            STYLE_HD_PRIMARY, STYLE_HD_SUPER_IMG, STYLE_HD_SUPER_LOADING -> R.color.HDUIColorW
            STYLE_HD_SECONDARY, STYLE_HD_SECONDARY_IMG, STYLE_HD_SECONDARY_LOADING -> R.color.HDUIColorN8Picker
            else -> R.color.HDUIColorMWPicker
        }
    }

    /**
     * Any height that is not EXACTLY, such as wrap_content, is forced to exactly 48dp. A height
     * given in dp in the layout keeps its own value.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        if (MeasureSpec.EXACTLY != MeasureSpec.getMode(heightSpec)) {
            val height = DensityUtils.dp2px(48)
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * For other styles the icon field is not updated either, so a later switch to an image style
     * still shows the old icon.
     */
    fun setButtonIcon(iconRes: Int) {
        if (style == STYLE_HD_SUPER_IMG || style == STYLE_HD_SECONDARY_IMG) {
            if (this.iconRes != iconRes) {
                this.iconRes = iconRes
                iconView.setImageResource(this.iconRes)
            }
        }
    }

    /**
     * Resets the background to the style's selector and rebuilds the children with the stored
     * text. The spinner starts hidden again.
     */
    fun setButtonStyle(newStyle: Int) {
        if (style != newStyle) {
            style = newStyle
            setBackgroundResource(getBgResByStyle())
            textColor = getTxColorByStyle()
            layoutChildren()
        }
    }

    /**
     * Only the link style dims itself, to 30% opacity when disabled. Other styles rely on their
     * selector backgrounds.
     */
    override fun setEnabled(enabled: Boolean) {
        if (style == STYLE_HD_LINK) {
            alpha = if (enabled) 1f else 0.3f
        }
        super.setEnabled(enabled)
    }

    /**
     * Takes a View visibility constant. It is ignored unless the style is a loading style.
     */
    fun setLoadingVisibility(visible: Int) {
        if (style == STYLE_HD_SUPER_LOADING || style == STYLE_HD_SECONDARY_LOADING) {
            loadingView.visibility = visible
        }
    }

    /**
     * Stores the text as well as showing it, so a later layoutChildren keeps it.
     */
    fun setTextStr(txt: String) {
        text = txt
        textView.text = text
    }
}
