package nullability

import vf.QualifiedName
import ye.c_2
import ye.g_2

internal class AnnotationMatcher(private val fqNameToMatch: QualifiedName) : g_2 {
    /**
     * Returns the marker only for the exact configured name, otherwise null.
     */
    override fun b(fqName: QualifiedName): EmptyEnhancedType? {
        return if (fqName == fqNameToMatch) EmptyEnhancedType else null
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun iterator(): Iterator<c_2> = emptyList<c_2>().iterator()
}
