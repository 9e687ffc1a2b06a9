/*
 * Hosts child pages in a full-size FrameLayout and swaps them with animated replace transactions
 * that are added to the back stack. Back presses go first to the child BaseFragments. The
 * FrameLayout takes this fragment's own id so that replace can find it as the container.
 */
package com.talberel.alarmhostcomponent.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.talberel.base.BaseFragment
import com.talberel.corelib.R

/**
 * Fragment 导航容器 - 只负责栈管理和返回拦截
 *
 * - 只处理子 Fragment 的替换与返回
 * - 透传拦截：优先将返回事件交给子 Fragment
 */
class NavHostFragment : BaseFragment() {

    // Fragment 容器 ID：复用自身 ID，未设置时为 0
    private fun getContainerId(): Int {
        // A fragment added into a container carries that container's id, and a fragment added with
        // no id yields 0 here.
        return if (id != 0 && id != View.NO_ID) id else 0
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val frameLayout = FrameLayout(requireContext())
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        frameLayout.id = getContainerId()
        return frameLayout
    }

    override fun initListener() {
        // 导航容器主要负责 Fragment 栈操作，无需监听器
    }

    override fun initData() {
        // 无需初始化数据
    }

    /**
     * 返回拦截 - 透传给子 Fragment
     * @return true: 某个子 Fragment 已处理
     *         否则返回父类的处理结果
     */
    override fun onBackPressed(): Boolean {
        // 依次透传给子 Fragment 拦截（支持嵌套）
        if (childFragmentManager.fragments.isNotEmpty()) {
            // Children are asked in fragment-manager order. The first BaseFragment that returns
            // true ends the loop, and other fragment types are skipped.
            for (fragment in childFragmentManager.fragments) {
                if (fragment is BaseFragment && fragment.onBackPressed()) {
                    return true
                }
            }
        }

        // 没有子 Fragment 处理，交给父类
        return super.onBackPressed()
    }

    // ========== Fragment 操作方法 ==========

    /**
     * 显示指定 Fragment（替换当前容器内容）
     */
    fun navigateTo(fragment: BaseFragment) {
        replaceFragment(fragment)
    }

    /**
     * 替换当前容器 Fragment
     */
    fun replaceFragment(fragment: BaseFragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.anim_slide_right_in,
                R.anim.anim_slide_left_out,
                R.anim.anim_slide_left_in,
                R.anim.anim_slide_right_out
            )
            .replace(getContainerId(), fragment)
            .addToBackStack(fragment::class.java.simpleName)
            .commit()
    }
}
