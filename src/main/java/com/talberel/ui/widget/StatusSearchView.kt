/*
 * A search field that decides on each tap whether to act as a button or as an editor. It consumes
 * every touch-down itself and routes it through performClick. When onSearch is false that calls
 * the watcher's onClear; when it is true it shows the keyboard and takes focus. Pressing the
 * keyboard's search action hides the keyboard and hands the trimmed text to searchClickListener.
 */
package com.talberel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import search.SearchWatcher
import app.permission.util.KeyboardUtils

/**
 * 自定义搜索框控件
 */
class StatusSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ClearEditTextEX(context, attrs) {

    /**
     * 外部搜索框点击响应监听
     */
    var searchClickListener: ((text: String) -> Unit)? = null

    /**
     * 内容状态监听控制
     */
    var searchWatcher: SearchWatcher? = null
    set(value) {
        field = value
        // Each non-null value is added as one more text listener. Earlier ones stay registered,
        // and assigning null removes none.
        value ?: return

        addTextChangedListener(value)
    }

    /**
     * 控制搜索状态是否激发编辑
     */
    var onSearch = false
    set(value) {
        // 获取焦点后才会弹出键盘
        if(value)
            post { requestFocus() }
        // 点击到搜索框之后可以编辑
        isCursorVisible = value
        field = value
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 拦截事件 不再进入显示软键盘流程 控制由performClick控制
                performClick()
                // Because the down event never reaches super.onTouchEvent, the base text field's
                // own tap handling does not run for it.
                return true
            }

            else -> {}
        }

        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        if (!onSearch) {
            // 显示外部搜索页
            searchWatcher?.onClear()
        } else {
            //  显示内部软键盘
            KeyboardUtils.showSoftInput(this)
            // 获取焦点
            requestFocus()
        }
        return super.performClick()
    }

    init {
        setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 进行搜索动作的事件 这里再进行按键的判断
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    KeyboardUtils.hideSoftInput(this@StatusSearchView)
                    // 执行搜索条件
                    val text: String = v!!.text.toString().trim { it <= ' ' }
                    searchClickListener?.invoke(text)

                    return true
                }

                return false
            }
        })
    }
}
