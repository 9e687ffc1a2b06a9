package com.talberel.soa.android.base

import android.app.Application

/**
 * A part of the app that takes part in the Application's lifecycle. Implementations are listed in
 * META-INF/services and loaded by [ModuleRegistry].
 */
interface AppModule {
    fun onCreate(application: Application, isMainProcess: Boolean)
    fun onTrimMemory(level: Int) {}
    fun onLowMemory() {}
    fun onTerminate() {}
    fun onMessageReceive(method: String, content: String) {}
}
