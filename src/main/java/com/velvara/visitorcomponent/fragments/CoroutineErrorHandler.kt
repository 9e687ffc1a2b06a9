package com.velvara.visitorcomponent.fragments

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 协程异常处理
 */
class CoroutineErrorHandler private constructor(private val dismissProgress: () -> Unit) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    constructor(fragment: VisitorRecordsFragment) : this({ VisitorRecordsFragment.getBaseUi(fragment).dismissProgressDialog() })

    /** 协程异常捕获，打印异常并关闭进度框 */
    constructor(fragment: VisitorSettingFragment) : this({ fragment.baseUi().dismissProgressDialog() })

    /**
     * Uncaught coroutine exceptions are logged, and any progress dialog shown through the
     * fragment's base UI is dismissed, so a failed coroutine never leaves it open.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        dismissProgress()
    }
}
