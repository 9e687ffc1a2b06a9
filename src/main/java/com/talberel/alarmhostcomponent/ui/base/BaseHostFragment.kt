/*
 * Base for alarm-host pages: inflates the subclass's layout id, leaves the listener and data hooks
 * empty, pops the host back stack on back, and opens other pages through MileDorActivity.
 */
package com.talberel.alarmhostcomponent.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talberel.alarmhostcomponent.ui.MileDorActivity
import com.talberel.base.BaseFragment

/**
 * 报警主机页面基类
 *
 * - 子类通过 getLayoutId() 提供布局
 * - 返回时弹出当前 Fragment
 */
abstract class BaseHostFragment : BaseFragment() {

    // ========== 抽象方法 ==========

    /** 子类提供具体布局 ID */
    abstract fun getLayoutId(): Int

    // ========== 核心生命周期 ==========

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    protected override fun initListener() {
        // 可选步骤，按需重写
    }

    protected override fun initData() {
        // 可选步骤，按需重写
    }

    override fun onDestroyView() {
        super.onDestroyView()
        baseUiProxy.dismissProgressDialog()
    }

    override fun onBackPressed(): Boolean {
        // popBackStack only queues the pop, so isVisible is still read from before it runs and
        // returns true while this page is shown.
        requireFragmentManager().popBackStack()
        return isVisible
    }

    /**
     * Yields null when detached, but throws if the page is hosted by another activity type.
     */
    protected fun getMileDorActivity(): MileDorActivity? = activity as MileDorActivity?

    /**
     * 交给 MileDorActivity 显示指定 Fragment
     */
    protected fun openFragment(fragment: BaseHostFragment) {
        (requireActivity() as MileDorActivity).showFragment(fragment)
    }
}
