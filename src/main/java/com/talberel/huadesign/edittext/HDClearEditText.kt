/*
 * An edit text that shows a clear icon at its end only while it has focus and holds text, and
 * empties itself when the icon area is tapped. Focus and text watcher callbacks on the view itself
 * toggle the icon through setDrawableVisible. afterTextChanged reports each length change, and
 * reports a clear whenever the text becomes empty.
 */
package com.talberel.huadesign.edittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.talberel.huadesign.R

class HDClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener, TextWatcher {
    private var clearDrawable: Drawable? = null
    private var contentLengthListener: ContentLengthListener? = null
    private var rightClearListener: OnRightClearListener? = null
    private var focused = false // 控件是否有焦点

    init {
        // 获取数组默认图片
        clearDrawable = compoundDrawables[2]
        // Falls back to the library clear icon when the layout gives no right drawable.
        if (clearDrawable == null) {
            clearDrawable = resources.getDrawable(R.mipmap.hd_btn_clear)
        }
        // setCompoundDrawables draws using the bounds as set, so an icon without bounds would not
        // show.
        clearDrawable?.setBounds(
            0, 0, clearDrawable?.intrinsicWidth ?: 0, clearDrawable?.intrinsicHeight ?: 0
        )
        // 默认设置隐藏图标
        onFocusChangeListener = this
        addTextChangedListener(this)
        setDrawableVisible(false)
        // Touches are dropped while another window covers this view.
        filterTouchesWhenObscured = true
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Kept so that text changes only show the icon while the field is focused.
        focused = hasFocus
        if (hasFocus) {
            setDrawableVisible(text!!.isNotEmpty())
        } else {
            setDrawableVisible(false)
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (focused) {
            setDrawableVisible(s.isNotEmpty())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    /**
     * The clear callback fires whenever the text becomes empty, whether by the icon, by deleting
     * text or by code.
     */
    override fun afterTextChanged(s: Editable) {
        val sText = s.toString()
        if (TextUtils.isEmpty(sText)) {
            contentLengthListener?.onLengthChanged(0)
            rightClearListener?.onRightClear()
        } else {
            contentLengthListener?.onLengthChanged(sText.length)
            // Non-empty text shows the icon here only while focused.
            setDrawableVisible(focused && sText.isNotEmpty())
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    fun setDrawableVisible(visible: Boolean) {
        // Keeps the left, top and bottom drawables and swaps only the right one.
        val right = if (visible) clearDrawable else null
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1], right, compoundDrawables[3]
        )
    }

    /**
     * The hit area runs from the start of the right drawable to the view's right edge. For
     * example, with width 500, icon 40, drawable padding 0 and right padding 10, totalPaddingRight
     * is 50 and any x between 460 and 500 clears. The event is still passed to super.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                val bCanClear =
                    (event.x > width - totalPaddingRight + paddingRight &&
                            event.x < width)
                if (bCanClear) {
                    // Setting the text runs afterTextChanged, which reports length 0 and fires the
                    // clear callback.
                    setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnRightClearListener(listener: OnRightClearListener?) {
        rightClearListener = listener
    }

    fun setContentLengthCallback(listener: ContentLengthListener?) {
        contentLengthListener = listener
    }

    /**
     * 右边清除按钮监听接口
     */
    interface OnRightClearListener {
        fun onRightClear()
    }

    /**
     * 内容长度改变的接口
     */
    interface ContentLengthListener {
        fun onLengthChanged(length: Int)
    }
}
