package fg

import app.jalvolia.j_2
import resolve.descriptors.FunctionMember

/** The members that a class gets without declaring them; subclasses list them. */
abstract class e_2(protected val storageManager: j_2, private val containingClass: resolve.descriptors.DeclaringClass) {
    abstract fun h(): List<FunctionMember>

    protected fun k(): resolve.descriptors.DeclaringClass = containingClass
}
