/*
 * Base Application that passes its lifecycle callbacks on to every module in ModuleRegistry.
 * Modules are loaded in attachBaseContext, so the map is already filled when onCreate and the
 * memory and terminate callbacks iterate over it. onCreate also tells each module whether it runs
 * in the main process, decided by comparing the current process name with the package name.
 */
package com.talberel.soa.android.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.annotation.Keep

@Keep
abstract class SoaApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Loading here rather than in onCreate means the modules exist before any later callback
        // iterates the registry.
        ModuleRegistry.loadModules(this)
    }

    override fun onCreate() {
        super.onCreate()
        val curProcess = isCurProcessName(this)
        for ((_, value) in ModuleRegistry.getModules()) {
            value.onCreate(this, curProcess)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        for ((_, value) in ModuleRegistry.getModules()) {
            value.onTrimMemory(level)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        for ((_, value) in ModuleRegistry.getModules()) {
            value.onLowMemory()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        for ((_, value) in ModuleRegistry.getModules()) {
            value.onTerminate()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Finds the running-process entry whose pid matches this process and returns true only when
     * its name equals the package name. It returns false when the list is null or has no matching
     * entry.
     */
    fun isCurProcessName(context: Context): Boolean {
        val pid = android.os.Process.myPid()
        val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningApps = manager.runningAppProcesses
        runningApps?.forEach {
            if (it != null && it.pid == pid) {
                return TextUtils.equals(packageName, it.processName)
            }
        }
        return false
    }

    fun onMessageReceive(method: String, content: String) {
        for ((_, value) in ModuleRegistry.getModules()) {
            value.onMessageReceive(method, content)
        }
    }

}
