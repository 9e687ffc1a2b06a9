/*
 * Pairs a result with a set of enhancement annotations that may be null.
 */
package nullability

import ye.DeclarationAnnotations

internal data class EnhancementResult<out T>(
    val result: T,
    val enhancementAnnotations: DeclarationAnnotations?
)
