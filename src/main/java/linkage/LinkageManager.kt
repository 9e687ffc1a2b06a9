/*
 * Routes calls made on a service interface to linked objects whose public, annotated methods have
 * the same name. link scans a target and adds a handler to the list for each method name. The
 * proxy looks up that list on every call, so targets linked after the proxy was created are still
 * reached. unlink and clear remove entries from the same map.
 */
package linkage

import android.util.Log
import logging.AppLogger
import com.talberel.dhplayer.extension.service.ILinkageService
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class LinkageManager {

    /**
     * Keyed by method name only, not by parameter types.
     */
    private val handlersByName = mutableMapOf<String, ArrayList<LinkageMethodHandler>>()

    fun clear() {
        this.handlersByName.clear()
    }

    fun <T> createProxy(service: Class<out ILinkageService>): T {
        require(service.isInterface) { "API declarations must be interfaces." }
        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf(service),
            InvocationHandler { _: Any, method: Method, args: Array<out Any>? ->
                if (method.declaringClass == Any::class.java) {
                    // Object methods such as equals, hashCode and toString run on this manager,
                    // not on any target.
                    return@InvocationHandler method.invoke(this, *(args ?: emptyArray()))
                } else {
                    val handlers = handlersByName[method.name]
                    // With several handlers, the result is that of the last handler that returned
                    // without throwing. With no handlers, or if every handler throws, the result
                    // is null.
                    var returnVal: Any? = null
                    if (!handlers.isNullOrEmpty()) {
                        for (info in handlers) {
                            logInfo("handle method [${method.name}] by ${info.target::class.java.simpleName}")
                            try {
                                // A failing handler is logged and the loop moves on to the next
                                // one.
                                returnVal = info.invoke(args)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                logWarning("there is an exception[$e] when invoke ${method.name} on ${info.target}.")
                            }
                        }
                    } else {
                        logWarning("${method.name} not found a handler.")
                    }
                    return@InvocationHandler returnVal
                }
            }) as T
    }

    fun link(target: Any) {
        logInfo("$target linked.")

        target::class.java.also {
            for (method in methodScanner.getMethods(it)) {
                val handlers = handlersByName.getOrPut(method.name) {
                    arrayListOf()
                }
                val info = LinkageMethodHandler(method, target)
                // Linking the same target twice adds its handlers twice, so each call would reach
                // it twice.
                handlers += info
            }
        }
    }

    /**
     * Drops every handler of target, so the proxy no longer calls it.
     */
    fun unlink(target: Any) {
        logInfo("$target unlinked.")
        // Matches by identity, so only this exact object is dropped. Emptied lists stay in the
        // map.
        handlersByName.values.forEach { handlers -> handlers.removeAll { it.target === target } }
    }

    private fun logInfo(msg: String) {
        AppLogger.info(TAG, msg)
    }

    private fun logWarning(msg: String) {
        Log.w(TAG,msg)
    }

    private val methodScanner = MethodScanner()

    companion object {
        private const val TAG = "Linkage"
    }
}
