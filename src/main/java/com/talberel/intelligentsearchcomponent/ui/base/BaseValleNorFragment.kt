package com.talberel.intelligentsearchcomponent.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talberel.base.BaseFragment

abstract class BaseValleNorFragment : BaseFragment() {

    abstract fun getLayoutId(): Int

    /**
     * With no parent given, the root's layout_ attributes from the XML are not applied during
     * inflation.
     */
    override fun initView(layoutInflater: LayoutInflater, container: ViewGroup?): View =
        layoutInflater.inflate(getLayoutId(), null, false)

    override fun initData() {
    }

    override fun initListener() {
    }
}
