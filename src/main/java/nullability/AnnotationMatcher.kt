package nullability

import vf.b_2
import ye.c_2
import ye.g_2

internal class AnnotationMatcher(private val fqNameToMatch: b_2) : g_2 {
    /**
     * Returns the marker only for the exact configured name, otherwise null.
     */
    override fun b(fqName: b_2): EmptyEnhancedType? {
        return if (fqName == fqNameToMatch) EmptyEnhancedType else null
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun iterator(): Iterator<c_2> = emptyList<c_2>().iterator()
}
