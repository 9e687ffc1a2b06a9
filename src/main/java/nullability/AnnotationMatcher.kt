/*
 * Annotation set that answers for exactly one name: finding that name returns the
 * EmptyEnhancedType marker and any other name returns null.
 */
package nullability

import vf.QualifiedName
import ye.AnnotationEntry
import ye.DeclarationAnnotations

internal class AnnotationMatcher(private val fqNameToMatch: QualifiedName) : DeclarationAnnotations {
    override fun findAnnotation(fqName: QualifiedName): EmptyEnhancedType? {
        return if (fqName == fqNameToMatch) EmptyEnhancedType else null
    }

    /**
     * Reports non-empty even though iteration yields nothing, so the match is visible only through
     * findAnnotation.
     */
    override fun isEmpty(): Boolean {
        return false
    }

    override fun iterator(): Iterator<AnnotationEntry> = emptyList<AnnotationEntry>().iterator()
}
