/*
 * A descriptor rewritable under a type substitution, which may return null.
 */
package resolve.descriptors

import types.TypeSubstitution

/**
 * 描述范型
 */
interface SubstitutableDescriptor : Descriptor {
	val original: SubstitutableDescriptor

	fun substitute(substitution: TypeSubstitution): SubstitutableDescriptor?
}
