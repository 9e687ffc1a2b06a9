/*
 * Singleton annotation entry used as a presence marker: getType, arguments and source all throw
 * IllegalStateException through error, and only toString returns a value.
 */
package nullability

import bg.ArgumentValue
import mg.ClassType
import vf.SimpleName
import resolve.descriptors.DeclarationSource
import ye.AnnotationEntry

internal object EmptyEnhancedType : AnnotationEntry {
    override fun getType(): ClassType = throwNoMethods()

    override fun arguments(): Map<SimpleName, ArgumentValue<*>> = throwNoMethods()

    override fun source(): DeclarationSource = throwNoMethods()

    override fun toString(): String = "[EnhancedType]"

    private fun throwNoMethods(): Nothing {
        error("No methods should be called on this descriptor. Only its presence matters")
    }


}
