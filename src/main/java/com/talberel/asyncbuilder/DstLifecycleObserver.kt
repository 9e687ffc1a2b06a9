/*
 * Cancels the given coroutine job when the observed lifecycle reaches ON_DESTROY; with a null job
 * nothing happens.
 */
package com.talberel.asyncbuilder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job

/**
 * 生命周期Observer
 * 在ON_DESTROY处取消后台异步任务
 */
class DstLifecycleObserver(private val job: Job?) : LifecycleObserver {
    /**
     * Empty handler; creation triggers nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifeCycleCreate() {}
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifeCycleDestroy() {
        job?.cancel()
    }
}
