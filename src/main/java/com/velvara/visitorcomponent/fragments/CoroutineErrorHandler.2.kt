package com.velvara.visitorcomponent.fragments

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** 协程异常捕获，打印异常并关闭进度框 */
class CoroutineErrorHandler constructor(private val fragment: VisitorSettingFragment) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Prints the exception and closes the fragment's progress dialog, so a failed coroutine never
     * leaves it open.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        fragment.baseUi().dismissProgressDialog()
    }
}
