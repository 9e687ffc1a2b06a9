package fg

import app.jalvolia.j_2
import resolve.descriptors.u

/** The members that a class gets without declaring them; subclasses list them. */
abstract class e_2(protected val storageManager: j_2, private val containingClass: resolve.descriptors.e_2) {
    abstract fun h(): List<u>

    protected fun k(): resolve.descriptors.e_2 = containingClass
}
