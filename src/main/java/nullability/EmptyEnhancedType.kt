package nullability

import bg.ArgumentValue
import mg.ClassType
import vf.SimpleName
import resolve.descriptors.p0_2
import ye.c_2

/**
 * Marker descriptor. Only its presence matters, so every accessor throws IllegalStateException.
 */
internal object EmptyEnhancedType : c_2 {
    override fun getType(): ClassType = throwNoMethods()

    override fun a(): Map<SimpleName, ArgumentValue<*>> = throwNoMethods()

    override fun p(): p0_2 = throwNoMethods()

    override fun toString(): String = "[EnhancedType]"

    private fun throwNoMethods(): Nothing {
        error("No methods should be called on this descriptor. Only its presence matters")
    }


}
