/*
 * Supplies the shared filter layout to every page built on this base.
 */
package com.talberel.alarmhostcomponent.ui.base

import com.talberel.alarmhostcomponent.R

/**
 * 筛选页基类
 *
 * 仅负责加载筛选专用布局
 */
abstract class BaseFilterFragment : BaseHostFragment() {

    override fun getLayoutId(): Int = R.layout.alarm_host_fragment_filter
}
