/*
 * Discovers AppModule implementations through ServiceLoader and keeps them in one shared map,
 * which each call to loadModules rebuilds.
 */
package com.talberel.soa.android.base

import android.app.Application
import java.util.HashMap
import java.util.ServiceLoader

object ModuleRegistry {
    private var application: Application? = null
    private val modules = HashMap<String, AppModule>()

    fun getModules(): HashMap<String, AppModule> {
        return modules
    }

    fun loadModules(context: Application) {
        application = context
        modules.clear()
        val service: ServiceLoader<AppModule> = ServiceLoader.load(AppModule::class.java, ModuleRegistry::class.java.classLoader)
        service.toList().forEach {
            // The key is the simple class name, so two classes with the same name in different
            // packages overwrite each other here.
            modules[it.javaClass.simpleName] = it
        }
    }
}
