package com.talberel.intelligentsearchcomponent.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talberel.base.BaseFragment

abstract class BaseValleNorFragment : BaseFragment() {

    abstract fun getLayoutId(): Int

    /**
     * With the container given as parent, the root's layout_ attributes from the XML are applied
     * during inflation.
     */
    override fun initView(layoutInflater: LayoutInflater, container: ViewGroup?): View =
        layoutInflater.inflate(getLayoutId(), container, false)

    override fun initData() {
    }

    override fun initListener() {
    }
}
