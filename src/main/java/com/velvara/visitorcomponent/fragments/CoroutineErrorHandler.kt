package com.velvara.visitorcomponent.fragments

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 协程异常处理
 */
class CoroutineErrorHandler(private val fragment: VisitorRecordsFragment) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Uncaught coroutine exceptions are logged, and any progress dialog shown through the
     * fragment's base UI is dismissed.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        VisitorRecordsFragment.getBaseUi(fragment).dismissProgressDialog()
    }
}
