package fg

import app.jalvolia.StorageManager
import resolve.descriptors.FunctionMember

/** The members that a class gets without declaring them; subclasses list them. */
abstract class GivenFunctionsScope(protected val storageManager: StorageManager, private val containingClass: resolve.descriptors.DeclaringClass) {
    abstract fun givenFunctions(): List<FunctionMember>

    protected fun containingClass(): resolve.descriptors.DeclaringClass = containingClass
}
