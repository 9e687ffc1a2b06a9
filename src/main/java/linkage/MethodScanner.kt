/*
 * Collects the public, non-static, concrete, non-synthetic, non-bridge methods marked with
 * ControlAction from a class and its superclasses. Each result is cached per class in a map shared
 * by all scanners.
 */
package linkage

import java.lang.reflect.Method
import java.lang.reflect.Modifier

class MethodScanner {

    fun getMethods(targetClass: Class<*>): MutableList<Method> {
        // Returns the cached list itself, so a caller that changes it changes later results for
        // that class.
        return methodCache.getOrPut(targetClass) {
            val methods = arrayListOf<Method>()
            collectMethods(targetClass, methods)
            methods
        }
    }

    private fun collectMethods(clazz: Class<*>, result: ArrayList<Method>) {
        clazz.declaredMethods.forEach {
            if (Modifier.isPublic(it.modifiers)
                && !it.isSynthetic
                && !it.isBridge
                && !Modifier.isStatic(it.modifiers)
                && !Modifier.isAbstract(it.modifiers)
                && it.getAnnotation(ControlAction::class.java) != null
            ) {
                result += it
            }
        }
        clazz.superclass?.also {
            val packageName = it.name
            // Stops climbing at the first superclass whose name starts with java., javax. or
            // android. For example, a subclass of android.app.Activity is scanned, but Activity
            // and its parents are not.
            if (!packageName.startsWith("java.")
                && !packageName.startsWith("javax.")
                && !packageName.startsWith("android.")
            ) {
                collectMethods(it, result)
            }
        }
    }

    companion object {

        private val methodCache = mutableMapOf<Class<*>, ArrayList<Method>>()
    }
}
