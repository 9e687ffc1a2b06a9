package fg

import app.jalvolia.StorageManager
import resolve.descriptors.FunctionMember

/** The members that a class gets without declaring them; subclasses list them. */
abstract class e_2(protected val storageManager: StorageManager, private val containingClass: resolve.descriptors.DeclaringClass) {
    abstract fun h(): List<FunctionMember>

    protected fun k(): resolve.descriptors.DeclaringClass = containingClass
}
